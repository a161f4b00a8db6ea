/*
 * Splits live users into anchors and normal users; both arrays start null.
 */
package com.syvitia.android.im.core.model;

public class LiveUserInfoList {
    public LiveAnchorsUserInfo[] ptAnchorList;
    public LiveNormalUserInfo[] ptNormalList;
}
