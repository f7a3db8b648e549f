/*
 * Shows one image and opens the image editor on it as soon as the screen is built. The image is
 * either a stored record looked up by the "imgid" extra or a raw path from the "imgpath" extra.
 * Each successful edit callback stores the bitmap in editedBitmap, writes a share copy whose path
 * goes into sharePath, and refreshes the size line in details that the detail button shows in a
 * popup. Sharing and re-editing use sharePath once it is set. Saving stores editedBitmap under the
 * record's name or as a new record; leaving without saving deletes the share copy.
 */
package com.pelletro.easysee.Page.Imgs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletro.easysee.EasySeeApplication;
import com.pelletro.easysee.Enity.Img;
import com.pelletro.easysee.Handle.HandleData;
import com.pelletro.easysee.R;
import com.pelletro.easysee.Tools.Pop_tools;
import com.pelletro.easysee.Utils.BaseActivity;
import com.pelletro.edit.chu.ImgEditSDK;
import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.pelletro.mylibrary.tools.FileUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own title bar listener and as the click listener for the share and re-edit buttons.
 */
public class Edit extends BaseActivity implements TitleBarView.onItemClickListener, View.OnClickListener {
    private TitleBarView mEditTitlebar;
    private ImageView mEditLook, mEditDetail;
    private TextView mEditTime;
    private Button mEditShare, mEditReview;
    /**
     * When opened by id, holds the record's file name minus its last four characters; when opened
     * by path, holds the whole incoming path.
     */
    private String name;
    /**
     * Stays null until an edit callback succeeds, and save_op refuses to save while it is null.
     */
    private Bitmap editedBitmap;
    private static final int EXIT_TIMEOUT = 2000; // 两次点击退出的时间间隔，单位为毫秒
    /**
     * Time of the last back press that opened the exit dialog; it starts at 0, so the first press
     * always shows the dialog.
     */
    private long backPressedTime;
    private Img img;
    /**
     * Lines for the detail popup: at most one size entry, for the source file at first and for the
     * share copy after a successful edit.
     */
    private List<String> details;
    /**
     * Null until an edit succeeds; once set, back and cancel delete this file, and share and
     * re-edit use it instead of the source.
     */
    private String sharePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgs_edit);
        init();
    }

    public void init() {
        mEditTitlebar = findViewById(R.id.edit_titlebar);
        mEditLook = findViewById(R.id.edit_look);
        mEditTime = findViewById(R.id.edit_time);
        mEditDetail = findViewById(R.id.edit_detail);
        mEditTitlebar.setOnItemClickListener(this);
        mEditLook.setAdjustViewBounds(true);
        try {
            // An id of 0, which is also the default when the extra is absent, selects the path
            // branch further down.
            Long imgid = getIntent().getLongExtra("imgid", 0);
            if (imgid != 0) {
                img = EasySeeApplication.getInstance().queryById(imgid);
                if (img != null) {
                    // Keeps the text after the last slash and then drops four characters, e.g.
                    // /a/b/photo.jpg gives photo.jpg and then photo; a name shorter than four
                    // characters throws and ends in the outer catch.
                    name = img.getImgpath().substring(img.getImgpath().lastIndexOf("/") + 1);
                    name = name.substring(0, name.length() - 4);
                    mEditTime.setText("日期：" + img.getTime());
                    // Shows the stored file right away, before any edit result arrives.
                    mEditLook.setImageBitmap(BitmapFactory.decodeFile(img.getImgpath()));
                    // The callback clears details, so it relies on details having been created below
                    // before a result arrives.
                    ImgEditSDK.Edit(this, img.getImgpath(), new ImgEditSDK.OnEditCallback() {
                        @Override
                        public void result(boolean truth, Bitmap bitmap) {
                            if (truth) {
                                editedBitmap = bitmap;
                                mEditLook.setImageBitmap(bitmap);
                                // Every successful edit writes to the same share copy name, and
                                // sharePath points at that copy.
                                sharePath = EasySeeApplication.getInstance().saveBitmpToAPPFile(editedBitmap, "方便分享的");
                                details.clear();
                                try {
                                    InputStream inputStream = getContentResolver().openInputStream(Uri.fromFile(new File(sharePath)));
                                    // available() is taken as the file's size in bytes, and the
                                    // stream is closed at once because only that count is used.
                                    int sizeInBytes = inputStream.available();
                                    inputStream.close();
                                    float sizeInMB = (float) (sizeInBytes * 1.0 / (1024 * 1024));
                                    // Anything under 0.1024 MB (about 105 KB) is listed in KB:
                                    // 51200 bytes is 0.0488 MB, which is shown as roughly 50 KB,
                                    // while 2097152 bytes is shown as 2 MB.
                                    if (sizeInMB < 0.1024) {
                                        details.add("大小：" + HandleData.formatTwoDecimals(sizeInMB * 1024) + "KB");
                                    } else {
                                        details.add("大小：" + HandleData.formatTwoDecimals(sizeInMB) + "MB");
                                    }
                                } catch (Exception e) {

                                }
                            } else {
                                // When truth is false, editedBitmap, sharePath and details keep
                                // their previous values.
                                ToastUtil.warning("出错了");
                            }
                        }

                    });
                    // details starts with the original file's size and is replaced after a
                    // successful edit.
                    details = new ArrayList<>();
                    try {
                        // Measures the source file with the same available() and KB/MB rule the
                        // callback applies to the share copy; if this fails, details stays empty.
                        InputStream inputStream = getContentResolver().openInputStream(Uri.fromFile(new File(img.getImgpath())));
                        int sizeInBytes = inputStream.available();
                        inputStream.close();
                        float sizeInMB = (float) (sizeInBytes * 1.0 / (1024 * 1024));
                        if (sizeInMB < 0.1024) {
                            details.add("大小：" + HandleData.formatTwoDecimals(sizeInMB * 1024) + "KB");
                        } else {
                            details.add("大小：" + HandleData.formatTwoDecimals(sizeInMB) + "MB");
                        }
                    } catch (Exception e) {

                    }
                }
            } else {
                // Path mode has no record, so the date shown is the current time and name keeps
                // the full incoming path.
                String imgpath = getIntent().getStringExtra("imgpath");
                mEditTime.setText("日期：" + TimeUtils.getCurrentTimeByDate(new Date()));
                name = imgpath;
                // Glide loads the path into the view, whereas the id branch decodes the file
                // directly.
                Glide.with(this).load(imgpath).into(mEditLook);
                // Same callback as in the id branch: a successful result replaces editedBitmap,
                // the share copy and the size line.
                ImgEditSDK.Edit(this, imgpath, new ImgEditSDK.OnEditCallback() {
                    @Override
                    public void result(boolean truth, Bitmap bitmap) {
                        if (truth) {
                            editedBitmap = bitmap;
                            mEditLook.setImageBitmap(bitmap);
                            sharePath = EasySeeApplication.getInstance().saveBitmpToAPPFile(editedBitmap, "方便分享的");
                            details.clear();
                            try {
                                InputStream inputStream = getContentResolver().openInputStream(Uri.fromFile(new File(sharePath)));
                                int sizeInBytes = inputStream.available();
                                inputStream.close();
                                float sizeInMB = (float) (sizeInBytes * 1.0 / (1024 * 1024));
                                if (sizeInMB < 0.1024) {
                                    details.add("大小：" + HandleData.formatTwoDecimals(sizeInMB * 1024) + "KB");
                                } else {
                                    details.add("大小：" + HandleData.formatTwoDecimals(sizeInMB) + "MB");
                                }
                            } catch (Exception e) {

                            }
                        } else {
                            ToastUtil.warning("出错了");
                        }
                    }

                });
                // Created after the editor call, in the same order as the id branch.
                details = new ArrayList<>();
                try {
                    // name still equals imgpath here, so this measures the incoming file.
                    InputStream inputStream = getContentResolver().openInputStream(Uri.fromFile(new File(name)));
                    int sizeInBytes = inputStream.available();
                    inputStream.close();
                    float sizeInMB = (float) (sizeInBytes * 1.0 / (1024 * 1024));

                    if (sizeInMB < 0.1024) {
                        details.add("大小：" + HandleData.formatTwoDecimals(sizeInMB * 1024) + "KB");
                    } else {
                        details.add("大小：" + HandleData.formatTwoDecimals(sizeInMB) + "MB");
                    }
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
            // A failure during setup, such as a file name under four characters, is only logged,
            // and the listeners below are still attached.
            e.printStackTrace();
        }
        mEditDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops up the current details lines; the item callback is empty, so picking an
                // entry has no effect.
                Pop_tools.showPopupMenu(Edit.this, mEditDetail, details, new Pop_tools.Onpoptener() {
                    @Override
                    public void result(boolean truth, MenuItem item) {

                    }
                });
            }
        });
        // The share and re-edit buttons are bound even when the setup above threw.
        mEditShare = findViewById(R.id.edit_share);
        mEditReview = findViewById(R.id.edit_review);
        mEditShare.setOnClickListener(this);
        mEditReview.setOnClickListener(this);
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onBackClick(View v) {
        if (sharePath != null) {
            FileUtils.delete_File(sharePath);
        }
        finish();
    }

    @Override
    public void onMenuClick(View v) {
        save_op();

        finish();
    }

    /**
     * With a record, saves the bitmap under the record's name, stamps the current time and passes
     * the same record to insertData. Without one, it saves under a timestamp name, builds a new
     * uncategorised record pointing at that file, and keeps it in img.
     */
    private void save_op() {
        if (editedBitmap == null) {
            ToastUtil.warning("没有可保存的修改");
            return;
        }
        if (img != null) {
            EasySeeApplication.getInstance().saveBitmpToAPPFile(editedBitmap, name);
            img.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
            EasySeeApplication.getInstance().insertData(img);
        } else {
            img = new Img();
            String file_url = EasySeeApplication.getInstance().saveBitmpToAPPFile(editedBitmap, TimeUtils.getCurrentTimeByDate(new Date()));
            img.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
            img.setTitle("截图" + TimeUtils.getCurrentTimeByDate(new Date()));
            img.setType("未分类");
            img.setImgpath(file_url);
            EasySeeApplication.getInstance().insertData(img);
        }
        ToastUtil.success("保存成功");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_share:
                if (sharePath == null) {
                    if (img != null) {
                        EasySeeApplication.getInstance().Share_img(this, img.getImgpath());
                    } else {
                        EasySeeApplication.getInstance().Share_img(this, name);
                    }
                } else {
                    EasySeeApplication.getInstance().Share_img(this, sharePath);
                }
                break;
            case R.id.edit_review:
                if (sharePath == null) {

                    // No edit has succeeded yet, so the editor reopens the source: the record's
                    // path if there is one, otherwise the incoming path.
                    ImgEditSDK.Edit(this, img != null ? img.getImgpath() : name, new ImgEditSDK.OnEditCallback() {
                        @Override
                        public void result(boolean truth, Bitmap bitmap) {
                            if (truth) {
                                editedBitmap = bitmap;
                                mEditLook.setImageBitmap(bitmap);
                                sharePath = EasySeeApplication.getInstance().saveBitmpToAPPFile(editedBitmap, "方便分享的");
                                details.clear();
                                try {
                                    InputStream inputStream = getContentResolver().openInputStream(Uri.fromFile(new File(sharePath)));
                                    int sizeInBytes = inputStream.available();
                                    inputStream.close();
                                    float sizeInMB = (float) (sizeInBytes * 1.0 / (1024 * 1024));
                                    if (sizeInMB < 0.1024) {
                                        details.add("大小：" + HandleData.formatTwoDecimals(sizeInMB * 1024) + "KB");
                                    } else {
                                        details.add("大小：" + HandleData.formatTwoDecimals(sizeInMB) + "MB");
                                    }
                                } catch (Exception e) {

                                }
                            } else {
                                ToastUtil.warning("出错了");
                            }
                        }

                    });
                } else {
                    // Edits the existing share copy; a successful result is saved again under the
                    // share name and updates sharePath and details.
                    ImgEditSDK.Edit(this, sharePath, new ImgEditSDK.OnEditCallback() {
                        @Override
                        public void result(boolean truth, Bitmap bitmap) {
                            if (truth) {
                                editedBitmap = bitmap;
                                mEditLook.setImageBitmap(bitmap);
                                sharePath = EasySeeApplication.getInstance().saveBitmpToAPPFile(editedBitmap, "方便分享的");
                                details.clear();
                                try {
                                    InputStream inputStream = getContentResolver().openInputStream(Uri.fromFile(new File(sharePath)));
                                    int sizeInBytes = inputStream.available();
                                    inputStream.close();
                                    float sizeInMB = (float) (sizeInBytes * 1.0 / (1024 * 1024));
                                    if (sizeInMB < 0.1024) {
                                        details.add("大小：" + HandleData.formatTwoDecimals(sizeInMB * 1024) + "KB");
                                    } else {
                                        details.add("大小：" + HandleData.formatTwoDecimals(sizeInMB) + "MB");
                                    }
                                } catch (Exception e) {

                                }
                            } else {
                                ToastUtil.warning("出错了");
                            }
                        }

                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The first press, or one made more than 2000 ms after the last, opens the dialog and
        // restarts the window. A second press within the window skips the dialog and takes the
        // default back handling, which neither saves nor deletes anything.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            tips_op();
        } else {
            super.onBackPressed();
        }
    }

    private void tips_op() {
        // Confirm saves and then closes. Cancel deletes any share copy and then closes, so either
        // button ends the screen.
        YYSDK.getInstance().showSure(Edit.this, "提示", "是否退出保存？？", "取消", "确定",
                true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        save_op();
                        finish();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        if (sharePath != null) {
                            FileUtils.delete_File(sharePath);
                        }
                        finish();
                    }
                });
    }
}
