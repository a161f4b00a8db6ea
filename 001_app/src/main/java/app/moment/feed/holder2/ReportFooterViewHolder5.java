/*
 * Adds a report footer to an HtmlLinkViewHolder2 row. bindReport does not call the inherited bind,
 * so the link and the footer are filled by separate calls. The footer shows the report nickname,
 * count and time, and is hidden when no nickname is set.
 */
package app.moment.feed.holder2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.ui.util.DateFormatUtils;

public class ReportFooterViewHolder5 extends HtmlLinkViewHolder2 {

    public LinearLayout reportLayout;
    public TextView reportTimeView;
    public TextView reportNicknameView;

    public ReportFooterViewHolder5(View itemView) {
        super(itemView);
        reportLayout = (LinearLayout) itemView.findViewById(R.id.ll_bottom_report);
        reportTimeView = (TextView) itemView.findViewById(R.id.tv_report_time);
        reportNicknameView = (TextView) itemView.findViewById(R.id.tv_report_nickname);
    }

    public void bindReport(Moment moment){
        // A null moment returns without changes, leaving the footer as previously bound.
        if(moment != null){
            if(!TextUtils.isEmpty(moment.mReportNickName)){
                reportLayout.setVisibility(View.VISIBLE);
                // Only a count above 1 uses the format with the count, passed as a String; a count
                // of 0 or 1 shows the name alone. Example: a count of 3 gives the nickname and
                // "3".
                if(moment.mReportCount > 1){
                    reportNicknameView.setText(String.format(reportNicknameView.getContext().getString(R.string.gamepage_txt_mod14), moment.mReportNickName,""+moment.mReportCount));
                }else{
                    reportNicknameView.setText(String.format(reportNicknameView.getContext().getString(R.string.gamepage_txt_mod13), moment.mReportNickName));
                }
                // A zero time clears the text, so a recycled row shows no earlier date.
                if(moment.mReportTime != 0){
                    reportTimeView.setText(DateFormatUtils.formatSeconds(moment.mReportTime, "MM-dd"));
                }else{
                    reportTimeView.setText("");
                }
            }else{
                reportLayout.setVisibility(View.GONE);
            }
        }
    }
}
