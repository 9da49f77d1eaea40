/*
 * Defines account roles as bit flags with display labels, so one integer can hold several roles at
 * once and checkFlag tests whether a given role is present in it.
 */
package com.meldatix.dlapp.util;

public enum AccountTypeEnum {
    DEFAULT_USER(0x0, "默认账户"),
    COMPANY_USER(0x1, "公司账户"),
    SUPPLIER_USER(0x2, "直供商家"),
    LOCAL_SHOP_USER(0x4, "本地商家"),
    AGENT_USER(0x8, "代理商"),
    SMALL_AGENT_USER(0x10, "小代理"),
    ANCHOR_USER(0x20, "主播权限"),
    PARTNER_USER(0x40, "合伙人");

    private int flag;
    private String description;

    AccountTypeEnum(int flag, String description) {
        this.flag = flag;
        this.description = description;
    }

    public int getValue() {
        return flag;
    }

    public String getDescription() {
        return description;
    }

    public boolean checkFlag(int accountFlags) {
        int accountFlagEnum = this.flag;
        // All bits of this flag must be set: AGENT_USER (0x8) against 0x9 gives 0x8 & 0x9 = 0x8,
        // so true; DEFAULT_USER (0x0) passes for any input.
        return (accountFlagEnum & accountFlags) == accountFlagEnum;
    }

}
