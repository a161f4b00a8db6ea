/*
 * User page totals for asks, comments, likes and focus, with a selector, new sequence, continue
 * flag and a CmdList that starts empty.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CmdList;

public class AskUserPageResponse extends Response {
    public long iContinue;
    public long iFoucsCount;
    public long iNewSequence;
    public long iSelector;
    public long iTotalAskCount;
    public long iTotalCommentCount;
    public long iTotalLikedCount;
    public CmdList tCmdList = new CmdList();
}
