/*
 * Adds a report footer to a VideoHolder card. bindReport shows the Moment's reporter nickname,
 * count and time there, or hides the footer when there is no nickname.
 */
package app.moment.feed.holder2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.ui.util.DateFormatUtils;

public class MomentReportViewHolderD extends VideoHolder {

    public LinearLayout bottomReportLayout;
    public TextView reportTimeView;
    public TextView reportNicknameView;

    public MomentReportViewHolderD(View parent) {
        super(parent);

        bottomReportLayout = (LinearLayout) parent.findViewById(R.id.ll_bottom_report);
        reportTimeView = (TextView) parent.findViewById(R.id.tv_report_time);
        reportNicknameView = (TextView) parent.findViewById(R.id.tv_report_nickname);
    }

    public void bindReport(Moment moment) {
        if (moment != null) {
            // Visibility follows the nickname. A non-empty nickname shows the footer, and a null
            // or empty one sets it GONE, while a null moment skips the whole update.
            if (!TextUtils.isEmpty(moment.mReportNickName)) {
                bottomReportLayout.setVisibility(View.VISIBLE);
                // Only a count greater than 1 adds the count to the text. For example, 4 fills
                // both placeholders, and 1 uses the nickname alone.
                if (moment.mReportCount > 1) {
                    reportNicknameView.setText(String.format(reportNicknameView.getContext().getString(R.string.gamepage_txt_mod14), moment.mReportNickName, moment.mReportCount + ""));
                } else {
                    reportNicknameView.setText(String.format(reportNicknameView.getContext().getString(R.string.gamepage_txt_mod13), moment.mReportNickName));
                }
                // When the time is 0 the time text is cleared.
                if (moment.mReportTime != 0) {
                    // Renders mReportTime as month and day through the MM-dd pattern.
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
