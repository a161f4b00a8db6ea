/*
 * Handles the server's count of used versus allowed operations for a chat, and opens the notice
 * editor only while uses remain.
 */
package app.chat.extend.listeners;

import com.syvitia.android.fenbevo.ui.chat.extend.MediaFragment;
import com.syvitia.android.fenbevo.ui.union.UnionDialogNoticeEditActivity;
import com.syvitia.android.im.core.response.CheckUserOperateTimesResponse;
import com.syvitia.android.pelvobex.R;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;

public class NoticeTimesCallback extends CacheHolder<CheckUserOperateTimesResponse> {

    public final MediaFragment fragment;
    public final String chatId;

    public NoticeTimesCallback(MediaFragment f, RefTracker tracker, String chatId) {
        super(tracker);
        fragment = f;
        this.chatId = chatId;
    }

    @Override
    public void onEvent2(int errCode, CheckUserOperateTimesResponse checkUserOperateTimesResponse) {
        if (errCode == 0) {
            // The number of remaining uses is passed on: a total of 5 with 2 used gives 3. When
            // used is equal to or above the total, an event is logged and a limit toast is shown.
            if (checkUserOperateTimesResponse.iUsedCount < checkUserOperateTimesResponse.iTotalCount) {
                UnionDialogNoticeEditActivity.startForResult(MediaFragment.getFragmentActivity(fragment), chatId, 26, (int) (checkUserOperateTimesResponse.iTotalCount - checkUserOperateTimesResponse.iUsedCount));
            } else {
                MediaFragment.trackNoticeLimitEvent("01070101");
                ToastUtil.showResShort(R.string.groupchat_sspeakers_txt_untips);
            }
            // The joining flag is cleared on both the success and the error path, so it does not
            // stay set after a response.
            MediaFragment.setJoining(fragment, false);
            return;
        } else {
            ErrorMessages.tryShowErrorToast(errCode);
        }
        MediaFragment.setJoining(fragment, false);
    }
}
