/*
 * Holds a count and a list of string maps, one map per item.
 */
package com.syvitia.android.fenbevo.model;

import java.util.List;
import java.util.Map;

public class FbFriendInfo {

    public int count;
    public List<Map<String,String>> items;
}
