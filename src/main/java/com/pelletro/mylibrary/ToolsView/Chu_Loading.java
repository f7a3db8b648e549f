/*
 * Keeps one loading helper per Context in a weakly keyed map, so repeated getInstance calls for
 * the same activity share one helper and one dialog. show builds a title-less Dialog that holds a
 * ProgressBar, only when no dialog exists yet. It does not show the dialog again while it is
 * already on screen.
 */
package com.pelletro.mylibrary.ToolsView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Loading dialog with a spinning ProgressBar, one per context. The dialog is built on show() and
 * dropped on dismiss(), so an idle instance holds the context only weakly.
 */
public class Chu_Loading {
    /**
     * Keyed by the context itself, so each activity gets its own helper. The weak key lets the
     * entry go once nothing else holds that context.
     */
    private static WeakHashMap<Context, Chu_Loading> instances = new WeakHashMap<>();
    private WeakReference<Context> contextRef;
    private Dialog dialog;

    private Chu_Loading(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * synchronized so that two threads asking for the same context cannot both create and store a
     * helper.
     */
    public static synchronized Chu_Loading getInstance(Context context) {
        Chu_Loading loading = instances.get(context);
        if (loading == null) {
            loading = new Chu_Loading(context);
            instances.put(context, loading);
        }
        return loading;
    }

    public void show() {
        Context context = contextRef.get();
        // The context has been collected, so there is no screen to show the dialog on.
        if (context == null) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(context));
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when the dialog was not showing, so the next show always builds a new
            // one.
            dialog = null;
        }
    }
}
