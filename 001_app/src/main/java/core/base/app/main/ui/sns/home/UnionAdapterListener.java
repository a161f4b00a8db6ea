package core.base.app.main.ui.sns.home;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.adapter.MomentNoticeAdapter;
import com.syvitia.android.fenbevo.model.MomentNoticeBean;
import com.syvitia.android.fenbevo.ui.sns.home.SnsUnionFragment;
import com.syvitia.android.fenbevo.ui.union.UnionNoticeActivity;

import app.chat.room.ConvertUtil;

/**
 * Taps in the group page's header list: the notice opens the group's notices, a pinned moment its
 * detail, and the filter item the filter choice.
 */
public class UnionAdapterListener implements MomentNoticeAdapter.OnMomentNoticeListener {

    public final SnsUnionFragment fragment;

    public UnionAdapterListener(SnsUnionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterClick() {
        fragment.openFilterDialog();
    }

    @Override
    public void onNoticeClick(MomentNoticeBean bean) {
        if (bean.getType() == 2) {
            if (!TextUtils.isEmpty(fragment.mUnionId)) {
                UnionNoticeActivity.start(fragment.getActivity(), 99, ConvertUtil.toLong(fragment.mUnionId));
            }
        } else if (bean.getType() == 1 && bean.getMoment() != null) {
            fragment.openCommentScreen(false, bean.getMoment().getMomentId(), false, bean.getMoment().getIExtFlag());
        }
    }
}
