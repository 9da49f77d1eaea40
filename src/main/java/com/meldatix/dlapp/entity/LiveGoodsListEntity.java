/*
 * Gson target for a paged goods list. code and message wrap a data block with paging numbers and a
 * list of goods entries. Each entry carries a goods id, supplier, price, volume and deduction,
 * promotion ids, a questId and a favorite flag. Missing keys leave numbers at 0, booleans false
 * and references null.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveGoodsListEntity {

	/**
	 * code : 20000
	 * message : 操作成功
	 * data : {"pageNum":1,"pageSize":10,"size":5,"total":5,"list":[{"goodsId":19502202672,"supplierId":3,"name":"OLAY 玉兰油大红瓶护肤品补水保湿补水滋润滋养面霜 Regenerist三部曲晚霜50g美白淡斑护肤营养面膜化妆品 再生霜乳液液+眼霜套装","cover":"","shopPrice":169,"volume":21,"deduction":3,"promotionInfo":null,"questId":6970,"promId":0,"promType":0,"type":2,"favoriteState":false}]}
	 */

	@SerializedName("code")
	public int code;
	@SerializedName("message")
	public String message;
	@SerializedName("data")
	public DataBean data;

	/**
	 * Paging values are copied as sent. In the sample, pageNum 1 and pageSize 10 come with size 5
	 * and total 5.
	 */
	public static class DataBean {
		/**
		 * pageNum : 1
		 * pageSize : 10
		 * size : 5
		 * total : 5
		 * list : [{"goodsId":19502202672,"supplierId":3,"name":"OLAY 玉兰油大红瓶护肤品补水保湿补水滋润滋养面霜 Regenerist三部曲晚霜50g美白淡斑护肤营养面膜化妆品 再生霜乳液液+眼霜套装","cover":"","shopPrice":169,"volume":21,"deduction":3,"promotionInfo":null,"questId":6970,"promId":0,"promType":0,"type":2,"favoriteState":false}]
		 */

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

		/**
		 * goodsId is a long because values exceed the int range: 19502202672 is larger than
		 * 2147483647.
		 */
		public static class ListBean {
			/**
			 * goodsId : 19502202672
			 * supplierId : 3
			 * name : OLAY 玉兰油大红瓶护肤品补水保湿补水滋润滋养面霜 Regenerist三部曲晚霜50g美白淡斑护肤营养面膜化妆品 再生霜乳液液+眼霜套装
			 * cover :
			 * shopPrice : 169
			 * volume : 21
			 * deduction : 3
			 * promotionInfo : null
			 * questId : 6970
			 * promId : 0
			 * promType : 0
			 * type : 2
			 * favoriteState : false
			 */

			@SerializedName("goodsId")
			public long goodsId;
			@SerializedName("supplierId")
			public int supplierId;
			@SerializedName("name")
			public String name;
			@SerializedName("cover")
			public String cover;
			/**
			 * Read as a double, so the sample's 169 becomes 169.0.
			 */
			@SerializedName("shopPrice")
			public double shopPrice;
			@SerializedName("volume")
			public int volume;
			@SerializedName("deduction")
			public int deduction;
			/**
			 * Typed as Object. A JSON null, as in the sample, stays null, while an object would
			 * arrive as a generic map rather than a typed bean.
			 */
			@SerializedName("promotionInfo")
			public Object promotionInfo;
			@SerializedName("questId")
			public int questId;
			@SerializedName("promId")
			public int promId;
			@SerializedName("promType")
			public int promType;
			@SerializedName("type")
			public int type;
			@SerializedName("favoriteState")
			public boolean favoriteState;
		}
	}
}
