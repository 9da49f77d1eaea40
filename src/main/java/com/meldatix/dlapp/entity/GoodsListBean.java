/*
 * Holds one goods line for Gson and for Java serialization. It carries id, count and prices,
 * supplier, promotion ids, the amounts under moneyPayed, couponPayed and integralPayed, and the
 * chosen spec. Because the class is Serializable, the object in promotionList must also be
 * serializable whenever it is non-null, or serialization fails.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsListBean implements Serializable {
	@SerializedName("goodsId")
	public int goodsId;
	@SerializedName("goodsCount")
	public int goodsCount;
	@SerializedName("goodsPrice")
	public double goodsPrice;
	@SerializedName("goodsName")
	public String goodsName;
	@SerializedName("goodsCover")
	public String goodsCover;
	@SerializedName("state")
	public int state;
	@SerializedName("commentsId")
	public int commentsId;
	@SerializedName("supplierName")
	public String supplierName;
	@SerializedName("supplierId")
	public int supplierId;
	@SerializedName("hasExtension")
	public boolean hasExtension;
	@SerializedName("totalPrice")
	public double totalPrice;
	@SerializedName("totalIntegral")
	public double totalIntegral;
	@SerializedName("promId")
	public int promId;
	@SerializedName("promType")
	public int promType;
	@SerializedName("deduction")
	public double deduction;
	/**
	 * Holds one promotion object read from the JSON key promotion, not a list.
	 */
	@SerializedName("promotion")
	public PromotionBean promotionList;
	@SerializedName("moneyPayed")
	public double moneyPayed;
	@SerializedName("couponPayed")
	public double couponPayed;
	/**
	 * Kept as the raw text Gson reads, unlike the double amounts around it.
	 */
	@SerializedName("integralPayed")
	public String integralPayed;
	@SerializedName("specId")
	public String specId;
	@SerializedName("specKey")
	public String specKey;
	@SerializedName("specKeyName")
	public String specKeyName;
}
