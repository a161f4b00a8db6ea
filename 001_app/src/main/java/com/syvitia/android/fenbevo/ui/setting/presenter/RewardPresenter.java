/*
 * Backs the reward and profile screen and reports to a RewardCallback. It owns a
 * ProfileGamesPresenter as gameListModel, forwards attach and onDestroy to it, and filters that
 * model's user-game list before passing it on. onActivityReady passes moment unread counts to the
 * listener. Other methods read or reset state held by core modules and config: bound games, update
 * status, notice counts, the coin balance fetched after a live-service login, the activity count,
 * and whether to show a bind-game hint. RewardInviteCallback, RewardPointsCallback and
 * RewardRefreshCallback report into the same listener.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileGameSelectView;
import com.syvitia.android.fenbevo.ui.profile.detail.ProfileGamesPresenter;
import com.syvitia.android.im.core.response.GetInviteStatsResponse;
import com.syvitia.android.im.core.response.GetUserPointsResponse;
import com.syvitia.app.live.login.LiveLoginHelper;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.moment.MomentCallbackAdapter;
import com.syvitia.im.core.dao.model.ActivityCenterInfo;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.module.account.MeltaVikManager;
import com.syvitia.im.core.module.activities.ActivityModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.FundAccountModel;
import com.syvitia.util2.AppUtil;

import java.util.ArrayList;
import java.util.List;

public final class RewardPresenter extends BaseSettingPresenter {

    public interface RewardCallback {


        /**
         * 刷新完成
         */
        void onRefresh();

        /**
         * 获取积分
         */
        void onUserPoints(GetUserPointsResponse rsp);

        /**
         * 获取邀请信息
         */
        void onInviteStats(GetInviteStatsResponse rsp);

        /**
         * 初始化游戏列表
         */
        void onGameListLoaded(List<UserGameInfo> list);

        /**
         * 初始化绑定游戏提示
         */
        void onBindGameHint(boolean isShow);

        /**
         * Moment 数据
         */
        void onMomentCount(int iUnreadMoment_count, int iUnreadMoment_reply_count, int iUnreadComment_count, boolean hasTweets);

        /**
         * 获取邀请代码
         */
        void onInviteCodeFound(String inviteCode);

        /**
         * 获取币账户余额
         */
        void onFundBalance(float fundBalance);

        /**
         * 获取币账户余额失败
         */
        void onFundError(int errCode, String errMsg);
    }

    public static int hiddenFlag = 2;

    RewardCallback listener;
    private int startPage = 1;

    /**
     * Game-list model created in the constructor. attach and onDestroy below tie its lifecycle to
     * this presenter.
     */
    public ProfileGameSelectView gameListModel;

    public RewardPresenter(RewardCallback cb) {
        listener = cb;
        gameListModel = new ProfileGamesPresenter(new ProfileGameSelectView.ProfileGameSelectCallback() {
            @Override
            public void onUserGamesLoaded(List<UserGameInfo> userGames) {
                // Games whose flag has the MODE_ALTERNATE bit are removed in place before the list
                // is reported; e.g. three games, one carrying that bit, reach the listener as two.
                // A null or empty list is passed on as it is.
                if (userGames != null && !userGames.isEmpty()) {
                    List<UserGameInfo> hidden = new ArrayList<>();
                    for (UserGameInfo info : userGames) {
                        if (ValueUtils.hasFlag(info.getIFlag(), ProfileGamesPresenter.MODE_ALTERNATE)) {
                            hidden.add(info);
                        }
                    }
                    if (!hidden.isEmpty()) {
                        // Games are removed after the loop because removing them during the
                        // for-each would throw ConcurrentModificationException.
                        userGames.removeAll(hidden);
                    }
                }

                if (listener != null) {
                    listener.onGameListLoaded(userGames);
                }
            }

            @Override
            public void onGamesLoaded(List<SelectGameBean> bindGames, List<SelectGameBean> searchGames) {

            }

            @Override
            public void onSelectResult(int errCode, boolean add) {

            }

            @Override
            public void onGameError(int errCode) {

            }
        });
    }

    @Override
    public void attach(Activity activity, Bundle savedState) {
        super.attach(activity, savedState);
        // Forwarded after this presenter attaches, so the inner game model gets the same activity
        // and saved state.
        gameListModel.attach(activity, savedState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the inner game model along with this presenter.
        gameListModel.onDestroy();
    }

    @Override
    public void onActivityReady() {
        // Only onMomentCountChanged is handled; its at flag and comment list are not passed to the
        // listener.
        super.registerModule(CoreModuleHolder.getInstance().getMomentModule(), new MomentCallbackAdapter() {

            @Override
            public void onMomentCountChanged(int iUnreadMoment_count, int iUnreadMoment_reply_count, int iUnreadComment_count, boolean hasTweets, boolean hasAt,
                    List<MomentCommentMine> commentMines) {
                if(listener != null){
                    listener.onMomentCount(iUnreadMoment_count, iUnreadMoment_reply_count, iUnreadComment_count, hasTweets);
                }
            }
        }, 0);
    }

    /*** 已绑定的游戏 */
    public static boolean isGameBound(long gameId){
        // True when the Dravavik manager has an active entry for this game id.
        return CoreModuleHolder.getInstance().getDravavikManager().hasActiveDravavik(gameId);
    }

    public static boolean isGamesBound(long[] gameIds){
        // Same check for an array of ids, answered by containsActiveDravavik.
        return CoreModuleHolder.getInstance().getDravavikManager().containsActiveDravavik(gameIds);
    }

    /**
     * 是否需要升级
     */
    public boolean needAppUpdate() {
        long localVersionCode = AppUtil.getVersionCode(getAppContext());
        long lastVersionCode = MingleConfig.getInstance().getLong("app_update_new_version_long", localVersionCode);
        int updateType = MingleConfig.getInstance().getInt("app_update_type", 3);
        // An update is due only when the stored newest version code is above the installed one and
        // the stored update type is not 3. Missing keys default to the installed code and type 3,
        // so with nothing stored the result is false; e.g. installed 40, stored 42, type 1 gives
        // true.
        return lastVersionCode > localVersionCode && updateType != 3;
    }

    /** 新增数量是否大于0 */
    public static boolean hasUnreadNotice(){
        // True when the stored new-count preference is above zero.
        return CoreModuleHolder.getInstance().getMeltaVikManager().getLongPref(MeltaVikManager.newCountKey) > 0;
    }

    /** 清空通知数量 */
    public static void clearUnreadNotice(){
        CoreModuleHolder.getInstance().getMeltaVikManager().resetNewCount(-1);
    }

    public static void deleteBind(long id) {
        CoreModuleHolder.getInstance().getDravavikManager().markDravavikRead(id);
    }

    /** moment中，未读消息 */
    public static void clearUnreadMoments(int id) {
        // Clears unread moment state in the moment database under the key
        // sns_unread_moment_username.
        CoreModuleHolder.getInstance().getMomentModule().momentDb.clearUnread(null, "sns_unread_moment_username");
    }

    /** 获取币账户余额 */
    public void fetchFundBalance(){
        // The balance is requested only after a successful live login; a failed login reports
        // nothing to the listener.
        LiveLoginHelper.loginWithCallback(getAppContext(), false, new LiveLoginHelper.LoginCallback() {
            @Override
            public void onLoginFailure() {
            }

            @Override
            public void onLoginSuccess() {
                LiveCore.getInstance().getFundAccount(new LiveApiCallBack(getApiRecycler()) {
                    @Override
                    public void onResult(int code, String message, Object data) {
                        FundAccountModel model = (FundAccountModel) data;
                        // Code zero delivers the model's balance; any other code passes the code
                        // and the server message to onFundError.
                        if (code == 0) {
                            listener.onFundBalance(model.balance);
                        } else {
                            listener.onFundError(code, message);
                        }
                    }
                });
            }
        }, getApiRecycler());
    }

    /** 获取搜索指定活动列表的关键词 */
    public static String getActivityKeyWords() {
        // Returns the stored keyword string, or the empty string when none is saved.
        return MingleConfig.getInstance().getString("activity_key_words", "");
    }

    /** 获取活动列表数量 */
    public static int getActivityCount() {
        CoreModuleHolder.getInstance().getActivityModule();
        List<ActivityCenterInfo> list = ActivityModule.queryActivityCenterInfos(0, 4);
        // Counts the entries ActivityModule returns for the arguments 0 and 4; a null result
        // counts as zero.
        return list != null ? list.size() : 0;
    }

    /**
     * 是否需要显示绑定游戏对话框
     */
    public void checkBindGameHint(){
            // Returns without telling the listener when the presenter is not ready.
            if (!isReadyToUse(true)) return;
            MingleConfig.getInstance().getString("show_check_filter_bindgame_time_" + CoreModuleHolder.getInstance().getAccountInfo().getUserName(), "");
            //增加判断过滤某些新的游戏安装判断
            List<GameInfo> unbindGInfos = CoreModuleHolder.getInstance().getGameInfoModule().buildGameInfoBean().unBindGameInfos;//没有绑定的游戏
            List<GameInfo> filterList = new ArrayList<GameInfo>();//符合条件过滤后的游戏
            if (unbindGInfos != null && unbindGInfos.size() > 0){
                String arrayString = MingleConfig.getInstance().getString("check_filter_bindgame", "");
                // The filter config holds package names joined by ##; e.g. "a##b" splits into a
                // and b. An empty config gives one empty entry, which the isEmpty check skips.
                String[] fliterGArray = arrayString.split("##");
                for (GameInfo gInfo : unbindGInfos){
                    boolean needAdd = true;
                    for (String pkg : fliterGArray){
                        if (!TextUtils.isEmpty(pkg) && gInfo.getGamePkg().equals(pkg)){
                            needAdd = false;
                            break;
                        }
                    }
                    if (needAdd){
                        filterList.add(gInfo);
                    }
                }
            }
            // The hint shows when at least one unbound game remains after filtering. No unbound
            // games, or all of them filtered out, gives false.
            if (filterList.size() > 0){
                listener.onBindGameHint(true);
            } else {
                listener.onBindGameHint(false);
            }
    }
}
