/*
 * Builds a draggable overlay window that shows an image thumbnail with a hidden Edit and Send row,
 * and checks or requests the permission to draw such overlays. init stores the context that every
 * other method reads: showimgs uses it to build the views and get the WindowManager, while hasOp
 * and openOp use it for the permission check and the settings screen. In showimgs, dragging the
 * thumbnail moves the window, a tap re-adds it anchored top-left and toggles the option row, and a
 * second tap within 300 ms removes it. The Edit option opens the edit screen with the image id,
 * and Send passes the image path to the application's share method.
 */
package com.pelletro.easysee.Utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelletro.easysee.EasySeeApplication;
import com.pelletro.easysee.Page.Imgs.Edit;
import com.pelletro.easysee.R;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FloatManger {
    //设置退出时间
    private static final int EXIT_TIMEOUT = 300;
    //以下为分享悬浮功能
    private static Context context;
    /**
     * Shared parameters for the first addView of every overlay: wrap-content size, overlay window
     * type from Android O on and phone type before it, not focusable so key input keeps going to
     * the window below, translucent pixel format.
     */
    private static WindowManager.LayoutParams layoutParams;
    static {
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
    }
    /**
     * Must run before the other methods; showimgs would fail on a null context, and hasOp and
     * openOp would just return false or do nothing.
     */
    public static void init(Context context) {
        FloatManger.context = context;
    }

    /**
     * viewContext starts the edit screen and sharing, while the static context builds the views;
     * id reaches the editor as the imgid extra, and imgpaths goes to Share_img.
     */
    public static void showimgs(final Context viewContext,final Long id, final Bitmap bitmap, final String imgpaths){
        //布局
        final LinearLayout floatlayout=new LinearLayout(context);
        floatlayout.setOrientation(LinearLayout.VERTICAL);
        //悬浮球
        final ImageView imageView =new ImageView(context);
        imageView.setImageBitmap(bitmap);
        imageView.setMaxWidth(25);
        imageView.setPadding(5,5,5,5);
        imageView.setBackgroundResource(R.drawable.border03);
        //横向布局
        final LinearLayout floatlayout2=new LinearLayout(context);
        floatlayout2.setOrientation(LinearLayout.HORIZONTAL);
        //选项1
        final TextView bj=new TextView(context);
        //选项2
        final TextView fs=new TextView(context);
        //设置选项参数
        LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width 0 with weight 1 on both options splits the row evenly between them.
        layoutParams.weight=1;
        bj.setGravity(Gravity.CENTER);
        fs.setGravity(Gravity.CENTER);
        bj.setLayoutParams(layoutParams);
        fs.setLayoutParams(layoutParams);
        bj.setHeight(70);
        fs.setHeight(70);
        bj.setTextSize(16);
        fs.setTextSize(16);
        bj.setText("编辑");
        fs.setText("发送");
        bj.setBackgroundResource(R.drawable.bianhua03);
        fs.setBackgroundResource(R.drawable.bianhua03);
        floatlayout2.addView(bj);
        floatlayout2.addView(fs);
        // The option row starts hidden; taps on the thumbnail toggle it.
        floatlayout2.setVisibility(View.GONE);
        //添加球
        floatlayout.addView(imageView);
        //添加选项布局
        floatlayout.addView(floatlayout2);
        bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动编辑
                Intent intent = new Intent(viewContext, Edit.class);
                //如果不是activity环境
                if(!(viewContext instanceof Activity)){
                    //需要增加打开程序标志
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("imgid",id);
                //启动
                viewContext.startActivity(intent);
            }
        });
        fs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.info("发送");
                //发送功能
                EasySeeApplication.getInstance().Share_img(viewContext,imgpaths);
            }
        });
        //获得窗口管理器
        final WindowManager windowManager=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Per-overlay parameters that the touch handler moves; the view is first added with the
        // shared static parameters, and these replace them on the first drag update or tap re-add.
        final WindowManager.LayoutParams params =new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        //浮球点击监听
        imageView.setOnTouchListener(new View.OnTouchListener() {
            //悬浮球 所需成员变量
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;
            // Time of the last tap that toggled the row; starting at 0 means the first tap always
            // toggles.
            private long backPressedTime=0;
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //存放当前浮窗的x/y位置，拖动时会时刻改变，我们就从这里取值即可
                        initialX = params.x;
                        initialY = params.y;
                        //获取用户手指触碰屏幕的初始位置，用于计算移动距离
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //判断是否是点击事件
                        if (initialTouchX == event.getRawX() && initialTouchY == event.getRawY()) {
                            //以左上角为定位基准重新添加
                            params.gravity=Gravity.TOP|Gravity.START;
                            windowManager.removeView(floatlayout);
                            windowManager.addView(floatlayout,params);

                            //判断最后点击的时间的时间差
                            if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
                                backPressedTime = System.currentTimeMillis();
                                if (floatlayout2.getVisibility()==View.GONE) {
                                    //显示菜单栏
                                    floatlayout2.setVisibility(View.VISIBLE);
                                }
                                else {
                                    //隐藏菜单栏
                                    floatlayout2.setVisibility(View.GONE);
                                }
                            } else {
                                //销毁
                                windowManager.removeView(floatlayout);
                                // The overlay is now out of the window manager; only a new
                                // showimgs call brings one back.
                                ToastUtil.info("销毁");
                            }

                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //计算浮窗移动的距离
                        int dx = (int) (event.getRawX() - initialTouchX);
                        // Example: a down at raw (100, 200) and a move to (130, 180) give dx 30
                        // and dy -20, so the window is placed 30 and -20 away from its start
                        // position.
                        int dy = (int) (event.getRawY() - initialTouchY);
                        //更新浮窗的位置
                        params.x = initialX + dx;
                        params.y = initialY + dy;
                        //更新布局
                        windowManager.updateViewLayout(floatlayout, params);

                        // Consuming the move keeps the rest of the drag flowing to this listener.
                        return true;
                    default:
                        // Actions other than down, move and up are left unconsumed.
                        return false;
                }
                // Down and up reach this true, so the view keeps receiving the gesture; returning
                // false on down would stop the move and up events from arriving.
                return true;
            }
        });
        //添加悬浮图层
        windowManager.addView(floatlayout, FloatManger.layoutParams);
    }

    /**
     * 是否打开浮窗
     * @return
     */
    public static boolean hasOp() {
        // Without init there is no context to check with, so it reports no permission.
        if(context==null){
            return false;
        }
        // From Android M on, the platform call answers directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//4.4以前没有权限判断
                return true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                final AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (manager == null) {
                    // No AppOpsManager to ask is treated as allowed.
                    return true;
                }
                // Reads Context.APP_OPS_SERVICE by reflection, fetches that service, and compares
                // AppOpsManager.checkOp for op 24 with Binder's calling uid and this package
                // against the MODE_ALLOWED constant; any exception is swallowed.
                try {
                    @SuppressWarnings("rawtypes")
                    Class clazz = Class.forName("android.content.Context");
                    @SuppressWarnings("unchecked")
                    Field field = clazz.getDeclaredField("APP_OPS_SERVICE");
                    field.setAccessible(true);
                    Object object = field.get(clazz);
                    // A service name that is not a String ends the check with false.
                    if (!(object instanceof String)) {
                        return false;
                    }
                    String str = (String) object;
                    object = clazz.getMethod("getSystemService", String.class).invoke(context, str);
                    @SuppressWarnings({ "rawtypes", "unchecked" })
                    Class clazz2 = Class.forName("android.app.AppOpsManager");
                    @SuppressWarnings("unchecked")
                    Field field2 = clazz2.getDeclaredField("MODE_ALLOWED");
                    field2.setAccessible(true);
                    @SuppressWarnings("unchecked")
                    Method method = clazz2.getMethod("checkOp", int.class, int.class, String.class);
                    object = method.invoke(object, 24, Binder.getCallingUid(), context.getPackageName());
                    int val = (Integer) object;
                    int val2 = field2.getInt(clazz2);
                    return val == val2;
                } catch (Exception e) {}
            }
        }
        // Reached only when the reflection path throws, since every other branch returns earlier.
        return false;
    }
    /**
     * 打开浮窗设置页面
     */
    public static void openOp(){
        // Without init nothing opens.
        if(context!=null){
            Log.d("测试","测试在此kkk");
            //打开系统悬浮窗权限设置页面
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                // The stored context need not be an Activity, and starting an activity from a
                // non-Activity context needs NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                // If the settings screen cannot be started, the failure is only logged.
                e.printStackTrace();
            }
        }
    }
}
