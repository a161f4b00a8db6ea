/*
 * Handles a tap in the report list shown for one moment. It always resets the fragment's menu
 * state first. When offline, it shows a network error toast; otherwise it files a report through
 * the fragment's report presenter.
 */
package app.ui.sns.game.listener;

import android.view.View;
import android.widget.AdapterView;

import app.chat.room.ConvertUtil;
import app.moment.interact.MomentPresenter;
import app.error.ErrorMessages;
import app.util.DeviceUtils;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.im.core.dao.model.Moment;

/**
 * 点击进行举报
 */
public class CommentItemClickListener implements AdapterView.OnItemClickListener {
    public final BaseGameMonentFragment fragment;
    public final Moment moment;

    public CommentItemClickListener(BaseGameMonentFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseGameMonentFragment.resetMenuState(fragment);
        // The clicked row's id, converted to int, becomes the first argument of reportMomentEvent,
        // followed by the moment id. The row position is not used.
        if (!DeviceUtils.isNetworkConnected(BaseGameMonentFragment.getHostActivity(fragment))) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            ((MomentPresenter) BaseGameMonentFragment.getReportPresenter(fragment)).reportMomentEvent(ConvertUtil.toInt(id), moment.getMomentId());
        }

    }
}
