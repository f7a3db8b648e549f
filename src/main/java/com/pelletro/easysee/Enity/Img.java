/*
 * Plain bean for one saved picture: a Long key, the picture's file path and seven further text
 * fields, all of which may be null. The nine-argument constructor sets every field at once. The
 * empty constructor leaves all fields null for callers that fill them with setters before
 * insertData.
 */
package com.pelletro.easysee.Enity;

/**
 * A saved screenshot: one row of the IMG table that ImgDao reads and writes.
 */
public class Img {
    /**
     * Key that queryById and deleteById use to find rows.
     */
    private Long id;
    /**
     * Path of the picture file; nothing in this class checks that the file exists.
     */
    private String imgpath;
    private String type;
    private String time;
    private String title;
    private String data01;
    private String data02;
    private String data03;
    private String data04;

    public Img(Long id, String imgpath, String type, String time, String title, String data01, String data02, String data03, String data04) {
        this.id = id;
        this.imgpath = imgpath;
        this.type = type;
        this.time = time;
        this.title = title;
        this.data01 = data01;
        this.data02 = data02;
        this.data03 = data03;
        this.data04 = data04;
    }

    public Img() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData01() {
        return data01;
    }

    public void setData01(String data01) {
        this.data01 = data01;
    }

    public String getData02() {
        return data02;
    }

    public void setData02(String data02) {
        this.data02 = data02;
    }

    public String getData03() {
        return data03;
    }

    public void setData03(String data03) {
        this.data03 = data03;
    }

    public String getData04() {
        return data04;
    }

    public void setData04(String data04) {
        this.data04 = data04;
    }
}
