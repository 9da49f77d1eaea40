// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// a header view that the layout tells how far it is pulled and when the refresh ends.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
    /** percent: pulled distance / header height; refreshing once the refresh has started. */
    void onMoving(float percent, boolean refreshing);

    void onFinish(boolean success);
}
