/*
 * Keeps app-wide state that callers reach through the static instance: a private preferences file,
 * a greenDAO session over easysee.db, the display size and a list of activities. onCreate must run
 * before any of this is used, because instance, preferences and daoSession stay null until then.
 * Bitmaps are written as PNG into the files folder. The share methods turn saved paths into
 * content URIs through a FileProvider and then open the system chooser.
 */
package com.pelletro.easysee;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import com.pelletro.easysee.Enity.Img;
import com.pelletro.easysee.Utils.FloatManger;
import com.pelletro.easysee.greenDao.DaoMaster;
import com.pelletro.easysee.greenDao.DaoSession;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The application: settings, the screenshot database, saved files, sharing and the list of open
 * activities.
 */
public class EasySeeApplication extends Application {
    /**
     * Set in onCreate, so getInstance and getContext return null until the application object is
     * created.
     */
    private static EasySeeApplication instance;
    //屏幕宽高
    public static int mWidth;
    public static int mHeight;
    private SharedPreferences preferences;
    private DaoSession daoSession;
    /**
     * exit finishes the listed activities but does not remove them; only removeActivity takes an
     * entry out.
     */
    private final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every getter and setter below uses this one file; keys that were never set read as 0 or
        // false.
        preferences = getSharedPreferences("easysee", Context.MODE_PRIVATE);
        // Opens or creates easysee.db on the calling thread. For a new file, OpenHelper.onCreate
        // builds the IMG table before the session exists.
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "easysee.db").getWritableDb()).newSession();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        FloatManger.init(this);
        YYSDK.getInstance().init(this);
        YYPerUtils.init(this);
    }

    public static EasySeeApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public int getIntegerData(String key) {
        return preferences.getInt(key, 0);
    }

    public void setIntegerData(String key, int value) {
        // apply returns before the value reaches disk, but reads in this process see the new value
        // at once.
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBooleanData(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBooleanData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Writes the row, over an existing one with the same id, and returns its id.
     */
    public Long insertData(Img img) {
        return daoSession.getImgDao().insertOrReplace(img);
    }

    public Img queryById(Long id) {
        return daoSession.getImgDao().load(id);
    }

    public <T> List<T> queryAll(Class<T> tClass) {
        // Works only for entity classes registered with DaoMaster, which here means only Img.
        return daoSession.loadAll(tClass);
    }

    public void deleteById(Set<Long> ids) {
        // All ids are deleted in one transaction; an id with no row deletes nothing.
        daoSession.getImgDao().deleteByKeyInTx(ids);
    }

    /**
     * Saves the bitmap as name.png in the app's files folder and returns its path.
     */
    public String saveBitmpToAPPFile(Bitmap bitmap, String name) {
        // Without a bitmap (nothing was edited) the file on disk is left as it is.
        if (bitmap == null) {
            return null;
        }
        // The name alone picks the file, so saving "a" twice overwrites files/a.png.
        File file = new File(getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // Null here means nothing was written, which is the same result as a null bitmap.
            return null;
        }
        return file.getAbsolutePath();
    }

    public void Share_img(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, getUri(path));
        startShare(context, intent);
    }

    public void Share_imgs(Context context, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(getUri(path));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startShare(context, intent);
    }

    private Uri getUri(String path) {
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException for a file outside the folders that provider shares.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
    }

    private void startShare(Context context, Intent intent) {
        // Lets the chosen app read the content URIs without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享");
        // A non-Activity context, such as this Application, can only start an activity when
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public void CopyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Ends the app by finishing every open activity.
     */
    public void exit() {
        // Loops over a copy, so the list can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }
}
