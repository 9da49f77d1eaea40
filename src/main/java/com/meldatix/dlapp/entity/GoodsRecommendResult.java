package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * 首页推荐商品 Result
 */

public class GoodsRecommendResult extends BaseEntity {
	/**
	 * success : true
	 * data : {"goodsList":[{"price":100,"goodId":240,"deduction":3,"barCode":"4942878496438","name":"USB小风扇三档调速可弯曲灵活方便轻巧","shopName":"奇葩说","volume":20,"cover":"","millId":19,"type":2},
	 * {"price":50.6,"goodId":414,"deduction":3,"barCode":"4942878496438","name":"USB台灯泪珠台灯点读笔台","shopName":"奇葩","volume":20,"cover":"","millId":19,"type":2}]}
	 */

	public boolean success;
	public DataBean data;

	public static class DataBean {
		//商品列表
		public List<GoodsListBean> goodsList;

		/**
		 * price is a float, so 50.6 widens to 50.599998474121094 when used as a double. The JSON
		 * key is goodId, not goodsId.
		 */
		public static class GoodsListBean {
			/**
			 * price : 100.0
			 * goodId : 240
			 * deduction : 3
			 * barCode : 4942878496438
			 * name : USB小风扇三档调速可弯曲灵活方便轻巧
			 * shopName : 奇葩说
			 * volume : 20
			 * cover :
			 * millId : 19
			 * type : 2
			 */

			public float price;//价格
			public int goodId;//商品ID
			public int deduction;//比率
			public String barCode;//条形码
			public String name;//商品名称
			public String shopName;//商铺名称
			public int volume;//访问量
			public String cover;//商品封面
			public int millId;
			public int type;//普通、虚拟
		}
	}
}
