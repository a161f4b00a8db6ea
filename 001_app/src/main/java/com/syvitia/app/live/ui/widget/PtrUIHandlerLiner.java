/*
 * A LinearLayout that implements the pull-to-refresh library's interface f. It has empty bodies
 * for all five callbacks, so it can be used where such a handler is needed but reacts to no
 * refresh event.
 */
package com.syvitia.app.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.f;
import in.srain.cube.views.ptr.a.a_2;

public class PtrUIHandlerLiner extends LinearLayout implements f {

    public PtrUIHandlerLiner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void a(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public final void b(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public final void c(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public final void d(PtrFrameLayout ptrFrameLayout) {

    }

    /**
     * All arguments are ignored, including the pressed flag and status byte.
     */
    @Override
    public final void a(PtrFrameLayout ptrFrameLayout, boolean pressed, byte status, a_2 propertiesSet) {

    }

}
