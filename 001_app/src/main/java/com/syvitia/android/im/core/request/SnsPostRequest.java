package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SnsGroup;

/**
 * Post payload: flags, ids, privacy, view price, title, tags, groups, with-users and two byte
 * buffers.
 */
public class SnsPostRequest extends Request {
    public long iCommentFlag;
    public long iGameId;
    public long iGroupCount;
    public long iObjectSource;
    public long iPrivacy;
    public long iRoomId;
    public long iSnsObjectType;
    /**
     * iTagCount, iGroupCount and iWithUserListCount are set apart from their arrays; nothing here
     * ties them to array lengths.
     */
    public long iTagCount;
    public long iViewPrice;
    public long iWithUserListCount;
    public String llActivityId;
    public String llReferId;
    public String pcClientId;
    public String pcTitle;
    public String[] pllTagId;
    public SnsGroup[] ptGroupIds;
    public SKBuiltinString_t[] ptTag;
    public SKBuiltinString_t[] ptWithUserList;
    /**
     * Both buffers exist from construction; the four arrays stay null until assigned.
     */
    public SKBuiltinBuffer_t tContentEx = new SKBuiltinBuffer_t();
    public SKBuiltinBuffer_t tObjectDesc = new SKBuiltinBuffer_t();
}
