package com.meldatix.dlapp.entity;

/**
 * Reply to collecting or un-collecting goods or a supplier: the new state and the fan count.
 */
public class CollectionEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public boolean favoriteState;
        public int favoriteCount;
    }
}
