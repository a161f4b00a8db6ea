/*
 * Requests gift-bag receive records for a group and formats their summary strings. countReceived
 * hands a MeldeLorReceiveCallback to the points module. That callback later reads this presenter's
 * listener and application context back through the static accessors defined here.
 */
package app.chatroom.member;

import android.content.Context;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.union.member2.ReceiveRecordView;

import com.syvitia.android.pelvobex.R;

public class PointsMeldeLorPresenter extends ActivityDelegateImpl implements ReceiveRecordView {

    public ReceiveRecordView.ReceiveRecordCallback listener;

    public PointsMeldeLorPresenter(ReceiveRecordView.ReceiveRecordCallback listener) {
        this.listener = listener;
        setResumeEnabled(false);
    }

    @Override
    public int countReceived(long groupId, String targetId, long bagId) {
        // The returned int comes straight from the points module; the records themselves arrive
        // later, in the callback.
        return CoreProvider.getInstance().getPointsModule()
                .getMeldeLorReceiveInfo(groupId, targetId, bagId, new MeldeLorReceiveCallback(this, getRouter(), bagId));
    }

    public static String formatRemainTime(Context context, long count, long secsLeft) {
        // Under a minute, the value is shown in seconds with the first string, and 0 is shown as
        // 1. For example, 45 gives "45" and 0 gives "1".
        if (secsLeft < 60) {
            if (secsLeft == 0) {
                secsLeft = 1;
            }
            return context.getResources().getString(R.string.group_pointsgiftbag_txt_getpagdetail1,
                    String.valueOf(count), String.valueOf(secsLeft));
        }
        // Integer division floors to whole minutes; for example, 150 seconds become 2 and use the
        // second string.
        secsLeft = secsLeft / 60;
        if (secsLeft < 60) {
            return context.getResources().getString(R.string.group_pointsgiftbag_txt_getpagdetail2,
                    String.valueOf(count), String.valueOf(secsLeft));
        }
        // An hour or more is floored again to whole hours: 7200 seconds give 2, while 3599 seconds
        // stay at 59 minutes.
        secsLeft = secsLeft / 60;
        return context.getResources().getString(R.string.group_pointsgiftbag_txt_getpagdetail3,
                String.valueOf(count), String.valueOf(secsLeft));
    }

    public static String getDetailText(Context context, int size, long allSize, int received, long countPoints) {
        // The four numbers are passed as strings in the order size, allSize, received,
        // countPoints, and this order must match the resource's placeholders.
        return context.getResources().getString(R.string.group_pointsgiftbag_txt_getdetail,
                String.valueOf(size), String.valueOf(allSize), String.valueOf(received), String.valueOf(countPoints));
    }

    public static Context getContext(PointsMeldeLorPresenter presenter) {
        return presenter.getAppContext();
    }

    public static Context getResContext(PointsMeldeLorPresenter presenter) {
        // Like getContext, this returns the application context rather than an activity context.
        return presenter.getAppContext();
    }

    public static ReceiveRecordView.ReceiveRecordCallback getListener(PointsMeldeLorPresenter presenter) {
        return presenter.listener;
    }

    @Override
    public void clearRecent() {

    }
}
