package com.meldatix.dlapp.entity;

/**
 * Reply to following or unfollowing a live room: the new follow state.
 */
public class FollowLiveEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public boolean favoriteState;
    }
}
