/*
 * Draws a small count badge as a rounded red TextView with white 10sp text. showNumber makes it
 * visible with the given text, and hide removes it from layout.
 */
package com.ixriren.healthcare.wjk.cviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red count badge. It adds itself to the target (a FrameLayout) and starts hidden.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        // Sizes are in dp scaled by density. At density 2.0 the corner radius is 16 px, the
        // minimum width and fixed height are 32 px, and the side padding is 8 px.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        setVisibility(View.GONE);
        // Only a ViewGroup target receives the badge, and the top-right gravity takes effect when
        // that parent is a FrameLayout. Any other kind of target leaves the badge detached.
        if (target instanceof ViewGroup) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, (int) (16 * density),
                    Gravity.TOP | Gravity.RIGHT);
            ((ViewGroup) target).addView(this, lp);
        }
    }

    public void showNumber(String number) {
        setText(number);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
