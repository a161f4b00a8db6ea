/*
 * Carries one row of a mixed list, where type picks whether the row stands for a moment, a notice
 * or neither, alongside a display string and first/last flags. Nothing ties type to which payload
 * field is set, so callers must keep them in step.
 */
package com.syvitia.android.fenbevo.model;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionNotice;

public class MomentNoticeBean {
    
    /**
     * type is meant to hold one of these four codes, but setType accepts any int without checking.
     */
    public static final int TYPE_FILTER = 0;
    public static final int TYPE_MOMENT = 1;
    public static final int TYPE_NOTICE = 2;
    // 历史公告查完了.
    public static final int TYPE_NO_MORE = 3;
    
    // 动态.
    public Moment moment = null;
    // 公告.
    public UnionNotice unionNotice;

    /**
     * type defaults to 0, the same as TYPE_FILTER, so a bean whose type is never set reads as a
     * filter row.
     */
    public int     type;
    public String  showStr;
    /**
     * isFirst and isLast default to false and are set separately, so both can be true at once.
     */
    public boolean isFirst;
    public boolean isLast;
    
    
    public Moment getMoment() {
        return moment;
    }
    public String getShowStr() {
        return showStr;
    }
    public int getType() {
        return type;
    }
    public UnionNotice getUnionNotice() {
        return unionNotice;
    }
    public boolean isFirst() {
        return isFirst;
    }
    public boolean isLast() {
        return isLast;
    }
    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }
    public void setLast(boolean isLast) {
        this.isLast = isLast;
    }
    public void setMoment(Moment moment) {
        this.moment = moment;
    }
    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setUnionNotice(UnionNotice unionNotice) {
        this.unionNotice = unionNotice;
    }
}
