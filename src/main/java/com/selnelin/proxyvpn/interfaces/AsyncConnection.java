package com.selnelin.proxyvpn.interfaces;

import com.selnelin.proxyvpn.activities.proxies.Proxy;

import java.io.IOException;
import java.util.ArrayList;

public interface AsyncConnection {

    /**
     * Gives the proxy list, the HTTP response code and whether loading succeeded.
     */
    void onDataLoaded(ArrayList<Proxy> proxies, int responseCode,boolean success) throws IOException;
}
