/*
 * Handles unbind results on RemoveBindGamesActivity. Success clears loading, shows the unbind
 * toast and drops the game stored by RemoveBindGamesItemCallback from the list. Errors clear
 * loading and toast the message mapped from the code.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.RemoveBindGamesActivity;
import com.syvitia.android.pelvobex.R;

import app.account.binding.GameBindPresenter2;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;

public class RemoveBindGamesCallback implements GameBindPresenter2.GameBindView {
    public final RemoveBindGamesActivity activity;

    public RemoveBindGamesCallback(RemoveBindGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showUnbindDialog() {

    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onSyncSuccess() {
        activity.setLoading(false);
        ToastUtil.showResShort(R.string.me_tiedgame_txt_unbindsuccess);
        // Removes the game that was saved as selected before the request went out.
        RemoveBindGamesActivity.getBindGames(activity).remove(RemoveBindGamesActivity.getSelectedGame(activity));
        // The adapter must be notified after the removal, or the row stays on screen.
        RemoveBindGamesActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onError(int code, long l, String s) {
        activity.setLoading(false);
        // The list is left unchanged on error.
        ToastUtil.showShort(ErrorMessages.get(code));
    }

    @Override
    public void onNoUnbind() {

    }

    @Override
    public void onRefresh() {

    }
}
