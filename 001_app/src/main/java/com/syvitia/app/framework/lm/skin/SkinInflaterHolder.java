package com.syvitia.app.framework.lm.skin;

import android.view.LayoutInflater;

/**
 * Interface that fragment/activities can use to support skin.
 */
public interface SkinInflaterHolder {
    /** Returns the associated layout inflater */
    LayoutInflater getInflater();

    /** Sets the associated layout inflater */
    void setInflater(LayoutInflater inflater);
}
