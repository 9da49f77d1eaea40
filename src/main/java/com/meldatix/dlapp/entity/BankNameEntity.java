/*
 * Gson model of a card lookup result: a stat string, a validated flag, bank and key codes, a card
 * type and a messages list.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankNameEntity {
    /**
     * stat : ok
     * validated : true
     * bank : SPABANK
     * key : cebbank
     * messages : []
     * cardType : DC
     */

    @SerializedName("stat")
    public String stat;
    @SerializedName("validated")
    public boolean validated;
    @SerializedName("bank")
    public String bank;
    @SerializedName("key")
    public String key;
    @SerializedName("cardType")
    public String cardType;
    /**
     * Because the element type is a wildcard, Gson fills messages with generic values; the example
     * above shows it empty.
     */
    @SerializedName("messages")
    public List<?> messages;
}
