/*
 * Reply body whose data holds list. Each entry gives whether a room is publishing, its online user
 * count, a user's name and avatar, and the live name and cover.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

public class LiveListEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public boolean publish;
            public int onlineUserNum;
            public String userName;
            public String userAvatar;
            public String liveName;
            public String liveCover;
        }
    }
}
