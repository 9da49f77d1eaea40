/*
 * Reply body whose data holds list. Each entry gives a room's roomId and chatRoomId, a user's
 * avatar and name, the favoriteCount, whether it is publishing, and the lastPublishTime.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * Live rooms the user follows.
 */
public class FollowLiveListEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public int roomId;
            public String chatRoomId;
            public String userAvatar;
            public String userName;
            public int favoriteCount;
            public boolean publish;
            public String lastPublishTime;
        }
    }
}
