/*
 * Requests overlay permission through the system settings screen and records the outcome in the
 * public CanShowFloat flag. The calling Activity must forward its onActivityResult here so the
 * flag reflects the user's choice.
 */
package com.pelletro.easysee.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class FloatTool {

    //权限申请码
    private static final int REQUEST_OVERLAY = 5004;
    //是否可以打开浮窗
    public static boolean CanShowFloat=false;

    /**
     * 请求打开悬浮权限
     * //onActivityResult  监听当前的请求情况
     * @param ac
     */
    public static void RequestOverlayPermission(Activity ac){
        // Below API 23 the permission is granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When permission is already granted, the flag is set without opening settings.
            if (!Settings.canDrawOverlays(ac)) {
                //若未授权则请求权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + ac.getPackageName()));
                //此种方式打开的 权限申请页面
                ac.startActivityForResult(intent,REQUEST_OVERLAY);
            }
            else {
                CanShowFloat=true;
            }
        } else {
            CanShowFloat=true;
        }
    }
    //当从权限申请打开返回后 进行辅助处理权限逻辑
    public static void onActivityResult(int requestCode, int resultCode, Intent data,Activity ac) {
        // Only results for the request code sent above are handled, and those come only from
        // Android M and later, where canDrawOverlays exists.
        if (requestCode == REQUEST_OVERLAY) {
            if (resultCode == Activity.RESULT_OK) {
                CanShowFloat=true;
            }else {
                // A non-OK result still re-reads the actual grant, since the user may have enabled
                // it before leaving settings.
                CanShowFloat=Settings.canDrawOverlays(ac);
                if (!Settings.canDrawOverlays(ac)) {
                    //若无权限则进行提示
                    ToastUtil.warning("权限没开，不能正常使用此功能！");
                }
            }
        }
    }

}
