package com.meldatix.dlapp.entity;

import java.util.ArrayList;

/**
 * Images selected for the current upload form, shared by the screen and its grid adapter.
 */
public class Bimp {
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<>();
}
