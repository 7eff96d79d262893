/*
 * Wraps AppBrain's interstitial behind a lazily created singleton that stores only the application
 * context, so any Context may be passed in. showAd builds a fresh interstitial on every call and
 * relays its dismiss and load-failure callbacks to the caller's listener, one call per outcome.
 */
package com.selnelin.proxyvpn.Other;

import android.content.Context;

import com.appbrain.InterstitialBuilder;

/**
 * Shows AppBrain interstitials; each showAd reports back exactly once.
 */
public class AppBrainManager {

    public interface IInterstitialListener {
        void onAdClosed();
        void onAdNotLoaded();
    }

    private static AppBrainManager instance;
    private Context context;

    private AppBrainManager(Context context) {
        // Keeping the application context rather than the one passed in stops this static instance
        // from holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls ignore their argument and return the same
     * instance.
     */
    public static AppBrainManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppBrainManager(context);
        }
        return instance;
    }

    public void showAd(final IInterstitialListener listener) {
        InterstitialBuilder.create().setListener(new InterstitialBuilder.InterstitialListener() {
            @Override
            public void onDismissed() {
                listener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad() {
                listener.onAdNotLoaded();
            }
        }).show(context);
    }
}
