/*
 * Immutable holder of one menu entry, set once through the constructor and read through getters;
 * MenuLoad fills it with a drawable id and a resolved title.
 */
package com.fennolor.sweet.candy.snappy.photo.model;

/**
 * One entry of a bottom menu strip: its id, icon (a drawable id) and title.
 */
public class BottomMenuModel {
    private int itemId;
    private int image;
    private String title;

    public BottomMenuModel(int itemId, int image, String title) {
        this.itemId = itemId;
        this.image = image;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
