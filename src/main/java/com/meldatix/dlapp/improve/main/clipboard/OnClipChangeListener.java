/*
 * Callbacks from ClipManager: non-empty clip text, or no clipboard service.
 */
package com.meldatix.dlapp.improve.main.clipboard;

import android.support.annotation.NonNull;

public interface OnClipChangeListener
{
    void onClipChange(@NonNull String clipText);

    void onFailure();
}
