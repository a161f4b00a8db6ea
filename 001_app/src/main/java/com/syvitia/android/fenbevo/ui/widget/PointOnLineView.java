/*
 * Timeline row of four stops, each with a point label, a time label and a flag icon, plus a
 * horizontal line whose length marks progress. The child views are taken from the inflated layout
 * once, in the constructor. showPoints fills the labels and, for a step number from 0 to 4, sizes
 * the line and highlights that many leading stops.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

/**
 * My point line view.
 */
public class PointOnLineView extends RelativeLayout {
    private TextView pointViews[];
    private TextView timeViews[];
    private ImageView flagViews[];
    private View lineView;
    private Context context;

    public PointOnLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_point_online, this);

        flagViews = new ImageView[4];
        pointViews = new TextView[4];
        timeViews = new TextView[4];

        pointViews[0] = (TextView) findViewById(R.id.tv_online_point1);
        pointViews[1] = (TextView) findViewById(R.id.tv_online_point2);
        pointViews[2] = (TextView) findViewById(R.id.tv_online_point3);
        pointViews[3] = (TextView) findViewById(R.id.tv_online_point4);

        timeViews[0] = (TextView) findViewById(R.id.tv_online_time1);
        timeViews[1] = (TextView) findViewById(R.id.tv_online_time2);
        timeViews[2] = (TextView) findViewById(R.id.tv_online_time3);
        timeViews[3] = (TextView) findViewById(R.id.tv_online_time4);

        flagViews[0] = (ImageView) findViewById(R.id.iv_online_flag1);
        flagViews[1] = (ImageView) findViewById(R.id.iv_online_flag2);
        flagViews[2] = (ImageView) findViewById(R.id.iv_online_flag3);
        flagViews[3] = (ImageView) findViewById(R.id.iv_online_flag4);

        lineView = findViewById(R.id.view_line_select);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public final void showPoints(String[] points, String[] times, int line) {
        LogUtils.debug("PointOnLineView", "PointOnLineView:" + line);
        // Arrays of any length other than four are ignored, and the view keeps its previous
        // content.
        if (points.length == 4 && times.length == 4) {
            for (int i = 0; i < 4; i++) {
                // Each point gets a plus sign followed by a left-to-right mark. Each time is
                // divided by 60 as an integer, so "150" shows 2 before the minute text. Point
                // colors are reset here on every call.
                pointViews[i].setText("+\u200e" + points[i]);
                pointViews[i].setTextColor(context.getResources().getColor(R.color.points_positive_time_txt_color));
                timeViews[i].setText(ValueUtils.parseInt(times[i]) / 60 + context.getResources().getString(R.string.common_minute_full));
            }
            int lineLen = 0;
            // Steps 1 to 3 reach 1/8, 3/8 and 5/8 of the screen width plus 15 dp; on a 1080 px
            // screen step 2 is 135 * 3 = 405 px plus 15 dp. Step 0 is a 10 dp stub, step 4 the
            // full width, and any other value gives zero.
            switch (line) {
                case 0:
                    lineLen = ScreenUtil.dpToPx(10.0F);
                    break;
                case 1:
                    lineLen = ScreenUtil.getScreenWidth() / 8 + ScreenUtil.dpToPx(15.0F);
                    break;
                case 2:
                    lineLen = ScreenUtil.getScreenWidth() / 8 * 3 + ScreenUtil.dpToPx(15.0F);
                    break;
                case 3:
                    lineLen = ScreenUtil.getScreenWidth() / 8 * 5 + ScreenUtil.dpToPx(15.0F);
                    break;
                case 4:
                    lineLen = ScreenUtil.getScreenWidth();
                    break;
                default:
                    lineLen = 0;
                    break;
            }
            // The line is 1 px high and vertically centered.
            LayoutParams params = new LayoutParams(lineLen, 1);
            params.addRule(CENTER_VERTICAL);
            lineView.setLayoutParams(params);
            // All flags are reset before the leading ones are marked, so a smaller step than last
            // time clears the extra highlights.
            for (int i = 0; i < 4; i++) {
                flagViews[i].setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mypoint_online_default));
            }
            for (int i = 0; i < line; i++) {
                flagViews[i].setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mypoint_online_select));
                pointViews[i].setTextColor(context.getResources().getColor(R.color.points_positive_online_txt_color));
            }
        }
    }
}
