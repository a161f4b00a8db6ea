/*
 * Serializable page of nearby-place results. It starts as a failure with an empty list and no
 * next-page token.
 */
package com.syvitia.android.fenbevo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NearLocationData implements Serializable {
    private static final long serialVersionUID = 856670849506240342L;
    public final static int SUCCESS = 1;
    public final static int FAILURE = 0;

    /**
     * Starts at FAILURE, so a fill that never sets status reads as failed.
     */
    public int status = FAILURE;
    public boolean isAllData = false;

    public List<NearLocationBean> list = new ArrayList<NearLocationBean>();

    public String nextPageToken = null;

}
