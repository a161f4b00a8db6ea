/*
 * Manages topic lists and focus. loadTopics shows the stored topics for the current app language
 * first, then asks the server and passes the converted entities to the callback. showTopics turns
 * a topic list into focus operations and sends them only if at least one topic is focused; with
 * none, it reports straight to the callback.
 */
package com.syvitia.android.fenbevo.ui.ask.presenter;

import com.syvitia.android.fenbevo.ui.ask.contract.TopicView;
import com.syvitia.android.im.core.model.AskFocusOpItem;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.im.core.response.AskTopicInfoResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.AskTopicEntityDao;
import com.syvitia.im.core.dao.model.AskTopicEntity;
import com.syvitia.im.core.module.ask.AskManager;

import java.util.ArrayList;
import java.util.List;

public final class TopicPresenter extends PresenterDelegate implements TopicView {

    TopicCallback view;

    public TopicPresenter(TopicCallback view) {
        this.view = view;
    }

    @Override
    public void loadTopics() {

        // Captured once so the stored query and the entities built from the response use the same
        // language.
        final String lang = LanguageUtil.getLanguage(getAppContext());
        AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        org.greenrobot.greendao.query.WhereCondition whereLang = AskTopicEntityDao.Properties.PcLang.eq(lang);
        List<AskTopicEntity> askTopicEntities = askManager.getTopicDao().queryBuilder().where(whereLang).build().list();
        if (view != null) {
            view.onTopicsLoaded(askTopicEntities);
        }

        // Checked only after the stored topics are shown, so the view has cached data even when
        // the refresh is refused.
        if (!isReadyToUse(false)) {
            if (view != null) {
                view.onTopicsUpdated(-65534, null);
            }
            return;
        }
        final String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        CoreModuleHolder.getInstance().getAskManager().loadTopicInfo(userName, 2L, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int errCode, Object data) {
                AskTopicInfoResponse resp = (AskTopicInfoResponse) data;
                // An empty or missing list counts as failure, and the callback gets null.
                if (errCode == 0 && resp != null && resp.ptTopicList != null && resp.ptTopicList.length != 0) {

                    ArrayList<AskTopicEntity> entities = new ArrayList<>();
                    for (AskTopicInfo info : resp.ptTopicList) {
                        if (info == null) {
                            continue;
                        }
                        AskTopicEntity entity = new AskTopicEntity();
                        entity.setITopicId(info.iTopicId);
                        // Any nonzero cFoucs counts as focused.
                        entity.setCFoucs(info.cFoucs == 0 ? false : true);
                        entity.setPcLang(lang);
                        entity.setPcTopicName(info.pcTopicName);
                        entity.setPcSmallGameHeadImg(info.pcSmallGameHeadImg);
                        entities.add(entity);
                    }
                    // The entities are handed to the view only; nothing here writes them to the
                    // store.
                    if (view != null) {
                        view.onTopicsUpdated(errCode, entities);
                    }
                } else {
                    if (view != null) {
                        view.onTopicsUpdated(errCode, null);
                    }
                }
            }
        });
    }

    @Override
    public void showTopics(List<AskTopicEntity> info) {
        ArrayList<AskFocusOpItem> ops = new ArrayList<>();
        // Stays true until a focused topic is seen, so a null or empty list also counts as zero
        // focus.
        boolean zeroFocus = true;
        if (info != null) {
            for (AskTopicEntity entity : info) {
                boolean isFocus = entity.getCFoucs();
                if (zeroFocus && isFocus) {
                    zeroFocus = false;
                }
                AskFocusOpItem item = new AskFocusOpItem();
                // The topic id goes in as a decimal string; op type 1 marks focused and 0
                // unfocused.
                item.pcOpItem = String.valueOf(entity.getITopicId());
                if (isFocus) {
                    item.iOpType = 1;
                } else {
                    item.iOpType = 0;
                }
                ops.add(item);
            }
        }
        // With nothing focused, no request is sent and the callback gets code 0 and true.
        if (zeroFocus) {
            if (view != null) {
                view.onTopicStatusChanged(0, zeroFocus);
            }
        } else {
            if (!isReadyToUse(false)) {
                if (view != null) {
                    view.onTopicStatusChanged(-65534, zeroFocus);
                }
                return;
            }
            AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
            // Sends type 7 with every item, unfocused ones included: topics 5 focused and 9 not
            // give ("5",1) and ("9",0). The callback always gets false here.
            askManager.sendFocusOps(7, ops, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(final int errCode, final Object data) {
                    if (view != null) {
                        view.onTopicStatusChanged(errCode, false);
                    }
                }
            });
        }
    }
}
