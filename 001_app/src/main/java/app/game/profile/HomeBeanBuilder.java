/*
 * Decodes a game home-page response into a list of GameProfileHomeBean on a background thread; it
 * is the Callable that GameHomePageCallback gives to bolts. Each recognized section of
 * response.ptList becomes one bean tagged with its iDataType, holding the section's buffers
 * decoded into the class that type selects. Beans keep the response's section order, and
 * HomeBeanResultHandler later delivers them to the view.
 */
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

public class HomeBeanBuilder implements Callable<List<GameProfileHomeBean>> {

    public final GameHomePageCallback callback;
    public final GetGameHomePageResp response;

    public HomeBeanBuilder(GameHomePageCallback callback, GetGameHomePageResp response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public List<GameProfileHomeBean> call() {
        // Only sections of types 1 through 6 add a bean. Sections of types 1, 9 and 3 yield two
        // beans, for types 1 and 3, in that order.
        List<GameProfileHomeBean> beans = new ArrayList<>();

        // response.ptList is non-null here because GameHomePageCallback checks it before
        // scheduling this task.
        for (GameHomePageData section : response.ptList) {
            // Null sections are skipped; they do not end the loop.
            if(section == null){
                continue;
            }

            // Type 1 decodes each buffer as a GameBannerInfo into gameBannerInfoList. The other
            // types below follow the same pattern with their own class and list field.
            if(section.iDataType == 1) {
                // GameBannerInfo[]
                if (section.ptList != null) {
                    GameProfileHomeBean bean = new GameProfileHomeBean();
                    bean.dataType = section.iDataType;
                    bean.gameBannerInfoList = new ArrayList<>();
                    for (SKBuiltinBuffer_t buff : section.ptList) {
                        // Null buffers are skipped, so a bean's list can be shorter than the
                        // section's array: 5 buffers with one null give 4 entries.
                        if(buff == null) {
                            continue;
                        }
                        // The decoder is keyed by the simple class name and returns an Object,
                        // which is cast to the expected type.
                        GameBannerInfo bannerInfo = (GameBannerInfo) JavaCallCHelper.BufferToObject(
                                GameBannerInfo.class.getSimpleName(), buff.pcBuff);
                        bean.gameBannerInfoList.add(bannerInfo);
                    }
                    beans.add(bean);
                }
            } else if(section.iDataType == 2) {
                // MeltaVikGiftSimpleInfo[]
                if (section.ptList != null) {
                    // Type 2 builds giftSimpleInfoList from MeltaVikGiftSimpleInfo buffers.
                    GameProfileHomeBean bean = new GameProfileHomeBean();
                    bean.dataType = section.iDataType;
                    bean.giftSimpleInfoList = new ArrayList<>();
                    for (SKBuiltinBuffer_t buff : section.ptList) {
                        if(buff == null) {
                            continue;
                        }
                        MeltaVikGiftSimpleInfo giftInfo = (MeltaVikGiftSimpleInfo) JavaCallCHelper.BufferToObject(
                                MeltaVikGiftSimpleInfo.class.getSimpleName(), buff.pcBuff);
                        bean.giftSimpleInfoList.add(giftInfo);
                    }
                    beans.add(bean);
                }
            } else if(section.iDataType == 3) {
                // TopGamer[]
                if (section.ptList != null) {
                    // Type 3 builds topGamerList from TopGamer buffers.
                    GameProfileHomeBean bean = new GameProfileHomeBean();
                    bean.dataType = section.iDataType;
                    bean.topGamerList = new ArrayList<>();
                    for (SKBuiltinBuffer_t buff : section.ptList) {
                        if(buff == null) {
                            continue;
                        }
                        TopGamer topGamer = (TopGamer) JavaCallCHelper.BufferToObject(
                                TopGamer.class.getSimpleName(), buff.pcBuff);
                        bean.topGamerList.add(topGamer);
                    }
                    beans.add(bean);
                }
            } else if(section.iDataType == 4) {
                // CommunityAdminInfo[]
                if (section.ptList != null) {
                    // Type 4 builds communityAdminInfoList and decodes through
                    // JavaCallC.BufferToObject directly, not through JavaCallCHelper.
                    GameProfileHomeBean bean = new GameProfileHomeBean();
                    bean.dataType = section.iDataType;
                    bean.communityAdminInfoList = new ArrayList<>();
                    for (SKBuiltinBuffer_t buff : section.ptList) {
                        if(buff == null) {
                            continue;
                        }
                        CommunityAdminInfo adminInfo = (CommunityAdminInfo)JavaCallC.BufferToObject(CommunityAdminInfo.class.getSimpleName(), buff.pcBuff);
                        bean.communityAdminInfoList.add(adminInfo);
                    }
                    beans.add(bean);
                }
            } else if(section.iDataType == 5) {
                // GameLiveRoomItem[]
                if (section.ptList != null) {
                    // Type 5 builds gameLiveRoomItemList from GameLiveRoomItem buffers.
                    GameProfileHomeBean bean = new GameProfileHomeBean();
                    bean.dataType = section.iDataType;
                    bean.gameLiveRoomItemList = new ArrayList<>();
                    for (SKBuiltinBuffer_t buff : section.ptList) {
                        if(buff == null) {
                            continue;
                        }
                        GameLiveRoomItem liveRoomItem = (GameLiveRoomItem) JavaCallCHelper.BufferToObject(
                                GameLiveRoomItem.class.getSimpleName(), buff.pcBuff);
                        bean.gameLiveRoomItemList.add(liveRoomItem);
                    }
                    beans.add(bean);
                }
            } else if(section.iDataType == 6) {
                // HistoryVideoItem[]
                if (section.ptList != null) {
                    // Type 6 builds gameHistoryVideoItemList from HistoryVideoItem buffers.
                    GameProfileHomeBean bean = new GameProfileHomeBean();
                    bean.dataType = section.iDataType;
                    bean.gameHistoryVideoItemList = new ArrayList<>();
                    for (SKBuiltinBuffer_t buff : section.ptList) {
                        if(buff == null) {
                            continue;
                        }
                        HistoryVideoItem videoItem = (HistoryVideoItem) JavaCallCHelper.BufferToObject(
                                HistoryVideoItem.class.getSimpleName(), buff.pcBuff);
                        bean.gameHistoryVideoItemList.add(videoItem);
                    }
                    beans.add(bean);
                }
            }
        }

        // When no section matched, an empty list is returned, and HomeBeanResultHandler still
        // passes it to the view.
        return beans;
    }
}
