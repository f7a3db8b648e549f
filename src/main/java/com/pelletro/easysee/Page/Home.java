/*
 * Home-screen fragment that wires up a tip banner, a float-ball switch, a two-column grid of three
 * actions and a float-ball menu, then drives region screenshots. The tips_free grid entry or the
 * menu's screenshot item calls free_cutop. That method may first show an ad once the saved
 * "piccount" reaches a random threshold, then free_cutop02 captures a region, saves it via save_op
 * (file plus database row) and shows it in a floating view. The "float01" preference ties the
 * switch to the float ball across onChecked and onResume.
 */
package com.pelletro.easysee.Page;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.easysee.AD.ADSDK;
import com.pelletro.easysee.EasySeeApplication;
import com.pelletro.easysee.Enity.Img;
import com.pelletro.easysee.Handle.HandleData;
import com.pelletro.easysee.Handle.HandleFunction01;
import com.pelletro.easysee.MainActivity;
import com.pelletro.easysee.Page.Imgs.Edit;
import com.pelletro.easysee.Page.Imgs.Look;
import com.pelletro.easysee.R;
import com.pelletro.easysee.Utils.FinalData;
import com.pelletro.easysee.Utils.FloatManger;
import com.pelletro.easysee.Utils.RandomUtil;
import com.pelletro.mylibrary.CustomView.MySwitchView;
import com.pelletro.mylibrary.CustomView.MyTexttview01;
import com.pelletro.mylibrary.Enity.Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.pelletro.mylibrary.adapter.Recyle_Adapter01;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.huxq17.floatball.libarary.menu.MenuItem;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Home extends Fragment implements MySwitchView.onItemClickListener, TitleBarView.onItemClickListener {
    private MyTexttview01 mHomeTips;
    private MySwitchView mHomeSw1;
    private RecyclerView mHomeFunction;
    private TitleBarView mHomeTitlebar;
    /**
     * Path of the most recent capture. save_op sets it, and free_cutop02 reads it straight after
     * when showing the floating image.
     */
    private String imgpaths;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the container's layout params are not applied to the
        // root view.
        return inflater.inflate(R.layout.home, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init looks up views through getActivity().findViewById rather than the fragment's own
        // view, so it runs only once the activity exists and the layout is attached to it.
        init();

    }


    private void init() {
        mHomeTitlebar = getActivity().findViewById(R.id.home_titlebar);
        mHomeTips = getActivity().findViewById(R.id.home_tips);
        mHomeSw1=getActivity().findViewById(R.id.home_sw1);
        mHomeFunction=getActivity().findViewById(R.id.home_function);

        mHomeSw1.setOnItemClickListener(this);

        // "tips01" stays false until the user taps the dismiss text, so the tip shows on every
        // start until then.
        if(!EasySeeApplication.getInstance().getBooleanData("tips01")){
            mHomeTips.setVisibility(View.VISIBLE);
        }else {
            mHomeTips.setVisibility(View.GONE);
        }


        mHomeTips.setNewclick(new MyTexttview01.OnclickColorTextListner() {
            @Override
            public void newTextClick(String text) {

                // Only a click whose text contains 知道了 hides the tip and stores the flag. Any
                // other clickable text is ignored.
                if (text.contains("知道了")) {
                    mHomeTips.setVisibility(View.GONE);
                    EasySeeApplication.getInstance().setBooleanData("tips01",true);
                }
            }

            @Override
            public void newTextClick02(String text) {
            }
        });

        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(), 2);
        mHomeFunction.setLayoutManager(gridLayoutManager);
        DefaultItemDecoration itemDecoration=new DefaultItemDecoration(this.getResources().getColor(R.color.white),0,0,99);
        mHomeFunction.addItemDecoration(itemDecoration);

        final List<Recyle01> list = new ArrayList<>();
        // List order matches the switch in click: 0 calls tips_free, 1 opens Look, and 2 calls
        // choose_grallery. Adding or reordering entries requires updating that switch.
        list.add(new Recyle01("截图固定",R.drawable.free,1L));
        list.add(new Recyle01("截图图库",R.drawable.pics,1L));
        list.add(new Recyle01("本地图库",R.drawable.sys_pics,1L));

        final Recyle_Adapter01 mAdapter=new Recyle_Adapter01(getActivity(),list,true, R.drawable.bianhua01);
        mHomeFunction.setAdapter(mAdapter);
        mAdapter.setClick(new Recyle_Adapter01.onRecyle01Listner() {
            @Override
            public void click(int position) {
                switch (position){
                    case 0:
                        tips_free();
                        break;
                    case 1:
                        HandleFunction01.Jump_Common(getActivity(),Look.class);
                        break;
                    case 2:
                        choose_grallery();
                        break;
                }
            }

            @Override
            public void checkclick(boolean status, int position) {

            }

            @Override
            public void longclick() {
                mAdapter.setData(list,false,false);
            }
        });

        //悬浮球菜单
        addmenuitem(getActivity());
        // addmenuitem just above must fill menuItems before initSinglePageFloatball receives the
        // list.
        FloatBallManager.style(getActivity(), 75, R.drawable.floatball);
        FloatBallManager.setMenusize_(60);
        FloatBallManager.initSinglePageFloatball(getActivity(), true, true, menuItems);
        mHomeTitlebar.setOnItemClickListener(this);


    }

    private void tips_free() {
        // Without the overlay permission, this only asks for it and opens the permission screen.
        // No capture starts, so the user must tap again after granting.
        if (!FloatManger.hasOp()) {
            YYSDK.getInstance().showSure(getActivity(), "是否打开悬浮球权限", "为了正常使用截图固定功能，我们需要获取悬浮球权限。", "取消", "确定", false, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    FloatManger.openOp();
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    ToastUtil.warning("好吧");
                }
            });
        } else {
            free_cutop();
        }
    }

    @Override
    public void onChecked(boolean status) {
        // When the switch turns on and permission is missing, confirming stores "float01" true
        // without showing the ball. onResume later shows the ball if permission now exists, or
        // clears the flag and unchecks. Cancelling unchecks the switch, and turning the switch off
        // hides the ball and clears the flag.
        if (status) {
            if (!FloatManger.hasOp()) {
                YYSDK.getInstance().showSure(getActivity(), "是否打开悬浮球权限", "为了正常使用悬浮球的截图功能，我们需要获取悬浮球权限。", "取消", "确定", false, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        FloatManger.openOp();
                        EasySeeApplication.getInstance().setBooleanData("float01",true);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        ToastUtil.warning("好吧");
                        mHomeSw1.setChecked(false);
                    }
                });
            } else {
                FloatBallManager.show(getActivity());
                EasySeeApplication.getInstance().setBooleanData("float01",true);

            }
        } else {
            FloatBallManager.hide();
            EasySeeApplication.getInstance().setBooleanData("float01",false);
        }
    }

    @Override
    public void onBackClick(View status) {

    }

    @Override
    public void onItemClick(View status) {

    }

    @Override
    public void onTitleClick(View status) {

    }


    private List<MenuItem> menuItems = new ArrayList<>();

    private void addmenuitem(Context mContext) {
        // Cleared first so that calling init again does not append duplicate items.
        menuItems.clear();

        final List<String> menustr = new ArrayList<>();
        menustr.add("截图");
        menustr.add("回首页");

        int[] icons = new int[]{R.drawable.free,R.drawable.gohome};

        for (int i = 0; i < menustr.size(); i++) {
            Drawable drawable = ContextCompat.getDrawable(mContext, icons[i]);
            // The loop index is copied to a final local so each anonymous item's action reads its
            // own label.
            final int index = i;
            MenuItem menuItem = new MenuItem(drawable) {
                @Override
                public void action() {

                    // Actions dispatch on the label text, so these case strings must match the
                    // entries added to menustr.
                    switch (menustr.get(index)) {
                        case "截图":
                            free_cutop();
                            break;
                        case "回首页":
                            // When FinalData.isapp is true, the user only gets a warning.
                            // Otherwise "销毁" is posted on the default EventBus and MainActivity is
                            // started from the application context, where Jump_Common adds
                            // NEW_TASK.
                            if (FinalData.isapp) {
                                ToastUtil.warning("当前在应用内");

                            }else{
                                EventBus.getDefault().post("销毁");
                                HandleFunction01.Jump_Common(EasySeeApplication.getContext(), MainActivity.class);

                            }
                            break;
                    }

                    // The menu closes after either action.
                    FloatBallManager.closeMenu();
                }
            };
            menuItems.add(menuItem);
        }

    }

    private void choose_grallery() {
        // When nowCheckVersion starts with "HW" or "HO", READ_EXTERNAL_STORAGE is checked;
        // otherwise YYPerUtils.hasSD decides. In both cases, confirming the dialog goes straight
        // to choose_grallery(1), and cancelling only shows a toast.
        if (ADSDK.nowCheckVersion.startsWith("HW") || ADSDK.nowCheckVersion.startsWith("HO")) {
            if (!YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                YYSDK.getInstance().showSure(getActivity(), "是否允许我们获取存储权限", "为了正常使用本地图库选择功能，我们需要获取存储权限", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        choose_grallery(1);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        ToastUtil.info("好吧");
                    }
                });
            } else {
                choose_grallery(1);
            }
        } else {
            if (!YYPerUtils.hasSD()) {
                YYSDK.getInstance().showSure(getActivity(), "是否允许我们获取存储权限", "为了正常使用本地图库选择功能，我们需要获取存储权限", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        choose_grallery(1);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        ToastUtil.info("好吧");
                    }
                });
            } else {
                choose_grallery(1);
            }
        }
    }

    private void choose_grallery(int index) {
        // Images are picked into the app's files directory. On success, only the first selected
        // image's path is passed to Edit under the "imgpath" key.
        YYImgSDK.getInstance(getActivity()).chosePic(EasySeeApplication.getContext().getFilesDir()+"/", false, index, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean status, String paths, List<ImageBean> imgs) {
                if (status) {
                    //跳转编辑界面
                    Intent intent=new Intent(getActivity(), Edit.class);
                    if (!(getActivity() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra("imgpath",imgs.get(0).getImagePath());
                    getActivity().startActivity(intent);
                }
            }
        });


    }


    private void free_cutop() {

        // piccount counts successful captures (see HandleData.count in free_cutop02), and a new
        // random threshold is drawn on every call. For example, with piccount 15, a draw of 12
        // shows the ad, while a draw of 20 goes straight to capture. When ADSDK.mIsGDT is true,
        // the ad branch is skipped.
        int oldcount = EasySeeApplication.getInstance().getIntegerData("piccount");
        int newcount = RandomUtil.getRandomNum(10, 30);

        if (oldcount >= newcount && !ADSDK.mIsGDT) {
            // The capture starts only from the ad callback, whatever isclosed is, and only after
            // piccount has been reset to 0.
            ADSDK.getInstance().showAD(EasySeeApplication.getContext(), false, new ADSDK.OnADFinishListener() {
                @Override
                public void result(boolean isclosed) {
                    ToastUtil.info("感谢支持！");
                    EasySeeApplication.getInstance().setIntegerData("piccount", 0);
                    free_cutop02();
                }
            });
        } else {
            free_cutop02();
        }


    }

    public void free_cutop02() {
        // On success, this counts the capture, vibrates for 50 ms if "shake" is set, saves the
        // image, and shows the floating view. A failed capture does nothing.
        YYScreenCutSDK.getInstance().cutRect(EasySeeApplication.getContext(), null,
                new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean status, Bitmap bitmap) {
                        if (status) {
                            HandleData.count("piccount");
                            if (EasySeeApplication.getInstance().getBooleanData("shake")) {
                                mVibrator.vibrate(50);
                            }
                            // save_op must run before showimgs, because it is what sets imgpaths.
                            Long imgId = save_op(bitmap, null);
                            FloatManger.showimgs(EasySeeApplication.getContext(), imgId, bitmap, imgpaths);
                        }
                    }
                });

    }



    private Long save_op(Bitmap bitmap, String path) {

        String imgpath;

        // A null path means the bitmap is written to app storage under a name built from the
        // current time. A given path skips writing the file.
        if (path == null) {
            imgpath = EasySeeApplication.getInstance().saveBitmpToAPPFile(bitmap, TimeUtils.getCurrentTimeByDate(new Date()));
        } else {
            imgpath = path;
        }


        Img img = new Img();
        img.setImgpath(imgpath);
        img.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
        img.setTitle("截图" + TimeUtils.getCurrentTimeByDate(new Date()));
        img.setType("未分类");
        // The row id from insertData is returned so the floating view can refer to the stored
        // image.
        Long imgId = EasySeeApplication.getInstance().insertData(img);
        imgpaths = imgpath;
        return imgId;
    }


    public interface OnBitmapListener {
        void result(boolean status, Bitmap bitmap);
    }

    private Vibrator mVibrator;

    /**
     * The Vibrator comes from the application context in the constructor, so it exists before the
     * fragment attaches.
     */
    public Home() {
        mVibrator = (Vibrator) EasySeeApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }


    @Override
    public void onMenuClick(View status) {
        // The menu icon shows an ad on demand and also resets piccount, which delays the next
        // automatic ad.
        ADSDK.getInstance().showAD(getActivity(), false, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean isclosed) {
                ToastUtil.info("感谢支持！");
                EasySeeApplication.getInstance().setIntegerData("piccount", 0);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The menu icon is hidden when mIsGDT is true or nowCheckVersion starts with "HW", and
        // shown otherwise.
        if(ADSDK.mIsGDT){
            mHomeTitlebar.showIvMenu(false);
        }else {
            Log.d("测试","测试在此"+ADSDK.nowCheckVersion);
            if(ADSDK.nowCheckVersion.startsWith("HW")){
                mHomeTitlebar.showIvMenu(false);

            }else {
                mHomeTitlebar.showIvMenu(true);
            }
        }
        // Only when "float01" is set does this re-show the ball (if permission exists) or clear
        // the flag and uncheck the switch. When the flag is false, the switch is left as it is.
        if(EasySeeApplication.getInstance().getBooleanData("float01")){
            if (FloatManger.hasOp()) {
                FloatBallManager.show(getActivity());
                mHomeSw1.setChecked(true);
            } else {
                EasySeeApplication.getInstance().setBooleanData("float01",false);
                mHomeSw1.setChecked(false);
            }
        }


    }
}
