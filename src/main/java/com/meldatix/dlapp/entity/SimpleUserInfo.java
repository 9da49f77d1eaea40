package com.meldatix.dlapp.entity;

/**
 * Public view of a user found by mobile number.
 */
public class SimpleUserInfo {
    private String nickName;

    public String getNickName() {
        return nickName;
    }
}
