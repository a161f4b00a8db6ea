/*
 * Handles a tap in a comment's menu, where the rows depend on menuType. For menuType 13 or 15, row
 * 0 saves the comment through the presenter when the network is connected and shows a network
 * error toast when it is not, and row 1 calls access$9000. For any other type, only row 0 does
 * anything, and it calls access$9000.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.util2.DeviceUtil;

import app.error.ErrorMessages;

final class MomentDetailActivity$6 implements AdapterView.OnItemClickListener {
    final MomentDetailActivity activity;
    final int menuType;
    final MomentComment targetComment;
    final int targetPosition;

    MomentDetailActivity$6(MomentDetailActivity detailActivity, int type, MomentComment comment, int position) {
    	activity = detailActivity;
        menuType = type;
        targetComment = comment;
        targetPosition = position;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: menuType 13 with position 1 reaches access$9000, while menuType 2 with position
        // 1 does nothing.
        if(menuType != 13 && menuType != 15) {
            if(position == 0)
                MomentDetailActivity.access$9000(activity, targetComment, targetPosition);
        } else if(position == 0) {
            if(DeviceUtil.isNetworkConnected(activity))
                ((MomentPresenter)activity.getPresenter()).saveComment(targetComment);
            else
                ErrorMessages.toastNetErrorIfStale();
        } else if(position == 1) {
            MomentDetailActivity.access$9000(activity, targetComment, targetPosition);
        }
    }
}
