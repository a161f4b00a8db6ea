/*
 * Handles the daily sign-in response. On success it merges each signed-in day's gift data into the
 * matching day of the config list, posts a finished TaskEvent on the default EventBus, and passes
 * the sign-in count, merged list and last sign-in time to the GameProfilePresenter2 view. On a
 * nonzero code it only tells the view the fetch failed. With no view attached, neither branch does
 * anything.
 */
package app.game.profile;

import com.syvitia.android.im.core.model.DailySignInConfigItem;
import com.syvitia.android.im.core.model.DailySignInItem;
import com.syvitia.android.im.core.response.GetDailySignInResponse;
import com.syvitia.im.core.eventbus.model.TaskEvent;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.Arrays;
import java.util.List;

public class DailySignInCallback extends CacheHolder<GetDailySignInResponse> {
    public final GameProfilePresenter2 presenter;

    public DailySignInCallback(GameProfilePresenter2 presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetDailySignInResponse in) {
        if (errCode == 0) {
            if (GameProfilePresenter2.getView(presenter) != null) {
                // Arrays.asList wraps the response arrays and does not copy their elements, so the
                // writes below change the response's own config objects.
                List<DailySignInConfigItem> iDayDailySignInConfigItems = Arrays.asList(in.ptDayList);
                List<DailySignInItem> iDailySignInItems = Arrays.asList(in.ptSignInList);
                // Merging happens only when both lists are non-empty and there are no more sign-in
                // records than configured days; otherwise the config list is passed on unchanged.
                if (iDayDailySignInConfigItems != null && iDayDailySignInConfigItems.size() > 0
                        && iDailySignInItems != null && iDailySignInItems.size() > 0 && iDailySignInItems.size() <= iDayDailySignInConfigItems.size()) {
                    // Days are matched by iIndex with a nested scan, so the cost is days times
                    // records: 7 days and 3 records make 21 comparisons. A config day with no
                    // matching record keeps its own gift fields.
                    for (int i = 0; i < iDayDailySignInConfigItems.size(); i++) {
                        for (int j = 0; j < iDailySignInItems.size(); j++) {
                            if (iDayDailySignInConfigItems.get(i).iIndex == iDailySignInItems.get(j).iIndex) {
                                iDayDailySignInConfigItems.get(i).iGiftId = iDailySignInItems.get(j).iGiftId;
                                iDayDailySignInConfigItems.get(i).iGiftNum = iDailySignInItems.get(j).iGiftNum;
                                iDayDailySignInConfigItems.get(i).pcGiftUrl = iDailySignInItems.get(j).pcGiftUrl;
                                iDayDailySignInConfigItems.get(i).pcGiftSmallUrl = iDailySignInItems.get(j).pcGiftUrl;
                                iDayDailySignInConfigItems.get(i).iGiftType = iDailySignInItems.get(j).iGiftType;
                            }
                        }
                    }
                }

                // The event is posted before the view is updated, with signDay set to the server's
                // sign-in count.
                TaskEvent event = new TaskEvent();
                event.action = 1000;
                event.showType = 1;
                event.signDay = in.iSignInCount;
                event.isFinish = true;
                org.greenrobot.eventbus.EventBus.getDefault().post(event);

                GameProfilePresenter2.getView(presenter).onSignInConfig(
                        in.iSignInCount, iDayDailySignInConfigItems, in.iLastSignInTime);
            }
        } else {
            if (GameProfilePresenter2.getView(presenter) != null) {
                GameProfilePresenter2.getView(presenter).onDailySignInFailed();
            }
        }
    }
}
