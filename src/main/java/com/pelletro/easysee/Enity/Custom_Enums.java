/*
 * Groups three enums that pair display labels with drawable resource ids for list entries, plus a
 * bare enum of settings actions. Function_en and Set_Enity each take a label and an image id
 * through their constructors and expose them through getters and setters.
 */
package com.pelletro.easysee.Enity;

import com.pelletro.mylibrary.R;

public class Custom_Enums {
public enum  Function_en{
    Function_en1("普通秒表", R.drawable.common),
    Function_en2("拍照秒表", R.drawable.photo);
    private String t1;
    private int imgs;
    Function_en(String t1, int imgs){
        this.t1=t1;
        this.imgs=imgs;
    }
    public String getT1() {
        return t1;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the label for every user
     * of the constant for the rest of the process.
     */
    public void setT1(String t1) {
        this.t1 = t1;
    }

    public int getImgs() {
        return imgs;
    }

    public void setImgs(int imgs) {
        this.imgs = imgs;
    }
}
    public enum  Set_Notice{
        Feedback,Version,Pri_Poli_Agreen,Set
    }
public enum  Set_Enity{
    Set_Enity1("问题反馈", R.drawable.set_feedback),
    Set_Enity2("检测更新", R.drawable.set_update),
    Set_Enity3("隐私政策", R.drawable.set_proli),
    Set_Enity4("服务协议", R.drawable.set_server),
    Set_Enity5("设置", R.drawable.set_set);
    private String t1;
    private int imgs;
    Set_Enity(String t1, int imgs){
        this.t1=t1;
        this.imgs=imgs;
    }
    public String getT1() {
        return t1;
    }

    /**
     * Same shared-constant behaviour as the Function_en setters: the new label is seen everywhere
     * Set_Enity5 and its siblings are read.
     */
    public void setT1(String t1) {
        this.t1 = t1;
    }

    public int getImgs() {
        return imgs;
    }

    public void setImgs(int imgs) {
        this.imgs = imgs;
    }
}

}
