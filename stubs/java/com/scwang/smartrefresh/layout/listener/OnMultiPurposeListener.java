// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// hears the header's movement while it is dragged (pulling) and while it springs back (releasing).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener {
    void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    void onHeaderReleasing(RefreshHeader header, float percent, int offset, int footerHeight, int extendHeight);
}
