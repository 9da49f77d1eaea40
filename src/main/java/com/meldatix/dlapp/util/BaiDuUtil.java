/*
 * Estimates the distance in metres between two longitude/latitude points by treating the area
 * between them as a flat plane.
 */
package com.meldatix.dlapp.util;

/**
 * 百度坐标的距离计算
 */
public class BaiDuUtil {

    /**
     * 两点间的近似直线距离（米）：在两点的平均纬度上把经纬差当平面坐标计算，适用于相距不远的两点
     */
    public static double getDistanceSimplify(double lng1, double lat1, double lng2, double lat2) {
        double dx = lng1 - lng2;
        double dy = lat1 - lat2;
        double b = (lat1 + lat2) / 2.0;
        double lx = Math.toRadians(dx) * 6367000.0 * Math.cos(Math.toRadians(b));
        // One hundredth of a degree of latitude gives 6367000 × 0.000174533 ≈ 1111 m.
        double ly = 6367000.0 * Math.toRadians(dy);
        return Math.sqrt(lx * lx + ly * ly);
    }
}
