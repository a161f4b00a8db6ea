/*
 * Small gender icon: setSex with 1 shows the male drawable, 2 the female one, and any other value,
 * such as 0, hides the view.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;

public class SexSmallImage extends ImageView {

    public SexSmallImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Visibility is set on each call, so a reused view that was hidden earlier shows again.
     */
    public void setSex(int sex) {
        if (sex == 1) {
            setVisibility(View.VISIBLE);
            setImageResource(R.drawable.ic_male);
        } else if (sex == 2){
            setVisibility(View.VISIBLE);
            setImageResource(R.drawable.ic_female);
        }else {
            setVisibility(View.GONE);
        }
    }

}
