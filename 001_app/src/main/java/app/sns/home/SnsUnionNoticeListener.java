/*
 * Handles taps on union notice items and the closing of the notice view. Type 2 opens the notice
 * list for the fragment's union, type 1 opens the linked moment's detail, and other types do
 * nothing.
 */
package app.sns.home;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.MomentNoticeBean;
import com.syvitia.android.fenbevo.ui.sns.home.SnsUnionFragment;
import com.syvitia.android.fenbevo.ui.union.UnionNoticeActivity;

import app.chat.room.ConvertUtil;
import app.ui.adapter.MomentNoticeAdapter;

/**
 * 联盟消息弹窗事件
 */
class SnsUnionNoticeListener implements MomentNoticeAdapter.NoticeListener {
    final SnsUnionFragment fragment;

    SnsUnionNoticeListener(SnsUnionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoticeClick(MomentNoticeBean item) {
        if (item.getType() == 2) {
            // Without a union id nothing opens; when there is one, the id string is converted to a
            // long for the notice screen.
            if (!TextUtils.isEmpty(fragment.mUnionId)) {
                UnionNoticeActivity.start(fragment.getActivity(), 99, ConvertUtil.toLong(this.fragment.mUnionId));
                return;
            }
            return;
        }
        if (item.getType() == 1) {
            // The moment's ext flag goes along with its id; the two false arguments are passed as
            // given.
            fragment.openMomentDetail(false, item.getMoment().getMomentId(), false, item.getMoment().getIExtFlag());
        }
    }

    @Override
    public void onDismiss() {
        // Closing the notice view is handed to the fragment.
        SnsUnionFragment.hideNoticeView(this.fragment);
    }

}
