/*
 * Gson target for an income response. code and message wrap three double amounts, a type, and a
 * list object holding three more amounts.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

public class IncomeEntitiy {

	/**
	 * code : 20000
	 * message : 获取成功
	 * data : {"totalAmount":0,"currentAmount":0,"consumeAmount":0,"type":1,"list":{"0":0,"1":0,"2":0}}
	 */

	@SerializedName("code")
	public int code;
	@SerializedName("message")
	public String message;
	@SerializedName("data")
	public DataBean data;

	public static class DataBean {
		/**
		 * totalAmount : 0
		 * currentAmount : 0
		 * consumeAmount : 0
		 * type : 1
		 * list : {"0":0,"1":0,"2":0}
		 */

		@SerializedName("totalAmount")
		public double totalAmount;
		@SerializedName("currentAmount")
		public double currentAmount;
		@SerializedName("consumeAmount")
		public double consumeAmount;
		@SerializedName("type")
		public int type;
		@SerializedName("list")
		public ListBean list;

		public static class ListBean {
			/**
			 * 0 : 0
			 * 1 : 0
			 * 2 : 0
			 */

			@SerializedName("0")
			public double $0;
			@SerializedName("1")
			public double $1;
			@SerializedName("2")
			public double $2;


		}
	}
}
