/*
 * Empty-state layout that switches an icon and a message between preset no-data and no-network
 * states, or shows values the caller supplies. Its child views are bound once in onFinishInflate.
 * Every setter therefore assumes the view was inflated from a layout containing iv_empty_icon and
 * tv_empty_txt.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import d.app.skin.engine.listener.ActionCallback;
import d.app.ui.framework.core.Drawables;
import core.res.app.IdRes;
import d.app.ui.framework.core.Strings;

public class LayoutEmptyView extends RelativeLayout{
    public final static int emptyIconId = IdRes.iv_empty_icon;
    public final static int emptyTextId = IdRes.tv_empty_txt;

    public ImageView emptyIcon;
    public TextView emptyText;


    public LayoutEmptyView(Context context) {
        super(context);
    }

    public LayoutEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks up layout_view_empty in the window's view hierarchy and casts the result. A view found
     * under that id must be a LayoutEmptyView, or the cast throws.
     */
    public static LayoutEmptyView from(Window window){
        return (LayoutEmptyView) window.findViewById(IdRes.layout_view_empty);
    }

    public void showNoData (){
        emptyIcon.setImageResource(Drawables.ic_no_data_global);
        emptyText.setText(Strings.empty_emptytxt);
    }

    public void showNoNetwork (){
        emptyIcon.setImageResource(Drawables.ic_no_network_global);
        emptyText.setText(Strings.message_msg_networkerror);
    }

    /** 适配监听器*/
    public void bindListener(ActionCallback cb, int emptyType){

    }
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        initViews();
    }

    public void initViews(){
        emptyIcon = (ImageView)findViewById(emptyIconId);
        emptyText = (TextView)findViewById(emptyTextId);
    }

    public void setEmptyViewImage(int emptyView) {
        emptyIcon.setImageResource(emptyView);
    }

    public void setEmptyViewTxt(int emptyViewTxt) {
        emptyText.setText(emptyViewTxt);
    }

    /**
     * Null or empty text is ignored and the previous message stays. The int overload, by contrast,
     * always sets the text.
     */
    public void setEmptyViewTxt(String emptyViewTxt) {
        if (!TextUtils.isEmpty(emptyViewTxt)) {
            emptyText.setText(emptyViewTxt);
        }
    }

}
