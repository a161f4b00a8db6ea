/*
 * Adds a report footer to a UnionHolder card. The constructor looks up the footer and its text
 * views, and bindReport fills or hides them from the Moment's report fields.
 */
package app.moment.feed.holder2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.ui.util.DateFormatUtils;

public class MomentReportViewHolderC extends UnionHolder {

    public LinearLayout bottomReportLayout;
    public TextView reportTimeView;
    public TextView reportNicknameView;

    public MomentReportViewHolderC(View parent) {
        super(parent);

        bottomReportLayout = (LinearLayout) parent.findViewById(R.id.ll_bottom_report);
        reportTimeView = (TextView) parent.findViewById(R.id.tv_report_time);
        reportNicknameView = (TextView) parent.findViewById(R.id.tv_report_nickname);
    }

    public void bindReport(Moment moment) {
        if (moment != null) {
            // An empty or null reporter nickname hides the footer with GONE, and a non-empty one
            // shows it. A null moment leaves it as it was.
            if (!TextUtils.isEmpty(moment.mReportNickName)) {
                bottomReportLayout.setVisibility(View.VISIBLE);
                // The choice of format depends on the count. For example, 5 gives the format with
                // nickname and count "5", while any value of 1 or less gives the nickname-only
                // format.
                if (moment.mReportCount > 1) {
                    reportNicknameView.setText(String.format(reportNicknameView.getContext().getString(R.string.gamepage_txt_mod14), moment.mReportNickName, moment.mReportCount + ""));
                } else {
                    reportNicknameView.setText(String.format(reportNicknameView.getContext().getString(R.string.gamepage_txt_mod13), moment.mReportNickName));
                }
                // Zero means no time, and the view is cleared.
                if (moment.mReportTime != 0) {
                    // The time text keeps only month and day, following the MM-dd pattern.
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
