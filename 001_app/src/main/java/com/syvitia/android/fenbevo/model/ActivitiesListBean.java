/*
 * Pairs one activity detail record with a boolean selection flag.
 */
package com.syvitia.android.fenbevo.model;

import com.syvitia.im.core.dao.model.ActivitiesDetail;

public class ActivitiesListBean {
    public ActivitiesDetail detail;
    public boolean bSelected;
}
