/*
 * Holds values as plain fields on the process's single Application instance, which every screen
 * reaches through getApplication. The values survive moves between activities but not the end of
 * the process. The setters store exactly what they are given, so a bitmap set here is the same
 * object the next screen gets back.
 */
package com.brarenia.girlfriend.photo.editor;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The application: hands the picture, the chosen frame and the text dialog's last choices from
 * one screen to the next.
 */
public class Global extends Application {
    private Bitmap finalImage;
    /**
     * Index of the tapped frame in the frame grid, as set by FrameActivity.
     */
    private int girls;
    private String text;
    /**
     * Stays black until the text dialog picks a colour.
     */
    private int color = Color.BLACK;
    /**
     * Index of the chosen font row; the text test reads 2 here after a tap on the third font.
     */
    private int position;

    public Bitmap getfinalImage() {
        return finalImage;
    }

    public void setfinalImage(Bitmap finalImage) {
        this.finalImage = finalImage;
    }

    public int getgirls() {
        return girls;
    }

    public void setgirls(int girls) {
        this.girls = girls;
    }

    public String gettext() {
        return text;
    }

    public void settext(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
