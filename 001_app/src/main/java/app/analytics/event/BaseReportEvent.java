/*
 * Subclasses ReportUploader with an empty appendBody override, so the event classes here need not
 * override it.
 */
package app.analytics.event;

import upload.ReportUploader;

public abstract class BaseReportEvent extends ReportUploader {

    @Override
    public void appendBody(StringBuilder sb) {
    }
}
