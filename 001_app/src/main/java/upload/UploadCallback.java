/*
 * Routes the OkHttp result of an upload back to its ReportUploader and also tells StutterReporter
 * about every failure.
 */
package upload;

import android.content.Context;

import app.analytics2.report.StutterReporter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class UploadCallback implements Callback {

    public final ReportUploader reportUploader;

    public final Context context;

    //需要传入上报器实例和上下文
    public UploadCallback(ReportUploader uploader, Context context) {
        reportUploader = uploader;
        this.context = context;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        //上传失败
        StutterReporter.getInstance().onUploadFailed(context);
        reportUploader.onUploadFailed(context, e.getMessage());

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Closing the response first is fine because message() is the already-parsed status reason
        // phrase.
        response.close();
        // Success depends only on the reason phrase equalling "ok" (ignoring case); the status
        // code is not checked.
        if (!"ok".equalsIgnoreCase(response.message())) {
            //err上传失败
            StutterReporter.getInstance().onUploadFailed(context);
            reportUploader.onUploadFailed(context, "respone != ok");
            return;
        }
        //上传成功
        reportUploader.onUploadSuccess(context);
    }
}
