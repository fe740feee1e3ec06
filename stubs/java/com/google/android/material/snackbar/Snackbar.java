package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Material's Snackbar (with the shrunken build's a0, b0, c0 and P): shows the text,
 * and the action's word in its colour, at the bottom of the view's window for its duration.
 * The action runs its listener and hides the bar.
 */
public class Snackbar {
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout bar;
    private final int duration;
    private Button action;

    private Snackbar(View view, CharSequence text, int duration) {
        parent = (ViewGroup) view.getRootView();
        this.duration = duration;
        bar = new LinearLayout(view.getContext());
        bar.setBackgroundColor(0xFF323232);
        TextView message = new TextView(view.getContext());
        message.setText(text);
        message.setTextColor(Color.WHITE);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public static Snackbar make(View view, int resId, int duration) {
        return new Snackbar(view, view.getResources().getText(resId), duration);
    }

    public static Snackbar a0(View view, CharSequence text, int duration) {
        return make(view, text, duration);
    }

    /**
     * This stub always adds the button, whereas Material hides the action when the text is empty
     * or the listener is null.
     */
    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        action = new Button(bar.getContext());
        action.setText(text);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        bar.addView(action);
        return this;
    }

    public Snackbar b0(CharSequence text, View.OnClickListener listener) {
        return setAction(text, listener);
    }

    public Snackbar setActionTextColor(int color) {
        if (action != null) {
            action.setTextColor(color);
        }
        return this;
    }

    public Snackbar c0(int color) {
        return setActionTextColor(color);
    }

    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Any duration other than LENGTH_LONG hides after 1500 ms here, including an indefinite
        // one or a custom millisecond count, both of which Material honours.
        bar.postDelayed(this::dismiss, duration == LENGTH_LONG ? 2750 : 1500);
    }

    public void P() {
        show();
    }

    private void dismiss() {
        parent.removeView(bar);
    }
}
