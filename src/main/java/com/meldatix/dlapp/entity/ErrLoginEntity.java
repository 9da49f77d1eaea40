/*
 * Gson target for an error body with snake_case keys; @SerializedName maps error_description onto
 * errorDescription.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

public class ErrLoginEntity {


	/**
	 * error : invalid_grant
	 * error_description : 该手机未被注册
	 */

	@SerializedName("error")
	public String error;
	@SerializedName("error_description")
	public String errorDescription;
}
