/*
 * Simple serializable pair of an image URL and its description text.
 */
package com.meldatix.dlapp.entity;

import java.io.Serializable;

/**
 * 优惠物品实体类
 *
 */

public class PreferenceEntity implements Serializable {

    public String imgUrl;
    public String discrebe;
}
