package com.meldatix.dlapp.entity;

import java.io.Serializable;

/**
 * Common part of the backend's replies: code 0 is success, other codes carry a message.
 */
public class BaseEntity implements Serializable {
    public int code;
    public String message;
}
