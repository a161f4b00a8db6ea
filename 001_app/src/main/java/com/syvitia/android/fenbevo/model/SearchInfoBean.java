/*
 * One row in an information search list: a marker row, a news item or a moment, plus cached
 * display text and progress and refresh flags.
 */
package com.syvitia.android.fenbevo.model;

import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.im.core.dao.model.Moment;

public class SearchInfoBean {
    public final static int HEAD = -2;
    public final static int TAIL = -3;

    public String     displayStr;
    public CharSequence cacheContent;
    public int        type;
    public int        count;
    public int        itemType;
    public InformationObject newsInfo;
    public Moment     snsInfo;

    public String     link;

    public boolean    ellipseLeft;
    public boolean    isProgressing;
    public boolean    refresh;

    {
        // The initializer runs before every constructor body, so refresh starts false whichever
        // constructor is used.
        refresh = false;
    }

    /**
     * Only this constructor sets type; the Moment and news constructors leave it at 0.
     */
    public SearchInfoBean(int type) {
        this.type = type;
    }

    public SearchInfoBean(Moment snsInfo) {
        this.snsInfo = snsInfo;
    }

    public SearchInfoBean(InformationObject newsInfo) {
        this.newsInfo = newsInfo;
    }

}
