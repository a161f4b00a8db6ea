/*
 * Base for gift pagers: subclasses read compact to size and lay out their pages, and supply the
 * list, level and selection-reset operations.
 */
package com.syvitia.app.live.ui.live.adapter;

import android.support.v4.view.PagerAdapter;

import com.syvitia.livecore.model.Gifts;

import java.util.List;

public abstract class GiftPagerAdapter extends PagerAdapter{

    protected boolean compact;

    public final void setCompact(boolean compact){
        this.compact = compact;
    }

    public abstract void setList(List<Gifts> gifts);

    public abstract void setLv(int lv);

    public abstract void resetSelection();
}
