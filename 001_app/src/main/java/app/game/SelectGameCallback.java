/*
 * Builds the list of selectable games from an attribute response. Entries with a nonzero iPlatForm
 * are logged and dropped. Each remaining entry is copied into a SelectGameDetail whose name,
 * language and small image come from the item that presenter.scoreLanguage rates best for the
 * requested language. Entries with iIsSimpleServer equal to 1 are then merged against the list
 * head by score, and ascending decides whether they replace the head or are prepended. A failure
 * or null response yields an empty list, never null.
 */
package app.game;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;
import com.syvitia.util2.LogUtils;

import com.syvitia.android.im.core.model.SimpleGameAttr;
import com.syvitia.android.im.core.model.SimpleGameAttrItem;
import com.syvitia.android.im.core.response.GameAttrListResponse;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.ArrayList;

public class SelectGameCallback extends AbstractResultCallback<GameAttrListResponse, ArrayList<SelectGameDetail>> {

    public final GameAssistantPresenter presenter;
    public final String language;
    public final boolean ascending;

    public SelectGameCallback(final GameAssistantPresenter presenter, final CacheHolder cacheHolder, final String language, final boolean ascending) {
        super(cacheHolder);
        this.presenter = presenter;
        this.language = language;
        this.ascending = ascending;
    }

    @Override
    public ArrayList<SelectGameDetail> transform(final int errorCode, final String errorMsg, final int cmdSeq, final GameAttrListResponse arg) {
        final ArrayList<SelectGameDetail> selectGames = new ArrayList<>();
        if (errorCode == 0 && arg != null) {
            final SimpleGameAttr[] ptList = arg.ptList;
            if (ptList != null) {
                for (final SimpleGameAttr simpleGameAttr : ptList) {
                    // Filtered entries leave only a debug log of their iFocusGame value.
                    if (simpleGameAttr.iPlatForm != 0) {
                        LogUtils.debug("GameAssistantModule", "FilterPlatForm_iFocusGame:" + simpleGameAttr.iFocusGame);
                    } else {
                        SelectGameDetail selectGameDetail = new SelectGameDetail();
                        selectGameDetail.setPcGameId(simpleGameAttr.pcGameId);
                        selectGameDetail.setIRecommendWeight(simpleGameAttr.iRecommendWeight);
                        selectGameDetail.setISequence((long) simpleGameAttr.iSequence);
                        selectGameDetail.setIGameBeloneId(simpleGameAttr.iGameBeloneId);
                        selectGameDetail.setIIsSimpleServer(simpleGameAttr.iIsSimpleServer);
                        selectGameDetail.setPcGamePkg(simpleGameAttr.pcGamePkg);
                        selectGameDetail.setPcGameDownloadUrl(simpleGameAttr.pcGameDownloadUrl);
                        selectGameDetail.setIFocusGame(simpleGameAttr.iFocusGame);
                        selectGameDetail.setPcBundleId(simpleGameAttr.pcBundleId);

                        final SimpleGameAttrItem[] ptItemList = simpleGameAttr.ptItemList;
                        // An item is taken only on a strictly higher score, so among equally
                        // scored items the earliest one wins. Example: item scores 1, 3, 3 select
                        // the second item. The first comparison uses whatever getPcLang returns
                        // before any item has been applied.
                        for (final SimpleGameAttrItem item : ptItemList) {
                            String pcLang = item.pcLang;
                            if (presenter.scoreLanguage(selectGameDetail.getPcLang(), language) <
                                presenter.scoreLanguage(pcLang, language)) {
                                selectGameDetail.setPcLang(item.pcLang);
                                selectGameDetail.setPcGameName(item.pcGameName);
                                selectGameDetail.setPcSmallImgUrl(item.pcSmallImgUrl);
                            }
                        }
                        // Merging compares only against element 0, whether or not that head is
                        // itself a simple-server entry.
                        if (simpleGameAttr.iIsSimpleServer == 1) {
                            if (selectGames.size() > 0) {
                                String pcLang = selectGames.get(0).getPcLang();
                                // When ascending is true and the new entry outscores the head, the
                                // head is removed and the new entry is appended at the end.
                                // Example: [a, b] becomes [b, new]. Otherwise the new entry is
                                // dropped.
                                if (ascending) {
                                    if (presenter.scoreLanguage(pcLang, language) <
                                        presenter.scoreLanguage(selectGameDetail.getPcLang(), language)) {
                                        selectGames.remove(0);
                                        selectGames.add(selectGameDetail);
                                    }
                                } else {
                                    // When ascending is false, a higher-scoring entry goes to the
                                    // front and any other is appended, so nothing is dropped.
                                    if (presenter.scoreLanguage(pcLang, language) <
                                        presenter.scoreLanguage(selectGameDetail.getPcLang(), language)) {
                                        selectGames.add(0, selectGameDetail);
                                    } else {
                                        selectGames.add(selectGameDetail);
                                    }
                                }
                            } else {
                                // With an empty list there is no head to compare against, so the
                                // entry is simply added.
                                selectGames.add(selectGameDetail);
                            }
                        } else {
                            // Entries that are not simple-server are always appended in response
                            // order.
                            selectGames.add(selectGameDetail);
                        }
                    }
                }
            }
        }
        return selectGames;
    }
}
