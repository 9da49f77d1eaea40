/*
 * Carries partner-related switches and two card label strings, filled by Gson from JSON keys of
 * the same names. Each field has a getter and setter. Booleans left out of the response read as
 * false, so every feature flag defaults to off.
 */
package com.meldatix.dlapp.network.model.partner;

import com.google.gson.annotations.SerializedName;

public class PartnerConfig {

    @SerializedName("openPartnerView")
    private boolean openPartnerView;
    /**
     * Label strings stay null when missing; guard against null before showing them.
     */
    @SerializedName("cardLabelPartner")
    private String cardLabelPartner;
    @SerializedName("cardLabelUser")
    private String cardLabelUser;
    /**
     * The three booleans are independent; nothing here makes partnerOpenCard or
     * partnerVoucherUpload depend on openPartnerView being true.
     */
    @SerializedName("partnerOpenCard")
    private boolean partnerOpenCard;
    @SerializedName("partnerVoucherUpload")
    private boolean partnerVoucherUpload;


    public boolean isOpenPartnerView() {
        return openPartnerView;
    }

    public void setOpenPartnerView(boolean openPartnerView) {
        this.openPartnerView = openPartnerView;
    }

    public String getCardLabelPartner() {
        return cardLabelPartner;
    }

    public void setCardLabelPartner(String cardLabelPartner) {
        this.cardLabelPartner = cardLabelPartner;
    }

    public String getCardLabelUser() {
        return cardLabelUser;
    }

    public void setCardLabelUser(String cardLabelUser) {
        this.cardLabelUser = cardLabelUser;
    }


    public boolean isPartnerOpenCard() {
        return partnerOpenCard;
    }

    public void setPartnerOpenCard(boolean partnerOpenCard) {
        this.partnerOpenCard = partnerOpenCard;
    }

    public boolean isPartnerVoucherUpload() {
        return partnerVoucherUpload;
    }

    public void setPartnerVoucherUpload(boolean partnerVoucherUpload) {
        this.partnerVoucherUpload = partnerVoucherUpload;
    }
}
