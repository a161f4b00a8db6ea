/*
 * Empty-state panel for moment lists that holds two sections: a plain image-and-text block and a
 * detail block with a tip and a tappable action. It inflates itself hidden, and taps on the action
 * text go to an ActionClickListener that receives this layout.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import app.core.client.feature.widget.moment.empty.ActionClickListener;

public class SnsEmptyLayout extends FrameLayout {

    /**
     * Callback for the action text; it is held in the public listener field and exposed through
     * getListener.
     */
    public interface OnEmptyActionListener {
        void onAction();
    }

    public final String TAG = SnsEmptyLayout.class.getSimpleName();

    public View              normalEmptyLayout;
    public GlideImageView noDataImage;
    public TextView          contentText;

    public View              noDataDetailLayout;
    public TextView          tipText;
    public TextView          actionText;

    public int emptyType = -1;
    public OnEmptyActionListener listener;

    public SnsEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Static accessor so code holding only the layout can reach its listener, which is null if
     * none was set.
     */
    public static OnEmptyActionListener getListener(SnsEmptyLayout layout) {
        return layout.listener;
    }

    public final void initViews() {
        // Passing this as the root attaches the inflated content directly, so no addView call
        // follows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_moment_empty, this);
        normalEmptyLayout = view.findViewById(R.id.normal_empty_ll);
        noDataImage = view.findViewById(R.id.no_data_iv);
        contentText = view.findViewById(R.id.content_txt);

        noDataDetailLayout = view.findViewById(R.id.layout_no_data_in_detail);
        tipText = view.findViewById(R.id.tv_tip);
        actionText = view.findViewById(R.id.tv_action);
        actionText.setOnClickListener(new ActionClickListener(this));

        hide();
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
