/*
 * Keeps two persistent counters in preferences, posts sent and posts failed, and formats them into
 * a summary string. All state lives in PrefsHelper under the keys report_number and
 * report_fail_number; the singleton instance holds none, so the static methods work without it.
 */
package com.syvitia.report.stats;

import android.content.Context;

import com.syvitia.agent.util.PrefsHelper;

public final class ReportCounter {

    private static ReportCounter instance = new ReportCounter();

    private ReportCounter() {}

    public synchronized static ReportCounter getInstance() {
        return instance;
    }

    /**
     * 发数据摘要( pathSuccess*次数+pathFailure*次数+ )
     *
     * @param pathSuccess 上传次数对应的标识
     * @param pathFailure 失败次数对应的标识
     */
    public static String buildReportSummary(Context context, String pathSuccess, String pathFailure) {
        // Example: pathSuccess "s", pathFailure "f", 3 uploads and 1 failure give "s*3+f*1+"; 3
        // uploads alone give "s*3+"; both zero give "+"; failures alone also give "+" because the
        // failure part is appended only after a success part.
        int reportNumber = PrefsHelper.getInt(context, "report_number", 0);
        int failureNumber = PrefsHelper.getInt(context, "report_fail_number", 0);
        StringBuilder sbReportNumber = new StringBuilder();
        StringBuilder sbFailureNumber = new StringBuilder();
        if (reportNumber != 0) { // 非0才显示
            sbReportNumber.append(pathSuccess).append("*");
            sbReportNumber.append(reportNumber);// 上传次数
        }
        if (failureNumber != 0) {
            sbFailureNumber.append(pathFailure).append("*");
            sbFailureNumber.append(failureNumber);// 错误次数
        }
        if (sbReportNumber.length() > 0 && sbFailureNumber.length() > 0) {
            sbReportNumber.append("+");
            sbReportNumber.append(sbFailureNumber);// 显示出错
        }
        return sbReportNumber.append("+").toString();
    }

    /** 统计上传的次数 */
    public static void incrementSuccess(Context context) {
        // A missing key reads as 0, so the first call stores 1.
        int uploadNumber = PrefsHelper.getInt(context, "report_number", 0);
        PrefsHelper.putInt(context, "report_number", uploadNumber + 1);
    }

    /** 统计上传失败的次数 */
    public static void incrementFailure(Context context) {
        int failNumber = PrefsHelper.getInt(context, "report_fail_number", 0);
        PrefsHelper.putInt(context, "report_fail_number", failNumber + 1);
    }
}
