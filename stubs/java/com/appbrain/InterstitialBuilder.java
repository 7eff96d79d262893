/*
 * Stand-in for the AppBrain ad SDK's interstitial, which no registry here serves: no ad loads, so
 * show reports onAdFailedToLoad. Only a test's own call to setAdAvailable makes it report an ad
 * shown and dismissed.
 */
package com.appbrain;

import android.content.Context;

public class InterstitialBuilder {

    public interface InterstitialListener {
        void onDismissed();
        void onAdFailedToLoad();
    }

    private static boolean adAvailable;
    private InterstitialListener listener;

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public static void setAdAvailable(boolean available) {
        adAvailable = available;
    }

    public InterstitialBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    /** Returns whether an ad was shown; the listener hears of it once either way. */
    public boolean show(Context context) {
        if (adAvailable) {
            listener.onDismissed();
        } else {
            listener.onAdFailedToLoad();
        }
        return adAvailable;
    }
}
