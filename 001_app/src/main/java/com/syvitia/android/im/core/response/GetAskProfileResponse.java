package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AskInfo;

/**
 * One AskInfo, created empty at construction.
 */
public class GetAskProfileResponse extends Response {
    public AskInfo tAskInfo = new AskInfo();
}
