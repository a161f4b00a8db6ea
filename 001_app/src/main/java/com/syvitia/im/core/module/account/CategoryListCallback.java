/*
 * Turns a service-category query reply into its category list for the caller. On errCode 0 the
 * list carried in the response is returned; on any other code the caller receives null.
 */
package com.syvitia.im.core.module.account;

import com.syvitia.android.im.core.response.QueryServiceCategoryResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class CategoryListCallback extends TransferCallback {
   final FeedbackModule feedbackModule;

   public CategoryListCallback(FeedbackModule feedbackModule, ResultCallback callback) {
      super(callback);
      this.feedbackModule = feedbackModule;
   }

   @Override
   protected final Object transfer(int errCode, String errMsg, int responseCmdId, Object responseObject) {
      final QueryServiceCategoryResponse response = (QueryServiceCategoryResponse) responseObject;

      if (errCode == 0) {
         return response.ptCategoryList;
      }
      return null;
   }
}
