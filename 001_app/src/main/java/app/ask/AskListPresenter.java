/*
 * Feeds the ask list screen from the repository. clearList shows the cached asks and the first
 * cached elite entry without any request. setLoadingVisible fetches a page of elite asks, paging
 * through iSkip. refreshElite fetches the top elite entry, and showEmpty requests topic info. Each
 * request's callback reports back through the view.
 */
package app.ask;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.AskContent;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.im.core.dao.model.AskEliteEntity;
import com.syvitia.im.core.dao.model.AskEntity;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.chat.room.ConvertUtil;
import app.ask.reply.view.AskEliteView;

import java.util.ArrayList;
import java.util.List;

public class AskListPresenter extends ActivityDelegateImpl implements AskEliteView {
    /**
     * The paging offset, shared with AskLineCallback, which overwrites it with the skip value from
     * each successful response.
     */
    public int iSkip = 0;
    public AskEliteCallback view;

    public AskListPresenter(AskEliteCallback callback) {
        this.view = callback;
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // A false flag is a fresh load, so paging restarts at 0. A true flag reuses the offset
        // from the last page.
        if (!visible) {
            iSkip = 0;
        }
        CoreProvider.getInstance().getAskRepository().requestAskLineDefault(4, iSkip, 20, new AskLineCallback(this, getRouter(), visible));
    }

    @Override
    public void showEmpty() {
        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        // 查询所有的topic
        CoreProvider.getInstance().getAskRepository().requestTopicInfo(userName, 2L, new AskTopicInfoCallback(this, getRouter()));
    }

    @Override
    public void clearList() {
        List<AskEntity> entities = CoreProvider.getInstance().getAskRepository().getAskList();
        ArrayList<AskInfo> showList = new ArrayList<>();
        if (entities != null && entities.size() > 0) {
            for (AskEntity entity : entities) {
                // Null entities are skipped, so the shown list can be shorter than the cached one.
                if (entity != null) {
                    AskInfo ask = convertEntity(entity);
                    showList.add(ask);
                }
            }
        }
        List<AskEliteEntity> eliteEntities = CoreProvider.getInstance().getAskRepository().getEliteList();
        AskEliteEntity eliteEntity = null;
        // Only the first cached elite entry is shown, and null is shown when there is none.
        if (eliteEntities != null && eliteEntities.size() != 0) {
            eliteEntity = eliteEntities.get(0);
        }
        if (view != null) {
            view.onEliteUpdated(showList, eliteEntity);
        }
    }

    @Override
    public void refreshElite() {
        // The stored sort id selects the elite line to fetch. AskEliteLineCallback keeps only the
        // first entry.
        int sort = CoreProvider.getInstance().getAskRepository().getAskSortId();
        CoreProvider.getInstance().getAskRepository().requestEliteLine(sort, 0, 1, new AskEliteLineCallback(this, getRouter()));
    }

    @Override
    public boolean hasMore() {
        return CoreProvider.getInstance().getAskRepository().hasFocusedTopic();
    }

    /**
     * Rebuilds an AskInfo from a stored entity. The content and the extra content list are parsed
     * from JSON with Gson, and the topics come from a comma separated string.
     */
    public final AskInfo convertEntity(AskEntity entity) {
        AskInfo ask = new AskInfo();
        ask.llId = entity.getLlId();
        ask.tContent = new Gson().fromJson(entity.getTContent(), AskContent.class);
        ask.pcUserName = entity.getPcUserName();
        ask.pcNickName = entity.getPcNickName();
        ask.iCreateTime = entity.getICreateTime();
        ask.iTotalCommentCount = entity.getITotalCommentCount();
        ask.iContentExCount = entity.getIContentExCount();
        ask.ptContentExList = new Gson().fromJson(entity.getPtContentExList(), AskContent[].class);
        ask.iPrivacyFlag = entity.getIPrivacyFlag();
        ask.iRewardPoints = entity.getIRewardPoints();
        ask.iTopicCount = entity.getITopicCount();
        ask.iCommentCount = entity.getICommentCount();
        // Each piece becomes an AskTopicInfo holding only its id, converted with
        // ConvertUtil.toLong. A stored "12,34" gives an array of two items.
        String[] ptTopicList = entity.getPtTopicList().split(",");
        if (ptTopicList != null && ptTopicList.length > 0) {
            AskTopicInfo[] showList = new AskTopicInfo[ptTopicList.length];
            for (int i = 0; i < ptTopicList.length; i++) {
                long topic = ConvertUtil.toLong(ptTopicList[i]);
                AskTopicInfo info = new AskTopicInfo();
                info.iTopicId = topic;
                showList[i] = info;
            }
            ask.ptTopicList = showList;
        }
        return ask;
    }
}
