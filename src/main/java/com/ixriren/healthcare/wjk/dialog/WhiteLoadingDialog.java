/*
 * Title-less dialog that shows the dialog_loading layout.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ixriren.healthcare.wjk.R;

/**
 * A plain loading spinner.
 */
public class WhiteLoadingDialog extends Dialog {

    public WhiteLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // Outside taps are ignored, but the dialog stays cancelable, so the back key still closes
        // it.
        setCanceledOnTouchOutside(false);
    }
}
