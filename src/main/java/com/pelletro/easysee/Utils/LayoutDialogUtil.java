/*
 * Creates, styles and shows a dialog from a layout resource in one call, and returns it so the
 * caller can find its views and dismiss it. The three methods run the same steps: no title,
 * content, keyboard state left unchanged, background drawable, wrap-content size, then show. They
 * differ in gravity, centre or bottom, and the system variant also sets an overlay window type,
 * which lets it show outside the app's own activities.
 */
package com.pelletro.easysee.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.pelletro.easysee.R;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * 自定义布局的动作框
 */
public class LayoutDialogUtil {
    //弹出框
    private static Dialog dialog;
    private static Intent intent;
    /**
     * 创建窗口
     */
    public static Dialog createDialog(Context context, int layoutRes){
        // Setup exceptions are printed and the dialog is still returned, possibly unshown, so
        // callers always get a non-null Dialog.
        Dialog dialog=new Dialog(context);
        try {
            //取消标题
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Must come after requestWindowFeature, because requesting a feature once content is
            // set throws, which would land in the catch with the dialog unshown.
            dialog.setContentView(layoutRes);
            Window window=dialog.getWindow();
            //软键盘状态不变
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            //使窗口透明
            window.setBackgroundDrawableResource(R.drawable.ic_launcher_foreground);
            WindowManager.LayoutParams lp =window.getAttributes();
            window.setGravity(Gravity.CENTER);
            //宽高度自适应
            lp.width= WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
            // Width and height changes to the window's parameters take effect only once they are
            // written back here.
            window.setAttributes(lp);
            // Shown before returning, so callers need not call show themselves.
            dialog.show();

        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }
    /**
     * 创建底部窗口
     */
    public static Dialog createButtomDialog(Context context, int layoutRes){
        Dialog dialog=new Dialog(context);
        try {
            //取消标题
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutRes);
            Window window=dialog.getWindow();
            //软键盘状态不变
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            //使窗口透明
            window.setBackgroundDrawableResource(R.drawable.ic_launcher_foreground);
            WindowManager.LayoutParams lp =window.getAttributes();
            // Bottom gravity is the only difference from createDialog.
            window.setGravity(Gravity.BOTTOM);
            //宽高度自适应
            lp.width= WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.show();

        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 创建系统窗口
     */
    public static Dialog createSysDailog(Context context, int layoutRes){
        Dialog dialog=new Dialog(context);
        try {
            //取消标题
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutRes);
            Window window=dialog.getWindow();
            //软键盘状态不变
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            //使窗口透明
            window.setBackgroundDrawableResource(R.drawable.ic_launcher_foreground);
            WindowManager.LayoutParams lp =window.getAttributes();
            window.setGravity(Gravity.CENTER);
            //总应用最前
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            //宽高度自适应
            lp.width= WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.show();

        }catch (Exception e){
            // Any failure, including a refused show for lack of overlay permission, ends here and
            // asks the user to enable that permission.
            e.printStackTrace();
            ToastUtil.warning("请先打开悬浮球权限！");
        }
        return dialog;
    }
}
