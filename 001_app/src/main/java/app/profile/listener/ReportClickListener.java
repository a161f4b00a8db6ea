/*
 * Confirms a report choice by turning the selector's position into a report type. The type is
 * returned as the "report" extra with RESULT_OK, and the screen closes. With report data loaded,
 * the type comes from the data's title at that position; otherwise FriendModule.indexOfLevel of
 * the position is used.
 */
package app.profile.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ReportActivity;

import app.chat.room.ConvertUtil;
import app.group.module.FriendModule;

public class ReportClickListener implements View.OnClickListener {
    private final ReportActivity activity;

    public ReportClickListener(ReportActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Computed on every click, even when report data replaces it.
        int defaultReport = FriendModule.indexOfLevel(ReportActivity.getSelector(activity).getSelectedPosition());
        int report;
        if (ReportActivity.getReportData(activity) != null) {
            // The selected position indexes arrTitle, so it must be within that array's bounds.
            Long reportLong = ReportActivity.getReportData(activity).getReportType(ReportActivity.getReportData(activity).arrTitle[ReportActivity.getSelector(activity).getSelectedPosition()]);
            report = ConvertUtil.toInt(reportLong);
        } else {
            report = defaultReport;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("report", report));
        activity.finish();
    }
}
