/*
 * Handles a page of gift records for UserGiftPresenter. On success it advances the paging state
 * and shows the gifts read back from the module. On failure it toasts the error message and shows
 * the empty state.
 */
package app.meltavik;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.GetUserMeltaVikRecordResponse;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;

import java.util.List;

public class UserGiftRecordCallback extends CacheHolder<GetUserMeltaVikRecordResponse> {

    public final UserGiftPresenter presenter;

    public UserGiftRecordCallback(UserGiftPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, GetUserMeltaVikRecordResponse response) {
        if (errorCode == 0 && response != null) {
            UserGiftPresenter.setLastMeldeLorId(presenter, response.llLastMeldeLorId);
            // The next request targets the page after the one returned, e.g. index 0 leads to page
            // 1.
            UserGiftPresenter.setPageIndex(presenter, response.iPageIndex + 1);
            List<MyMeltaVikGift> gifts = CoreProvider.getInstance().getMeltaVikModule().queryMyGifts();
            // The flag is true only when exactly 10 records came back, matching the page size of
            // 10 the presenter requests; a short page such as 6 gives false.
            UserGiftPresenter.getListener(presenter).showGifts(gifts, response.iCount == 10);
        } else {
            ToastUtil.showShort(ErrorMessages.get(errorCode));
            UserGiftPresenter.getListener(presenter).showEmpty();
        }
    }
}
