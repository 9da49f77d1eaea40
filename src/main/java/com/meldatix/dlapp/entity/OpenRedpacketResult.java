/*
 * Carries the result of opening a red packet: amounts, receive time, id, type code and count, held
 * in a serializable data object.
 */
package com.meldatix.dlapp.entity;

import java.io.Serializable;

public class OpenRedpacketResult extends BaseEntity {

    public DataBean data;

    public static class DataBean implements Serializable {
        public double openIntegral;
        public double openAmount;
        public String receiveTime;
        public long id;
        public int businessType;
        public int count;
    }
}
