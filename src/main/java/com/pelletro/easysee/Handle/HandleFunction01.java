/*
 * Static helpers that start other screens and apps through Intents, render a View into a Bitmap,
 * and format elapsed milliseconds for a stopwatch display. The feedback path goes from a confirm
 * dialog to sendMail, which copies the address to the clipboard and then opens a mail app with a
 * prefilled subject and device-info body. The bitmap path measures and lays out the view at the
 * application's stored screen width before drawing it. The class has no fields, so no state
 * carries over between calls.
 */
package com.pelletro.easysee.Handle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.pelletro.easysee.EasySeeApplication;
import com.pelletro.easysee.R;
import com.pelletro.easysee.Utils.PhoneUtil;
import com.pelletro.easysee.WebViewActivity;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

public class HandleFunction01 {
    /**
     * Shows a two-button dialog. Only the confirm button does anything: it calls sendMail with the
     * same context.
     */
    public static void feedback(Context context) {
        YYSDK.getInstance().showSure(context, "联系我们", "我们的邮箱：feedback@support.example", "取消", "现在去发邮件", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                sendMail(context);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });


    }

    private static void sendMail(Context context) {

        // One try block covers the clipboard copy, the toast and startActivity. If no app can
        // handle ACTION_SENDTO, the address has already been copied and the user sees a warning
        // toast instead of a crash.
        try {
            //复制到剪贴板
            EasySeeApplication.getInstance().CopyToClipboard("feedback@support.example");
            ToastUtil.success("邮箱地址复制成功！");
            //跳转邮箱
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The body is a brand line and an Android version line, followed by the text of a
            // string resource.
            String stand = "【手机品牌】" + PhoneUtil.getBrand() + "\n" + "【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n" + EasySeeApplication.getContext().getString(R.string.qsn);
            String mailto = "mailto:"+"feedback@support.example";

            // ACTION_SENDTO with a mailto: URI limits the handlers to mail apps; the recipient
            // comes from the URI, not from an extra.
            intent.setData(Uri.parse(mailto));
            // The subject is the app name wrapped in 《》 by the local getString, followed by
            // PhoneUtil's feedback title.
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + PhoneUtil.getFeedbackTitle());
            intent.putExtra(Intent.EXTRA_TEXT, stand);
            // NEW_TASK lets this start even when the context passed in is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            //若无法正常跳转，在此进行错误处理
            ToastUtil.warning("出错了");
            e.printStackTrace();
        }
    }

    /**
     * Wraps the resource text in title brackets, so a name X becomes 《X》. In this class it is used
     * only for the mail subject.
     */
    private static String getString(int id) {
        return "《"+EasySeeApplication.getContext().getString(id)+"》";
    }


    /**
     * Sends the extras under the keys "title" and "url", which WebViewActivity must read. No
     * NEW_TASK flag is added here, so the context needs to be an Activity.
     */
    public static void Jump_web(Context context, String title, String url) {
        Intent intent_web = new Intent(context, WebViewActivity.class);
        intent_web.putExtra("title", title);
        intent_web.putExtra("url", url);
        context.startActivity(intent_web);
    }

    //去应用商城
    public static void go_new(Context context) {
        // When YYPerUtils.isXiaoMi() is true, the market is searched by app name; otherwise the
        // details page for this package id opens. Both branches catch a failure, such as no app
        // handling market: URIs, and show an error toast.
        if (YYPerUtils.isXiaoMi()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + context.getString(R.string.app_name)));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()
                ));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        }
    }

    /**
     * NEW_TASK is added only for non-Activity contexts, because starting an activity from an
     * application or service context requires a new task.
     */
    public static <T>void Jump_Common(Context context, Class<T> tClass){
        Intent intent = new Intent(context, tClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }




    /**
     * 得到bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap loadBitmapFromView(View view) {

        // layoutView measures and lays out the view first, so getWidth and getHeight below return
        // real sizes. A view that was never laid out reports 0, and createBitmap rejects a zero
        // size.
        layoutView(view);
        int width = view.getWidth();
        int height = view.getHeight();
        // ARGB_8888 with a transparent fill keeps any area the view does not paint see-through.
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * 渲染布局视图
     *
     * @param view
     */
    private static void layoutView(View view) {


        // The first layout uses the screen dimensions held in EasySeeApplication; the measured
        // layout below replaces it.
        view.layout(0, 0, EasySeeApplication.mWidth, EasySeeApplication.mHeight);

        // Width is forced to EasySeeApplication.mWidth, while height may grow up to 10000 px. For
        // example, content that measures 2400 px tall yields a 2400 px tall bitmap.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(EasySeeApplication.mWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);

        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }


    /**
     * 将本地图片文件转换成可编辑的位图
     *
     * @param pictureFile :图片的本地路径
     * @return
     */
    public static Bitmap convertBitmapTo(String pictureFile) {
        // Returns whatever BitmapFactory gives, which is null when the file is missing or cannot
        // be decoded.
        return BitmapFactory.decodeFile(pictureFile);
    }

    public static void openUrlInBrowser(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);//创建一个隐式Intent，Intent的Action为"android.intent.action.VIEW"
        //表明浏览器进程可以响应该Intent的Action。
        if (intent.resolveActivity(context.getPackageManager()) != null) {//若有能响应该Intent的Activity，则返回Activity；
            context.startActivity(intent);//否则返回null
        }
    }




    /**
     * 将毫秒数格式化为时间(时:分:秒 与 百分之一秒)
     *
     * @return StringBuilder[] 时分秒与百分之一秒
     */
    public static StringBuilder[] getTimeFormat(long number) {
        // Splits the input into whole seconds, then hours, minutes and seconds; hours do not wrap
        // at 24. number/10 gives hundredths of a second, and %100 keeps only the fractional part.
        // For example, 3723450 ms gives 3723 s, which becomes "01:02:03", and 372345 % 100 gives
        // "45".
        long time = number / 1000;
        int seconds = (int) (time % 60);
        int minutes = (int) ((time / 60) % 60);
        int hours = (int) (time / 3600);

        int mSeconds = (int) (number / 10 % 100);

        StringBuilder[] contents = new StringBuilder[2];
        contents[0] = new StringBuilder();
        contents[1] = new StringBuilder();

        // Each field is zero-padded to two digits. Hours of 100 or more print all their digits.
        if (hours < 10) {
            contents[0].append('0');
            contents[0].append(String.valueOf(hours));
        } else {
            contents[0].append(String.valueOf(hours));
        }
        contents[0].append(':');

        if (minutes < 10) {
            contents[0].append('0');
            contents[0].append(String.valueOf(minutes));
        } else {
            contents[0].append(String.valueOf(minutes));
        }
        contents[0].append(':');

        if (seconds < 10) {
            contents[0].append('0');
            contents[0].append(String.valueOf(seconds));
        } else {
            contents[0].append(String.valueOf(seconds));
        }

        if (mSeconds < 10) {
            contents[1].append('0');
            contents[1].append(mSeconds);
        } else {
            contents[1].append(mSeconds);
        }

        return contents;
    }


}
