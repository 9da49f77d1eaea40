/*
 * Grid picker over the device's image store, with an optional camera tile, that delivers the
 * chosen file paths to the callback in SelectOptions. On attach, a host activity that implements
 * PictureSelectorContract.Operator is stored, and this fragment is registered with it as its data
 * view. The host is asked to go back when a selection ends and to request the camera;
 * onOpenCameraSuccess then launches the capture. mImages holds the grid's paths, with a null entry
 * for the camera tile, and mSelected holds the picks; taps in the grid go through updateDone,
 * which refreshes the counter and redraws the grid.
 */
package com.meldatix.dlapp.improve.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldatix.dlapp.improve.media.config.SelectOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择：列出手机里的图片（可带拍照入口），选满或点完成后把路径交给 SelectOptions 的回调
 */
public class PictureSelectorFragment extends Fragment implements PictureSelectorContract.View
{
    /**
     * Matched in onActivityResult to recognize the camera capture.
     */
    private static final int REQUEST_CAMERA = 0x03;

    /**
     * Set only by newInstance; a fragment the system recreates with the default constructor has it
     * null.
     */
    private SelectOptions mOption;
    private PictureSelectorContract.Operator mOperator;
    /**
     * A null entry stands for the camera tile and, when present, is at index 0.
     */
    private final List<String> mImages = new ArrayList<>();
    /**
     * Insertion order is kept, so the callback gets the paths in the order they were picked.
     */
    private final List<String> mSelected = new ArrayList<>();
    private BaseAdapter mAdapter;
    private TextView mTvDone;
    /**
     * Set just before the capture starts so onActivityResult can check that the picture was
     * written.
     */
    private File mCameraFile;

    public static PictureSelectorFragment newInstance(SelectOptions options)
    {
        PictureSelectorFragment fragment = new PictureSelectorFragment();
        fragment.mOption = options;
        // The options hold the caller's callback and can't go in the arguments: the instance is
        // kept across a rotation instead.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must implement Operator; mOperator is used below without a null check.
        if (context instanceof PictureSelectorContract.Operator)
        {
            mOperator = (PictureSelectorContract.Operator) context;
            mOperator.setDataView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (mOption == null)
        {
            // Restored after the process was gone: the caller's callback went with it.
            mOperator.onBack();
            return null;
        }
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        mAdapter = new PictureAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onPictureClick(position));
        // Zero height with weight 1 lets the grid take all the space above the fixed 48dp done
        // bar.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mTvDone = new TextView(context);
        mTvDone.setGravity(Gravity.CENTER);
        mTvDone.setTextColor(0xFFFFFFFF);
        mTvDone.setBackgroundColor(0xFFE5322D);
        mTvDone.setOnClickListener(v -> finishSelect());
        root.addView(mTvDone, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        // Must come after mAdapter is set, because updateDone refreshes that adapter.
        loadImages(context);
        updateDone();
        return root;
    }

    private void loadImages(Context context)
    {
        mImages.clear();
        if (mOption.isHasCam())
        {
            mImages.add(null);
        }
        // Reads only the file path column, so column 0 of the cursor is DATA; newest images come
        // first, and try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"))
        {
            while (cursor != null && cursor.moveToNext())
            {
                mImages.add(cursor.getString(0));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void onPictureClick(int position)
    {
        String path = mImages.get(position);
        if (path == null)
        {
            mOperator.requestCamera();
            return;
        }
        // remove returns true for a picture already chosen, which unpicks it; a new path falls
        // through to the adding step.
        if (mSelected.remove(path))
        {
            updateDone();
            return;
        }
        // With a limit of 3 and 3 already chosen, a fourth tap adds nothing and the counter stays
        // at 3/3; max treats a limit below 1 as 1.
        if (mSelected.size() < Math.max(1, mOption.getSelectCount()))
        {
            mSelected.add(path);
        }
        updateDone();
        // In single-choice mode the first pick ends the selection without waiting for the done
        // bar.
        if (mOption.getSelectCount() <= 1)
        {
            finishSelect();
        }
    }

    private void updateDone()
    {
        mTvDone.setText("完成(" + mSelected.size() + "/" + Math.max(1, mOption.getSelectCount()) + ")");
        mAdapter.notifyDataSetChanged();
    }

    private void finishSelect()
    {
        // Done with nothing picked does nothing, and the picker stays open.
        if (mSelected.isEmpty())
        {
            return;
        }
        if (mOption.getCallback() != null)
        {
            mOption.getCallback().doSelected(mSelected.toArray(new String[0]));
        }
        mOperator.onBack();
    }

    @Override
    public void onOpenCameraSuccess()
    {
        // The timestamp gives each capture a new file in the app's external cache directory.
        mCameraFile = new File(getContext().getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onCameraPermissionDenied()
    {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a missing file leaves the selection unchanged.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && mCameraFile != null && mCameraFile.exists())
        {
            // The photo skips the limit check used in onPictureClick and the selection ends at
            // once, so any earlier picks are delivered together with it.
            mSelected.add(mCameraFile.getAbsolutePath());
            finishSelect();
        }
    }

    private int dp(int value)
    {
        // Truncates toward zero: 48dp at density 2.75 gives 132 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class PictureAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return mImages.size();
        }

        @Override
        public Object getItem(int position)
        {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Reuses a recycled cell when it is an ImageView.
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(110)));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = mImages.get(position);
            if (path == null)
            {
                // Clearing cancels any Glide load still bound to a recycled cell, so an old
                // picture cannot land on the camera tile.
                Glide.with(PictureSelectorFragment.this).clear(image);
                image.setImageResource(android.R.drawable.ic_menu_camera);
                image.setBackgroundColor(0xFF999999);
                image.setPadding(0, 0, 0, 0);
            }
            else
            {
                // A chosen picture gets the accent background and a 4dp left inset, which shows as
                // a colored strip on its left edge; other cells reset both, because cells are
                // reused.
                image.setBackgroundColor(mSelected.contains(path) ? 0xFFE5322D : 0x00000000);
                image.setPadding(mSelected.contains(path) ? dp(4) : 0, 0, 0, 0);
                Glide.with(PictureSelectorFragment.this).load(new File(path)).into(image);
            }
            return image;
        }
    }
}
