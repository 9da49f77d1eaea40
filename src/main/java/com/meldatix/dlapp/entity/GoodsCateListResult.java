package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * 点击商品分类返回结果
 */

public class GoodsCateListResult extends BaseEntity {
	/**
	 * success : true
	 * data : [{"name":"新品上架","mobileName":"","navigation":false,
	 * "catGroup":1,"cateId":115,"sequence":0,"icon":"","commissionRate":2,
	 * "hot":false,"level":2,"parentId":88,"profile":""},{"name":"创意指南",
	 * "mobileName":"","navigation":false,"catGroup":2,"cateId":116,
	 * "sequence":0,"icon":"","commissionRate":2,"hot":false,"level":3,"parentId":88,"profile":""}]
	 */
	
	public boolean success;
	public List<DataBean> data;
	
	/**
	 * Sample keys with no field, such as navigation, are skipped on parse.
	 */
	public static class DataBean {
		/**
		 * name : 新品上架
		 * mobileName :
		 * navigation : false
		 * catGroup : 1
		 * cateId : 115
		 * sequence : 0
		 * icon :
		 * commissionRate : 2
		 * hot : false
		 * level : 2
		 * parentId : 88
		 * profile :
		 */
		
		public String name;
		public String mobileName;
		public int catGroup;
		public int cateId;
		public int sequence;
		public String icon;
		public int commissionRate;
		public boolean hot;
		public int level;
		public int parentId;
		public String profile;
	}
}
