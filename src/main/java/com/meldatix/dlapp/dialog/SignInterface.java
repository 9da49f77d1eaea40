/*
 * Callbacks that report a renew flag and a VIP pay status.
 */
package com.meldatix.dlapp.dialog;

public interface SignInterface {
    void UpdataRenew(boolean status);
    void UpdaVipStatue(int statue);
}
