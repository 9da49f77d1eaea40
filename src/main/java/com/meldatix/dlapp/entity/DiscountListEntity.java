/*
 * Describes a paged JSON response for Gson. A numeric code and message wrap a data object whose
 * list holds item entries, and each entry may carry one nested promotion object. Gson fills the
 * public fields using the names given in @SerializedName. Keys absent from the JSON leave numbers
 * at 0, booleans false and objects or lists null, so readers must null-check data, list and
 * promotion before use.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DiscountListEntity {
	@SerializedName("code")
	public int code;
	@SerializedName("message")
	public String message;
	@SerializedName("data")
	public DataBean data;

	/**
	 * Paging block of the response. pageNum, pageSize, size and total are copied exactly as sent,
	 * and nothing here checks that they agree with the length of list.
	 */
	public static class DataBean {
		@SerializedName("pageNum")
		public int pageNum;
		@SerializedName("pageSize")
		public int pageSize;
		@SerializedName("size")
		public int size;
		@SerializedName("total")
		public int total;
		@SerializedName("list")
		public List<ListBean> list;

		public static class ListBean {
			@SerializedName("volume")
			public int volume;
			@SerializedName("id")
			public int id;
			@SerializedName("barCode")
			public String barCode;
			@SerializedName("name")
			public String name;
			@SerializedName("cover")
			public String cover;
			@SerializedName("secondCover")
			public String secondCover;
			@SerializedName("profile")
			public String profile;
			@SerializedName("promType")
			public int promType;
			@SerializedName("promId")
			public int promId;
			@SerializedName("supplierId")
			public int supplierId;
			@SerializedName("supplierName")
			public String supplierName;
			/**
			 * Read as a double, so a whole-number price such as 169 arrives as 169.0.
			 */
			@SerializedName("shopPrice")
			public double shopPrice;
			@SerializedName("buyLimit")
			public int buyLimit;
			@SerializedName("type")
			public int type;
			@SerializedName("needRealName")
			public String needRealName;
			@SerializedName("modelId")
			public int modelId;
			@SerializedName("deduction")
			public int deduction;
			@SerializedName("promotion")
			public PromotionBean promotion;
			@SerializedName("categoryId")
			public int categoryId;
			@SerializedName("specialType")
			public int specialType;
		}
	}

	/**
	 * Implements Serializable so an instance can pass through Java serialization. The outer
	 * response and item classes do not, so only this promotion part can be serialized on its own.
	 */
	public static class PromotionBean implements Serializable {
		@SerializedName("id")
		public int id;
		@SerializedName("title")
		public String title;
		@SerializedName("beginTime")
		public String beginTime;
		@SerializedName("endTime")
		public String endTime;
		@SerializedName("name")
		public String name;
		@SerializedName("description")
		public String description;
		@SerializedName("type")
		public int type;
		@SerializedName("buyLimit")
		public int buyLimit;
		@SerializedName("priceExpression")
		public String priceExpression;
		@SerializedName("limitDateType")
		public int limitDateType;
		@SerializedName("limitDate")
		public int limitDate;
		@SerializedName("available")
		public boolean available;
	}
}
