package com.selnelin.proxyvpn.interfaces;

import com.selnelin.proxyvpn.activities.proxies.Proxy;

import java.io.IOException;
import java.util.ArrayList;

public interface AsyncConnection {

    /**
     * Gives the proxy list, the page count and whether loading failed.
     */
    void onDataLoaded(ArrayList<Proxy> treeMap_proxies, int pages,boolean error) throws IOException;
}
