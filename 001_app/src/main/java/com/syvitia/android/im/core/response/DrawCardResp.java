package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.im.core.model.DrawCardRule;

/**
 * Drawn card and next draw rule; neither field has an initializer, so both start null.
 */
public class DrawCardResp extends Response {
    public DrawCardRule tNextDrawCardRule;
    public CardInfo tDrawedCardInfo;
}
