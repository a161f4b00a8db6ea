/*
 * Switches the members screen between the full member list and the search list as the search text
 * changes. Non-empty text starts a member search through the activity's member loader and passes
 * the same keyword to the search adapter.
 */
package app.group.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.group.DiscussionGroupMembersActivity;

import java.util.ArrayList;

/** Filters and displays the group member list based on search input. */
public class MemberSearchWatcher implements TextWatcher {

    public final DiscussionGroupMembersActivity activity;

    public MemberSearchWatcher(DiscussionGroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty or null text restores the full list and hides the search list, the clear button
        // and the empty view.
        if (TextUtils.isEmpty(s)) {
            DiscussionGroupMembersActivity.getMemberList(activity).setVisibility(View.VISIBLE);
            DiscussionGroupMembersActivity.getSearchList(activity).setVisibility(View.GONE);
            DiscussionGroupMembersActivity.getClearButton(activity).setVisibility(View.GONE);
            // The empty view is hidden here too, because DiscussionMembersCallback shows it after
            // a search with zero results.
            DiscussionGroupMembersActivity.getEmptyView(activity).setVisibility(View.GONE);
        } else {
            DiscussionGroupMembersActivity.getMemberList(activity).setVisibility(View.GONE);
            DiscussionGroupMembersActivity.getSearchList(activity).setVisibility(View.VISIBLE);
            DiscussionGroupMembersActivity.getClearButton(activity).setVisibility(View.VISIBLE);
            // The members are copied into a new ArrayList first, so the loader works on a snapshot
            // rather than the activity's own list.
            final ArrayList members = new ArrayList<>(
                    DiscussionGroupMembersActivity.getGroupMembers(activity));
            DiscussionGroupMembersActivity.getMemberLoader(activity).searchMembers(s.toString(), members);
            // The keyword is set after the search request, so the adapter gets exactly the text
            // that was searched.
            DiscussionGroupMembersActivity.getSearchAdapter(activity).setKeyWord(s.toString());
        }
    }
}
