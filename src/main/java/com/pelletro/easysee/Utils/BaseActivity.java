/*
 * Base activity that registers each instance with the application on create and unregisters it on
 * destroy, and keeps the shared FinalData.isapp flag true only while one of these screens is
 * between resume and pause.
 */
package com.pelletro.easysee.Utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelletro.easysee.EasySeeApplication;

/**
 * 基础activty
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EasySeeApplication.getInstance().addActivity(this);

    }
    @Override
    public void onResume() {
        super.onResume();
        FinalData.isapp=true;
    }
    @Override
    public void onPause(){
        super.onPause();
        // When switching between two such screens, the old one pauses before the new one resumes,
        // so the flag ends up true again.
        FinalData.isapp=false;
    }
    @Override
    protected void onDestroy(){
        EasySeeApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
