/*
 * Maps a message whose data object carries an integer type code and a sound string, as in the
 * sample below.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

public class MyReceiverEntivity {

    /**
     * data : {"businessType":3,"sound":"/storage/emulated/0/Android/data/com.meldatix.dlapp/files/Music/recording.mp3"}
     */

    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        /**
         * businessType : 3
         * sound : /storage/emulated/0/Android/data/com.meldatix.dlapp/files/Music/recording.mp3
         */

        @SerializedName("businessType")
        public int businessType;
        /**
         * Kept as the raw string from the payload; a missing key leaves it null.
         */
        @SerializedName("sound")
        public String sound;
    }
}
