/*
 * Response wrapping a GameLiveTagItem array, which is null until assigned.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameLiveTagItem;

public class GetLiveTagPageResponse extends Response {
    public GameLiveTagItem[] ptTagList;
}
