package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.DailySignInItem;

/**
 * One DailySignInItem with no initializer, so it starts null.
 */
public class DailySignInResponse extends Response {
    public DailySignInItem tSignInInfo;
}
