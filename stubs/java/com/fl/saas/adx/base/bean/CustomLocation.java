// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). A location the host hands in.
package com.fl.saas.adx.base.bean;

public class CustomLocation {
    public final double lat;
    public final double lng;

    public CustomLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
