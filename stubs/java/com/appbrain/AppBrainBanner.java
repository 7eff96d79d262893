/*
 * Stand-in for the AppBrain ad SDK's banner, which no registry here serves: an empty view that
 * shows no ad and takes no room.
 */
package com.appbrain;

import android.content.Context;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {
    public AppBrainBanner(Context context) {
        super(context);
    }
}
