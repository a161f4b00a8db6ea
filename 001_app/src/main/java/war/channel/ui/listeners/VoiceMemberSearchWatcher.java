/*
 * Filters the member list as the search text changes. Only the after-change callback acts: it
 * passes the text to the searcher, or passes null when the field is empty.
 */
package war.channel.ui.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.chat.warchannel.VoiceMemberActivity;

import war.channel.contract.MemberSearchView;

public class VoiceMemberSearchWatcher implements TextWatcher {

    public final VoiceMemberActivity activity;
    public final MemberSearchView keywordSearcher;

    public VoiceMemberSearchWatcher(VoiceMemberActivity activity, MemberSearchView searcher) {
        this.activity = activity;
        this.keywordSearcher = searcher;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text clears the filter with null but leaves the adapter's highlight keyword as it
        // was; non-empty text updates both the filter and the keyword.
        if (TextUtils.isEmpty(s)) {
            keywordSearcher.filterMembers(null);
        } else {
            keywordSearcher.filterMembers(s.toString());
            VoiceMemberActivity.getMemberAdapter(activity).setKeyWord(s.toString());
        }
    }
}
