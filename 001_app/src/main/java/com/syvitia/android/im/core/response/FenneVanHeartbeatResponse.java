package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.FenneVan;

/**
 * A new version number and the current FenneVan list.
 */
public class FenneVanHeartbeatResponse extends Response {
    public long iNewVersion;
    public FenneVan[] ptFenneVanList;
}
