/*
 * Gson holder for one page of a paged list: the items on this page, their count and the number of
 * the next page.
 */
package com.meldatix.dlapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分页数据，nextPageNum 小于 1 表示没有下一页
 */
public class PageResult<T> {
    /** 当前页数据 */
    @SerializedName("list")
    private List<T> list;
    /** 当前页条数 */
    @SerializedName("size")
    private int size;
    /** 下一页页码 */
    @SerializedName("nextPageNum")
    private int nextPageNum;

    public List<T> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    /**
     * Any value below 1 means there is no further page, so paging should stop there.
     */
    public int getNextPageNum() {
        return nextPageNum;
    }
}
