/*
 * Handles a pick in the member avatar option list by comparing the chosen label with localized
 * strings. The custom label opens the photo picker, the official label opens the game avatar
 * chooser, and any other label opens the member's current avatar in the photo browser.
 */
package app.union.member;

import android.view.View;
import android.widget.AdapterView;

import app.chat.photo.SelectPhotoLauncher;
import app.union.member2.UnionMemberView;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.profile.SelectGameAvatarActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.pelvobex.R;

public class MemberAvatarItemListener implements AdapterView.OnItemClickListener {
    public final UnionMemberDetailActivity activity;
    public final String[] avatarNames;

    public MemberAvatarItemListener(UnionMemberDetailActivity activity, String[] avatarNames) {
        this.activity = activity;
        this.avatarNames = avatarNames;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The presenter is only used by the fallback branch below.
        UnionMemberView presenter = activity.getPresenter();

        // Matching is by displayed text, so avatarNames must hold these same resource strings in
        // the current locale. Position indexes straight into the array and must be within its
        // bounds.
        if (avatarNames[position].equals(activity.getString(R.string.me_txt_avatar_custom))) {
            activity.access$100("05030501");
            activity.reportEvent("04010104");
            SelectPhotoLauncher.startSelect(activity, 91, true, 0, false, 1,
                    true,
                    false,
                    0,
                    false,
                    false,
                    true);
        } else if (avatarNames[position].equals(activity.getString(R.string.me_txt_avatar_official))) {
            activity.access$300("04010105");
            SelectGameAvatarActivity.start(activity, 100);
        } else {
            // Both arrays have one element, so the browser opens at index 0 on the member's avatar
            // URL, labeled with the member title name.
            String[] urls = new String[]{presenter.getAvatarUrl()};
            String[] picNames = new String[]{presenter.getMemberTitleName()};

            PhotoBrowserActivity.launchWithPicType(activity, 0, urls, picNames, false, "userHead");
        }
    }
}
