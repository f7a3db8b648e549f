/*
 * Wraps a text view so that each tap hands its current text to the one listener set with
 * setNewclick. Both constructors run init, which installs the click listener. If a caller later
 * calls setOnClickListener, that listener replaces this one and the reports stop.
 */
package com.pelletro.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that reports its current text to OnclickColorTextListner when tapped.
 */
public class MyTexttview01 extends AppCompatTextView {
    private OnclickColorTextListner onclickColorTextListner;

    public MyTexttview01(Context context) {
        super(context);
        init();
    }

    public MyTexttview01(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setNewclick, or after null was passed to it, do nothing.
                if (onclickColorTextListner != null) {
                    onclickColorTextListner.newTextClick(getText().toString());
                }
            }
        });
    }

    public void setNewclick(OnclickColorTextListner onclickColorTextListner) {
        this.onclickColorTextListner = onclickColorTextListner;
    }

    public interface OnclickColorTextListner {
        void newTextClick(String text);

        // Not called by this view; kept for callers that implement it.
        void newTextClick02(String text);
    }
}
