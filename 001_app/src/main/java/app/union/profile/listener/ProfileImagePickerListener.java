/*
 * Serves a two-row picker for either the union head image or its cover, chosen by isUserHead. Row
 * 0 opens the photo picker and logs a separate event for each target. Row 1 opens the photo
 * browser on the current picture. Any other row does nothing.
 */
package app.union.profile.listener;

import app.analytics2.IGGAgent;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;

import app.chat.photo.SelectPhotoLauncher;
import union.profile.view.UnionProfileView;

public class ProfileImagePickerListener implements AdapterView.OnItemClickListener {
    public final MyUnionProfileActivity activity;
    public final boolean isUserHead;
    public final UnionProfileView presenter;

    public ProfileImagePickerListener(final MyUnionProfileActivity activity,
                               final boolean isUserHead, final UnionProfileView presenter) {
        this.activity =  activity;
        this.isUserHead = isUserHead;
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        if (pos == 0) {
            // 201 goes with the head and 200 with the cover; the other arguments are the same for
            // both.
            SelectPhotoLauncher.startSelect(activity, isUserHead ? 201 : 200,
                    true, 0, false, 1, true, false, 0, false, false, true);
            if (isUserHead) {
                IGGAgent.getInstance().onEvent("05030401");
            } else {
                IGGAgent.getInstance().onEvent("05030301");
            }
        } else if (pos == 1) {
            String[] pic1;
            String[] pic2;
            String type;
            if (isUserHead) {
                // The head uses the head-image URL and the head URL in the two slots; the cover
                // uses the cover URL and the cover thumbnail URL.
                pic1 = new String[] {presenter.getHeadImageUrl()};
                pic2 = new String[] {presenter.getHeadUrl()};
                type = "userHead";
            } else {
                pic1 = new String[] {presenter.getCoverUrl()};
                pic2 = new String[] {presenter.getCoverThumbUrl()};
                // Only the cover branch marks the activity as loaded before the browser opens.
                MyUnionProfileActivity.setLoaded(activity, true);
                type = "userCover";
            }
            PhotoBrowserActivity.launchWithPicType(activity, 0, pic1, pic2, false, type);
        }
    }
}
