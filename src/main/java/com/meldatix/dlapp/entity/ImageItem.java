package com.meldatix.dlapp.entity;

import android.graphics.Bitmap;

import java.io.File;

/**
 * A picked or photographed image: its file, path and the bitmap shown in the grid.
 */
public class ImageItem {
    private File file;
    private Bitmap bitmap;
    private String imagePath;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
