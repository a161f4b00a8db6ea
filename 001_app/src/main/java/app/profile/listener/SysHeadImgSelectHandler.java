/*
 * Avatar-selection callback for SelectGameAvatarActivity. It stores the chosen SysHeadImgItem on
 * the activity and, if the stored item is not null, enables the title bar's right action. A null
 * selection is stored too, but it leaves that action's enabled state as it was.
 */
package app.profile.listener;

import com.syvitia.android.fenbevo.ui.profile.SelectGameAvatarActivity;
import com.syvitia.android.im.core.model.SysHeadImgItem;

import app.ui.adapter.GameAvatarAdapter;

/**
 * Selected item event listener for SelectGameAvatarActivity
 */

public class SysHeadImgSelectHandler implements GameAvatarAdapter.AvatarSelectListener {

    private final SelectGameAvatarActivity activity;

    public SysHeadImgSelectHandler(SelectGameAvatarActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAvatarSelected(SysHeadImgItem selected) {
        SelectGameAvatarActivity.setSelectedItem(activity, selected);

        if (SelectGameAvatarActivity.getSelectedItem(activity) != null) {
            activity.setTitleRightEnable(true);
        }
    }
}
