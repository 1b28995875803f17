/*
 * Value holder for one position fix: latitude and longitude in degrees, set once in the
 * constructor and only read afterwards.
 */
package com.zj.mobile.bingo.util.location;

/**
 * A position fix in degrees.
 */
public class LocationBean {
    private double latitude;
    private double longitude;

    public LocationBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
