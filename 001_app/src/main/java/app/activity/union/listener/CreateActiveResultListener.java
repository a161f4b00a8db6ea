/*
 * Receives presenter results on the activity-creation screen. A post result hides the progress. On
 * success it toasts, posts an ActivitiesEvent with action 2004 and the new id on EventBus, and
 * either opens the detail page or returns RESULT_OK before finishing. Errors either close the
 * screen with a message or show an error toast. A templates result replaces the template adapter's
 * items.
 */
package app.activity.union.listener;

import android.app.Activity;

import com.syvitia.android.fenbevo.ui.activities.CreateUnionActiveActivity;
import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;
import com.syvitia.im.core.eventbus.model.ActivitiesEvent;

import album.media.MomentTextUtils;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import group.activity.contract.ActivityTemplateView;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CreateActiveResultListener implements ActivityTemplateView.ActivityTemplateCallback {

    public final CreateUnionActiveActivity activity;

    public CreateActiveResultListener(CreateUnionActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostResult(int errCode, String activeId) {
        // Progress is hidden before the branch, so it goes away on both success and failure.
        activity.showProgress(false);
        if (errCode == 0) {
            ToastUtil.showResShort(R.string.group_function_txt_activitymsg9);
            ActivitiesEvent event = new ActivitiesEvent();
            event.action = 2004;
            event.activitiesID = activeId;
            EventBus.getDefault().post(event);
            // Create mode 0 opens the new activity's detail page, using the room id taken from the
            // presenter; any other mode only sets RESULT_OK for the caller.
            if (CreateUnionActiveActivity.getCreateMode(activity) == 0) {
                UnionAcitiviesDetailActivity.start(activity, activeId,
                        ((ActivityTemplateView) activity.getPresenter()).getRoomId(), true);
            } else {
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();
        } else {
            switch (errCode) {
                case 208:
                case 8:
                case 202:
                case -35:
                    // These four codes close the screen with a message; the first flag is true
                    // only for 202, and the second is always true.
                    MomentTextUtils.finishWithMessage(activity,
                            errCode == 202, true);
                    break;

                default:
                    // Every other nonzero code only shows a toast, and the screen stays open so
                    // the user can retry.
                    ErrorMessages.showErrorToast(errCode);
                    break;
            }
        }
    }

    @Override
    public void onTemplatesLoaded(List<ActivitiesTemplate> templates) {
        CreateUnionActiveActivity.getTemplateAdapter(activity).replaceItems(templates);
    }

}
