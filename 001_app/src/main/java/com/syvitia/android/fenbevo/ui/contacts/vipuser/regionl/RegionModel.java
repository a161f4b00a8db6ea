/*
 * Serializable holder for one region row. The fields are public; code and name also have getters
 * and setters, while the parent codes and the city flag have setters only.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl;

import java.io.Serializable;

/**
 * One row of the region database (a province, city or area).
 */
public class RegionModel implements Serializable {
    public String code;
    public String name;
    /**
     * previousCode and superiorCode have no getters, so readers use the fields directly.
     */
    public String previousCode;
    public String superiorCode;
    /**
     * Stays false until setCityData is called.
     */
    public boolean isCityData;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviousCode(String previousCode) {
        this.previousCode = previousCode;
    }

    public void setSuperiorCode(String superiorCode) {
        this.superiorCode = superiorCode;
    }

    public void setCityData(boolean isCityData) {
        this.isCityData = isCityData;
    }
}
