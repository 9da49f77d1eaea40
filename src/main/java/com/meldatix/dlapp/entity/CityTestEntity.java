/*
 * Gson model of a nested region tree in which every level stores its children under the JSON key
 * city. The root holds a list of CityBeanX, and each CityBeanX holds a list of CityBean.
 * CityBean's city list is of its own type, so nesting can go on to any depth below the third
 * level.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityTestEntity {


    /**
     * city : [{"city":[{"city":[{"id":140100,"name":"太原市"}],"id":140000,"name":"山西省"}],"id":110000,"name":"北京市"}]
     * id : 100000
     * name : 中国
     */
    @SerializedName("city")
    public ArrayList<CityBeanX> city;
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public static class CityBeanX {
        /**
         * city : [{"id":140100,"name":"太原市"}]
         * id : 140000
         * name : 山西省
         */

        @SerializedName("city")
        public ArrayList<CityBean> city;
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;

        public static class CityBean {
            /**
             * id : 140100
             * name : 太原市
             */

            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
            /**
             * Absent from the leaf in the example, so it is null there after parsing; recursive
             * walks must stop on null.
             */
            @SerializedName("city")
            public ArrayList<CityBean> city;
        }
    }
}
