/*
 * Handles a tap on an activity-center row. After a login gate, it marks the row's
 * ActivityCenterInfo read, saves that through the presenter and refreshes the list, then
 * navigates. A row with status 0 and a real tag id opens the tag list. Any other row hands its
 * jump parameter to the presenter and then opens either an H5 browser page or a routed function
 * page.
 */
package app.activity.union.listener;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.activities.ActiviesCenterActivity;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;
import com.syvitia.im.core.dao.model.ActivityCenterInfo;

import app.imageshow.glide.ViewTags;
import app.login.tips.LoginTipsManager;
import app.route.ActivityRouter;

public class ActivityItemClickListener implements View.OnClickListener {

    public final ActiviesCenterActivity activity;

    public ActivityItemClickListener(ActiviesCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActiviesCenterActivity.showMessage("02030101");
        // When the login manager takes the tap (returns true), nothing else runs, so the row stays
        // unread.
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }
        ActivityCenterInfo info = (ActivityCenterInfo) ViewTags.getDefaultTag(v);
        info.setIsRead(1);
        activity.getPresenter().updateActivityState(info);
        ActiviesCenterActivity.getAdapter(activity).notifyDataSetChanged();
        // A tag id that is empty or "0" counts as no tag, so such rows fall through to the jump
        // handling below.
        if (info.getIStatus().intValue() == 0 && !TextUtils.isEmpty(info.getLlTagId()) && !info.getLlTagId().equals("0")) {
            SnsTagListActivity.startForResult(activity, 55,
                    info.getLlTagId(), info.getPcTagName(), null, "", null);
            return;
        }

        // A row with no jump parameter stops here, after its read state has already been saved.
        if (TextUtils.isEmpty(info.getPcJumpParam())) {
            return;
        }
        activity.getPresenter().parseActivityJump(info.getPcJumpParam(), info);
        // Only jumpType 1 and 2 lead anywhere; any other value ends the tap with nothing opened.
        if (info.jumpType == 1) {
            // H5页面
            BrowserWebActivity.start(activity, info.getPcTitle(), info.jumpUrl, true, false);
        } else if (info.jumpType == 2) {// 功能页面
            ActivityRouter.routeWithIds(activity, info.jumpPageId, info.jumpParam1, info.jumpParam2);
        }
    }

}
