/*
 * Turns a page of system head images into the flat list shown by the avatar picker. Each game
 * becomes one type 1 header entry, followed by one type 2 entry per head image of that game. The
 * header positions are then recomputed and everything is handed to the listener along with the
 * server's next skip value.
 */
package app.profile.presenter;

import com.syvitia.android.fenbevo.model.GameAvatarBean;
import com.syvitia.android.im.core.model.GameHeadImgItem;
import com.syvitia.android.im.core.response.GetSysHeadImgResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SysHeadImgCallback extends CacheHolder<GetSysHeadImgResponse> {

    private final int position;
    private final GameAvatarPresenter presenter;

    public SysHeadImgCallback(GameAvatarPresenter presenter, RefTracker router, int position) {
        super(router);
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onEvent2(int errCode, GetSysHeadImgResponse result) {
        if (errCode == 0) {
            // Index 0 starts a fresh list; any other index appends to the entries already loaded.
            if (position == 0) {
                GameAvatarPresenter.getAvatars(presenter).clear();
            }

            for (int i = 0; i < result.iGameCount; i++) {
                GameHeadImgItem item = result.ptGameList[i];
                GameAvatarBean gameHead = new GameAvatarBean();
                gameHead.pcGameName = item.pcGameName;
                gameHead.iGameBelongId = item.iGameBelongId;
                gameHead.type = 1;
                GameAvatarPresenter.getAvatars(presenter).add(gameHead);

                // Example: games with three and one images give seven entries, and the headers sit
                // at indices 0 and 4.
                for (int j = 0; j < item.iHeadImgCount; j++) {
                    GameAvatarBean subHead = new GameAvatarBean();
                    subHead.pcGameName = item.pcGameName;
                    subHead.iGameBelongId = item.iGameBelongId;
                    subHead.type = 2;
                    subHead.ptHeadImg = item.ptHeadImgList[j];
                    GameAvatarPresenter.getAvatars(presenter).add(subHead);
                }
            }

            // Remember the positions of the per-game header entries
            GameAvatarPresenter.getSelectedPositions(presenter).clear();
            for (int i = 0; i < GameAvatarPresenter.getAvatars(presenter).size(); i++) {
                if (((GameAvatarBean) GameAvatarPresenter.getAvatars(presenter).get(i)).type == 1) {
                    GameAvatarPresenter.getSelectedPositions(presenter).add(i);
                }
            }

            GameAvatarPresenter.getView(presenter).onAvatarsLoaded(result.iNewSkip, GameAvatarPresenter.getAvatars(presenter), GameAvatarPresenter.getSelectedPositions(presenter));
        } else {
            GameAvatarPresenter.getView(presenter).onAvatarLoadFailed(errCode);
        }
    }
}
