/*
 * Handles a tap in the avatar options list of the union profile screen. Rows are told apart by
 * comparing their text with two localized strings. The custom entry logs two events and opens the
 * photo picker. The official entry logs one event and opens the game-avatar chooser. Any other row
 * opens the photo browser on the member's current picture.
 */
package app.union.profile.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.profile.SelectGameAvatarActivity;
import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;
import com.syvitia.android.pelvobex.R;

import app.chat.photo.SelectPhotoLauncher;
import union.profile.view.UnionProfileView;

public class AvatarPickerItemClickListener implements AdapterView.OnItemClickListener {
    public final MyUnionProfileActivity activity;
    /**
     * Row labels, indexed by the tapped position. The first two branches match by text, so an
     * entry reaches them only when it equals the resource string exactly.
     */
    public final String[] items;

    public AvatarPickerItemClickListener(MyUnionProfileActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        UnionProfileView presenter = activity.getPresenter();
        if (items[pos].equals(activity.getString(R.string.me_txt_avatar_custom))) {
            MyUnionProfileActivity.recordEvent("05030501");
            MyUnionProfileActivity.reportCustomAvatarClick("04010104");
            // The second argument, 204, differs from the 200 and 201 that
            // ProfileImagePickerListener passes to the same launcher.
            SelectPhotoLauncher.startSelect(activity, 204, true, 0, false,
                    1, true, false, 0, false, false, true);
        } else if (items[pos].equals(activity.getString(R.string.me_txt_avatar_official))) {
            MyUnionProfileActivity.reportOfficialAvatarClick("04010105");
            SelectGameAvatarActivity.start(activity,
                    100);
        } else {
            // Both one-element arrays are looked up with the same union id. The presenter's title
            // fills the first picture slot and its nickname the second, and both are passed with
            // type userHead.
            String[] url1 = {presenter.getMemberTitle(MyUnionProfileActivity.getUnionId2(activity))};
            String[] url2 = {presenter.getMemberNickName(MyUnionProfileActivity.getUnionId2(activity))};
            PhotoBrowserActivity.launchWithPicType(activity, 0, url1, url2, false, "userHead");
        }
    }

}
