/*
 * Plain holder of an image URL, description text and a tab string.
 */
package com.meldatix.dlapp.entity;

/**
 * 推荐商品实体类
 *
 */

public class RecommentProductEntity {

    public String imgUrl;
    public String discrebe;
    public String tab;
}
