/*
 * Loads the group members shown by AtSelectGroupMemberView in the background and then hands them
 * to the view's adapter in onResult. doInBackground fills the view's member list from
 * getChatAtMembers, removes the logged-in user and each name from getSelectedUserNames, and
 * returns getEmptyNicknameFlag for the list that is left. onResult reads that integer and the same
 * shared list to pick one of three outcomes: mark the list not ready, show the members, or report
 * that there are none. All state lives in the view passed to the constructor, so onResult depends
 * on the list that doInBackground left behind.
 */
package app.chat.extend.listeners;

import com.syvitia.android.fenbevo.ui.chat.extend.AtSelectGroupMemberView;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;

import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;
import com.syvitia.util2.LogUtils;

public class AtMemberLoadTask extends SimpleBackgroundTask<Void, Integer> {
    public final AtSelectGroupMemberView memberView;

    public AtMemberLoadTask(AtSelectGroupMemberView list) {
        memberView = list;
    }

    @Override
    public Integer doInBackground(Void params) {
        try {
            // get members
            AtSelectGroupMemberView.setMembers(memberView, memberView.getChatAtMembers());
            
            // drop the current user
            int count = AtSelectGroupMemberView.getMembers(memberView).size();
            LogUtils.debug("AtSelectGroupMemberView", "init size = " + count);
            String myName = CoreProvider.getInstance().getAccountModule().getUserName();
            // Only the first entry that matches the account's user name is removed, and the break
            // stops the loop before it reads past the shorter list with the old count.
            for (int i = 0; i < count; i++) {
                if (myName.equals(AtSelectGroupMemberView.getMembers(memberView).get(i).userName)) {
                    AtSelectGroupMemberView.getMembers(memberView).remove(i);
                    break;
                }
            }
            
            // drop the listed user names
            String[] filtered = AtSelectGroupMemberView.getSelectedUserNames(memberView);
            if (null != filtered) {
                for (int j = 0; j < filtered.length; j++) {
                    // The size is read again for each filtered name because an earlier pass may
                    // have removed an entry: 5 members less one removal leave 4, so the old count
                    // of 5 would index past the end.
                    count = AtSelectGroupMemberView.getMembers(memberView).size();
                    for (int i = 0; i < count; i++) {
                        if (AtSelectGroupMemberView.getMembers(memberView).get(i).userName.equals(filtered[j])) {
                            AtSelectGroupMemberView.getMembers(memberView).remove(i);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure while building the list is only printed, and the result is still computed
            // from whatever the list holds at that point.
            e.printStackTrace();
        }

        return AtSelectGroupMemberView.getEmptyNicknameFlag(memberView, AtSelectGroupMemberView.getMembers(memberView));
    }

    @Override
    public void onResult(Integer num) {
        // Being logged in with a nonzero flag or an empty list marks the list not ready. The later
        // branches run only when the user is not logged in, or when the flag is 0 and members
        // remain.
        if (CoreProvider.getInstance().getLoginModule().isLogined()
                && (num != 0 || AtSelectGroupMemberView.getMembers(memberView).size() == 0)) {
            AtSelectGroupMemberView.setListReady(memberView, false);
            
        } else if (AtSelectGroupMemberView.getMembers(memberView) != null && AtSelectGroupMemberView.getMembers(memberView).size() > 0) {
            AtSelectGroupMemberView.getAdapter(memberView).setKeyWord(null);
            AtSelectGroupMemberView.getAdapter(memberView).setData(AtSelectGroupMemberView.getMembers(memberView));
            if (null != AtSelectGroupMemberView.getMemberClickListener(memberView)) {
                AtSelectGroupMemberView.getMemberClickListener(memberView).onMembersLoaded();
            }
            
        } else if (null != AtSelectGroupMemberView.getMemberClickListener(memberView)){
            AtSelectGroupMemberView.getMemberClickListener(memberView).onNoMembers();
        }
    }
}
