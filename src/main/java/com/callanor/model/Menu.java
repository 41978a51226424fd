package com.callanor.model;

import android.graphics.drawable.Drawable;

public class Menu {

    private int image;
    private Drawable imageDrawable;
    private String imageURL;
    private String title;
    private String description;
    private Class classObject;
    private int selectedItemPosition = -1;
    private boolean selected;

    public Menu() {

    }

    public Menu(Drawable imageDrawable, String title) {
        this.imageDrawable = imageDrawable;
        this.title = title;
    }

    public Menu(int image, String title, Class classObject) {
        this.image = image;
        this.title = title;
        this.classObject = classObject;
    }

    public Menu(int image, String title, String description, Class classObject) {
        this.image = image;
        this.title = title;
        this.description = description;
        this.classObject = classObject;
    }

    public Menu(String title, Class classObject) {
        this.title = title;
        this.classObject = classObject;
    }

    /**
     * The only constructor that sets selectedItemPosition; every other constructor leaves the -1
     * default.
     */
    public Menu(String title, Class classObject, int selectedItemPos) {
        this.title = title;
        this.classObject = classObject;
        this.selectedItemPosition = selectedItemPos;
    }

    /**
     * Stores the name argument as the title; the selected flag it sets has no getter.
     */
    public Menu(String name, String imageURL, boolean selected) {
        this.title = name;
        this.imageURL = imageURL;
        this.selected = selected;
    }

    public int getImage() {
        return image;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Class getClassObject() {
        return classObject;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }
}
