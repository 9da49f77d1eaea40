/*
 * Describes a category tree for Gson. data is a list of top-level nodes, and each node's children
 * list reuses the same node type, so the tree nests as deep as the JSON sends. In the sample, node
 * id 1 has parentId 0 and three children with ids 2, 3 and 4, each giving parentId 1. The outer
 * class and the node type are Serializable, which Java serialization needs for every node it
 * reaches through children.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsCateMenuResult extends BaseEntity implements Serializable{
	/**
	 * data : [{"name":"精品百货","id":1,"parentId":0,"children":[{"name":"精品","id":2,"parentId":1,"hot":false,"navigation":false,"showChildren":true,"children":[],"icon":""},{"name":"剃须刀","id":3,"parentId":1,"hot":false,"navigation":false,"showChildren":true,"children":[],"icon":""},{"name":"其他","id":4,"parentId":1,"hot":false,"navigation":false,"showChildren":true,"children":[],"icon":""}],"hot":false,"navigation":true,"type":"CUSTOM","icon":"","showChildren":true}]
	 */
	@SerializedName("data")
	public List<DataBean> data;
	
	public static class DataBean implements Serializable {
		/**
		 * name : 精品百货
		 * id : 1
		 * parentId : 0
		 * children : [{"name":"精品","id":2,"parentId":1,"hot":false,"navigation":false,"showChildren":true,"children":[],"icon":""},{"name":"剃须刀","id":3,"parentId":1,"hot":false,"navigation":false,"showChildren":true,"children":[],"icon":""},{"name":"其他","id":4,"parentId":1,"hot":false,"navigation":false,"showChildren":true,"children":[],"icon":""}]
		 * hot : false
		 * navigation : true
		 * type : CUSTOM
		 * icon :
		 * showChildren : true
		 */
		@SerializedName("name")
		public String name;
		@SerializedName("id")
		public int id;
		@SerializedName("parentId")
		public int parentId;
		@SerializedName("hot")
		public boolean hot;
		@SerializedName("navigation")
		public boolean navigation;
		@SerializedName("type")
		public String type;
		@SerializedName("icon")
		public String icon;
		@SerializedName("showChildren")
		public boolean showChildren;
		/**
		 * Not present in the sample; when the key is missing the value stays 0.
		 */
		@SerializedName("specialType")
		public int specialType;
		@SerializedName("children")
		public List<DataBean> children;
	}
}
