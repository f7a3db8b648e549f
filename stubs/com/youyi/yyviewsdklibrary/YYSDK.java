// Stand-in for the youyi view SDK's entry point and dialog helper: a small working replacement written for this project.
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;

/**
 * Singleton keeping the application context, and showing simple confirm dialogs.
 */
public class YYSDK {
    private static final YYSDK instance = new YYSDK();
    private Context context;

    private YYSDK() {
    }

    public static YYSDK getInstance() {
        return instance;
    }

    /**
     * Keeps the application context of the given context.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Shows an AlertDialog with a confirm button, and a cancel button when showCancel is true.
     */
    public void showSure(Context context, String title, String message, String cancelText, String confirmText,
                         boolean cancelable, boolean showCancel,
                         final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
        if (showCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onCancelListener != null) {
                        onCancelListener.onCancel();
                    }
                }
            });
        }
        builder.show();
    }
}
