/*
 * Holds one content sync reply: a command list and a key buffer, plus the continue, init, room and
 * sync-type values.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CmdList;
import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;

public class ContentSyncResponse extends Response {
    /**
     * Both objects are created at construction, so they are non-null before any data is filled in.
     */
    public CmdList tCmdList = new CmdList();
    public SKBuiltinBuffer_t tKeyBuf = new SKBuiltinBuffer_t();
    public long iContinueFlag;             //是否还有同步命令
    public long iInitFlag;                    //是否是初始化SDK同步；0：非初始化情况下的同步，1：初始化同步
    public long iRoomId;                      //仅当对房间发言时有效
    public long iType;                      //同步响应命令类型0:首次同步，1:首次同步完成，还是有缺失，需要再次同步，2:非首次同步中，3:同步到服务器最新命令，4:服务器生成同步点中，或服务器被杀重启，5:SDK内部流程,需要重新生成底线同步
}
