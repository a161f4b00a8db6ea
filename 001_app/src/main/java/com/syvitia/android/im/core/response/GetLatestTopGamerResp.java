/*
 * Response wrapping a TopGamer array that stays null until assigned.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.TopGamer;

public class GetLatestTopGamerResp extends Response {
    public TopGamer[] ptList;
}
