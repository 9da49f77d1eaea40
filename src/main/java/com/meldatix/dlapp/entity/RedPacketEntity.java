package com.meldatix.dlapp.entity;

/**
 * A red packet row: either a receiver with the amount they got, or a packet with its type,
 * description and status.
 */
public class RedPacketEntity {
    private String user;
    private double amount;
    private int id;
    private int type;
    private String desc;
    private int status;

    public RedPacketEntity(String user, double amount) {
        this.user = user;
        this.amount = amount;
    }

    public RedPacketEntity(int id, int type, String desc, int status) {
        this.id = id;
        this.type = type;
        this.desc = desc;
        this.status = status;
    }

    public String getUser() {
        return user;
    }

    public double getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public int getStatus() {
        return status;
    }
}
