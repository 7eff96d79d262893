/*
 * A dialog with no title bar that shows the install-Telegram layout and closes itself when its OK
 * view is tapped.
 */
package com.selnelin.proxyvpn.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.selnelin.proxyvpn.R;

/**
 * Asks the user to install Telegram before a proxy can be used.
 */
public class WarInstallTelegram extends Dialog {

    public WarInstallTelegram(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_war_install_telegram);

        // cancel() rather than dismiss() also fires any OnCancelListener the caller has set.
        findViewById(R.id.lOk_war_install_telegram).setOnClickListener(v -> cancel());
    }
}
