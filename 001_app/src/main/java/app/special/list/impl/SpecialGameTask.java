/*
 * Builds the game rows for one special-info item on a background thread. Each game whose package
 * name is non-empty and is found by IntentUtils.findInstalledPackage is marked installed. The rows
 * go to the presenter's listener through onSpecialGamesLoaded, and the presenter is then asked to
 * load the brief info list for the same item's llId, so each successful detail load is followed by
 * a second request.
 */
package app.special.list.impl;

import android.text.TextUtils;

import app.ui.util.IntentUtils;
import app.special.adapter.SpecialGameItem;
import app.task.async.SimpleBackgroundTask;

import com.syvitia.android.im.core.model.SpecialGameObj;
import com.syvitia.android.im.core.model.SpecialInfoObject;

import java.util.ArrayList;
import java.util.List;

public class SpecialGameTask extends SimpleBackgroundTask<SpecialInfoObject, List<SpecialGameItem>> {

    private final SpecialInfoDetailCallback detailCallback;

    public SpecialGameTask(SpecialInfoDetailCallback detailCallback, SpecialInfoObject specialInfoObject) {
        super(specialInfoObject);
        this.detailCallback = detailCallback;
    }

    @Override
    public List<SpecialGameItem> doInBackground(SpecialInfoObject specialInfoObject) {
        SpecialGameObj[] gameObjs = specialInfoObject.ptGameList;
        List<SpecialGameItem> items = new ArrayList<>();
        // A null or empty game array yields an empty list rather than null, so
        // onSpecialGamesLoaded receives an empty list in that case.
        if (gameObjs != null && gameObjs.length > 0) {
            for (SpecialGameObj gameObj: gameObjs) {
                SpecialGameItem item = new SpecialGameItem();
                item.gameObj = gameObj;

                if (!TextUtils.isEmpty(gameObj.pcPackageName)
                        && !TextUtils.isEmpty(IntentUtils.findInstalledPackage(detailCallback.activity, gameObj.pcPackageName))) {
                    item.installed = true;
                }

                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void onResult(List<SpecialGameItem> result) {
        detailCallback.presenter.getListener().onSpecialGamesLoaded(param, result);
        detailCallback.presenter.loadSpecialGames(param.llId);
    }
}
