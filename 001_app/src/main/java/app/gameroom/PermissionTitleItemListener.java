/*
 * Turns a tap in GameRoomPermissionManageActivity's title list into a presenter setTitle call,
 * made only after checkNetwork(true) passes and an operating message is shown. Positions 0 to
 * titles.size()-1 map to entries of titles, which must hold UnionMemberTitle objects, and each
 * branch logs its own event first.
 */
package app.gameroom;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomPermissionManageActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import java.util.List;

public class PermissionTitleItemListener implements AdapterView.OnItemClickListener {

    public final GameRoomPermissionManageActivity activity;
    public final List titles;

    public PermissionTitleItemListener(GameRoomPermissionManageActivity activity, List titles) {
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (activity.checkNetwork(true)) {
            activity.showLoadingText(R.string.msg_operating, true);
            // The position one past the end sends title type -1 in place of a list entry. With
            // three titles, position 3 takes this branch and positions 0 to 2 take the other.
            if (i == titles.size()) {// the extra entry after the title list
                GameRoomPermissionManageActivity.access$000("07010103");
                activity.getPresenter().setTitle(-1L, 4L);
            } else {
                GameRoomPermissionManageActivity.access$100("07010102");
                activity.getPresenter().setTitle(((UnionMemberTitle) titles.get(i)).getITitleType(), 4L);
            }
        }
    }
}
