/*
 * Gson model of a goods category tree. Each node holds its own id, parent id, names, images and
 * special type, and nests child categories of the same class. It is Serializable so it can travel
 * in Intent extras or bundles. Only id and name have setters, so code can build or relabel nodes
 * locally.
 */
package com.meldatix.dlapp.network.model.supplier;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类（可多级），specialType 为特殊分类类型
 */
public class ShopGoodsCategory implements Serializable {
    @SerializedName("id")
    private long id;
    /**
     * Links a node back to its parent by id; the tree is also given directly through children.
     */
    @SerializedName("parentId")
    private long parentId;
    @SerializedName("name")
    private String name;
    /** 顶部标签上显示的名称 */
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("coverUrl")
    private String coverUrl;
    @SerializedName("specialType")
    private int specialType;
    /** 是否展示子分类 */
    @SerializedName("showChildren")
    private boolean showChildren;
    /**
     * Recursive list of the same type. It is null when the JSON omits it, so check it before
     * iterating a leaf.
     */
    @SerializedName("children")
    private List<ShopGoodsCategory> children;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIcon() {
        return icon;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getSpecialType() {
        return specialType;
    }

    public boolean isShowChildren() {
        return showChildren;
    }

    public List<ShopGoodsCategory> getChildren() {
        return children;
    }
}
