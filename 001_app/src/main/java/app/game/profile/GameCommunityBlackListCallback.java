/*
 * Converts a game community block-list reply into a list and passes it, with the next skip and
 * total count, to the content presenter's listener. A non-zero code is reported through
 * onBlackListError. A successful reply with no listener or no response is dropped.
 */
package app.game.profile;

import com.syvitia.android.im.core.model.GameCommunityBlackItem;
import com.syvitia.android.im.core.response.GetGameCommunityBlackListResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 获取黑名单
 */
public class GameCommunityBlackListCallback extends CacheHolder<GetGameCommunityBlackListResp> {

    public final GameCommunityContentPresenter owner;

    public GameCommunityBlackListCallback(GameCommunityContentPresenter presenter, RefTracker holder) {
        super(holder);
        this.owner = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetGameCommunityBlackListResp resp) {
        if (errCode == 0) {
            // 取黑名单结果
            if (owner.presenter != null && resp != null) {
                List<GameCommunityBlackItem> blackList = new ArrayList<>();
                // A null or empty array keeps the empty ArrayList, so onBlackListLoaded never gets
                // null.
                if (resp.ptList != null && resp.ptList.length > 0)
                    blackList = Arrays.asList(resp.ptList);
                owner.presenter.onBlackListLoaded(blackList, resp.iNextSkip, resp.iCount);
            }
        }
        else {
            // 请求失败
            if (owner.presenter != null)
                owner.presenter.onBlackListError(errCode);
        }
    }
}
