/*
 * Builds the list of report reasons for one page type. The constructor picks the reason string
 * resource IDs for that page, maps each one to a numeric report code through getReportType, and
 * resolves its display text from the given Context. The three arrays are parallel, so typeIds[i]
 * and strArrTitle[i] both describe arrTitle[i].
 */
package com.syvitia.android.fenbevo.model;

import android.content.Context;

import com.syvitia.android.pelvobex.R;

public class ReportData {
	public static final int PAGE_TYPE_ROOMMEMBER	=		0;
	public static final int PAGE_TYPE_GROUP			=		1;
	public static final int PAGE_TYPE_SNS			=		2;

	public long[] typeIds;
	public String[] strArrTitle;
	public int[] arrTitle;

	public ReportData(Context context, int pageType) {
		if (pageType == PAGE_TYPE_ROOMMEMBER) {
			arrTitle = new int[]{R.string.report_reason_pornography,R.string.report_reason_spam,R.string.report_reason_stolen,
									 R.string.report_reason_fake,R.string.report_reason_offense};
		}else if(pageType == PAGE_TYPE_GROUP){
			arrTitle = new int[]{R.string.report_reason_pornography,R.string.report_reason_spam,
					R.string.report_reason_misleading,R.string.report_reason_offense};
		}else if(pageType == PAGE_TYPE_SNS){
			arrTitle = new int[]{R.string.report_reason_pornography,R.string.report_reason_spam,R.string.report_reason_stolen,
					R.string.report_reason_fake,R.string.report_reason_offense,R.string.report_reason_misleading};
		}
		typeIds = new long[arrTitle.length];
		strArrTitle = new String[arrTitle.length];
		// With a null context the arrays still have the right length, but they stay filled with 0
		// and null.
		if (context == null) {
			return;
		}
		// Example: for PAGE_TYPE_GROUP the reasons are pornography, spam, misleading and offense,
		// so typeIds becomes {0, 1, 5, 4}.
		for (int i = 0; i < arrTitle.length; i++) {
			typeIds[i] = getReportType(arrTitle[i]);
			strArrTitle[i] = context.getString(arrTitle[i]);
		}
	}

	/**
	 * Maps a reason string resource ID to its numeric report code. Pornography has no case of its
	 * own, so it shares the default of 0 with any unmatched ID.
	 */
	public long getReportType(int type) {
		long reportType = 0;
		switch (type) {

			case R.string.report_reason_spam:
				reportType = 1; // spam
				break;
			case R.string.report_reason_stolen:
				reportType = 2; //Stolen account
				break;
			case R.string.report_reason_fake:
				reportType = 3; // suspect fake account
				break;
			case R.string.report_reason_offense:
				reportType = 4; // Inappropriate content
				break;
			case R.string.report_reason_misleading:
				reportType = 5; // misleading content
				break;
		}

		return reportType;
	}
}
