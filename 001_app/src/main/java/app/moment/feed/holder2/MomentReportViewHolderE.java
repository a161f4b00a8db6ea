/*
 * Adds a report footer to an HtmlLinkViewHolder card. The constructor finds the footer views, and
 * bindReport fills them from the Moment or hides the footer.
 */
package app.moment.feed.holder2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.ui.util.DateFormatUtils;

public class MomentReportViewHolderE extends HtmlLinkViewHolder {

    public LinearLayout bottomReportLayout;
    public TextView reportTimeView;
    public TextView reportNicknameView;

    public MomentReportViewHolderE(View parent) {
        super(parent);

        bottomReportLayout = (LinearLayout) parent.findViewById(R.id.ll_bottom_report);
        reportTimeView = (TextView) parent.findViewById(R.id.tv_report_time);
        reportNicknameView = (TextView) parent.findViewById(R.id.tv_report_nickname);
    }

    public void bindReport(Moment moment) {
        if (moment != null) {
            // The footer needs a non-empty reporter nickname to be shown, and without one it
            // becomes GONE. A null moment leaves every view untouched.
            if (!TextUtils.isEmpty(moment.mReportNickName)) {
                bottomReportLayout.setVisibility(View.VISIBLE);
                // The count is placed in the text only when it is above 1. For example, 2 gives
                // nickname plus count, while 1, 0 or a negative count gives the nickname alone.
                if (moment.mReportCount > 1) {
                    reportNicknameView.setText(String.format(reportNicknameView.getContext().getString(R.string.gamepage_txt_mod14), moment.mReportNickName, moment.mReportCount + ""));
                } else {
                    reportNicknameView.setText(String.format(reportNicknameView.getContext().getString(R.string.gamepage_txt_mod13), moment.mReportNickName));
                }

                // A zero time clears the time view.
                if (moment.mReportTime != 0) {
                    // Only the month and day of mReportTime are shown, as set by the MM-dd
                    // pattern.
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
