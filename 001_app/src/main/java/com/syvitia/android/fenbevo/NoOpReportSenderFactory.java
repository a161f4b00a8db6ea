/*
 * An empty final class that MyApplication names as ACRA's buildConfigClass.
 */
package com.syvitia.android.fenbevo;

public final class NoOpReportSenderFactory {
}
