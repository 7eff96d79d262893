package com.selnelin.proxyvpn.interfaces;

import java.io.IOException;

/**
 * callback receiving the app info result
 * */

public interface AppInfoInterface {

    /**
     * Given the raw JSON text; may throw IOException while reading it.
     */
    void onResultAppInfo(String base_json)  throws IOException;


}
