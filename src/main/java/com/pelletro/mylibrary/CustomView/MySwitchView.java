package com.pelletro.mylibrary.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.pelletro.mylibrary.R;

/**
 * A row with a label (attribute mysw_text) and a Switch. Tapping the row or the switch toggles it
 * and reports to onItemClickListener; setChecked only shows a state and reports nothing.
 */
public class MySwitchView extends LinearLayout {
    private TextView mTitle;
    private Switch mSwitch;
    private onItemClickListener onItemClickListener;
    // True while setChecked changes the switch, so the change is not reported as a user toggle.
    private boolean fromCode = false;

    public MySwitchView(Context context) {
        this(context, null);
    }

    public MySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mTitle = new TextView(context);
        addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSwitch = new Switch(context);
        addView(mSwitch, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MySwitchView);
            mTitle.setText(typedArray.getString(R.styleable.MySwitchView_mysw_text));
            typedArray.recycle();
        }

        // A tap on the switch toggles it by itself; a tap on the row toggles it here. Either way
        // the checked-change listener below reports once.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwitch.toggle();
            }
        });
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!fromCode && onItemClickListener != null) {
                    onItemClickListener.onItemClick(MySwitchView.this);
                    onItemClickListener.onChecked(isChecked);
                }
            }
        });
    }

    public void setChecked(boolean checked) {
        fromCode = true;
        mSwitch.setChecked(checked);
        fromCode = false;
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(View v);

        void onChecked(boolean ischecked);
    }
}
