/*
 * Response subclass for a sync step with continue and init flags, a CmdList and a key buffer; both
 * objects start as new instances, so neither is null until it is replaced.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CmdList;
import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;

public class SnsSyncResponse extends Response {
    public long iContinueFlag;
    public long iInitFlag;
    public CmdList tCmdList = new CmdList();
    public SKBuiltinBuffer_t tKeyBuf = new SKBuiltinBuffer_t();
}
