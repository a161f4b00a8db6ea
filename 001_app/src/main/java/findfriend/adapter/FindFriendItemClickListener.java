/*
 * Handles taps on a whole user cell by opening that user's profile, using the FindFriendBean that
 * FindFriendAdapter stored on the view as its tag.
 */
package findfriend.adapter;

import android.text.TextUtils;
import android.view.View;

import app.imageshow.glide.ViewTags;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.model.FindFriendBean;

public class FindFriendItemClickListener implements View.OnClickListener {

    private final FindFriendAdapter.FindFriendViewHolder holder;

    FindFriendItemClickListener(FindFriendAdapter.FindFriendViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ViewTags.getDefaultTag(v) != null &&
                ViewTags.getDefaultTag(v) instanceof FindFriendBean) {
            FindFriendBean bean = (FindFriendBean) ViewTags.getDefaultTag(v);
            if (bean != null) {
                // A missing tag, a tag of another type or an empty user name does nothing.
                if (!TextUtils.isEmpty(bean.userName)) {
                    ProfileRouter.openProfileDefault(holder.getAdapterContext(), bean.userName);
                }
            }
        }
    }
}
