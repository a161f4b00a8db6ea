/*
 * Handles taps on a user cell's right-hand button. It opens the add-friend verification screen for
 * the tagged bean's user name and logs an analytics event chosen by the cell type given at
 * construction.
 */
package findfriend.adapter;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.imageshow.glide.ViewTags;
import com.syvitia.android.fenbevo.model.FindFriendBean;
import com.syvitia.android.fenbevo.ui.add.AddFriendVerifyActivity;

public class FindFriendInviteClickListener implements View.OnClickListener {

    private final FindFriendAdapter.FindFriendViewHolder holder;
    private final int eventType;

    FindFriendInviteClickListener(FindFriendAdapter.FindFriendViewHolder holder, int eventType) {
        this.holder = holder;
        this.eventType = eventType;
    }

    @Override
    public void onClick(View v) {
        if (ViewTags.getDefaultTag(v) != null &&
                ViewTags.getDefaultTag(v) instanceof FindFriendBean) {
            FindFriendBean bean = (FindFriendBean) ViewTags.getDefaultTag(v);
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.userName)) {
                    // The adapter's context is cast to Activity, so the adapter must be built with
                    // an Activity context.
                    AddFriendVerifyActivity.start((Activity) holder.getAdapterContext(), bean.userName);
                }
            }
        }
        // The event is logged whether or not a screen was opened; types other than 1 and 2 log
        // nothing.
        if (eventType == 1) {
            IGGAgent.getInstance().onEvent("04203002");
        } else if (eventType == 2) {
            IGGAgent.getInstance().onEvent("04203003");
        }
    }
}
