/*
 * Adapts a ReportUploader to BodyAppender so that buildHead can call the uploader's appendBody
 * hook on the header builder.
 */
package upload;

public class UploadBodyAppender implements ReportUploader.BodyAppender {

    public final ReportUploader reportUploader;

    //需要传入上报器实例
    public UploadBodyAppender(ReportUploader uploader) {
        reportUploader = uploader;
    }

    @Override
    public void append(StringBuilder builder) {
        reportUploader.appendBody(builder);
    }
}
