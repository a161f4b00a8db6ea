/*
 * Opens the profile of the reply's author when the nickname is tapped. It looks up the reply by
 * the holder's bound position and passes 125 and an empty string as the remaining ProfileRouter
 * arguments.
 */
package app.moment.hotcomment.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class ReplyNameClickListener implements View.OnClickListener {
    public final ReplyAdapter.ReplyViewHolder holder;
    public final ReplyAdapter adapter;

    public ReplyNameClickListener(ReplyAdapter.ReplyViewHolder holder, ReplyAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ProfileRouter.openProfile(ReplyAdapter.getClickContext(this.adapter),
                this.adapter.getItems().get(
                        this.holder.position).pcUserName, 125, "");
    }
}
