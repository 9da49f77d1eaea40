package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * One page of a goods item's comments and the total number of comments.
 */
public class CommentShopListEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public int total;
        public List<GoodsCommentBean> list;
    }
}
