/*
 * Static helpers that show a PopupMenu or a centred input dialog and report the outcome through
 * callbacks. The showPopupMenu overloads fill a menu from an array, a list, or a list paired with
 * icon resources; they call result(false, null) without showing anything when there is nothing to
 * show, and result(true, item) when an entry is chosen. The showCenter overloads inflate one
 * dialog layout, set the title, hint and input type, and pass the typed text and the dialog to
 * Onpoptener02 on confirm. R is imported from the floatball library package, so menu, layout and
 * view ids resolve there.
 */
package com.pelletro.easysee.Tools;

import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pelletro.easysee.Utils.LayoutDialogUtil;
import com.huxq17.floatball.libarary.R;

import java.lang.reflect.Method;
import java.util.List;

public class Pop_tools {

    public static void showPopupMenu(Context context, View view, String[] list, int gravity, Onpoptener onpoptener) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        // Entries from the samplelist menu resource come first; the strings are appended after
        // them in array order.
        popupMenu.getMenuInflater().inflate(R.menu.samplelist, popupMenu.getMenu());
        for (String s : list) {
            popupMenu.getMenu().add(s);
        }
        // The loop above does nothing for an empty array, so an empty array only yields
        // result(false, null) and the popup never shows.
        if (list.length == 0) {
            onpoptener.result(false, null);
            return;
        }
        popupMenu.setGravity(gravity);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onpoptener.result(true, item);
                return true;
            }
        });
        // The dismiss handler is empty, so closing the menu without a choice sends no callback.
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });

    }

    //添加list
    public static void showPopupMenu(Context context, View view, List<String> list, Onpoptener onpoptener) {
        PopupMenu popupMenu = new PopupMenu(context, view);

        // Unlike the array version, this one inflates no menu resource and sets no gravity; the
        // popup holds only the list's strings.
        if (list.size() == 0) {
            onpoptener.result(false, null);
            return;
        }
        for (String s : list) {
            popupMenu.getMenu().add(s);
        }
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onpoptener.result(true, item);
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });

    }



    public static void showPopupMenu(Context context, View view, List<String> list, int[] arr, Onpoptener onpoptener) {
        PopupMenu popupMenu = new PopupMenu(context, view);


        popupMenu.getMenuInflater().inflate(R.menu.samplelist, popupMenu.getMenu());
        // arr and list must have the same length and at least one entry; three titles with two
        // icons, for example, give result(false, null) and nothing is shown.
        if (arr.length != list.size()) {
            onpoptener.result(false, null);
            return;
        }
        if (arr.length == 0) {
            onpoptener.result(false, null);
            return;
        }
        for (int i = 0; i < arr.length; i++) {
            // Each entry takes the icon resource at the same index.
            popupMenu.getMenu().add(list.get(i)).setIcon(arr[i]);
        }
        // PopupMenu does not draw item icons by default, so the menu's setOptionalIconsVisible is
        // called by reflection on the internal MenuBuilder class.
        setIconEnable(popupMenu.getMenu(), true);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onpoptener.result(true, item);
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

    /**
     * rsp is false with a null item when a showPopupMenu call had nothing to show, and true with
     * the chosen MenuItem otherwise.
     */
    public interface Onpoptener {
        void result(boolean rsp, MenuItem menuItem);
    }

    /**
     * Any failure in the lookup or the call is printed and ignored, and the popup is then shown as
     * the framework decides.
     */
    private static void setIconEnable(Menu menu, boolean enable) {
        try {
            Class<?> clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Method m = clazz.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);
            m.invoke(menu, enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showPopupMenu(View.OnClickListener v, ImageView menuYear, String[] ints, int format, Onpoptener onpoptener) {
    }


    /**
     * 展示一个居中的dialog，自带取消按钮和个性化按钮
     *
     * @param context             activity的对象
     * @param title               标题部分
     * @param et_text             输入框显示的框
     * @param et_input_type       输入框的类型
     * @param onpoptener_position 回调监听
     */
    public static void showCenter(Context context, String title, String et_text, int et_input_type, Onpoptener02 onpoptener_position) {
        Dialog dialog = LayoutDialogUtil.createDialog(context, R.layout.showpop_center);
        dialog.show();
        TextView mShowpopCenterTitle = dialog.findViewById(R.id.showpop_center_title);
        EditText mShowpopCenterInput = dialog.findViewById(R.id.showpop_center_input);
        Button mShowpopCenterCancel = dialog.findViewById(R.id.showpop_center_cancel);
        Button mShowpopCenterSure = dialog.findViewById(R.id.showpop_center_sure);
        mShowpopCenterTitle.setText(title);
        // et_text is set as the hint, so the field starts empty and the text shows only as a
        // placeholder.
        mShowpopCenterInput.setHint(et_text);
        mShowpopCenterInput.setInputType(et_input_type);
        // Cancel closes the dialog without calling the callback.
        mShowpopCenterCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mShowpopCenterSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button does not close the dialog; the callback receives it and
                // decides when to dismiss, for example after checking the text. rsp is true on
                // every call.
                String txt = mShowpopCenterInput.getText().toString();
                onpoptener_position.result(true, txt, dialog);
            }
        });

    }
    /**
     * 展示一个居中的dialog，自带取消按钮和个性化按钮
     *
     * @param context             activity的对象
     * @param title               标题部分
     * @param et_text             输入框显示的框
     * @param et_input_type       输入框的类型
     * @param gravity             标题的对齐方式
     * @param onpoptener_position 回调监听
     */
    public static void showCenter(Context context, String title, String et_text, int et_input_type,int gravity, Onpoptener02 onpoptener_position) {
        Dialog dialog = LayoutDialogUtil.createDialog(context, R.layout.showpop_center);
        dialog.show();
        TextView mShowpopCenterTitle = dialog.findViewById(R.id.showpop_center_title);
        EditText mShowpopCenterInput = dialog.findViewById(R.id.showpop_center_input);
        Button mShowpopCenterCancel = dialog.findViewById(R.id.showpop_center_cancel);
        Button mShowpopCenterSure = dialog.findViewById(R.id.showpop_center_sure);
        mShowpopCenterTitle.setText(title);
        mShowpopCenterInput.setHint(et_text);
        mShowpopCenterInput.setInputType(et_input_type);
        mShowpopCenterTitle.setGravity(gravity);
        mShowpopCenterCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mShowpopCenterSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = mShowpopCenterInput.getText().toString();
                onpoptener_position.result(true, txt, dialog);
            }
        });

    }




    public interface Onpoptener02 {
        void result(boolean rsp, String str, Dialog dialog);

    }
}
