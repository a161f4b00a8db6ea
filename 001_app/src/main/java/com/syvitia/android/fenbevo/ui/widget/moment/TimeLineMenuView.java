/*
 * An overlay menu that inflates the timeline menu layout and hides itself when the invite area,
 * delete area or background is tapped. It starts GONE with its main panel INVISIBLE. At
 * construction it caches the screen width, status bar height, title height and menu top margin. A
 * listener can be stored through its setter.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.ScreenUtil;

/**
 * 时间线菜单视图
 *
 */
public class TimeLineMenuView extends LinearLayout {

    private Context mContext;

    private LinearLayout inviteLayout;

    private LinearLayout deleteLayout;

    private RelativeLayout bgLayout;

    private LinearLayout mainLayout;

    private TextView inviteText;
    private int screenWidth;
    private Handler mHandler = new Handler();
    private int menuTopMargin;
    private int titleHeight;
    private int statusBarHeight;
    private TimeLineMenuListener listener;

    /**
     * Only the XML-attributes constructor exists, so this view is built by layout inflation.
     */
    public TimeLineMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        screenWidth = ScreenUtil.getScreenWidth();
        statusBarHeight = ScreenUtil.getStatusBarHeight();
        titleHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.title_height);
        menuTopMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.moment_menu_top);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_timeline_menu, null);

        bgLayout = (RelativeLayout)view.findViewById(R.id.bg_layout);
        mainLayout = (LinearLayout)view.findViewById(R.id.main_layout);
        inviteLayout = (LinearLayout)view.findViewById(R.id.invite_layout);
        deleteLayout = (LinearLayout)view.findViewById(R.id.delete_layout);
        inviteText = (TextView)view.findViewById(R.id.invite_txt);

        // Each of the three click targets only hides the whole menu view.
        inviteLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                TimeLineMenuView.this.setVisibility(GONE);
            }
        });
        deleteLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                TimeLineMenuView.this.setVisibility(GONE);
            }
        });
        bgLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                TimeLineMenuView.this.setVisibility(GONE);
            }
        });
        // Replaces the params of the inflated root, which had no parent, with MATCH_PARENT on both
        // axes.
        addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // INVISIBLE keeps the main panel's space in the layout while it is hidden.
        mainLayout.setVisibility(INVISIBLE);
        setVisibility(GONE);
    }

    /**
     * Uses the menu icon's intrinsic height; if loading the drawable throws OutOfMemoryError, it
     * falls back to the moment_menu_top dimension.
     */
    private int getMenuBtnHeight() {
        int h = 0;
        try {
            h = getResources().getDrawable(R.drawable.ic_moment_menu).getIntrinsicHeight();
        }
        catch (OutOfMemoryError e) {
            h = getContext().getResources().getDimensionPixelOffset(R.dimen.moment_menu_top);
        }
        return h;
    }

    public interface TimeLineMenuListener {


    }

    public void setOnTimeLineMenuViewListener(TimeLineMenuListener listener) {

        // Replaces any earlier listener; null is stored as given.
        this.listener = listener;
    }
}
