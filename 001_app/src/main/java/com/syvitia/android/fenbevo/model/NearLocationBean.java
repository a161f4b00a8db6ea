/*
 * Serializable holder for one nearby place: identity, address and coordinates, plus flags for
 * selection, map source, current location and loading state.
 */
package com.syvitia.android.fenbevo.model;

import java.io.Serializable;

/**
 * 附近地址
 */
public class NearLocationBean implements Serializable {

    public String  id;
    public String  name;
    public String  address;

    public double  latitude;
    public double  longitude;

    public boolean isSelected;
    public boolean isGoogleMap      = false;
    public boolean isCurrentLocation = false;
    public boolean isLoadingLocation = false;

}
