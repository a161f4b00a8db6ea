package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BoxMessage;

public class GetActivityBoxContentResp extends Response {
    /** The box shown for the activity: its title, body, button text and extra text. */
    public BoxMessage tBoxMsg = new BoxMessage();
}
