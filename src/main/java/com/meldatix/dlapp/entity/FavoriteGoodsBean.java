package com.meldatix.dlapp.entity;

/**
 * Whether the user has the goods among their favourites.
 */
public class FavoriteGoodsBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean favoriteState;

        public boolean isFavoriteState() {
            return favoriteState;
        }
    }
}
