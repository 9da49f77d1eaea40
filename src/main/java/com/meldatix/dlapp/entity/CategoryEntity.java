/*
 * Self-referencing Gson model of one category tree node. Each node holds ids, display fields, a
 * commission rate, a fee and a children list of the same type, so a single parse yields the whole
 * tree.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryEntity {
    @SerializedName("cateId")
    public int cateId;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    /**
     * level, catGroup, commissionRate and fee are boxed, so they stay null when the key is absent
     * while the primitive ints become 0; unboxing them without a null check throws
     * NullPointerException.
     */
    @SerializedName("level")
    public Integer level;
    @SerializedName("mobileName")
    public String mobileName;
    @SerializedName("parentId")
    public int parentId;
    @SerializedName("catGroup")
    public Integer catGroup;
    @SerializedName("commissionRate")
    public Double commissionRate;
    @SerializedName("sequence")
    public int sequence;
    @SerializedName("profile")
    public String profile;
    @SerializedName("hot")
    public boolean hot;
    @SerializedName("fee")
    public Integer fee;
    @SerializedName("id")
    public int id;
    /**
     * Starts as an empty list, so a node without a children key can be iterated directly; an
     * explicit JSON null still replaces it with null.
     */
    @SerializedName("children")
    public List<CategoryEntity> children = new ArrayList<>();
}
