/*
 * Converts a service-category query response into its category array. Along the way it stores the
 * returned service token and question type with the core task scheduler under the "SERV" key. A
 * nonzero result code or a null response yields null.
 */
package app.login2;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.ServiceCategoryItem;
import com.syvitia.android.im.core.response.QueryServiceCategoryResponse;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;
import app.util.TimeUtils;

public class ServiceCategoryCallback extends AbstractResultCallback<QueryServiceCategoryResponse, ServiceCategoryItem[]> {

    final ServiceModule serviceModule;

    public ServiceCategoryCallback(ServiceModule serviceModule, CacheHolder callback) {
        super(callback);
        this.serviceModule = serviceModule;
    }

    @Override
    public ServiceCategoryItem[] transform(int resultCode, String resultMsg, int seq, QueryServiceCategoryResponse response) {
        // Only result code 0 counts as success; any other code returns null without reading the
        // response.
        if (resultCode == 0) {
            if (response == null) {
                return null;
            }
            // A null or empty token makes no save call at all.
            if (!TextUtils.isEmpty(response.pcServiceTokenId)) {
                CoreProvider.getInstance().getTaskScheduler().saveServiceToken(-1, response.pcServiceTokenId, "SERV");
            }
            if (response.iServiceQuestionType != 0) {
                // The status is stamped with the current time in seconds, and the long question
                // type is narrowed to int.
                CoreProvider.getInstance().getTaskScheduler().updateServiceStatus(TimeUtils.currentSeconds(), "SERV", (int) response.iServiceQuestionType);
            }

            return response.ptCategoryList;
        }
        return null;
    }

}
