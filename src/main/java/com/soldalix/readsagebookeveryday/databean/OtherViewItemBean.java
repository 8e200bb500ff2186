/*
 * Holder for one drawer row: a drawable resource id and its label. OtherViewRVAdapter binds them
 * to the row's icon and text.
 */
package com.soldalix.readsagebookeveryday.databean;

/**
 * A row of the main screen's drawer.
 */
public class OtherViewItemBean {
    private int imgResId;
    private String content;

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
