package com.meldatix.dlapp.entity;

/**
 * A city in the alphabetical city list; sortLetters is the first letter of its pinyin.
 */
public class SortModel {
    private String name;
    private int city_Id;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCity_Id() {
        return city_Id;
    }

    public void setCity_Id(int city_Id) {
        this.city_Id = city_Id;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
