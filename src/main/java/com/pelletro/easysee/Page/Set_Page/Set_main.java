/*
 * Settings screen with a single switch whose state is saved under the "shake" key in the
 * application's boolean store. Each toggle writes the new value through onChecked, and onResume
 * reads it back to restore the switch.
 */
package com.pelletro.easysee.Page.Set_Page;

import android.os.Bundle;
import android.view.View;

import com.pelletro.easysee.EasySeeApplication;
import com.pelletro.easysee.R;
import com.pelletro.easysee.Utils.BaseActivity;
import com.pelletro.mylibrary.CustomView.MySwitchView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class Set_main extends BaseActivity implements TitleBarView.onItemClickListener {
    private TitleBarView mSetMainTitlebar;
    private MySwitchView mSetmainShake;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_main);
        init();
    }

    public void init() {
        mSetMainTitlebar = findViewById(R.id.set_main_titlebar);
        mSetMainTitlebar.setOnItemClickListener(this);
        mSetmainShake = findViewById(R.id.setmain_shake);
        mSetmainShake.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean ischecked) {
                // The branches store the switch's new state as is: checked stores true, unchecked
                // stores false.
                if (ischecked) {
                    EasySeeApplication.getInstance().setBooleanData("shake", true);
                } else {
                    EasySeeApplication.getInstance().setBooleanData("shake", false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a stored true changes the switch; a stored false leaves it in whatever state the
        // layout or an earlier toggle gave it.
        if (EasySeeApplication.getInstance().getBooleanData("shake")) {
            mSetmainShake.setChecked(true);
        }
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onMenuClick(View view) {

    }
}
