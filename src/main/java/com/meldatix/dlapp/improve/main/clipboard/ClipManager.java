/*
 * Wraps the system clipboard service and forwards changes to the primary clip's text to one
 * listener. The constructor registers a change callback, or calls onFailure when the service is
 * unavailable. Every change goes through notifyClipChanged, which drops events while inactive or
 * less than 200 ms after the previous one, then reads the text via getClipText. onPause and
 * onResume toggle the active flag. onDestroy unregisters the callback and drops both references,
 * after which getClipText returns "".
 */
package com.meldatix.dlapp.improve.main.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public class ClipManager
{
    private ClipboardManager mClipboardManager;
    private OnClipChangeListener mListener;
    private ClipboardManager.OnPrimaryClipChangedListener mChangedListener;
    /**
     * Starts at 0, so the first event always passes the 200 ms check.
     */
    private long previousTime = 0L;
    /**
     * True from construction, so events are reported before any onResume call.
     */
    private boolean mIsActive = true;

    public ClipManager(@NonNull Context content, OnClipChangeListener OnClipChangeListener)
    {
        mClipboardManager = (ClipboardManager) content.getSystemService(Context.CLIPBOARD_SERVICE);
        mListener = OnClipChangeListener;
        if (mClipboardManager == null)
        {
            if (mListener != null)
            {
                mListener.onFailure();
            }
        }
        else
        {
            // Kept in a field so the same instance can be unregistered in onDestroy.
            mChangedListener = this::notifyClipChanged;
            mClipboardManager.addPrimaryClipChangedListener(mChangedListener);
        }
    }

    private void notifyClipChanged()
    {
        if (!mIsActive)
        {
            return;
        }
        long now = System.currentTimeMillis();
        // The timestamp also moves on a dropped event, so a burst with gaps under 200 ms reports
        // only its first event. For example, events at 1000, 1150 and 1300 report only the one at
        // 1000.
        if ((now - previousTime) < 200L)
        {
            previousTime = now;
            return;
        }
        previousTime = now;
        String clipText = getClipText();
        if (mClipboardManager != null && mListener != null &&
                !TextUtils.isEmpty(clipText))
        {
            mListener.onClipChange(clipText);
        }
    }

    public void resetClipText(CharSequence newText)
    {
        // Text is replaced only when a primary clip already exists.
        if (mClipboardManager.hasPrimaryClip())
        {
            ClipData clip = ClipData.newPlainText(null, newText);
            mClipboardManager.setPrimaryClip(clip);
        }
    }

    public void onResume()
    {
        mIsActive = true;
        // Checks the clipboard right away, so text copied while paused is reported, subject to the
        // 200 ms window.
        notifyClipChanged();
    }

    public void onPause()
    {
        mIsActive = false;
    }

    public void onDestroy()
    {
        mIsActive = false;
        if (mListener != null)
        {
            mListener = null;
        }
        // If the constructor failed, no callback was registered, so there is nothing to remove.
        if (mClipboardManager == null || mChangedListener == null)
        {
            return;
        }
        mClipboardManager.removePrimaryClipChangedListener(mChangedListener);
        mClipboardManager = null;
        mChangedListener = null;
    }

    public String getClipText()
    {
        try
        {
            if (mClipboardManager != null)
            {
                ClipData clipData = mClipboardManager.getPrimaryClip();
                if (clipData != null)
                {
                    // An empty result is treated by notifyClipChanged as nothing to report.
                    if (clipData.getItemCount() <= 0)
                    {
                        return "";
                    }
                    CharSequence clipText = clipData.getItemAt(0).getText();
                    if (clipText != null)
                    {
                        return clipText.toString();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return "";
    }
}
