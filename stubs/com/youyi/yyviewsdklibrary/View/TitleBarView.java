// Stand-in for the youyi view SDK's title bar view: a small working replacement written for this project.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

/**
 * Title bar built in code: a back text on the left, a centred title and a menu text on the right.
 * The title and menu texts come from the tbv_title and tbv_menu attributes. The menu is visible
 * only when it has a text and showIvMenu has not hidden it.
 */
public class TitleBarView extends RelativeLayout {
    private TextView backView;
    private TextView titleView;
    private TextView menuView;
    private boolean showMenu = true;
    private onItemClickListener onItemClickListener;

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String title = null;
        String menu = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
            title = a.getString(R.styleable.TitleBarView_tbv_title);
            menu = a.getString(R.styleable.TitleBarView_tbv_menu);
            a.recycle();
        }
        setBackgroundColor(0xFF3F51B5);
        int pad = dp(12);
        setMinimumHeight(dp(48));

        backView = makeText("返回");
        backView.setPadding(pad, 0, pad, 0);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(backView, backParams);

        titleView = makeText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(titleView, titleParams);

        menuView = makeText(menu);
        menuView.setPadding(pad, 0, pad, 0);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        menuParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        menuParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(menuView, menuParams);
        updateMenu();

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onBackClick(v);
                }
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onTitleClick(v);
                }
            }
        });
        menuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMenuClick(v);
                }
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Shows or hides the menu; it stays hidden anyway when no tbv_menu text was given.
     */
    public void showIvMenu(boolean show) {
        showMenu = show;
        updateMenu();
    }

    private void updateMenu() {
        boolean visible = showMenu && !TextUtils.isEmpty(menuView.getText());
        menuView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private TextView makeText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
