/*
 * Sets up a phone gallery that holds one picture, and picks that picture in the app's picture
 * selector. gallery() writes a small PNG to the cache directory, grants the camera and storage
 * permissions, and registers Gallery as the MediaStore provider. Gallery's query hands back the
 * path of that file, so gallery() must run before any selector reads the gallery. pick() starts
 * the selector that an activity asked for and passes it to choose(), which taps the grid's last
 * cell. find() is the view search that choose() and other tests use.
 */
package com.meldatix.dlapp;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the phone's gallery (one picture in MediaStore), and picking it in the app's picture selector. */
public final class Pictures {
    /**
     * Shared by gallery() and Gallery.query. It stays null until gallery() has run, and query then
     * throws a NullPointerException on it.
     */
    private static File sPicture;

    private Pictures() {
    }

    /** Puts one PNG in the gallery that PictureSelectorFragment lists. */
    public static synchronized void gallery() {
        try {
            // Each call writes the same cache path again, so calling gallery() more than once in a
            // test leaves a single file.
            sPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
            try (FileOutputStream out = new FileOutputStream(sPicture)) {
                // A 16 by 10 ARGB bitmap. PNG is lossless, so the quality argument of 100 has no
                // effect on the bytes.
                Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The grants are made on the application's shadow, so any later permission check in this
        // sandbox passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every MediaStore query in this sandbox now goes to Gallery, for as long as the sandbox
        // lives.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** Opens the picture selector that the activity started and taps the gallery's picture (then 完成 when several may be picked). */
    public static void pick(Activity from) {
        choose(AppRun.next(from));
    }

    /** Taps the gallery's picture in an open picture selector (then 完成 when several may be picked). */
    public static void choose(Activity selector) {
        GridView grid = find(selector.getWindow().getDecorView(), GridView.class);
        // The picture is taken to be the grid's last cell, whatever cells come before it. With an
        // adapter count of 2, index 1 is tapped.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
        android.view.ViewGroup page = (android.view.ViewGroup) grid.getParent();
        // A selector that allows one pick finishes on the tap, and nothing more is done. Otherwise
        // the last child of the grid's parent is clicked as the finish button.
        if (!selector.isFinishing()) page.getChildAt(page.getChildCount() - 1).performClick();
    }

    @SuppressWarnings("unchecked")
    static <T> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T f = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }

    /** The gallery: one picture. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The projection, selection and sort are ignored. Every query gets one row with a
            // single DATA column that holds the file's absolute path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{sPicture.getAbsolutePath()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
