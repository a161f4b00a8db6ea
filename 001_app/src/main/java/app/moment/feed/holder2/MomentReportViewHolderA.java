/*
 * Adds a report footer to a SharedNewsViewHolder card. The constructor finds the footer and its
 * two text views, and bindReport fills them from the Moment's report fields.
 */
package app.moment.feed.holder2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.ui.util.DateFormatUtils;

public class MomentReportViewHolderA extends SharedNewsViewHolder {

    public LinearLayout bottomReportLayout;
    public TextView reportTimeView;
    public TextView reportNicknameView;

    public MomentReportViewHolderA(View parent) {
        super(parent);

        bottomReportLayout = (LinearLayout) parent.findViewById(R.id.ll_bottom_report);
        reportTimeView = (TextView) parent.findViewById(R.id.tv_report_time);
        reportNicknameView = (TextView) parent.findViewById(R.id.tv_report_nickname);
    }

    public void bindReport(Moment moment) {
        if (moment != null) {
            // The footer shows only when a reporter nickname is present. A null or empty nickname
            // hides it with GONE, and a null moment leaves the footer unchanged.
            if (!TextUtils.isEmpty(moment.mReportNickName)) {
                bottomReportLayout.setVisibility(View.VISIBLE);
                // A count above 1 uses the two-argument format, with the count passed as a string.
                // For example, a count of 3 fills both placeholders, while 1, 0 or a negative
                // count uses the nickname-only format.
                if (moment.mReportCount > 1) {
                    reportNicknameView.setText(String.format(reportNicknameView.getContext().getString(R.string.gamepage_txt_mod14), moment.mReportNickName, moment.mReportCount + ""));
                } else {
                    reportNicknameView.setText(String.format(reportNicknameView.getContext().getString(R.string.gamepage_txt_mod13), moment.mReportNickName));
                }
                // A zero time leaves the time view empty.
                if (moment.mReportTime != 0) {
                    // Formats mReportTime with the MM-dd pattern, which shows month and day only.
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
