/*
 * Response bean carrying a LiveStatus record alongside the inherited Ret/Seq header.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;
import com.syvitia.livecore.im.bean.model.LiveStatus;

public class ChangeLiveStatusResponse extends JniResponse{
    public LiveStatus LiveStatus;

}
