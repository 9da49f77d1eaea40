/*
 * Map cluster item built from one AdRedList entry. The constructor copies the entry's id, owner,
 * display fields and targeting limits, and turns its latitude and longitude into a fixed LatLng.
 * The clustering library places the item through getPosition, and getBitmapDescriptor gives every
 * item the same default map icon. The copied fields are only read afterward, mainly by the
 * red-packet list adapter.
 */
package com.meldatix.dlapp.improve.adred;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.network.model.red.AdRedList;
import com.quavelor.library.mapapi.cluster.clustering.ClusterItem;

/**
 * 广告红包-地图覆盖item
 */

public class AdRedItem implements ClusterItem {

    private long id;
    private long userId;
    private String name;
    private String avatar;
    private String title;
    private double region;
    private int status;
    /**
     * Boxed so it can be null. The adapter hides the gender icon on null, shows the woman icon for
     * 0 and the man icon for any other value.
     */
    private Integer limitSex;
    private int limitMinAge;
    private int limitMaxAge;
    private final LatLng mPosition;

    public AdRedItem(AdRedList list) {
        mPosition = new LatLng(list.getLatitude(), list.getLongitude());
        this.id = list.getId();
        this.userId = list.getUserId();
        this.name = list.getName();
        this.avatar = list.getAvatar();
        this.title = list.getTitle();
        this.region = list.getRegion();
        this.status = list.getStatus();
        this.limitSex = list.getLimitSex();
        this.limitMinAge = list.getLimitMinAge();
        this.limitMaxAge = list.getLimitMaxAge();
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public double getRegion() {
        return region;
    }

    public int getStatus() {
        return status;
    }

    public Integer getLimitSex() {
        return limitSex;
    }

    public int getLimitMinAge() {
        return limitMinAge;
    }

    public int getLimitMaxAge() {
        return limitMaxAge;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_default);
    }
}
