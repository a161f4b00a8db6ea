/*
 * Pairs a type code, meant to be one of the three TYPE_ constants below, with a GameCategory;
 * nothing checks that the code is in range.
 */
package com.syvitia.android.fenbevo.ui.union.model;

import com.syvitia.android.im.core.model.GameCategory;

public class UnionSelectGameBean {

    public final static int TYPE_HEAD_HOT = 1;

    public final static int TYPE_HEAD_OTHER = 2;

    public final static int TYPE_GAME = 3;

    public int type;
    public GameCategory gameCategory;

}
