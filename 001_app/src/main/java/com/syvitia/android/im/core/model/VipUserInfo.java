package com.syvitia.android.im.core.model;

/**
 * Holds a VIP user's editable profile: an edit counter, sex and top game as longs, and address,
 * contact, name and game details as strings.
 */
public class VipUserInfo {
    public long iEditTimes;
    public long iSex;
    public long iTopGame;
    public String pcArea1;
    public String pcArea2;
    public String pcCity;
    public String pcCityCode;
    public String pcCountry;
    public String pcCountryCode;
    public String pcEmail;
    public String pcFirstName;
    public String pcGameName;
    public String pcGameRoleName;
    public String pcGameRoomName;
    public String pcIggId;
    public String pcMobile;
    public String pcProvince;
    public String pcProvinceCode;
    public String pcSecondName;
    public String pcUserName;
    public String pcZipCode;
    /**
     * Created with the instance, so callers can set birthday parts without allocating it first.
     */
    public Birthday tBirthday = new Birthday();
}
