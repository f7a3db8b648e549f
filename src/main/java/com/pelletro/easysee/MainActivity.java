package com.pelletro.easysee;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelletro.easysee.Page.Home;
import com.pelletro.easysee.Page.Set;
import com.pelletro.easysee.Utils.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The launcher: holds the Home and Set pages and switches between them with the bottom tabs.
 * Both pages are added at once, so their views are in the activity when they look them up.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private Fragment home;
    private Fragment set;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        home = new Home();
        set = new Set();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_content, home)
                .add(R.id.main_content, set)
                .hide(set)
                .commit();
        findViewById(R.id.main_tab_home).setOnClickListener(this);
        findViewById(R.id.main_tab_set).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean toHome = v.getId() == R.id.main_tab_home;
        getSupportFragmentManager().beginTransaction()
                .show(toHome ? home : set)
                .hide(toHome ? set : home)
                .commit();
    }

    /**
     * The floating ball's 回首页 posts "销毁" before it opens a fresh home screen.
     */
    @Subscribe
    public void onEvent(String message) {
        if ("销毁".equals(message)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
