/*
 * Tracks which of six point cells the user picks, restyles it as selected, and enables the confirm
 * view. The value is parsed from the cell's own text and kept in selectedPoint for
 * PointConfirmListener to read. mContext and confirmView must be set before the first click
 * arrives.
 */
package com.syvitia.android.fenbevo.ui.moment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.util.ValueUtils;

public final class PointSelector implements View.OnClickListener {
    /**
     * Both arrays hold six entries, matching the six cell ids that onClick handles.
     */
    public static String[] pointValues = {"10", "15", "30", "50", "70", "100"};
    public static int[] pointIds = {R.id.tv_point1, R.id.tv_point2, R.id.tv_point3, R.id.tv_point4, R.id.tv_point5, R.id.tv_point6};
    public TextView confirmView;
    public Context mContext;
    public TextView point1View;
    public TextView point2View;
    public TextView point3View;
    public TextView point4View;
    public TextView point5View;
    public TextView point6View;
    public PointSelectListener listener;
    private TextView selectedView;
    /**
     * Stays 0 until a cell is clicked, and is package-private so the confirm listener can read it.
     */
    int selectedPoint = 0;


    public interface PointSelectListener {
        void onPointSelected(int point);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_point1:
            case R.id.tv_point2:
            case R.id.tv_point3:
            case R.id.tv_point4:
            case R.id.tv_point5:
            case R.id.tv_point6:
                TextView view = (TextView) v;
                // The previous cell is restored to the default style; on the first click there is
                // none. Clicking the same cell again resets it and then highlights it again.
                if (this.selectedView != null) {
                    this.selectedView.setBackgroundResource(R.drawable.btn_click_def_point_rewards);
                    this.selectedView.setTextColor(this.mContext.getResources().getColor(R.color.moment_point_rewards_txt2));
                }
                // The value comes from the clicked cell's text rather than from pointValues: a
                // cell reading "30" gives 30.
                int selected = ValueUtils.parseInt(view.getText().toString());
                this.selectedView = view;
                this.selectedPoint = selected;
                view.setBackgroundResource(R.drawable.btn_click_point_rewards);
                view.setTextColor(this.mContext.getResources().getColor(R.color.moment_point_rewards_txt));
                // Confirm becomes usable only after a selection, and nothing here disables it
                // again.
                this.confirmView.setEnabled(true);
                return;
            default:
                return;
        }
    }
}
