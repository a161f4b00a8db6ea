/*
 * Runs when the feedback page asks to report a bug. It scans the feedback activity's category list
 * and opens the bug form for the first category whose type is 1, passing that category's id, name
 * and description.
 */
package app.browser.actions;

import com.syvitia.android.fenbevo.ui.browser.BrowserFeedBackWebActivity;
import com.syvitia.android.fenbevo.ui.setting.FeedbackBugActivity;
import com.syvitia.android.im.core.model.ServiceCategoryItem;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

import java.util.Iterator;
import java.util.concurrent.Callable;

public class FeedbackBugTask implements Callable<Object> {
    public final BrowserFeedBackWebActivity.WebInterface webInterface;

    public FeedbackBugTask(BrowserFeedBackWebActivity.WebInterface feedbackInterface) {
        webInterface = feedbackInterface;
    }

    @Override
    public Object call() throws Exception {
        // With no categories, the user gets the network error toast, the waiting indicator is
        // turned off, and no form opens.
        if (BrowserFeedBackWebActivity.getCategories(webInterface.activity).isEmpty()) {
            ToastUtil.showResShort(R.string.network_tips_error);
            webInterface.activity.showWaiting(false);
            return null;
        }
        Iterator it = BrowserFeedBackWebActivity.getCategories(webInterface.activity).iterator();
        while (it.hasNext()) {
            ServiceCategoryItem serviceCategoryItem = (ServiceCategoryItem) it.next();
            // Null entries are skipped. If no entry has type 1, the loop ends with nothing opened
            // and the waiting indicator is left as it is.
            if (serviceCategoryItem != null && serviceCategoryItem.iType == 1) {
                FeedbackBugActivity.start(webInterface.activity, serviceCategoryItem.iCategoryId, serviceCategoryItem.tCategoryName.pcBuff, serviceCategoryItem.tCategoryDesc.pcBuff);
                break;
            }
        }
        return null;
    }
}
