/*
 * Wraps a list of ClassificationChildrenBean entries, which stays null until set.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

public class ClassificationRightBean {
    private List<ClassificationChildrenBean> list;

    public List<ClassificationChildrenBean> getList() {
        return list;
    }

    public void setList(List<ClassificationChildrenBean> list) {
        this.list = list;
    }
}
