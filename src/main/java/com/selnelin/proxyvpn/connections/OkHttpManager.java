/*
 * Fetches a URL with one shared OkHttp client, parses the body into Proxy objects on OkHttp's
 * worker thread, and hands the result to an AsyncConnection on the main looper. A transport
 * failure or a body read error arrives as an empty list with code 0 and success false. HTTP error
 * statuses still go through parsing and keep their real code. Only the latest call is held, and
 * delivery checks for cancellation on the main thread, so cancel_async also drops a result already
 * on its way.
 */
package com.selnelin.proxyvpn.connections;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.selnelin.proxyvpn.Other.Utils;
import com.selnelin.proxyvpn.activities.proxies.Proxy;
import com.selnelin.proxyvpn.interfaces.AsyncConnection;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the proxy list off the main thread and calls back on it; a cancelled call calls nothing
 * back.
 */
public class OkHttpManager {
    private static String TAG = OkHttpManager.class.getSimpleName();
    /**
     * One client for the whole process, so connection and thread pools are shared across every
     * manager instance.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so onDataLoaded runs on the UI thread whichever thread called
     * getJson.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by each getJson, so cancel_async reaches only the most recent request.
     */
    private Call call;

    public void getJson(String url, final AsyncConnection connection) {
        call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e(TAG, "getJson: " + e.getMessage());
                callBack(call, connection, new ArrayList<>(), 0, false);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // string() reads the whole body into memory; an IOException while reading is
                    // passed on to onFailure, so the caller still hears exactly once.
                    ArrayList<Proxy> proxies = Utils.parseProxiesFile(response.body().string());
                    callBack(call, connection, proxies, response.code(), response.isSuccessful());
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    // Closing in finally frees the connection whether parsing returned or threw.
                    response.close();
                }
            }
        });
    }

    private void callBack(final Call call, final AsyncConnection connection, final ArrayList<Proxy> proxies,
                          final int responseCode, final boolean success) {
        handler.post(() -> {
            // Checked just before delivery, so a cancel made after the network finished but before
            // this post runs still suppresses the callback.
            if (call.isCanceled()) {
                return;
            }
            try {
                // onDataLoaded may throw IOException; it is logged here and goes no further.
                connection.onDataLoaded(proxies, responseCode, success);
            } catch (IOException e) {
                Log.e(TAG, "callBack: " + e.getMessage());
            }
        });
    }

    /**
     * Does nothing before the first getJson.
     */
    public void cancel_async() {
        if (call != null) {
            call.cancel();
        }
    }
}
