/*
 * Connects a go-live settings view to LiveCore and to the live module held by CoreModuleHolder.
 * Toggles and cover data are stored in and read from the live module. Cover images are compressed
 * and uploaded, and each server result reaches the view through a callback that first checks the
 * view is set. A login-gated chain reports the room status and, when no approval is needed, loads
 * clarity presets, the speed-test server, custom clarity and approval state. checkLiveStatus must
 * parse the speed-test server before startSpeedTest can reach a host, and onCoverClear sets the
 * sdkMode that setCoverInfo sends.
 */
package com.syvitia.app.live.ui.golive.contract.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.broadcast.LiveLogManager;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.login.LiveLoginHelper;
import com.syvitia.app.live.ui.golive.contract.GoLiveSettingsPresenter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.live.model.GoLiveLocalTemp;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.im.bean.respones.ApproveResponse;
import com.syvitia.livecore.im.bean.respones.ClarityCustomResponse;
import com.syvitia.livecore.im.bean.respones.ClarityResponse;
import com.syvitia.livecore.im.bean.respones.GameSetting;
import com.syvitia.livecore.im.bean.respones.ResolutionResponse;
import com.syvitia.livecore.model.LiveGame;
import com.syvitia.livecore.model.LiveGameResponse;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.RequestGoLiveRtmpModel;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.util.BroadCastTcp;
import com.syvitia.livecore.util.BroadCastUdp;
import com.syvitia.util2.LogUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GoLiveSettingPresenter extends PresenterDelegate implements GoLiveSettingsPresenter {
    private Context mContext;
    /**
     * The speed-test target is filled in by parseSpeedTestServer. The host stays null and the
     * ports stay 0 until a non-empty server string has been parsed, so startSpeedTest depends on
     * an earlier parse.
     */
    private String testServerHost;
    private int tcpPort;
    private int udpPort;
    /**
     * The UDP round-trip probe and the TCP bandwidth probe are created anew on each startSpeedTest
     * call. stopSpeedTest checks both for null before it touches them.
     */
    BroadCastUdp udpTest;
    BroadCastTcp tcpTest;
    GoLiveSettingsView view;
    /**
     * This mode comes from LiveCore's setting config. onCoverClear refreshes it and setCoverInfo
     * passes it to setSchedule; it is 0 until onCoverClear has run.
     */
    int sdkMode;
    /**
     * Copied from the argument of checkLiveStatus so that the login callbacks can read it. When it
     * is true, the clarity, speed-test, custom clarity and approval requests are skipped.
     */
    boolean needApprove;
    /**
     * Clarity presets, matched by the names sd, hd and fhd in getClarityAt and
     * getClarityLevelByBandwidth. The whole list is replaced from LiveCore and never edited in
     * place.
     */
    List<ClarityResponse> mClarityList = new ArrayList<>();
    /**
     * getGameSettings returns this list. onCoverSelect first loads the cached set into it, then
     * swaps in a newly built list once the background fetch succeeds.
     */
    public List<GameSetting> mGameSettingList = new ArrayList<>();
    /**
     * Cached thread pool that runs the UDP probe and, once that probe finishes, the TCP probe.
     */
    ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Keeps the view and the context. Nothing is loaded until a caller invokes one of the request
     * methods.
     */
    public GoLiveSettingPresenter(GoLiveSettingsView view, Context context) {
        this.view = view;
        this.mContext = context;
    }

    @Override
    public void attach(Activity activity, Bundle savedInstanceState) {
        super.attach(activity, savedInstanceState);
    }

    /**
     * Prefers the account's big head image URL. It falls back to the live module's default cover
     * when there is no account or when the URL is null or empty.
     */
    @Override
    public String getDefaultCoverUrl() {
        String defaultBigHead = null;
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null) {
            defaultBigHead = accountInfo.getPcBigHeadImgUrl();
        }
        if (defaultBigHead == null || TextUtils.isEmpty(defaultBigHead)) {
            defaultBigHead = CoreModuleHolder.getInstance().getLiveModule().getDefaultCover();
        }
        return defaultBigHead;
    }

    /**
     * Cover mode is stored in the live module as its notice setting, so getCoverMode returns
     * whatever setCoverMode last wrote there.
     */
    @Override
    public int getCoverMode() {
        return CoreModuleHolder.getInstance().getLiveModule().getNoticeSetting();
    }

    @Override
    public void setCoverMode(int mode) {
        CoreModuleHolder.getInstance().getLiveModule().setNoticeSetting(mode);
    }

    /**
     * Compresses the bitmap on a background thread, then uploads the JPEG bytes from the UI
     * thread. The view gets onRoomNotice with the full image URL, or with an empty URL on failure.
     * The bitmap is recycled after compression, so the caller must not use it afterwards.
     */
    @Override
    public void setCoverBitmap(final Bitmap coverBitmap) {
        bolts.Task.callInBackground(new Callable<ByteArrayOutputStream>() {
            @Override
            public ByteArrayOutputStream call() throws Exception {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                coverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Starts at quality 100. While the output is larger than 2 MB (2,097,152 bytes),
                // it retries at 80, 60, 40 and 20, then stops, so the result can still be over 2
                // MB. For example, 3 MB at quality 100 and 1.5 MB at quality 80 ends after one
                // retry.
                for (int i = 80; baos.toByteArray().length > 2 * 1024 * 1024 && i > 0; i -= 20) { // if larger than 2mb, reduce quality
                    baos.reset(); // reset baos
                    coverBitmap.compress(Bitmap.CompressFormat.JPEG, i, baos);
                }
                // Recycling frees the pixel memory once the last compression is done; after this
                // the bitmap must not be drawn or compressed again.
                coverBitmap.recycle();
                return baos;
            }
        }).continueWith(new Continuation<ByteArrayOutputStream, Object>() {
            @Override
            public Object then(Task<ByteArrayOutputStream> task) throws Exception {
                // The result is null if the background step threw. In that case nothing is
                // uploaded and the view is not told.
                if (task.getResult() != null) {
                    final ByteArrayOutputStream baos = task.getResult();
                    LiveCore.getInstance().uploadImage(baos, 1, new LiveApiCallBack(getApiRecycler()) {
                        @Override
                        public void onResult(int iCode, String errMsg, Object data) {
                            Map<String, String> result = (Map<String, String>) data;
                            if (view != null) {
                                String url = "";
                                if (iCode == 0) {
                                    // On success, the value under the "url" key of the result map
                                    // is appended to the live module's image URL prefix. On any
                                    // error code, the view gets an empty string.
                                    url = CoreModuleHolder.getInstance().getLiveModule().getImageUrlPrefix() + result.get("url");
                                }
                                view.onRoomNotice(iCode, errMsg, url);
                            }
                        }
                    });
                    // The stream is closed right after uploadImage is called. Closing a
                    // ByteArrayOutputStream has no effect, so its bytes stay readable.
                    baos.close();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Stores the cover path, category, title and size in the live module; getLocalTemp reads them
     * back as a GoLiveLocalTemp.
     */
    @Override
    public void setCoverInfoWithSize(String path, String category, String title, int width, int height) {
        CoreModuleHolder.getInstance().getLiveModule().saveGoLiveTemp(path, category, title, width, height);
    }

    @Override
    public GoLiveLocalTemp getLocalTemp() {
        return CoreModuleHolder.getInstance().getLiveModule().getGoLiveTemp();
    }

    /**
     * After login, this requests the member's studio and that room's status. Unless needApprove is
     * true, it also loads clarity presets, the speed-test server, custom clarity and approval
     * state. The room status reaches the view as onSettingsChanged(needApprove, a second flag, an
     * online flag, a code).
     */
    @Override
    public void checkLiveStatus(final boolean needApprove) {
        this.needApprove = needApprove;
        LiveLoginHelper.loginWithCallback(getAppContext(), false, new LiveLoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                // Captured so that the nested callbacks read the presenter's view and needApprove
                // fields at the moment each callback runs.
                final GoLiveSettingPresenter presenter = GoLiveSettingPresenter.this;

                LogUtils.debugLink("getSelfInfo");
                LiveCore.getInstance().getMemberInformation(0, new LiveApiCallBack(presenter.getApiRecycler()) {
                    @Override
                    public void onResult(final int iCode, String errMsg, Object data) {
                        UserModel userResponse = (UserModel) data;
                        if (iCode == 0) {
                            // The member's studioid is used as the live room id for the room
                            // lookup.
                            int liveId = userResponse.studioid;
                            LiveCore.getInstance().getLiveRoomInfo(liveId, new LiveApiCallBack(presenter.getApiRecycler()) {
                                @Override
                                public void onResult(int iCode, String errMsg, Object data) {
                                    LiveRoomModel roomModel = (LiveRoomModel) data;
                                    if (presenter.view != null) {
                                        // A successful lookup always passes code 0 with the second
                                        // flag true, and sets the online flag from
                                        // roomModel.isOnline().
                                        if (iCode == 0) {
                                            if (roomModel.isOnline()) {
                                                presenter.view.onSettingsChanged(presenter.needApprove, true, true, 0);
                                            } else {
                                                presenter.view.onSettingsChanged(presenter.needApprove, true, false, 0);
                                            }
                                        } else {
                                            // Code 80082 is the one error that still reports the
                                            // second flag as true, with the room offline. Every
                                            // other failure reports both flags false together with
                                            // the code.
                                            if (iCode == 80082) {
                                                presenter.view.onSettingsChanged(presenter.needApprove, true, false, iCode);
                                            } else {
                                                presenter.view.onSettingsChanged(presenter.needApprove, false, false, iCode);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // A failed member lookup skips the room lookup and reports both flags
                            // false with that call's error code.
                            if (presenter.view != null) {
                                presenter.view.onSettingsChanged(presenter.needApprove, false, false, iCode);
                            }
                        }
                    }
                });

                // This block runs right after the member request is issued, not from its callback,
                // so none of its requests depend on the room status result.
                if(!GoLiveSettingPresenter.this.needApprove){
                    // 1.获取清晰度
                    mClarityList = LiveCore.getInstance().getClarityListSet();

                    // Parses the cached host:port string so that startSpeedTest has a target even
                    // before the speed-test request below returns.
                    parseSpeedTestServer(LiveCore.getInstance().getTestSpeedSet());

                    if (isReadyToUse(true)) {
                        // 2.设置清晰度
                        LogUtils.error("GoLiveSettingPresenter","GoLiveSettingPresenter settingClarity::");
                        // On success with a non-null result, mClarityList is read again from
                        // LiveCore's clarity set. An error shows a toast and keeps the list that
                        // was already loaded.
                        LiveCore.getInstance().settingClarity(new LiveApiCallBack(getApiRecycler()) {

                            @Override
                            public void onResult(int iCode, String errMsg, Object data) {
                                Map<String, Object> result = (Map<String, Object>) data;
                                LogUtils.error("GoLiveSettingPresenter","GoLiveSettingPresenter settingClarity:code:"+iCode);
                                if (iCode == 0) {
                                    if (result != null) {
                                        mClarityList = LiveCore.getInstance().getClarityListSet();
                                    }
                                } else {
                                    LiveErrorHelper.showErrorToast(iCode, errMsg);
                                }
                            }
                        });
                        LogUtils.error("GoLiveSettingPresenter","GoLiveSettingPresenter speedTest");
                        // On success, the speed-test server is parsed again from LiveCore, so the
                        // host and ports follow the latest setting.
                        LiveCore.getInstance().speedTest(new LiveApiCallBack(getApiRecycler()) {
                            @Override
                            public void onResult(int iCode, String errMsg, Object data) {
                                LogUtils.error("GoLiveSettingPresenter","GoLiveSettingPresenter speedTest:code:"+iCode);
                                if (iCode == 0) {
                                    parseSpeedTestServer(LiveCore.getInstance().getTestSpeedSet());
                                } else {
                                    LiveErrorHelper.showErrorToast(iCode, errMsg);
                                }
                            }
                        });
                    }

                    if (isReadyToUse(true)) {
                        LogUtils.error("GoLiveSettingPresenter","GoLiveSettingPresenter settingCustomClarity");
                        //3.设置自定义清晰度
                        LiveCore.getInstance().settingCustomClarity(new LiveApiCallBack(null) {
                            @Override
                            public void onResult(int iCode, String errMsg, Object data) {
                                ClarityCustomResponse mClarityCustom = (ClarityCustomResponse) data;
                                LogUtils.error("GoLiveSettingPresenter","GoLiveSettingPresenter settingCustomClarity:iCode:"+iCode);
                                // A successful response is passed to LiveCore through
                                // updateCustomListClaritySet; an error only shows a toast.
                                if (iCode == 0) {
                                    LiveCore.getInstance().updateCustomListClaritySet(mClarityCustom);
                                } else {
                                    LiveErrorHelper.showErrorToast(iCode, errMsg);
                                }
                            }
                        });
                    }


                    LogUtils.error("GoLiveSettingPresenter","GoLiveSettingPresenter goLiveApprove:");
                    //4.预请求直播申请
                    LiveCore.getInstance().goliveApprove(new LiveApiCallBack(getApiRecycler()) {
                        @Override
                        public void onResult(int iCode, String errMsg, Object data) {
                            ApproveResponse appResponse = (ApproveResponse) data;
                            LogUtils.error("GoLiveSettingPresenter","GoLiveSettingPresenter goLiveApprove:code:"+iCode);
                            if (iCode == 0) {
                                if (appResponse != null && view != null) {
                                    // h5sign chooses the view callback. h5sign 0 with h5flag 1
                                    // calls onClarityChanged, 2 calls onCoverCleared, and 1 calls
                                    // onTitleChanged with the game name. Any other combination,
                                    // such as h5sign 0 with h5flag 0, calls nothing.
                                    if (appResponse.h5sign == 0 && appResponse.h5flag == 1) {
                                        view.onClarityChanged();
                                    } else if (appResponse.h5sign == 2) {
                                        view.onCoverCleared();
                                    } else if (appResponse.h5sign == 1) {
                                        if (view != null) {
                                            if (appResponse != null) {
                                                view.onTitleChanged(appResponse.gamename);
                                            }
                                        }
                                    }
                                }
                            } else {
                                LiveErrorHelper.showErrorToast(iCode, errMsg);
                            }
                        }
                    });
                }
            }

            // Login failure is reported with code 509 and both flags false. onLocationChanged is
            // also called when needApprove is false, which is the case in which the settings
            // requests would have run.
            @Override
            public void onLoginFailure() {
                if (view != null) {
                    view.onSettingsChanged(GoLiveSettingPresenter.this.needApprove,false,false,509);
                    if(!GoLiveSettingPresenter.this.needApprove){
                        view.onLocationChanged();
                    }
                }
            }
        },getApiRecycler());
    }

    /**
     * Fetches the push stream info to get its event id, then reports that event as ended. The view
     * gets the end report's code and message, with passThrough passed through unchanged. If the
     * first call fails, only a network toast appears, and only while a view is set.
     */
    @Override
    public void reportLastLiveEnd(boolean passThrough) {
        LiveCore.getInstance().getPushStreamRtmpsUrl(0, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public void onResult(int iCode, String errMsg, Object data) {
                RequestGoLiveRtmpModel mRtmpUrl= (RequestGoLiveRtmpModel) data;
                if (iCode == 0) {
                    int eventId = mRtmpUrl.getEventid();
                    LiveCore.getInstance().reportLiveEnd(eventId, new LiveApiCallBack(getApiRecycler()) {
                        @Override
                        public void onResult(int iCode, String errMsg, Object data) {
                            if (view != null) {
                                view.onRoomInfo(iCode, errMsg, passThrough);
                            }
                        }
                    });
                } else {
                    if(view != null){
                        ToastUtil.show(R.string.network_tips_error);
                    }
                }
            }
        });
    }

    /**
     * These four toggles map onto live module notice flags: private live to message notice,
     * location to gift notice, record to gift sound notice, and auto save to guard-in sound. Each
     * getter below reads the same flag its setter writes.
     */
    @Override
    public void setPrivateLive(boolean isLive) {
        CoreModuleHolder.getInstance().getLiveModule().setShowMsgNotice(isLive);
    }

    @Override
    public void setLocationEnabled(boolean isEnabled) {
        CoreModuleHolder.getInstance().getLiveModule().setShowGiftNotice(isEnabled);
    }

    @Override
    public void setRecordEnabled(boolean isEnabled) {
        CoreModuleHolder.getInstance().getLiveModule().setShowGiftSoundNotice(isEnabled);
    }

    @Override
    public void setAutoSaveEnabled(boolean isEnabled) {
        CoreModuleHolder.getInstance().getLiveModule().setShowGuardInSound(isEnabled);
    }

    @Override
    public boolean isPrivateLive() {
        return CoreModuleHolder.getInstance().getLiveModule().isShowMsgNotice();
    }

    @Override
    public boolean isLocationEnabled() {
        return CoreModuleHolder.getInstance().getLiveModule().isShowGiftNotice();
    }

    @Override
    public boolean isRecordEnabled() {
        return CoreModuleHolder.getInstance().getLiveModule().isShowGiftSoundNotice();
    }

    @Override
    public boolean isAutoSaveEnabled() {
        return CoreModuleHolder.getInstance().getLiveModule().isShowGuardInSound();
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes show up in the presenter's list
     * until onCoverSelect replaces it.
     */
    @Override
    public List<GameSetting> getGameSettings() {
        return mGameSettingList;
    }

    //拉流分类
    @Override
    public void setCoverInfo(final String title, final String pullWay, final String pullUrl, int layoutId) {
        // After login, this schedules the stream with LiveCore using sdkMode, but only when title,
        // pullWay and pullUrl are all non-empty. The view then gets onCategoryChanged with the
        // result code, plus an error toast on failure. If any of the three is empty, nothing is
        // sent and the view is never called.
        LogUtils.error("GoLiveSettingPresenter","GoLiveSettingPresenter goLiveStart");
        LiveLoginHelper.loginWithCallback(getAppContext(), false, new LiveLoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                LogUtils.error("GoLiveSettingPresenter","GoLiveSettingPresenter goLiveSetting");
                if (!TextUtils.isEmpty(pullWay) && !TextUtils.isEmpty(pullUrl) && !TextUtils.isEmpty(title)) {
                    LiveCore.getInstance().setSchedule(0L, pullWay, pullUrl, title, sdkMode, new LiveApiCallBack(getApiRecycler()) {

                        @Override
                        public void onResult(int iCode, String errMsg, Object data) {
                            LogUtils.error("GoLiveSettingPresenter","GoLiveSettingPresenter goLiveSetting:code:"+iCode);
                            if (iCode == 0) {
                                if (view != null) {
                                    view.onCategoryChanged(iCode);
                                }
                            } else {
                                if (view != null) {
                                    LiveErrorHelper.showErrorToast(iCode, errMsg);
                                    view.onCategoryChanged(iCode);
                                }
                            }
                        }
                    });
                }
            }

            // Login failure shows the 509 toast and reports code 509, the same code
            // checkLiveStatus uses for this case.
            @Override
            public void onLoginFailure() {
                if (view != null) {
                    ToastUtil.show(R.string.live_errorcode_509);
                    view.onCategoryChanged(509);
                }
            }
        },getApiRecycler());
    }

    /**
     * Loads the cached game settings at once. It then fetches the game list in the background and,
     * on the UI thread, stores the converted list both in LiveCore and in mGameSettingList.
     */
    @Override
    public void onCoverSelect() {
        mGameSettingList = LiveCore.getInstance().getGameSettingListSet();
        bolts.Task.callInBackground(new Callable<List<GameSetting>>() {
            @Override
            public List<GameSetting> call() throws Exception {
                int times = 0;
                // Results -1 and 403 are retried, for at most three calls. After the third, the
                // task yields null, and the cached game setting list is kept.
                while (times < 3) {
                    LiveGameResponse response = LiveCore.getInstance().getGameList();
                    if (response.result == -1 || response.result == 403) {
                        // retry 3 times
                        times++;
                        continue;
                    }
                    // Any other result is accepted, including a non-zero one. response.data must
                    // not be null here; otherwise the task faults and the continuation sees a null
                    // result.
                    List<LiveGame> gameSettingList = response.data.List;
                    List<GameSetting> result = new ArrayList<>();
                    // An empty or null game list gives an empty result, which still replaces the
                    // cached list in the continuation.
                    if (gameSettingList != null && gameSettingList.size() != 0) {
                        for (LiveGame item : gameSettingList) {
                            if (item != null) {
                                GameSetting s = new GameSetting();
                                // Each LiveGame is copied field by field. The id is parsed with
                                // ValueUtils.parseInt, width and height go into a new resolution,
                                // and ScreenMode, BitRate, FrameRate and Resolving go to cross,
                                // bitrate, fps and definition. Null items are skipped.
                                s.gameid = ValueUtils.parseInt(item.GameItemId);
                                s.resolution = new ResolutionResponse();
                                s.resolution.width = item.Width;
                                s.resolution.height = item.Height;
                                s.cross = item.ScreenMode;
                                s.bitrate = item.BitRate;
                                s.fps = item.FrameRate;
                                s.definition = item.Resolving;
                                result.add(s);
                            }
                        }
                    }
                    return result;
                }
                return null;
            }
        }).continueWith(new Continuation<List<GameSetting>, Object>() {
            @Override
            public Object then(bolts.Task<List<GameSetting>> task) throws Exception {
                // A null result, from three retryable failures or from an exception, leaves both
                // LiveCore and mGameSettingList unchanged.
                if (task.getResult() != null) {
                    LiveCore.getInstance().updateGameSettingSet(task.getResult());
                    mGameSettingList = task.getResult();
                }
                return null;
            }
        },Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Reads sdkMode from LiveCore's cached config at once, then refreshes the config from the
     * server. It reads sdkMode again on success with a non-null result; an error shows a toast and
     * keeps the cached value.
     */
    @Override
    public void onCoverClear() {
        LogUtils.error("GoLiveSettingPresenter","GoLiveSettingPresenter getSettingConfig:");
        sdkMode = LiveCore.getInstance().getSettingConfig();
        LiveCore.getInstance().settingConfig(new LiveApiCallBack(getApiRecycler()) {
            @Override
            public void onResult(int iCode, String errMsg, Object data) {
                Map<String, Object> result = (Map<String, Object>) data;
                LogUtils.error("GoLiveSettingPresenter","GoLiveSettingPresenter getSettingConfig:code:"+iCode);
                if (iCode == 0) {
                    if (result != null) {
                        sdkMode = LiveCore.getInstance().getSettingConfig();
                        LogUtils.error("GoLiveSettingPresenter","GoLiveSettingPresenter getSettingConfig:mSdkMode:" + sdkMode);
                    }
                } else {
                    LiveErrorHelper.showErrorToast(iCode, errMsg);
                }
            }
        });
    }

    /**
     * Runs a UDP round-trip test, then a TCP bandwidth test, against the parsed server. Ten UDP
     * probes go out 100 ms apart, from 0 to 900 ms. After 3000 ms, the UDP test is ended if it is
     * still alive.
     */
    @Override
    public void startSpeedTest(final boolean coverMode) {
        udpTest = new BroadCastUdp(testServerHost, udpPort, new BroadCastUdp.IUdpListerence() {
            @Override
            public void onRevFinish(int rtt, int count) {
                // count is the number of replies to the 10 probes, so 10 - count is logged as the
                // drop rate and rtt / count as the average. With 7 replies and rtt 350, the log
                // reads drop 3 and rtt 50. When count is 0, the average is left out, which avoids
                // dividing by zero.
                String buffer = "rtt test done, dropRate " + (10 - count) + ", rtt ";
                if(count != 0){
                    buffer += rtt / count;
                }
                LiveLogManager.getInstance().log(buffer, true);
                // The TCP test starts only here, once the UDP phase reports it has finished. It
                // uses whatever the tcpTest field holds at that moment, and this method sets that
                // field at its end.
                executor.execute(tcpTest);
            }
        });
        executor.execute(udpTest);
        // All ten probes share one timestamp string; the index tells them apart.
        final String timestamp = "" + System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            final int index = i;
            bolts.Task.delay(i * 100).continueWith(new Continuation<Void, Object>() {
                @Override
                public Object then(bolts.Task<Void> task) {
                    // Probes that fire after the test has been stopped are dropped by this
                    // liveness check.
                    if (udpTest.isUdpLife()) {
                        udpTest.send(timestamp, index);
                    }
                    return null;
                }
            }, Task.BACKGROUND_EXECUTOR, null);
        }
        bolts.Task.delay(3000).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(bolts.Task<Void> task) {
                if (udpTest.isUdpLife()) {
                    // After 3 seconds, a UDP test that is still alive is ended with true as its
                    // notify argument.
                    udpTest.setUdpLife(false, true);
                }
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR, null);

        tcpTest = new BroadCastTcp(testServerHost, tcpPort, new BroadCastTcp.TUdpListerence() {
            @Override
            public void onRevFinish(int bandwidth) {
                String buffer = "bandwidth test done, bandwidth " + bandwidth;
                LiveLogManager.getInstance().log(buffer, true);
                // The bandwidth picks a clarity level from 0 to 3. Outside cover mode, the view
                // gets a tip string and the level to confirm. In cover mode, only level 3 calls
                // onCoverChanged, and any lower level calls onNetworkBad.
                int level = getClarityLevelByBandwidth(bandwidth);
                if (!coverMode) {
                    String tipString = getClarityTip(level);
                    if (view != null) {
                        view.onClarityConfirm(tipString, level);
                    }
                } else {
                    if (level == 3) {
                        if (view != null) {
                            view.onCoverChanged();
                        }
                    } else {
                        if (view != null) {
                            view.onNetworkBad();
                        }
                    }
                }
            }
        });
    }

    /**
     * Stops whichever tests are still alive and passes notifyResult on to each. It can be called
     * before startSpeedTest, because both fields are checked for null.
     */
    @Override
    public void stopSpeedTest(boolean notifyResult) {
        if (udpTest != null && udpTest.isUdpLife()) {
            udpTest.setUdpLife(false, notifyResult);
        }

        if (tcpTest != null && tcpTest.isTdpLife()) {
            tcpTest.setTdpLife(false, notifyResult);
        }
    }

    /**
     * Maps 1, 2 and 3 to the presets named sd, hd and fhd, returning the first match in list
     * order, and maps 4 to LiveCore's custom clarity. Any other number, or a preset missing from
     * the list, gives null.
     */
    @Override
    public ClarityResponse getClarityAt(int clarity) {
        if(mClarityList != null && mClarityList.size() > 0){
            for(ClarityResponse bean : mClarityList){
                if(clarity == 1 && !TextUtils.isEmpty(bean.name) && bean.name.equals("sd")){
                    return bean;
                }else if(clarity == 2 && !TextUtils.isEmpty(bean.name) && bean.name.equals("hd")){
                    return bean;
                }else if(clarity == 3 && !TextUtils.isEmpty(bean.name) && bean.name.equals("fhd")){
                    return bean;
                }
            }
        }

        if (clarity == 4){
            return LiveCore.getInstance().getCustomClaritySet();
        }
        return null;
    }

    @Override
    public ClarityResponse getSelectedClarity() {
        return LiveCore.getInstance().getCustomClaritySet();
    }

    @Override
    public void setClarity(ClarityResponse clarity) {
        LiveCore.getInstance().updateCustomClaritySet(clarity);
    }

    /**
     * Builds a clarity from the game setting's resolution, bitrate, fps and definition name, then
     * stores it as LiveCore's custom clarity. The resolution object is shared with the game
     * setting, not copied.
     */
    @Override
    public void setGameSetting(GameSetting setting) {
        ClarityResponse c = new ClarityResponse();
        c.resolution = setting.resolution;
        c.bitrate = setting.bitrate;
        c.fps = setting.fps;
        c.name = setting.definition;
        LiveCore.getInstance().updateCustomClaritySet(c);
    }

    /**
     * Walks the list in order and returns at the first preset named fhd, hd or sd whose bandwidth
     * the measurement reaches, giving 3, 2 or 1. Order matters: with [sd 500, fhd 2000], a
     * bandwidth of 2500 returns 1 from sd before fhd is checked. No match, or an empty list, gives
     * 0.
     */
    public final int getClarityLevelByBandwidth(int bandwidth) {
        for (ClarityResponse bean : mClarityList) {
            if (!TextUtils.isEmpty(bean.name) && bean.name.equals("fhd") && bandwidth >= bean.bandwidth) {
                return 3;
            }
            if (!TextUtils.isEmpty(bean.name) && bean.name.equals("hd") && bandwidth >= bean.bandwidth) {
                return 2;
            }
            if (!TextUtils.isEmpty(bean.name) && bean.name.equals("sd") && bandwidth >= bean.bandwidth) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Levels 3, 2 and 1 join the recommendation prefix with the bd, hd or smooth string. Any other
     * level, including 0 when no preset matched, gives the network error tip.
     */
    public final String getClarityTip(int qua) {
        String tip;
        if (qua == 3) {
            tip = getAppContext().getString(R.string.screenrec_setclarity_txt_recomtips) + getAppContext().getString(R.string.screenrec_setclarity_txt_bd);
        } else if (qua == 2) {
            tip = getAppContext().getString(R.string.screenrec_setclarity_txt_recomtips) + getAppContext().getString(R.string.screenrec_setclarity_txt_hd);
        } else if (qua == 1) {
            tip = getAppContext().getString(R.string.screenrec_setclarity_txt_recomtips) + getAppContext().getString(R.string.screenrec_setclarity_txt_smooth);
        } else {
            tip = getAppContext().getString(R.string.chat_voicesim_txt_neterrortips);
        }
        return tip;
    }

    /**
     * Expects host:port. For host:9001 it stores the host, TCP port 9001 and UDP port 9000. A
     * string without a colon, or with a non-numeric port, throws. A null or empty string leaves
     * the previous values in place.
     */
    public final void parseSpeedTestServer(String testSpeedServer) {
        if (!TextUtils.isEmpty(testSpeedServer)) {
            String[] strArray = testSpeedServer.split(":");
            testServerHost = strArray[0];
            tcpPort = Integer.parseInt(strArray[1]);
            udpPort = tcpPort - 1;    // udp port is 1 less than tcp
        }
    }
}
