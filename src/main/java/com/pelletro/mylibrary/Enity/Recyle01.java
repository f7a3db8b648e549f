package com.pelletro.mylibrary.Enity;

/**
 * One cell of Recyle_Adapter01: a title, an icon resource and a caller-chosen id.
 */
public class Recyle01 {
    private String title;
    private int drawable;
    private Long id;

    public Recyle01(String title, int drawable, Long id) {
        this.title = title;
        this.drawable = drawable;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }

    public Long getId() {
        return id;
    }
}
