/*
 * Holds the views of a list row with a contact-suggestion entry, a strip of pending friend
 * requests and a search entry, and routes taps on them. The constructor looks up every view once
 * and registers this holder as the click listener for three of them, so onClick dispatches on the
 * tapped view's id. The static getRequestFriends builds the list of pending requests and, while
 * doing so, deletes stored requests from users who are already friends.
 */
package com.syvitia.android.fenbevo.ui.chat.recent.holder;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.contacts.FriendSuggestionsActivity;
import com.syvitia.android.fenbevo.ui.search.LocalSearchActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.module.contact.FriendModule;
import com.syvitia.im.core.module.contact.FriendRequestModule;

import java.util.ArrayList;
import java.util.List;

public final class NewFriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View newFriendLayout;

    private AvatarImageView suggestionAvatar;

    public View friendHeadLayout;
    public ImageView lineView;
    public View newRequestLayout;
    public View requestContentLayout;
    /**
     * Five avatar slots, filled in order from iv_avatar1 to iv_avatar5; code that fills them must
     * stay within indexes 0 to 4.
     */
    public AvatarImageView[] requestAvatars;
    public OfficeTextView requestLabelView;
    public TextView requestContentView;
    public TextView requestCountView;
    public TextView requestNewView;

    public NewFriendViewHolder(View itemView) {
        super(itemView);

        newFriendLayout = itemView.findViewById(R.id.rl_new_friend_contact);
        newFriendLayout.setOnClickListener(this);
        suggestionAvatar = (AvatarImageView) itemView.findViewById(R.id.iv_vicinity);
        // Clears any background so this slot shows only the fixed suggestion icon set on the next
        // line.
        suggestionAvatar.setBackgroundDrawable(null);
        suggestionAvatar.setImageResource(R.drawable.ic_contact_suggestion);

        friendHeadLayout = itemView.findViewById(R.id.ll_friend_head);
        lineView = (ImageView) itemView.findViewById(R.id.iv_line);
        newRequestLayout = itemView.findViewById(R.id.ll_new_request);
        requestContentLayout = itemView.findViewById(R.id.ll_request_content);

        requestAvatars = new AvatarImageView[5];
        requestAvatars[0] = (AvatarImageView) itemView.findViewById(R.id.iv_avatar1);
        requestAvatars[1] = (AvatarImageView) itemView.findViewById(R.id.iv_avatar2);
        requestAvatars[2] = (AvatarImageView) itemView.findViewById(R.id.iv_avatar3);
        requestAvatars[3] = (AvatarImageView) itemView.findViewById(R.id.iv_avatar4);
        requestAvatars[4] = (AvatarImageView) itemView.findViewById(R.id.iv_avatar5);

        requestLabelView = (OfficeTextView) itemView.findViewById(R.id.tv_request_lb);
        requestContentView = (TextView) itemView.findViewById(R.id.tv_request_content);
        requestCountView = (TextView) itemView.findViewById(R.id.tv_request_cnt);
        requestNewView = (TextView) itemView.findViewById(R.id.tv_request_new);

        newRequestLayout.setOnClickListener(this);

        // The search row is not kept in a field; only its click listener is registered.
        itemView.findViewById(R.id.rl_search).setOnClickListener(this);
    }

    /**
     * Reads all stored friend requests and returns those whose sender is not yet a friend, in
     * their stored order. Requests from users who are already friends are deleted from the request
     * module inside the loop, so calling this method also changes stored data. The result is
     * always a new list, and it is empty when there are no stored requests.
     */
    public static List<RequestFriend> getRequestFriends() {
        FriendRequestModule crService = CoreModuleHolder.getInstance().getFriendRequestModule();
        FriendModule cService = CoreModuleHolder.getInstance().getContactModule();
        List<RequestFriend> requestList = crService.getAllRequestFriends();

        List<RequestFriend> validList = new ArrayList<>();
        // Example: with requests from A, B and C where only B is already a friend, B's request is
        // deleted and [A, C] is returned.
        for (RequestFriend rf : requestList) {
            if (cService.isFriend(rf.getUserName())) {
                crService.deleteRequest(rf);
            } else {
                validList.add(rf);
            }
        }
        return validList;
    }

    @Override
    public final void onClick(View v) {
        Context context = v.getContext();
        // A view reacts only if the constructor registered it and it has a case here.
        switch (v.getId()) {
            // The suggestion row and the request strip both open the same suggestions screen.
            case R.id.rl_new_friend_contact: {
                FriendSuggestionsActivity.start(context);
            }
            break;
            case R.id.ll_new_request: {
                FriendSuggestionsActivity.start(context);
            }
            break;
            case R.id.rl_search: {
                // Logs an analytics event before opening the search over all local data.
                IGGAgent.getInstance().onEvent("01010300");
                LocalSearchActivity.startSearchAll(context);
            }
            break;
        }
    }
}
