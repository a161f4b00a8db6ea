/*
 * Opens the union's head or cover picture in the photo browser when the first grid item is tapped.
 * The mode fixed at construction picks which full and thumbnail URLs the presenter supplies and
 * which picType tag goes to the browser.
 */
package app.union.profile.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;

import union.profile.view.UnionProfileView;

public class AvatarItemClickListener implements AdapterView.OnItemClickListener {
    public final MyUnionProfileActivity activity;
    public final boolean isHeadMode;
    public final UnionProfileView presenter;

    public AvatarItemClickListener(MyUnionProfileActivity activity, boolean isHeadMode, UnionProfileView presenter) {
        this.activity = activity;
        this.isHeadMode = isHeadMode;
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the first item opens the picture in the photo browser
        if (position == 0) {
            String[] urlArr;
            String picType;
            String[] pThumbArr;
            if (this.isHeadMode) {
                urlArr = new String[]{this.presenter.getHeadImageUrl()};
                pThumbArr = new String[]{this.presenter.getHeadUrl()};
                picType = "userHead";
            } else {
                urlArr = new String[]{this.presenter.getCoverUrl()};
                pThumbArr = new String[]{this.presenter.getCoverThumbUrl()};
                // Only cover mode marks the activity as loaded before the browser launches.
                MyUnionProfileActivity.setLoaded(this.activity, true);
                picType = "userCover";
            }
            // Start index 0 points to the only entry in each one-element URL array.
            PhotoBrowserActivity.launchWithPicType(this.activity, 0, urlArr, pThumbArr, false, picType);
        }
    }
}
