/*
 * Callback reporting a leave-message click with its kind, row position and carrier code.
 */
package com.meldatix.dlapp.ui.activity.order;

public interface OnLeaveMessageInterface {
    void onLeaveMessage(int clickType, int position, String logistics_company_code);
}
