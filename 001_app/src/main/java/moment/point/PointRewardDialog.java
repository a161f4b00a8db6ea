/*
 * Lets the user pick a reward amount from six fixed point buttons and reports the pick to a
 * PointRewardListener on OK. The buttons, the highlighted choice and the OK button live on the
 * instance that showRewardDialog is called on. The listener is stored on a fresh instance.
 * PointRewardOkListener reads the points from the first instance and the listener from the second.
 * OK stays disabled until a button is tapped, so a confirm carries one of the listed values.
 */
package moment.point;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import app.chat.room.ConvertUtil;
import app.ui.dialog.DialogFactory;

/**
 * @Title: PointRewardDialog.java
 * @Description: 设置赏点dialog
 */
public class PointRewardDialog implements View.OnClickListener {

    /**
     * Parallel to pointValues: the view at each index shows the value at the same index, so
     * tv_point3 shows 30.
     */
    public static int[] pointViewIds = new int[]{R.id.tv_point1, R.id.tv_point2, R.id.tv_point3, R.id.tv_point4, R.id.tv_point5, R.id.tv_point6};
    public static String[] pointValues = new String[]{"10", "15", "30", "50", "70", "100"};
    /**
     * Set in showRewardDialog and needed by selectPoint for the colors, so selection works only
     * after the dialog has been shown.
     */
    public Context mContext;

    public TextView point1View, point2View, point3View, point4View, point5View, point6View;
    public TextView okButton;
    /**
     * The currently highlighted button, or null before the first tap. selectPoint returns it to
     * the default look before switching.
     */
    public TextView selectedView;
    /**
     * Parsed from the tapped button's text; it stays 0 until a button is tapped.
     */
    public int selectedPoints = 0;
    public PointRewardListener listener;

    public interface PointRewardListener {
        void onConfirm(int point);
    }

    public static int getSelectedPoints(PointRewardDialog dialog) {
        return dialog.selectedPoints;
    }

    public static PointRewardListener getListener(PointRewardDialog dialog) {
        return dialog.listener;
    }

    /**
     * All six views must exist in the inflated layout; otherwise findViewById returns null and the
     * setText calls fail.
     */
    public final void bindViews(View view) {
        point1View = (TextView) view.findViewById(pointViewIds[0]);
        point2View = (TextView) view.findViewById(pointViewIds[1]);
        point3View = (TextView) view.findViewById(pointViewIds[2]);
        point4View = (TextView) view.findViewById(pointViewIds[3]);
        point5View = (TextView) view.findViewById(pointViewIds[4]);
        point6View = (TextView) view.findViewById(pointViewIds[5]);

        point1View.setText(pointValues[0]);
        point2View.setText(pointValues[1]);
        point3View.setText(pointValues[2]);
        point4View.setText(pointValues[3]);
        point5View.setText(pointValues[4]);
        point6View.setText(pointValues[5]);

        point1View.setOnClickListener(this);
        point2View.setOnClickListener(this);
        point3View.setOnClickListener(this);
        point4View.setOnClickListener(this);
        point5View.setOnClickListener(this);
        point6View.setOnClickListener(this);
    }

    /**
     * Moves the highlight from the previous choice to tv, reads its number and enables OK. For
     * example, tapping tv_point4 after tv_point2 resets the 15 button, sets selectedPoints to 50
     * and highlights the 50 button.
     */
    public final void selectPoint(TextView tv) {
        if (selectedView != null) {
            selectedView.setBackgroundResource(R.drawable.btn_click_def_point_rewards);
            selectedView.setTextColor(mContext.getResources().getColor(R.color.moment_point_rewards_txt2));
        }
        selectedPoints = ConvertUtil.toInt(tv.getText().toString());
        selectedView = tv;
        selectedView.setBackgroundResource(R.drawable.btn_click_point_rewards);
        selectedView.setTextColor(mContext.getResources().getColor(R.color.moment_point_rewards_txt));
        // okButton is looked up in showRewardDialog, so this relies on the dialog having been
        // built.
        okButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Only the six point ids select a value; clicks on any other view are ignored.
        switch (v.getId()) {
            case R.id.tv_point1:
            case R.id.tv_point2:
            case R.id.tv_point3:
            case R.id.tv_point4:
            case R.id.tv_point5:
            case R.id.tv_point6: {
                selectPoint((TextView)v);
            }
            break;
        }
    }

    public Dialog showRewardDialog(Context context, PointRewardListener listener) {
        // The new instance carries only the listener; the views and the selection stay on this
        // instance.
        final PointRewardDialog dialog = new PointRewardDialog();
        this.mContext = context;
        final View subView = View.inflate(context, R.layout.dialog_post_moment_reward, null);
        bindViews(subView);
        dialog.listener = listener;
        Dialog dlg = DialogFactory.createResTitleViewDialog(context, R.string.circle_right_txt_setup, subView,
                R.string.btn_ok, R.string.btn_cancel,
                new PointRewardOkListener(this, dialog), new PointRewardCancelListener(this));
        // The OK button is found by id in the built dialog and disabled until a point is chosen.
        okButton = (TextView) dlg.findViewById(R.id.dialog_btn_ok);
        okButton.setEnabled(false);
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        return dlg;
    }
}
