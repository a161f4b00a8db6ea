package com.github.sahasbhop.apngview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for the APNG library's surface that gift animations are played on (an animation
 * renderer that no registry serves): a plain surface view.
 */
public class SimpleApngSurfaceView extends SurfaceView {

    public SimpleApngSurfaceView(Context context) {
        super(context);
    }

    public SimpleApngSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
