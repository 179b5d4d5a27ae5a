/*
 * A dialog with one message line that touching outside does not close. The timed show arms a
 * single Runnable on a main-looper Handler, and that Runnable dismisses the dialog.
 * dismissAndStopTimer disarms the Runnable, and at most one timeout is pending at any time.
 */
package com.ixriren.healthcare.wjk.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import com.ixriren.healthcare.wjk.R;

/**
 * A spinner with a message. show(msg, ms) dismisses it by itself after ms.
 */
public class LoadingDialog extends Dialog {
    private TextView tv_loading_msg;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        tv_loading_msg = (TextView) findViewById(R.id.tv_loading_msg);
    }

    /**
     * This does not touch the timer, so a timeout armed by an earlier show(msg, ms) still
     * dismisses this display.
     */
    public void show(String msg) {
        tv_loading_msg.setText(msg);
        show();
    }

    public void show(String msg, int ms) {
        // Removing the old timeout first makes a repeat call restart the countdown. Example:
        // show("a", 3000), then show("b", 3000) at 2000 ms, dismisses at 5000 ms.
        handler.removeCallbacks(timeout);
        show(msg);
        handler.postDelayed(timeout, ms);
    }

    public void dismissAndStopTimer() {
        handler.removeCallbacks(timeout);
        // A plain dismiss() would leave the timeout pending, and it would still fire later.
        dismiss();
    }
}
