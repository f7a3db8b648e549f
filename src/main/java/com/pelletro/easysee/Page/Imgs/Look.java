/*
 * Shows every stored Img as a three-column grid of thumbnails and runs a selection mode for
 * sharing or deleting them. init wires the views, loads all Img rows on a background thread, maps
 * them into Chu_Recyle01 rows with init_list, and hands them to Imgs_Adapter on the UI thread. The
 * adapter's callbacks open Edit on tap, keep selectedIds in step with ticks, and slide in the
 * bottom bar on long press. list and imgList are index-aligned, so an adapter position is used
 * directly as an imgList index. Delete and back press both end selection mode by resetting the
 * adapter, selectedIds and the select-all box.
 */
package com.pelletro.easysee.Page.Imgs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.easysee.EasySeeApplication;
import com.pelletro.easysee.Enity.Img;
import com.pelletro.easysee.R;
import com.pelletro.easysee.Tools.Imgs_Adapter;
import com.pelletro.easysee.Utils.BaseActivity;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.ToolsView.Chu_Loading;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.tools.FileUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Image grid screen in three columns. A long press enters selection mode and reveals the bottom
 * bar (mImgsLin01) for select-all, delete and share. Selected images are tracked by database id in
 * selectedIds, not by grid position.
 */
public class Look extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {
    private TitleBarView mLookTitlebar;
    private RecyclerView mLookCustom;
    private Imgs_Adapter mAdapter;
    private CheckBox mImgsAll;
    private Button mImgsDelete;
    private Button mImgsShare;
    private LinearLayout mImgsLin01;
    /**
     * Starts false and is read only in onResume, where the false branch re-binds the adapter.
     */
    private boolean symbol;
    /**
     * Adapter rows rebuilt by init_list from imgList in the same order; it is replaced as a whole
     * rather than edited, so the adapter must be handed the new reference through setData.
     */
    private List<Chu_Recyle01> list;
    private Set<Long> selectedIds = new HashSet<>();
    /**
     * Img rows from the last queryAll; written on a background thread in init and on the UI thread
     * after a delete, and indexed by adapter position everywhere else.
     */
    private List<Img> imgList;
    /**
     * Compared against the current time in onBackPressed; a press less than EXIT_TIMEOUT (2000 ms)
     * after it skips the selection-mode check and goes straight to the default back behaviour.
     */
    private long backPressedTime;
    private static final int EXIT_TIMEOUT = 2000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgs_look);
        init();
    }

    public void init() {
        mLookTitlebar = findViewById(R.id.look_titlebar);
        mLookCustom = findViewById(R.id.look_custom);
        mImgsLin01 = findViewById(R.id.imgs_lin01);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mLookCustom.setLayoutManager(manager);

        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.divider), 10, 10, 99);
        mLookCustom.addItemDecoration(decoration);
        // The adapter starts on an empty list so the grid can be laid out before the query
        // finishes; the loaded rows arrive later through setData.
        list = new ArrayList<>();
        mAdapter = new Imgs_Adapter(this, list);
        mLookCustom.setAdapter(mAdapter);
        //展示加载动画
        Chu_Loading.getInstance(this).show();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The query and the row mapping run on BackgroundExecutor so the UI thread stays
                // free while the loading dialog is shown.
                imgList = EasySeeApplication.getInstance().queryAll(Img.class);
                Log.d("测试", "测试qqqq在此" + imgList.size());
                init_list();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The three-argument setData leaves selection mode off with no row ticked;
                        // it and the loading dismissal touch views, hence runOnUiThread.
                        mAdapter.setData(list,false, false);
                        Chu_Loading.getInstance(Look.this).dismiss();
                    }
                });

            }
        });


        mAdapter.setClick(new Imgs_Adapter.onChu_Recyle01Listner() {
            @Override
            public void click(int position) {
                //跳转
                Intent intent = new Intent(Look.this, Edit.class);
                // position indexes imgList directly, which holds because init_list builds list
                // from imgList element by element in order; for example tapping the fourth cell
                // opens the Img at imgList index 3.
                intent.putExtra("imgid", imgList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void checkclick(boolean ischeck, int position) {
                // Adding and removing by id makes repeated ticks harmless: ticking the same cell
                // twice leaves one id, and unticking an id not in the set changes nothing.
                if (ischeck) {
                    selectedIds.add(imgList.get(position).getId());
                } else {
                    selectedIds.remove(imgList.get(position).getId());
                }
            }

            @Override
            public void longclick() {
                // The Y offset starts at 1.0 of the bar's own height and ends at 0, so the bar
                // slides up from just below its resting place over 400 ms.
                TranslateAnimation ctrlAnimation = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f);
                ctrlAnimation.setDuration(400);
                // postDelayed waits 1000 ms before showing the bar and runs the Runnable on the
                // main thread, where visibility and animation changes must happen.
                mImgsLin01.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //运行在主线程中的逻辑
                        mImgsLin01.setVisibility(View.VISIBLE);
                        mImgsLin01.startAnimation(ctrlAnimation);
                    }
                }, 1000);

            }
        });

        mImgsAll = findViewById(R.id.imgs_all);
        mImgsDelete = findViewById(R.id.imgs_delete);
        mImgsShare = findViewById(R.id.imgs_share);
        // Every checked-state change of the select-all box, including setChecked calls made in
        // code, goes through isall_op; CompoundButton only calls the listener when the state
        // actually changes.
        mImgsAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isall_op(isChecked);
            }
        });

        mImgsDelete.setOnClickListener(this);
        mImgsShare.setOnClickListener(this);

        mLookTitlebar.setOnItemClickListener(this);
    }
    private void init_list(){
         // Each Img becomes a Chu_Recyle01 built from its image path, with the two other arguments
         // empty.
         list = imgList.stream().map(img -> new Chu_Recyle01(img.getImgpath(), "","")).collect(Collectors.toList());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgs_delete:
                delete_op();
                break;
            case R.id.imgs_share:
                // Share needs between 1 and 9 selected images; 0 and 10 or more are rejected with
                // a warning and nothing is shared.
                if (selectedIds.size() == 0) {
                    ToastUtil.warning("请选择分享的图片");
                } else if (selectedIds.size() > 9) {
                    ToastUtil.warning("不能分享超过九张的图片");
                } else {
                    // Paths come out in imgList order, not in the order they were ticked, by
                    // keeping each Img whose id is in selectedIds.
                    List<String> stringList =imgList.stream().filter(img -> selectedIds.contains(img.getId())).map(img -> img.getImgpath()).collect(Collectors.toList());
                    EasySeeApplication.getInstance().Share_imgs(Look.this, stringList);
                }
                break;
        }
    }
    //删除操作
    private void delete_op() {
        // An empty selection stops here, before any confirmation dialog is shown.
        if (selectedIds.size() == 0) {
            ToastUtil.warning("没有要删除的图片");
            return;
        }
        YYSDK.getInstance().showSure(Look.this, "是否删除这些图片", "图片删除后，无法找回，请谨慎删除！", "取消", "确定",
                true, true,
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                         Chu_Loading.getInstance(Look.this).show();
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Paths are gathered before the rows are deleted, because imgList
                                // and selectedIds are the only link from ids to files.
                                List<String> stringList =imgList.stream().filter(img -> selectedIds.contains(img.getId())).map(img -> img.getImgpath()).collect(Collectors.toList());
                                //删除文件
                                for (String s : stringList) {
                                    // Each file deletion is guarded on its own, so a failure on
                                    // one path is printed and the loop goes on with the rest; the
                                    // database rows are removed afterwards in any case.
                                    try {
                                        FileUtils.delete_File(s);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                EasySeeApplication.getInstance().deleteById(selectedIds);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reloading before clearing selectedIds brings positions
                                        // back in line with the remaining rows.
                                        imgList = EasySeeApplication.getInstance().queryAll(Img.class);
                                        // The fresh imgList and list replace the old ones, and the
                                        // three-argument setData turns selection mode off and
                                        // clears the adapter's ticked positions.
                                        init_list();
                                        mAdapter.setData(list, false, false);
                                        selectedIds.clear();
                                        // If the select-all box was checked, this also fires
                                        // isall_op(false), which resets its label; if it was
                                        // already unchecked no callback runs.
                                        mImgsAll.setChecked(false);
                                        mImgsLin01.setVisibility(View.GONE);
                                        Chu_Loading.getInstance(Look.this).dismiss();
                                    }
                                });

                            }
                        });

                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                });
    }
    //全选操作
    private void isall_op(boolean ischeck) {
        // Unchecking clears both the id and the position selections; the two-argument setData
        // leaves selection mode on, so checkboxes stay visible but empty.
        if (!ischeck) {
            selectedIds.clear();
            mImgsAll.setText("全选");
            mAdapter.setData(list,false);
        } else {
            mImgsAll.setText("取消全选");
            // Replaces selectedIds with a new set holding every id, dropping the previous set.
            selectedIds = imgList.stream().map(img -> img.getId()).collect(Collectors.toSet());
            // setData with true ticks every adapter position to match the full id set; with 5
            // images, selectedIds holds all 5 ids and the adapter positions 0 to 4.
            mAdapter.setData(list, true);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The one-argument setData swaps in the current list without changing selection mode or
        // ticks, so returning from Edit keeps the selection on screen.
        if (!symbol) {
            Log.d("测试","测试在此kkkk加载");
            mAdapter.setData(list);
        } else {
            symbol = true;
        }

    }

    @Override
    public void onBackPressed() {
        // Outside the EXIT_TIMEOUT window a visible bottom bar means selection mode, so the press
        // leaves that mode and keeps the screen open; otherwise the default back behaviour runs.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            if (mImgsLin01.getVisibility() == View.VISIBLE){
                mAdapter.setData(list,false, false);
                selectedIds.clear();
                mImgsAll.setChecked(false);
                mImgsLin01.setVisibility(View.GONE);
            }else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onBackClick(View view) {
        // The title bar's back arrow closes the screen directly, without the selection-mode check
        // that the system back key gets.
        finish();
    }

}
