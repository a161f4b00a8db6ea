/*
 * Forwards a click on an accept control to the adapter's item listener, picking the friend-request
 * or union-member callback by which field of the holder's tagged bean is set.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.model.NewFriendBean;

public class RequestClickListener implements View.OnClickListener {
    public final NewFriendAdapter adapter;
    public final NewFriendAdapter.ItemHolder holder;

    public RequestClickListener(NewFriendAdapter adapter, NewFriendAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(NewFriendAdapter.getItemListener(adapter) != null) {
            NewFriendBean bean = (NewFriendBean)holder.acceptImg.getMyTag();
            // A friend request wins when both are set; a bean with neither field set, or no
            // listener, triggers no callback.
            if (bean.requestFriend != null) {
                NewFriendAdapter.getItemListener(adapter).onAcceptFriend(bean);
            } else {
                if (bean.unionMemberRequest != null) {
                    NewFriendAdapter.getItemListener(adapter).onAcceptUnionMember(bean);
                }
            }
        }
    }
}
