/*
 * Applies the results of notice requests to the union notice screen. onNoticeLoaded stores the
 * loaded notice and chooses between its original text and a saved translation. It then shows
 * either the empty view or the content and bottom bar, depending on whether any text ended up
 * displayed. The other callbacks end the loading state and report error codes, read lists or an
 * empty result through toasts and the activity's read view.
 */
package app.union.member;

import android.text.TextUtils;
import android.view.View;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.sns.moment.EmptyMomentView;
import app.translate.TranslationManager;
import com.syvitia.android.fenbevo.ui.union.UnionNoticeActivity;
import com.syvitia.android.im.core.model.NoticeReadItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionNotice;

import java.util.List;

public class NoticeLoadCallback extends EmptyMomentView {
    public final UnionNoticeActivity activity;

    public NoticeLoadCallback(UnionNoticeActivity activity) {
        this.activity = activity;
    }

    /**
     * The error code is turned into a readable message through ErrorMessages before it is toasted.
     */
    @Override
    public void onRequestFailed(int errCode) {
        activity.showLoading(false);
        ToastUtil.showShort(ErrorMessages.get(errCode));
    }

    @Override
    public void onNoticeLoaded(boolean b, UnionNotice unionNotice) {
        // The inline progress bar is hidden on every result, including a null notice.
        UnionNoticeActivity.getLoadingBar(activity).setVisibility(View.GONE);
        if (unionNotice != null) {
            UnionNoticeActivity.setUnionNotice(activity, unionNotice);
            UnionNoticeActivity.refreshUserInfo(activity);
        } else {
            // A null notice clears the text, so the emptiness check below shows the empty view.
            UnionNoticeActivity.getNoticeContentTxt(activity).setText("");
        }

        /* 自动翻译显示处理 */
        if(b && unionNotice != null && !UnionNoticeActivity.getNoticeContentTxt(activity).getText().toString().equals(unionNotice.getTTitle())) {
            // This block runs only when flag b is set, a notice was loaded, and the displayed text
            // differs from the notice's TTitle. In that case the translate toggle is shown.
            activity.translateOperatorTxt.setVisibility(View.VISIBLE);
            // A stored translation wins: it is displayed and the button offers the original.
            // Otherwise TTitle is displayed and the button offers translation. setTranslationShow
            // records which of the two is on screen, and both paths restyle the content
            // afterwards.
            if(!TextUtils.isEmpty(UnionNoticeActivity.getUnionNotice(activity).getTranslation())) {
                activity.translateOperatorTxt.setText(R.string.message_chat_btn_txtoriginal);
                String translation =  TranslationManager.getTranslateContent(UnionNoticeActivity.getUnionNotice(activity).getTranslation());
                UnionNoticeActivity.getNoticeContentTxt(activity).setText(translation);
                UnionNoticeActivity.refreshContentStyleOf(activity);
                UnionNoticeActivity.setTranslationShow(activity, true);
            } else {
                activity.translateOperatorTxt.setText(R.string.message_chat_btn_translate);
                UnionNoticeActivity.getNoticeContentTxt(activity).setText(UnionNoticeActivity.getUnionNotice(activity).getTTitle());
                UnionNoticeActivity.refreshContentStyleOf(activity);
                UnionNoticeActivity.setTranslationShow(activity, false);
            }
        }
        // length() counts the characters now in the content view, so a notice whose displayed text
        // is empty is treated the same as no notice.
        if (UnionNoticeActivity.getNoticeContentTxt(activity).length() == 0) {
            UnionNoticeActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            UnionNoticeActivity.getContentScrollView(activity).setVisibility(View.GONE);
            UnionNoticeActivity.getBottomLayout(activity).setVisibility(View.GONE);
        } else {
            UnionNoticeActivity.getEmptyView(activity).setVisibility(View.GONE);
            UnionNoticeActivity.getContentScrollView(activity).setVisibility(View.VISIBLE);
            UnionNoticeActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoticeCount(int errCode) {
        // The parent handler runs first, then the message for errCode is toasted the same way as
        // in onRequestFailed.
        super.onNoticeCount(errCode);
        ToastUtil.showShort(ErrorMessages.get(errCode));
        activity.showLoading(false);
    }

    @Override
    public void onNoticesRead(List<NoticeReadItem> readItems, List<NoticeReadItem> noReadItems) {
        super.onNoticesRead(readItems, noReadItems);
        // Both lists are stored before refreshReadedView, so the refresh draws from the new read
        // and unread members.
        UnionNoticeActivity.setReadItems(activity, readItems);
        UnionNoticeActivity.setUnreadItems(activity, noReadItems);
        activity.showLoading(false);
        UnionNoticeActivity.refreshReadedView(activity);
    }

    @Override
    public void onEmpty() {
        activity.showLoading(false);
        ToastUtil.showShort(activity.getString(R.string.group_profile_gnotice_txt_noticesuccess));
    }
}
