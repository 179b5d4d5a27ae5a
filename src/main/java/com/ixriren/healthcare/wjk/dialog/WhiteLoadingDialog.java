package com.ixriren.healthcare.wjk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.widget.TextView;

import com.ixriren.healthcare.wjk.R;

/**
 * A plain loading spinner on white.
 */
public class WhiteLoadingDialog extends Dialog {

    public WhiteLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.ll_loading_root).setBackgroundColor(Color.WHITE);
        TextView tv_loading_msg = (TextView) findViewById(R.id.tv_loading_msg);
        tv_loading_msg.setTextColor(Color.DKGRAY);
        tv_loading_msg.setText("加载中...");
    }
}
