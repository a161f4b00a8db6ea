/*
 * Adds a report footer to a MomentSourceHolder card and passes the style binder straight to the
 * parent constructor. bindReport writes the Moment's reporter nickname, report count and report
 * time into the footer, or hides it.
 */
package app.moment.feed.holder2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.ui.util.DateFormatUtils;
import newskin.attr.BubbleStyleBinder;

public class MomentReportViewHolderB extends MomentSourceHolder {

    public LinearLayout bottomReportLayout;
    public TextView reportTimeView;
    public TextView reportNicknameView;

    public MomentReportViewHolderB(View parent, BubbleStyleBinder binder) {
        super(parent,binder);

        bottomReportLayout = (LinearLayout) parent.findViewById(R.id.ll_bottom_report);
        reportTimeView = (TextView) parent.findViewById(R.id.tv_report_time);
        reportNicknameView = (TextView) parent.findViewById(R.id.tv_report_nickname);
    }

    public void bindReport(Moment moment) {
        if (moment != null) {
            // The footer is visible only for a non-empty reporter nickname, and otherwise it is
            // GONE. A null moment changes nothing.
            if (!TextUtils.isEmpty(moment.mReportNickName)) {
                bottomReportLayout.setVisibility(View.VISIBLE);
                // The count placeholder is used only above 1. For example, 2 selects the format
                // with nickname and count, while 1 or 0 selects the format with the nickname
                // alone.
                if (moment.mReportCount > 1) {
                    reportNicknameView.setText(String.format(reportNicknameView.getContext().getString(R.string.gamepage_txt_mod14), moment.mReportNickName, moment.mReportCount + ""));
                } else {
                    reportNicknameView.setText(String.format(reportNicknameView.getContext().getString(R.string.gamepage_txt_mod13), moment.mReportNickName));
                }
                // A time of 0 is not formatted, so the time view is cleared.
                if (moment.mReportTime != 0) {
                    // Shows only the month and day of mReportTime, using the MM-dd pattern.
                    reportTimeView.setText(DateFormatUtils.formatSeconds(moment.mReportTime, "MM-dd"));
                } else {
                    reportTimeView.setText("");
                }
            } else {
                bottomReportLayout.setVisibility(View.GONE);
            }
        }
    }
}
