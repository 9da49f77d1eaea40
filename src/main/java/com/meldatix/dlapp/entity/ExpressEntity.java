package com.meldatix.dlapp.entity;

/**
 * A step of a parcel's journey. Status 0 is a plain step, 1 to 6 are the named stages.
 */
public class ExpressEntity {
    private int id;
    private int status;
    private String desc;
    private String time;

    public ExpressEntity(int id, int status, String desc, String time) {
        this.id = id;
        this.status = status;
        this.desc = desc;
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
}
