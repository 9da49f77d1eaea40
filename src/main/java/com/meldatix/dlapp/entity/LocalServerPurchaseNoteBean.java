/*
 * Gson target with an int key and type plus content, val and title strings, each read from its
 * same-named JSON key.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

public class LocalServerPurchaseNoteBean {
	
	@SerializedName("key")
	public int key;
	@SerializedName("type")
	public int type;
	@SerializedName("content")
	public String content;
	@SerializedName("val")
	public String val;
	@SerializedName("title")
	public String title;
}
