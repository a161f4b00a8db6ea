/*
 * Response wrapping a TopGamer array, null until assigned.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.TopGamer;

public class RecommendTopGamerResp extends Response {
    public TopGamer[] ptList;
}
