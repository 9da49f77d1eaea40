/*
 * Callback passing the list position of the entry whose follow is cancelled.
 */
package com.meldatix.dlapp.interactor;

public interface FollowListInterface {
    void cancleFollow(int stroePosition);
}
