package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.DrawCardRule;

/**
 * The current DrawCardRule; it has no initializer, so it starts null.
 */
public class GetCurDrawCardRuleResp extends Response {
    public DrawCardRule tCurDrawCardRule;
}
