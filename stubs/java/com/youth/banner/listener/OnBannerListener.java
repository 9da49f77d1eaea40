// Stand-in for Banner 1.x (com.youth.banner), which no registry serves:
// hears a tap on the page at the given position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
