/*
 * Shows a blocking update prompt that the back key and outside taps cannot dismiss, so only its
 * two buttons close it. Both buttons cancel the dialog, and the update button first calls
 * Utils.openAppRating with the app's own package name.
 */
package com.selnelin.proxyvpn.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.selnelin.proxyvpn.Other.Utils;
import com.selnelin.proxyvpn.R;

public class ForceUpdateDialog extends Dialog {

    LinearLayout lCancel_force_update, lUpdate_force;

    public ForceUpdateDialog(@NonNull Context context) {
        super(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_force_update_dialog);
        // With cancelable set to false, the cancel() calls in the two click listeners below are
        // the only way this dialog closes.
        setCancelable(false);


        lCancel_force_update = findViewById(R.id.lCancel_force_update);
        lUpdate_force = findViewById(R.id.lUpdate_force);

        lCancel_force_update.setOnClickListener(v -> cancel());

        lUpdate_force.setOnClickListener(v -> {
            Utils.openAppRating(getContext(), getContext().getPackageName());
            cancel();
        });

    }
}
