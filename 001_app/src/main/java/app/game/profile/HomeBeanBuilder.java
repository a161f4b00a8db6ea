package app.game.profile;

import com.syvitia.android.fenbevo.ui.game.model.GameProfileHomeBean;
import com.syvitia.android.im.core.model.CommunityAdminInfo;
import com.syvitia.android.im.core.model.GameBannerInfo;
import com.syvitia.android.im.core.model.GameHomePageData;
import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.model.MeltaVikGiftSimpleInfo;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.response.GetGameHomePageResp;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.jni.JavaCallCHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns each home page section of the response into one GameProfileHomeBean. GameHomePageCallback
 * creates it as a task.
 */
public class HomeBeanBuilder implements Callable<List<GameProfileHomeBean>> {

    public final GameHomePageCallback callback;
    public final GetGameHomePageResp response;

    public HomeBeanBuilder(GameHomePageCallback callback, GetGameHomePageResp response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public List<GameProfileHomeBean> call() {
        List<GameProfileHomeBean> gameHomePageDatas = new ArrayList<>();

        // Requires response.ptList to be non-null. GameHomePageCallback checks this before
        // creating the task.
        for (GameHomePageData iter : response.ptList) {
            // Null sections are skipped, and so are sections whose ptList is null. The result can
            // hold fewer beans than there are sections.
            if(iter == null){
                continue;
            }

            // iDataType picks both the decoded model class and the bean list that is filled.
            // dataType is copied so the view knows which list to read. Types outside 1 to 6
            // produce no bean.
            if(iter.iDataType == 1) {
                // GameBannerInfo[]
                if (iter.ptList != null) {
                    GameProfileHomeBean data = new GameProfileHomeBean();
                    data.dataType = iter.iDataType;
                    data.gameBannerInfoList = new ArrayList<>();
                    // Null buffers are skipped. Each buffer is decoded by the model's class simple
                    // name, so renaming a model class changes the key the decoder receives.
                    for (SKBuiltinBuffer_t buff : iter.ptList) {
                        if(buff == null) {
                            continue;
                        }
                        GameBannerInfo obj = (GameBannerInfo) JavaCallCHelper.BufferToObject(
                                GameBannerInfo.class.getSimpleName(), buff.pcBuff);
                        data.gameBannerInfoList.add(obj);
                    }
                    // The bean is added even when every buffer was null, leaving an empty list for
                    // that type.
                    gameHomePageDatas.add(data);
                }
            } else if(iter.iDataType == 2) {
                // MeltaVikGiftSimpleInfo[]
                if (iter.ptList != null) {
                    GameProfileHomeBean data = new GameProfileHomeBean();
                    data.dataType = iter.iDataType;
                    data.giftSimpleInfoList = new ArrayList<>();
                    for (SKBuiltinBuffer_t buff : iter.ptList) {
                        if(buff == null) {
                            continue;
                        }
                        MeltaVikGiftSimpleInfo obj = (MeltaVikGiftSimpleInfo) JavaCallCHelper.BufferToObject(
                                MeltaVikGiftSimpleInfo.class.getSimpleName(), buff.pcBuff);
                        data.giftSimpleInfoList.add(obj);
                    }
                    gameHomePageDatas.add(data);
                }
            } else if(iter.iDataType == 3) {
                // TopGamer[]
                if (iter.ptList != null) {
                    GameProfileHomeBean data = new GameProfileHomeBean();
                    data.dataType = iter.iDataType;
                    data.topGamerList = new ArrayList<>();
                    for (SKBuiltinBuffer_t buff : iter.ptList) {
                        if(buff == null) {
                            continue;
                        }
                        TopGamer obj = (TopGamer) JavaCallCHelper.BufferToObject(
                                TopGamer.class.getSimpleName(), buff.pcBuff);
                        data.topGamerList.add(obj);
                    }
                    gameHomePageDatas.add(data);
                }
            } else if(iter.iDataType == 4) {
                // CommunityAdminInfo[]
                if (iter.ptList != null) {
                    GameProfileHomeBean data = new GameProfileHomeBean();
                    data.dataType = iter.iDataType;
                    data.communityAdminInfoList = new ArrayList<>();
                    for (SKBuiltinBuffer_t buff : iter.ptList) {
                        if(buff == null) {
                            continue;
                        }
                        // This type decodes through JavaCallC directly, not JavaCallCHelper like
                        // the others.
                        CommunityAdminInfo obj = (CommunityAdminInfo)JavaCallC.BufferToObject(CommunityAdminInfo.class.getSimpleName(), buff.pcBuff);
                        data.communityAdminInfoList.add(obj);
                    }
                    gameHomePageDatas.add(data);
                }
            } else if(iter.iDataType == 5) {
                // GameLiveRoomItem[]
                if (iter.ptList != null) {
                    GameProfileHomeBean data = new GameProfileHomeBean();
                    data.dataType = iter.iDataType;
                    data.gameLiveRoomItemList = new ArrayList<>();
                    for (SKBuiltinBuffer_t buff : iter.ptList) {
                        if(buff == null) {
                            continue;
                        }
                        GameLiveRoomItem obj = (GameLiveRoomItem) JavaCallCHelper.BufferToObject(
                                GameLiveRoomItem.class.getSimpleName(), buff.pcBuff);
                        data.gameLiveRoomItemList.add(obj);
                    }
                    gameHomePageDatas.add(data);
                }
            } else if(iter.iDataType == 6) {
                // HistoryVideoItem[]
                if (iter.ptList != null) {
                    GameProfileHomeBean data = new GameProfileHomeBean();
                    data.dataType = iter.iDataType;
                    data.gameHistoryVideoItemList = new ArrayList<>();
                    for (SKBuiltinBuffer_t buff : iter.ptList) {
                        if(buff == null) {
                            continue;
                        }
                        HistoryVideoItem obj = (HistoryVideoItem) JavaCallCHelper.BufferToObject(
                                HistoryVideoItem.class.getSimpleName(), buff.pcBuff);
                        data.gameHistoryVideoItemList.add(obj);
                    }
                    gameHomePageDatas.add(data);
                }
            }
        }

        // Beans keep the order of the sections in the response.
        return gameHomePageDatas;
    }
}
