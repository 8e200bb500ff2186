package com.soldalix.readsagebookeveryday.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.soldalix.readsagebookeveryday.R;

/**
 * A dialog with a progress bar in the middle of the screen and, when given, a message under it.
 */
public class CenterProgressDialog extends Dialog {

    public CenterProgressDialog(Context context) {
        this(context, null);
    }

    public CenterProgressDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_center_progress);
        setCancelable(false);
        if (message != null) {
            TextView messageTV = findViewById(R.id.tv_progress_message);
            messageTV.setText(message);
            messageTV.setVisibility(View.VISIBLE);
        }
    }
}
