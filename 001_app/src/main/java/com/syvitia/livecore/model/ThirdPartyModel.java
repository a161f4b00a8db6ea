/*
 * Holds an avatar, a type string and a name for a third-party account.
 */
package com.syvitia.livecore.model;

public class ThirdPartyModel {
    public String avtar;
    public String type;
    public String name;
}
