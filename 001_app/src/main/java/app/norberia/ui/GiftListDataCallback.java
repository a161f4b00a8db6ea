/*
 * Receives DiscountPresenter results for NorbeRiaGameGiftListFragment and writes them into the
 * fragment's views. showGifts sets the notify button from hasOrder, then replaces or appends the
 * adapter items and stores hasNext. showError ends whichever loading state is active and shows an
 * error toast. onNotifyUpdated updates the notify button after a notify request. Every callback
 * that touches views first returns when the fragment has no activity or is detached.
 */
package app.norberia.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListFragment;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import app.error.ErrorMessages;
import app.norberia.ui.widget.DiscountPresenter;

import java.util.ArrayList;
import java.util.List;

public class GiftListDataCallback implements DiscountPresenter.DiscountView {

    public final NorbeRiaGameGiftListFragment fragment;

    public GiftListDataCallback(NorbeRiaGameGiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showError(int errCode) {

        // Results can arrive after the fragment has lost its activity, and then no view work is
        // done.
        if ((fragment.getActivity() == null) || (fragment.isDetached())) {
            return;
        }
        // In a plain load, only the loading indicator is hidden. In a load-more, the footer is
        // finished and the empty view is rechecked instead.
        if (!NorbeRiaGameGiftListFragment.isLoadingMore(fragment)) {
            fragment.showLoading(false);
        }
        else {

            // The footer is finished only when no pull refresh is running and a load-more layout
            // exists.
            if (!NorbeRiaGameGiftListFragment.getRefreshView(fragment).isRefreshing() && NorbeRiaGameGiftListFragment.getLoadMoreLayout(fragment) != null) {
                NorbeRiaGameGiftListFragment.getLoadMoreView(fragment).onLoadFinished();
            }
            // The empty view shows only when the adapter holds no items, so rows loaded earlier
            // stay visible after a failed page.
            if (NorbeRiaGameGiftListFragment.getGiftAdapter(fragment).getItemCount() > 0) {
                NorbeRiaGameGiftListFragment.getEmptyView(fragment).setVisibility(View.GONE);
            }
            else {
                NorbeRiaGameGiftListFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
            }
        }
        // The toast shows in both branches.
        ErrorMessages.showErrorToast(errCode);

    }

    @Override
    public void showGameInfos(ArrayList<GBCSimpleGameInfo> list) {
    }

    @Override
    public void showGifts(List<MeltaVikGiftInfo> infoList, boolean reset, boolean hasNext, boolean hasOrder) {

        if ((fragment.getActivity() == null) || (fragment.isDetached())) {
            return;
        }

        // 显示是显示通知 还是取消
        if (hasOrder) {
            // With hasOrder, the button gets store_txt_tellme_cancel in gift_cancel_notice.
            // Otherwise it gets store_txt_tellme in general_color_3.
            NorbeRiaGameGiftListFragment.getNotifyView(fragment).setText(
                    R.string.store_txt_tellme_cancel);
            NorbeRiaGameGiftListFragment.getNotifyView(fragment).setTextColor(
                    fragment.getResources().getColor(R.color.gift_cancel_notice));
        }
        else {
            NorbeRiaGameGiftListFragment.getNotifyView(fragment).setText(R.string.store_txt_tellme);
            NorbeRiaGameGiftListFragment.getNotifyView(fragment).setTextColor(
                    fragment.getResources().getColor(R.color.general_color_3));
        }

        // 显示
        if (!reset) {
            // Without reset, the new page is appended after the existing rows. With reset, the
            // whole list is replaced.
            NorbeRiaGameGiftListFragment.getGiftAdapter(fragment).addAllItems(infoList);
        }
        else {
            NorbeRiaGameGiftListFragment.getGiftAdapter(fragment).setItems(infoList);
        }

        // 加载更多
        NorbeRiaGameGiftListFragment.setHasMore(fragment, hasNext);

        // In load-more mode the loading indicator is left alone.
        if (!NorbeRiaGameGiftListFragment.isLoadingMore(fragment)) {
            fragment.showLoading(false);
        }
    }

    @Override
    public void onNotifyUpdated(boolean bSuccess) {

        // Same guard as the other callbacks.
        if ((fragment.getActivity() == null) || (fragment.isDetached())) {
            return;
        }

        // The loading indicator is hidden here as well, whatever the result.
        if (!NorbeRiaGameGiftListFragment.isLoadingMore(fragment)) {
            fragment.showLoading(false);
        }

        // 设置成功
        if (bSuccess) {
            // The fixed event code is reported only on success.
            NorbeRiaGameGiftListFragment.reportEvent("04020423");

            // Success switches the button to the cancel text and color. Failure sets
            // store_txt_tellme and general_color_3, whatever the button showed before.
            NorbeRiaGameGiftListFragment.getNotifyView(fragment).setText(R.string.store_txt_tellme_cancel);
            NorbeRiaGameGiftListFragment.getNotifyView(fragment).setTextColor(
                    fragment.getResources().getColor(R.color.gift_cancel_notice));

        }
        else {
            NorbeRiaGameGiftListFragment.getNotifyView(fragment).setText(R.string.store_txt_tellme);
            NorbeRiaGameGiftListFragment.getNotifyView(fragment).setTextColor(
                    fragment.getResources().getColor(R.color.general_color_3));
        }
    }

}
