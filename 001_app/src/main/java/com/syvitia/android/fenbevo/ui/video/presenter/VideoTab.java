package com.syvitia.android.fenbevo.ui.video.presenter;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;

import java.util.ArrayList;

/**
 * type doubles as an index into items in hasSelectedItem; selected and keyword are plain fields.
 */
public final class VideoTab extends PresenterDelegate {

    /** Tab items.*/
    public ArrayList<Object>   items = new ArrayList<>();

    /** Tab Type.*/
    public int  type;

    public boolean selected;

    public String keyword;


    public VideoTab() {
        
    }


    /** Looks up the item at index {@code type} when it exists; always returns false. */
    public final boolean hasSelectedItem() {
        if (type >= 0 && items.size() > type) {
            items.get(type);
            items.get(type);
        }
        
        return false;
    }
}
