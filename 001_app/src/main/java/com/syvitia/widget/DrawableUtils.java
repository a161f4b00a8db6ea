package com.syvitia.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Turns a plain icon into a StateListDrawable whose pressed and selected states show it darkened.
 */
public final class DrawableUtils {

    public static StateListDrawable toStateListDrawable(Drawable drawable) {
        StateListDrawable states = new StateListDrawable();
        Drawable pressed = PressedDrawable.get(drawable);
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[]{android.R.attr.state_selected}, pressed);
        states.addState(new int[0], drawable);
        return states;
    }
}
