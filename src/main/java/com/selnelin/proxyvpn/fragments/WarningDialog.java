/*
 * A title-less confirmation dialog that back and outside taps cannot dismiss, offering Retry and
 * Cancel. Taps are only forwarded to the OnClickWarningDialog listener given to the constructor.
 * Neither handler dismisses the dialog, so the listener must close it.
 */
package com.selnelin.proxyvpn.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnelin.proxyvpn.R;

public class WarningDialog extends Dialog {

    public interface OnClickWarningDialog{
        void onClickRetry();
        void onClickCancel();
    }

    // initial views
    @BindView(R.id.txtRetry_again_warning_dialog)
    TextView txtRetry_again;

    @BindView(R.id.txtCancel_warning_dialog)
    TextView txtCancel;

    // initial listener
    private OnClickWarningDialog listener;

    /**
     * The listener may be null, in which case both buttons do nothing.
     */
    public WarningDialog(@NonNull Context context, OnClickWarningDialog listener) {
        super(context);

        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove the dialog title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // set content view
        setContentView(R.layout.layout_warning_dialog);

        // Must follow setContentView, because the binding searches the window's decor view for the
        // two text views.
        ButterKnife.bind(this);

        // set it can't be canceled when clicked on outside of it
        setCancelable(false);

        // actions
        txtRetry_again.setOnClickListener(v -> {

            // The null check lets the dialog run without a listener instead of throwing on tap.
            if(listener != null){
                listener.onClickRetry();
            }
        });

        txtCancel.setOnClickListener(v -> {

            if(listener != null){

                listener.onClickCancel();
            }

        });

    }
}
