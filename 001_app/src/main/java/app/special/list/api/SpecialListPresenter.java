/*
 * Contract between the special-info list screen and its presenter: the screen sets refresh mode to
 * load a page and asks for one item's details, and every result comes back through one of the
 * nested listener's three callbacks.
 */
package app.special.list.api;

import android.app.Activity;

import app.lifecycle.delegate.ActivityDelegate;
import app.special.adapter.SpecialGameItem;

import com.syvitia.android.im.core.model.SpecialInfoObject;

import java.util.List;

public interface SpecialListPresenter extends ActivityDelegate {

    boolean isRefresh();

    void setRefresh(boolean refresh);

    void startSpecialInfo(Activity from, String infoId);

    interface SpecialListListener {

        void onSpecialListPageLoaded(int errorCode, List<SpecialInfoObject> datas, boolean hasNext);

        void onSpecialInfoListLoaded(boolean isSuccess, List<SpecialInfoObject> datas);

        void onSpecialGamesLoaded(SpecialInfoObject specialInfoObject, List<SpecialGameItem> gameItems);
    }
}
