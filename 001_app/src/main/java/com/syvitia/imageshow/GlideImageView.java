/*
 * An AppCompat image view whose getMyTag and setMyTag pass this view to the default-tag helpers in
 * ViewTags.
 */
package com.syvitia.imageshow;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import app.imageshow.glide.ViewTags;

public class GlideImageView extends AppCompatImageView {
    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns whatever the ViewTags default-tag helper holds for this view, such as a value stored
     * by setMyTag.
     */
    public Object getMyTag() {
        return ViewTags.getDefaultTag(this);
    }
    
    public void setMyTag(Object val) {
        ViewTags.setDefaultTag(this, val);
    }
}
