/*
 * Converts any object's string form to int, float, double or long. Null, blank or unparsable input
 * returns the caller's default.
 */
package com.meldatix.dlapp.util;

import com.orhanobut.logger.Logger;

public class NumberFormat {
	public static final int convertToInt(Object objValue, int defaultValue) {
		int resultValue = defaultValue;
		if (objValue != null && !"".equals(objValue.toString().trim())) {
			try {
				resultValue = Integer.valueOf(objValue.toString());
			} catch (Exception e) {
				// The fallback accepts decimal text and truncates toward zero, e.g. "3.7" becomes
				// 3 and "-2.9" becomes -2.
				try {
					resultValue = Double.valueOf(objValue.toString()).intValue();
				} catch (Exception ex1) {
					resultValue = defaultValue;
				}
			}
		}

		return resultValue;
	}

	public static final float convertToFloat(Object objValue, float defaultValue) {
		float resultValue = defaultValue;
		if (objValue != null && !"".equals(objValue.toString().trim())) {
			try {
				resultValue = Float.valueOf(objValue.toString());
			} catch (Exception e) {
				try {
					// This fallback keeps only the integer part of the parsed double before
					// widening it back to float.
					resultValue = Double.valueOf(objValue.toString())
							.intValue();
				} catch (Exception ex1) {
					resultValue = defaultValue;
				}
			}
		}

		return resultValue;
	}

	/**
	 * The default is unboxed on the fallback paths, so a null default would throw there instead of
	 * being returned.
	 */
	public static final double convertToDouble(Object objValue, Double defaultValue) {
		double resultValue;
		if (objValue != null && !"".equals(objValue.toString().trim())) {
			try {
				resultValue = Double.valueOf(objValue.toString());
			} catch (Exception e) {
				try {
					resultValue = Double.valueOf(objValue.toString())
							.intValue();
				} catch (Exception ex1) {
					resultValue = defaultValue;
				}
			}
		} else {
			resultValue = defaultValue;
		}

		return resultValue;
	}
	public static final long convertToLong(Object objValue, Long defaultValue) {
		long resultValue;
		if (objValue != null && !"".equals(objValue.toString().trim())) {
			try {
				// There is no decimal fallback here, so "3.5" logs the exception and returns the
				// default.
				resultValue = Long.valueOf(objValue.toString());
			} catch (Exception e) {
				Logger.i(e.toString());
				resultValue = defaultValue;
			}
		}else{
			// Null or blank input also logs the default being returned.
			Logger.i(String.valueOf(defaultValue));
			resultValue = defaultValue;
		}

		return resultValue;
	}
}
