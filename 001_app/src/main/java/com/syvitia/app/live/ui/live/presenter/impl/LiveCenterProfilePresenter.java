/*
 * Runs one viewer's session in a live room or a replay. initLive logs in, and connectIm then
 * fetches the IM token, own uin and nick. After that the live path calls loadRoomInfo and then
 * intoRoom, while the replay path calls intoRoom directly. intoRoom joins through goRoom and fills
 * the shared LiveRoomModel; for live rooms it calls loadSelfAudience, which confirms viewer and
 * anchor and then loads the profile, the recent chat and the own user model. IM broadcasts then
 * arrive through the ImBroadCastListener methods, which update the LiveCore member cache, the room
 * model, the MeldeLor lists and the chat list, and report to mView. onRelease disconnects IM,
 * unregisters the listener added by the constructor and stops the temporary member handling.
 */
package com.syvitia.app.live.ui.live.presenter.impl;

import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.app.framework.errormessage.ErrorMessages;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.response.GetHistoryVideResp;
import com.syvitia.android.im.core.response.GetLiveProfileResponse;
import com.syvitia.android.im.core.response.RecommendLiveResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.broadcast.PlayerLogManager;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.login.LiveLoginHelper;
import com.syvitia.app.live.ui.live.presenter.LiveChatMsgManager;
import com.syvitia.app.live.ui.live.presenter.LiveRoomSessionView;
import com.syvitia.app.live.ui.live.presenter.LiveRoomView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.event.UserViewReport;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.im.ImBroadCastListener;
import com.syvitia.livecore.im.ImConnectCallBack;
import com.syvitia.livecore.im.bean.base.MsgResponse;
import com.syvitia.livecore.im.bean.model.AddMsg;
import com.syvitia.livecore.im.bean.model.KickOutUserInfo;
import com.syvitia.livecore.im.bean.model.LiveStatus;
import com.syvitia.livecore.im.bean.respones.BatchMemberInOutInfo;
import com.syvitia.livecore.im.bean.respones.CharmBroadResponse;
import com.syvitia.livecore.im.bean.respones.DisableSendMsgResponse;
import com.syvitia.livecore.im.bean.respones.FightGuardBroadResponse;
import com.syvitia.livecore.im.bean.respones.FlyMsgResponse;
import com.syvitia.livecore.im.bean.respones.GetRecentChatMsgResp;
import com.syvitia.livecore.im.bean.respones.MeldeLorOpenRespones;
import com.syvitia.livecore.im.bean.respones.MeldeLorResponse;
import com.syvitia.livecore.im.bean.respones.GiftBroadResponse;
import com.syvitia.livecore.im.bean.respones.GoToRoomRespones;
import com.syvitia.livecore.im.bean.respones.ManagerResponse;
import com.syvitia.livecore.im.bean.respones.Member;
import com.syvitia.livecore.im.bean.respones.StartBroadcastResponse;
import com.syvitia.livecore.im.bean.respones.UpGradeResponse;
import com.syvitia.livecore.im.bean.respones.WarmMsgResponse;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.util.LiveAccessUtil;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * mLiveRoomModel is replaced by loadRoomInfo and changed in place by many broadcast handlers.
 * selfUin, imToken and selfNick come from connectIm, and intoRoom needs the last two set.
 */
public class LiveCenterProfilePresenter extends PresenterDelegate implements LiveRoomSessionView, ImBroadCastListener, Serializable {
	/**
	 * Receives every UI update from this presenter; it is set once in the constructor, and most
	 * paths check it for null before use.
	 */
	public LiveRoomSessionView.LiveRoomSessionListener mView;
	/**
	 * Owns the chat message list; the constructor wires its flush and click events to mView, and
	 * loadSelfAudience hands it the room model.
	 */
	public LiveChatMsgManager mChatListUtils;
	public LiveRoomView globalBottomPresenter;

	/**
	 * Room id given to initLive; loadRoomInfo, goRoom and the member lookups use it, and intoRoom
	 * does nothing while it is 0.
	 */
	int              mStudioId;
	/**
	 * 0 for a live session; for a replay it is the historyvideoid of the model passed to initLive,
	 * and it is later sent to goRoom.
	 */
	int              videoId;
    public LiveRoomModel mLiveRoomModel;
	/**
	 * Picks the flow: false when initLive got a null model (live), true otherwise (replay).
	 */
	boolean          isHistory;
	/**
	 * Own user model from getMemberInformation; its rlv is sent with sendBatchSetting.
	 */
	UserModel        mUserModel;
	/**
	 * IM token from getImInfo. intoRoom needs it non-empty, and the recent-message and
	 * batch-setting calls also pass it.
	 */
	String           imToken;
	/**
	 * Own uin. It is parsed from the IM info and set again from the account help info in
	 * loadSelfAudience, and it tells own events apart from others.
	 */
	int              selfUin;
	/**
	 * Own nick from the IM info; intoRoom does nothing while it is empty.
	 */
	String           selfNick;
	/**
	 * IM info kept so loadRoomInfo can attach it to the freshly fetched room model.
	 */
	LiveRoomModel.Im mImInfo;
	/**
	 * Own audience entry, set by loadSelfAudience or lazily by getSelfAudienceModel from the
	 * LiveCore cache.
	 */
	private RoomAudienceModel mSelfAudienceModel;
	/**
	 * Sender map keyed by uin, filled by loadRecentMsg; it is cleared at the start of each
	 * background pass and then handed to loadHistory.
	 */
	HashMap<Integer, RoomAudienceModel> tmpUserDatas = new HashMap<Integer, RoomAudienceModel>();

	/**在线礼包列表*/
	private List<MeldeLorResponse>   mMeldeLorList         = new ArrayList<MeldeLorResponse>();
	/**已过期的礼包列表*/
	private List<MeldeLorResponse>   mExpireMeldeLorList   = new ArrayList<MeldeLorResponse>();

	/** 自己设备是否锁屏 */
	public boolean   isLockScreen = false;

	/**
	 * Registers for broadcasts at once, so events can arrive before initLive has set the room;
	 * several handlers return early while mLiveRoomModel is null.
	 */
	public LiveCenterProfilePresenter(Context context, LiveRoomSessionView.LiveRoomSessionListener view){
		this.mView = view;
		LiveCore.getInstance().addBroadCastCall(this);
		mChatListUtils = new LiveChatMsgManager(context, false);
		// Passes the chat manager's flushed list and user clicks to mView, and drops them when no
		// view is attached.
		mChatListUtils.listener = new LiveChatMsgManager.ChatListener() {
			@Override
			public void onMessagesFlushed(boolean isInit, List<ChatMsgBean> list) {
				if (mView != null) {
					mView.onMessagesUpdated(isInit, list);
				}
			}

			@Override
			public void onUserClicked(int uin) {
				if (mView != null) {
					mView.onUserClicked(uin);
				}
			}
		};
	}

	/**
	 * Once the activity is ready, follow-state callbacks from the follow module go to
	 * mBussJNIListener.
	 */
	@Override
	public final void onActivityReady() {
		super.onActivityReady();

		super.registerModule(CoreModuleHolder.getInstance().getFollowModule(), mBussJNIListener, 2);
	}
	
	/**
	 * Starts a session. The chat list is cleared first, so a presenter that is reused does not
	 * show the previous room's messages. Nothing else runs until login succeeds.
	 */
	public final void initLive(int studioId, LiveRoomModel liveRoomModel){

		LogUtils.debug("LiveCenterProfilePresenter", " initLive");
		mStudioId = studioId;
		mLiveRoomModel = liveRoomModel;
		mChatListUtils.messageCount = 0;
		mChatListUtils.messageList.clear();
		// A null model means live: videoId is 0 and loadRoomInfo fetches the room later. A
		// non-null model means a replay of its historyvideoid.
		if(liveRoomModel == null){
			videoId = 0;
			isHistory = false; //直播
		}else{
			videoId = liveRoomModel.historyvideoid;
			isHistory = true; //回播
		}

		// Login results arrive through the callback; getApiRecycler ties the request to this
		// presenter's recycler.
		LiveLoginHelper.loginWithCallback(getAppContext(), false, new LiveLoginHelper.LoginCallback() {
			@Override
			public void onLoginSuccess() {
				// Every login success connects IM, and its callback continues with loadRoomInfo or
				// intoRoom.
				connectIm();

				// For a replay, self and anchor details are fetched at once, in parallel with the
				// IM connection, and the video view is reported with no callback.
				if(isHistory){//回播
					loadSelfAudience();
					CoreModuleHolder.getInstance().getLiveModule().viewLiveVideo(mLiveRoomModel.historyvideoid, null);
				}
			}

			@Override
			public void onLoginFailure() {
				if(mView != null){
					ToastUtil.showToast(R.string.live_errorcode_509);
					mView.onSessionStop();
				}
				LogUtils.error("LiveCenterProfilePresenter"," initLive onLoginFail");
			}
		}, getApiRecycler());

	}
	/**
	 * Checks that both the viewer and the anchor are in the room before the session goes on. A
	 * missing account, help info or room model shows the same error toast and stops the session.
	 * On success it caches both members in LiveCore, copies anchor data into the room model and,
	 * for live rooms, loads the profile and recent chat. It then fetches the own user model.
	 */
	public final void loadSelfAudience(){
		AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
		if(accountInfo == null){
			ToastUtil.showToast(R.string.live_errorcode_509);
			if(mView != null){
				mView.onSessionStop();
			}
			return;
		}

		AccountHelpInfo accountHelpInfo = accountInfo.getAccountHelpInfo();

		if(accountHelpInfo == null){
			ToastUtil.showToast(R.string.live_errorcode_509);
			if(mView != null){
				mView.onSessionStop();
			}
			return;
		}
		// selfUin is taken from the account here, so this path does not wait for connectIm.
		selfUin = accountHelpInfo.getUserId();

		if(mLiveRoomModel == null){
			ToastUtil.showToast(R.string.live_errorcode_509);
			if(mView != null){
				mView.onSessionStop();
			}
			return;
		}
		// Asks for self and anchor in one request, e.g. "1001,2002" for own uin 1001 and anchor
		// 2002.
		String uins = selfUin + "," + mLiveRoomModel.userid;
		LiveCore.getInstance().getAudienceDetial(uins, mLiveRoomModel.studioid, new LiveApiCallBack(getApiRecycler()) {
			@Override
			public void onResult(int iCode, String strDesc, Object uiData) {
				// The cast runs before the code check; the list is only read when the code is 0.
				List<RoomAudienceModel> datas = (List<RoomAudienceModel>) uiData;
				if(iCode == 0){
					if(mLiveRoomModel != null && mView != null){
						boolean isHadSelf = false;
						boolean isHadAnchor = false;
						// Both checks run on each entry, so when the viewer is the anchor one
						// entry sets both flags.
						for(RoomAudienceModel model : datas){
							if(model.userid == selfUin){
								mSelfAudienceModel = model;
								mSelfAudienceModel.nickname = LiveAccessUtil.getEclipseNickName(mSelfAudienceModel.nickname);
								isHadSelf = true;
								LiveCore.getInstance().addMember(model);
								mView.onSeatUpdated(model.lv);
							}
							if(model.userid == mLiveRoomModel.userid){
								isHadAnchor = true;
								// The room id is taken from the anchor entry when the model has
								// none (0) or when it equals the history video id.
								if(mLiveRoomModel.studioid == 0 ||
										mLiveRoomModel.studioid == mLiveRoomModel.historyvideoid){
									mLiveRoomModel.studioid = model.studioid;
								}
								mLiveRoomModel.rlv = model.lv;
								// wgusername is what mBussJNIListener compares against when the
								// anchor is not found in the member cache.
								mLiveRoomModel.wgusername = model.username;
								model.nickname = LiveAccessUtil.getEclipseNickName(model.nickname);
								mLiveRoomModel.isfollow = model.followed;
								LiveCore.getInstance().addMember(model);
							}
						}
						// The chat manager is given the room model even when the check below then
						// stops the session.
						mChatListUtils.liveRoomModel = mLiveRoomModel;
						// A missing self or anchor stops the session, so the steps below run only
						// with both cached.
						if(!isHadSelf || !isHadAnchor){
							ToastUtil.showToast(R.string.live_errorcode_509);
							mView.onSessionStop();
							return;
						}
						// Replays skip the profile and recent chat here; the replay branch of
						// intoRoom loads the profile itself.
						if(!isHistory){
                            loadLiveProfile();

							loadRecentMsg();
						}
						// Starts LiveCore's temporary member handling for self and anchor;
						// stopTempMemberManage in onRelease ends it.
						LiveCore.getInstance().startTempMemberManage(selfUin, mLiveRoomModel.userid);

						LogUtils.debug("LiveCenterProfilePresenter", " getSelfInfo");
						// The result becomes mUserModel, and its preusecoin is reset to 0 before
						// the view sees it.
						LiveCore.getInstance().getMemberInformation(0, new LiveApiCallBack(getApiRecycler()) {
							@Override
							public void onResult(int iCode, String strDesc, Object uiData) {
								UserModel userModel = (UserModel) uiData;
								if(iCode == 0){
									mUserModel = userModel;
									if(mUserModel != null){
										mUserModel.preusecoin = 0;
									}
									if(mView != null){
										mView.onUserLoaded(userModel);
									}
									if(mUserModel != null){
										LogUtils.debug("LiveCenterProfilePresenter", " sendBatchSetting");
										// Sent only with a non-null user model, because it reads
										// mUserModel.rlv.
										LiveCore.getInstance().sendBatchSetting(mStudioId, imToken, selfUin, mUserModel.rlv, null);
									}
								}else{
									LogUtils.error("LiveCenterProfilePresenter", " getSelfInfo:iCode:" + iCode);
									LiveErrorHelper.showErrorToast(iCode, strDesc);
								}
							}
						});
					}
				}else{
					// A non-zero code stops the session; with code 0 but no view or room model,
					// nothing further happens.
					ToastUtil.showToast(R.string.live_errorcode_509);
					if(mView != null){
						mView.onSessionStop();
					}
					return;
				}
			}
		});

	}

	/** 加载最近的聊天消息，缺少的发送者信息先向服务器查询 */
	private void loadRecentMsg() {
		// Fetches the room's recent chat and shows it once every sender is known. Senders already
		// in the LiveCore cache are used directly, and the rest are fetched in one
		// getAudienceDetial call. The scan runs in a background task. loadHistory then runs either
		// in the fetch callback or in a UI-thread continuation, never both.
		if (mLiveRoomModel == null) {
			return;
		}
		LiveCore.getInstance().getRecentLiveMsg(mLiveRoomModel.studioid, mLiveRoomModel.eventid, imToken, selfUin, new ResultCallback(getApiRecycler()) {
			@Override
			public void onResult(int iCode, Object uiData) {
				final GetRecentChatMsgResp recentResp = (GetRecentChatMsgResp) uiData;
				// Needs code 0, a positive MsgCount and a list. Otherwise loadHistory is still
				// called, with a null list and a null map.
				if(iCode == 0 && recentResp.MsgCount > 0 && recentResp.MsgList != null){
					Task.callInBackground(new Callable<Boolean>() {
						@Override
						public Boolean call() throws Exception {
							tmpUserDatas.clear();
							StringBuilder uinBuilder = new StringBuilder();
							HashSet<Integer> queryUins = new HashSet<Integer>();
							int queryCount = 0;
							for(AddMsg msg : recentResp.MsgList){
								// Each sender is looked up in the shared LiveCore cache from the
								// background thread.
								RoomAudienceModel model = findMember(msg.FromUin);
								if(model == null){
									// Each unknown uin is queried once: senders 5, 7, 5 with none
									// cached give "5,7" and a queryCount of 2.
									if(!queryUins.contains(msg.FromUin)){
										if(queryCount > 0){
											uinBuilder.append(",");
										}
										uinBuilder.append(msg.FromUin);
										queryUins.add(msg.FromUin);
										queryCount++;
									}
									// An uncached sender is not put in the map here; the fetch
									// callback adds it.
									continue;
								}
								tmpUserDatas.put(msg.FromUin, model);
							}
							// With uins to query, loadHistory runs in the fetch callback after the
							// fetched senders are added to tmpUserDatas. Returning false keeps the
							// continuation from loading the history a second time.
							if(queryCount > 0){
								LiveCore.getInstance().getAudienceDetial(uinBuilder.toString(), mStudioId, new LiveApiCallBack(getApiRecycler()) {
									@Override
									public void onResult(int iCode, String strDesc, Object uiData) {
										List<RoomAudienceModel> datas = (List<RoomAudienceModel>) uiData;
										if(iCode == 0){
											for(RoomAudienceModel model : datas){
												tmpUserDatas.put(model.userid, model);
												model.nickname = LiveAccessUtil.getEclipseNickName(model.nickname);
											}
											// Only a successful fetch shows the history; a failure
											// is toasted and the history stays unloaded.
											mChatListUtils.loadHistory(recentResp.MsgList, tmpUserDatas);
										}else{
											LogUtils.error("LiveCenterProfilePresenter", " getMemberDetail:iCode:" + iCode);
											LiveErrorHelper.showErrorToast(iCode, strDesc);
										}
									}
								});
								return false;
							}
							// All senders were cached, so the continuation loads the history.
							return true;
						}
					}).continueWith(new Continuation<Boolean, Object>() {
						@Override
						public Object then(Task<Boolean> task) throws Exception {
							if(task.getResult().booleanValue()){
								mChatListUtils.loadHistory(recentResp.MsgList, tmpUserDatas);
							}
							return null;
						}
					}, Task.UI_THREAD_EXECUTOR, null);
				}else{
					mChatListUtils.loadHistory((ArrayList) null, (HashMap) null);
				}
			}
		});
	}

	/**
	 * Fetches fresh room info for a live session and then joins with intoRoom. The returned model
	 * replaces mLiveRoomModel, so values set on the old one are lost except the IM info copied
	 * back below. A failed readiness check, a null model or a non-zero code stops the session.
	 */
	public final void loadRoomInfo(){
		LogUtils.debug("LiveCenterProfilePresenter", " loadRoomInfo:");
		// isReadyToUse(true) comes from PresenterDelegate; when it is false the session stops
		// without a request.
		if(isReadyToUse(true)){
			LiveCore.getInstance().getLiveRoomInfo(mStudioId, new LiveApiCallBack(getApiRecycler()) {
				@Override
				public void onResult(int iCode, String strDesc, Object uiData) {
					LiveRoomModel liveRoomModel = (LiveRoomModel) uiData;
					if(iCode == 0){
						mLiveRoomModel = liveRoomModel;
						if (mLiveRoomModel != null) {
							// The room's event id becomes the player log session id.
							PlayerLogManager.getInstance().sessionId = mLiveRoomModel.eventid;
						} else {
							if(mView != null){
								mView.onSessionStop();
							}
							return;
						}
						// An olstatus of 0 is stored as 2; startLiveTask later reloads the room
						// while olstatus is 2.
						if(mLiveRoomModel.olstatus == 0){
                            mLiveRoomModel.olstatus = 2;
                        }
						// The new model does not carry the IM info kept by connectIm, so it is
						// attached here.
						if(mImInfo != null){
                            mLiveRoomModel.im = mImInfo;
                        }
						// 获取房间的详细信息成功
						intoRoom();

					}else{
						LogUtils.error("LiveCenterProfilePresenter", " loadRoomInfo:iCode:" + iCode);
						if(mView != null){
							LiveErrorHelper.showErrorToast(iCode, strDesc);
                            mView.onSessionStop();
						}
					}
				}
			});
		}else{
			if(mView != null){
                mView.onSessionStop();
			}
		}
	}

	/**
	 * Joins the room through goRoom and decides what to show. It silently does nothing unless the
	 * room id, own nick and IM token are all set, so it has to run after connectIm. A replay takes
	 * status and anchor from the response and starts at once. A live room also loads self and
	 * anchor, reports the view event and chooses by livestatus: 3 starts, 1 starts only with a
	 * stream address, and any other value shows the end screen.
	 */
	private void intoRoom() {
		LogUtils.debug("LiveCenterProfilePresenter", " intoRoom");
		// The empty string goes to goRoom in the fourth position.
		if(mStudioId != 0 && !TextUtils.isEmpty(selfNick) && !TextUtils.isEmpty(imToken)){
			LiveCore.getInstance().goRoom(mStudioId, videoId, selfNick, "", imToken, selfUin, new ResultCallback(getApiRecycler()) {
				@Override
				public void onResult(int iCode, Object uiData) {
					GoToRoomRespones respones = (GoToRoomRespones) uiData;
					if(iCode == 0){
						// 主播创建回播，回映到Activity
						if(isHistory){
                            // Replay status and anchor uin come from goRoom; loadLiveProfile needs
                            // the anchor uin, so it is set first.
                            mLiveRoomModel.livestatus = respones.Status;
                            mLiveRoomModel.userid = respones.AnchorUin;
                            loadLiveProfile();
                            mView.onRoomLoaded(mLiveRoomModel);
                            mView.onSessionStart();
						}else{
                            mLiveRoomModel.livestatus = respones.Status;
                            // The counts arrive as longs and are narrowed to int.
                            mLiveRoomModel.views = (int) respones.StudioStatisticsInfo.TotalViewCount;
                            mLiveRoomModel.viewer = (int) respones.StudioStatisticsInfo.ShowOnLineCount;
							// Live rooms run loadSelfAudience here, which also loads the profile
							// and recent chat because isHistory is false.
							loadSelfAudience();
							if (mLiveRoomModel != null) {
								// Builds the view report from the account and the room. Age
								// defaults to 0 when missing, and videoType is "1" only when
								// olstatus is 1, else "3".
								AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
								UserViewReport iggEvent = new UserViewReport();
								iggEvent.userId  = String.valueOf(selfUin);
								iggEvent.sexCode = accountInfo.getSex();
								iggEvent.age     = accountInfo.getAge() == null ? 0 : accountInfo.getAge().intValue();

								// 游戏Id、房间Id、事件id、主播id
								iggEvent.gameTag  = String.valueOf(mLiveRoomModel.gameid);
								if (mLiveRoomModel.olstatus == 1) {
									iggEvent.videoType = "1";
								} else {
									iggEvent.videoType = "3";
								}
								iggEvent.roomId  = String.valueOf(mLiveRoomModel.studioid);
								iggEvent.eventId = String.valueOf(mLiveRoomModel.eventid);
								iggEvent.anchorId = String.valueOf(mLiveRoomModel.userid);
								IggAgent.getInstance().onEvent(iggEvent);
							}
							if(mView != null){
								// The hls address is appended to the rtmp list, creating the list
								// if needed, so a room with only hls still counts as having an
								// address below.
								if(mLiveRoomModel.hls != null){
									if(mLiveRoomModel.rtmp == null){
                                        mLiveRoomModel.rtmp = new ArrayList<String>();
                                    }
                                    mLiveRoomModel.rtmp.add(mLiveRoomModel.hls);
								}
								// Status 3 is shown and started here; the start at the end of this
								// block checks for status 1, so it does not run again.
								if(mLiveRoomModel.livestatus == 3){
                                    mLiveRoomModel.isendlive = false;
                                    mView.onRoomLoaded(mLiveRoomModel);
                                    mView.onSeatStateUpdated(mLiveRoomModel.livestatus);
                                    mView.onSessionStart();
								}else if(mLiveRoomModel.livestatus != 1){
									// 结束
                                    mLiveRoomModel.isendlive = true;
                                    // Any status other than 1 and 3 is treated as ended; the
                                    // recommend call with false loads up to two of the anchor's
                                    // history videos.
                                    mView.onRoomLoaded(mLiveRoomModel);
									if(mView != null){
										mView.onRefreshStart();
									}
                                    // 推荐直播列表
                                    checkLiveRecommend(false);
								}else{
									// 开始
									if(mLiveRoomModel.rtmp != null && mLiveRoomModel.rtmp.size() > 0) {
                                        // Status 1 with at least one address: the room is shown,
                                        // and onSessionStart follows below.
                                        mLiveRoomModel.isendlive = false;
										// Runs only in debug builds. Empty addresses are dropped.
										// When the live module reports isNoRtmp, every address
										// containing "rtmp" is also dropped from the main list and
										// from each substream list; for entries "", "rtmp-a" and
										// "hls-b" only "hls-b" is left.
										if(AppConfig.debug){
											// 去掉地址为空的rtmp地址
											if(mLiveRoomModel.rtmp != null && mLiveRoomModel.rtmp.size() > 0){
												// Iterator.remove lets entries be dropped while the
												// list is walked.
												Iterator<String> iterator = mLiveRoomModel.rtmp.iterator();
												while(iterator.hasNext()){
													String rtmpString = iterator.next();
													LogUtils.debug("LiveCenterProfilePresenter", " rtmp:" + rtmpString);
													if(TextUtils.isEmpty(rtmpString)){
														iterator.remove();
													}
												}
											}
											if(CoreModuleHolder.getInstance().getLiveModule().isNoRtmp()) {
                                                // 过滤掉不是hls的地址
                                                LogUtils.debug("LiveCenterProfilePresenter", "debug nortmp");
                                                Iterator<String> iterator = mLiveRoomModel.rtmp.iterator();
                                                while (iterator.hasNext()) {
                                                    String rtmpString = iterator.next();
                                                    if (rtmpString.contains("rtmp")) {
                                                        iterator.remove();
                                                    }
                                                }
                                                // Substreams is a map of lists, and each of its
                                                // lists is filtered the same way as the main list.
                                                if (mLiveRoomModel.substreams != null) {
                                                    for (Iterator<List<String>> it = mLiveRoomModel.substreams.values().iterator(); it.hasNext(); ) {
                                                        List<String> strs = it.next();
                                                        iterator = strs.iterator();
                                                        while (iterator.hasNext()) {
                                                            String rtmpString = iterator.next();
                                                            if (rtmpString.contains("rtmp")) {
                                                                iterator.remove();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
										}
                                        mView.onRoomLoaded(mLiveRoomModel);
									}else{
                                        // Status 1 with no address at all is marked ended, shows
                                        // the error and stops the session; return skips the start
                                        // below.
                                        mLiveRoomModel.isendlive = true;
										LogUtils.error("LiveCenterProfilePresenter","LiveCenterProfilePresenter未分配到rtmp地址");
										ToastUtil.showToast(R.string.live_errorcode_509);
                                        mView.onSessionStop();
										return;
									}
								}
                                // Only status 1 reaches the start here.
                                if(mLiveRoomModel.livestatus == 1){
                                    mView.onSessionStart();
                                }
							}
						}
					}else{
						// A failed join toasts and stops the session only when a view is attached.
						LogUtils.error("LiveCenterProfilePresenter", " intoRoom:iCode:" + iCode);
						if(mView != null){
							LiveErrorHelper.showErrorToast(iCode, null);
                            mView.onSessionStop();
						}
					}
				}
			});
		}
	}

	/**
	 * Loads the anchor's profile and shows it: onRoomChanged with the room model, then the follow
	 * counts with sex, then the notice. It needs mLiveRoomModel with the anchor's userid set. The
	 * result is dropped when there is no view or the call fails.
	 */
	public final void loadLiveProfile() {
		CoreModuleHolder.getInstance().getLiveModule().getLiveProfile(mLiveRoomModel.userid, new ResultCallback(getApiRecycler()) {
			@Override
			public void onResult(int iCode, Object uiData) {
				GetLiveProfileResponse liveProfileResponse = (GetLiveProfileResponse) uiData;
				if(mView != null){
					if(iCode == 0 && liveProfileResponse != null){
                        mView.onRoomChanged(mLiveRoomModel);
                        mView.onTimeUpdated(liveProfileResponse.iFollowingCount, liveProfileResponse.iFollowedCount, liveProfileResponse.iSex);
                        mView.onTextShown(liveProfileResponse.pcLiveNotice);
					}
				}
			}
		});
	}

	/** 加载直播公告 */
	public final void loadLiveNotice() {
		// Sends the same profile request as loadLiveProfile but only refreshes the notice and the
		// counts, without onRoomChanged; receiveShareFollowMsg calls it on each share or follow
		// broadcast.
		CoreModuleHolder.getInstance().getLiveModule().getLiveProfile(mLiveRoomModel.userid, new ResultCallback(getApiRecycler()) {
			@Override
			public void onResult(int iCode, Object uiData) {
				GetLiveProfileResponse liveProfileResponse = (GetLiveProfileResponse) uiData;
				if(mView != null){
					if(iCode == 0 && liveProfileResponse != null){
						mView.onTextShown(liveProfileResponse.pcLiveNotice);
						mView.onTimeUpdated(liveProfileResponse.iFollowingCount, liveProfileResponse.iFollowedCount, liveProfileResponse.iSex);
					}
				}
			}
		});
	}

	/**
	 * Resolves a member and hands it to the callback. A cached member is passed synchronously,
	 * before this method returns. Otherwise the first entry of a getAudienceDetial result has its
	 * nickname cleaned, is cached, and is passed later. On failure the error is toasted and the
	 * callback never runs, so a caller that chains two lookups shows nothing when either one
	 * fails.
	 */
	public final void loadMember(int userId, final RoomAudienceCallback callback) {
		RoomAudienceModel member = LiveCore.getInstance().getMember(userId);
		if (member != null) {
			callback.onMemberReady(member);
		} else {// 查看用户信息
			LiveCore.getInstance().getAudienceDetial(String.valueOf(userId), mStudioId, new LiveApiCallBack(getApiRecycler()) {
				@Override
				public void onResult(int iCode, String strDesc, Object uiData) {
					List<RoomAudienceModel> datas = (List<RoomAudienceModel>) uiData;
					// Only the first entry is used, even when the response holds more.
					if(iCode == 0 && datas != null && datas.size() > 0){
						LogUtils.debug("LiveCenterProfilePresenter", "add member info");
						RoomAudienceModel model = datas.get(0);
						model.nickname = LiveAccessUtil.getEclipseNickName(model.nickname);
						LiveCore.getInstance().addMember(model);

						callback.onMemberReady(model);
					}else{
						LiveErrorHelper.showErrorToast(iCode, strDesc);
					}
				}
			});
		}
	}
	/**
	 * Continuation for loadMember; it runs only on a cache hit or a successful fetch.
	 */
	public interface RoomAudienceCallback {
		void onMemberReady(RoomAudienceModel model);
	}
	/**
	 * Opens a MeldeLor. packetId -1 takes the first active one; any other id is looked up in the
	 * active list and then in the expired list. Returns false when nothing matches and true once
	 * the request is sent; the outcome arrives later in the callback.
	 */
	public final boolean openMeldeLor(final int packetId) {
		MeldeLorResponse found = null;
		if(packetId == -1){
			if(mMeldeLorList != null && mMeldeLorList.size()>0){
				found = mMeldeLorList.get(0);
			}
			if(found == null){
				return false;
			}
		}else{
			if(mMeldeLorList != null && mMeldeLorList.size()>0){
				for(MeldeLorResponse model: mMeldeLorList){
					if(model.packetid == packetId){
						found = model;
						break;
					}
				}
			}
			if(found == null){
				if(mExpireMeldeLorList != null && mExpireMeldeLorList.size()>0){
					for(MeldeLorResponse model: mExpireMeldeLorList){
						if(model.packetid == packetId){
							found = model;
							break;
						}
					}
				}
				if (found == null) {
					return false;
				}
			}
		}
		LogUtils.debug("LiveCenterProfilePresenter", "LiveCenterProfilePresenter openMeldeLor");

		final MeldeLorResponse meldeLor = found;
		// meldeLor is a final copy of found, so the callback can use it.
		LiveCore.getInstance().getMeldeLor(found.packetid, new LiveApiCallBack(getApiRecycler()) {
			@Override
			public void onResult(int iCode, String strDesc, Object uiData) {
				MeldeLorOpenRespones openRespones = (MeldeLorOpenRespones)uiData;
				LogUtils.debug("LiveCenterProfilePresenter", "LiveCenterProfilePresenter openMeldeLor:icode:" + iCode);
				if(iCode == 0){
					if(mView != null && openRespones != null){
						int coins = openRespones.coins;
						int followed = openRespones.followed;
						String username = openRespones.username;
						// A coins value of 0 goes to onMeldeLorLoaded; any other amount goes to
						// onMeldeLorSent with the coins, the follow flag and the username.
						if(coins == 0){//没有金币
							mView.onMeldeLorLoaded(meldeLor);
						}else{//显示金币
							mView.onMeldeLorSent(meldeLor, coins, followed, username);
						}
						// A successful open moves the entry from the active list to the expired
						// list by index and sends the active count to onLevelUpdated. An entry
						// found only in the expired list is not moved.
						if(mMeldeLorList != null && mMeldeLorList.size()>0){
							for(int i=0; i< mMeldeLorList.size(); i++){
								MeldeLorResponse model = mMeldeLorList.get(i);
								if(model.packetid == meldeLor.packetid){
									mMeldeLorList.remove(i);
									mExpireMeldeLorList.add(model);
									break;
								}
							}
							mView.onLevelUpdated(mMeldeLorList.size());
						}
					}
				}else{
					// Code 80151 goes to onMeldeLorResult instead of a toast; every failure still
					// refreshes the active count.
					if(iCode == 80151){// 已经领取
						if(mView != null){
							mView.onMeldeLorResult(meldeLor);
						}
					}else{
						LiveErrorHelper.showErrorToast(iCode, strDesc);
					}
					if(mMeldeLorList != null && mView != null){
						mView.onLevelUpdated(mMeldeLorList.size());
					}
				}
			}
		});
		// true only means that a request was sent.
		return true;
	}
	/**
	 * Connects IM, reads the IM token, own uin and nick, and then continues the session: live
	 * rooms go through loadRoomInfo, replays go straight to intoRoom. A failed or dropped
	 * connection only shows a toast and does not stop the session.
	 */
	private void connectIm() {
		LogUtils.debug("LiveCenterProfilePresenter", " connectIm:");
		LiveCore.getInstance().autoConnectIm(new ImConnectCallBack() {
			@Override
			public void onConnectSuccess() {
				//连接成功调用
				LiveCore.getInstance().getImInfo(new LiveApiCallBack(getApiRecycler()) {
					@Override
					public void onResult(int iCode, String strDesc, Object uiData) {
						LiveRoomModel.Im im = (LiveRoomModel.Im) uiData;
						if(iCode == 0){
							imToken = im.token;
							// Integer.parseInt throws NumberFormatException unless iuin is a plain
							// decimal int.
							selfUin = Integer.parseInt(im.iuin);
							selfNick = im.nick;
							mImInfo = im;
							if(!isHistory){
                                loadRoomInfo();
							}else {//回播
								intoRoom();
							}
						}else{
							LogUtils.error("LiveCenterProfilePresenter", " connectIm:iCode:" + iCode);
							LiveErrorHelper.showErrorToast(iCode, strDesc);
							if(mView != null){
                                mView.onSessionStop();
							}
						}
					}
				});
			}

			@Override
			public void onConnectFail(int errorCode, String desc) {
				//连接失败调用
				LiveErrorHelper.showErrorToast(errorCode, desc);
			}

			@Override
			public void disconnect(int disCode, String disDesc) {
				///取消连接调用
				LiveErrorHelper.showErrorToast(disCode, disDesc);
			}
		});
	}
	/**
	 * Ends the session. It cancels a pending startLiveTask, disconnects and finishes IM for this
	 * listener, unregisters the broadcast listener added by the constructor and stops the member
	 * handling started in loadSelfAudience. receiveKickUser calls it when the viewer is kicked.
	 */
	public final void onRelease() {
		if(isPrepareLiving){
			mHandler.removeCallbacks(startLiveTask);
			isPrepareLiving = false;
		}
		LiveCore.getInstance().disConnect(true);
		LiveCore.getInstance().finishIM(this);
		LiveCore.getInstance().removeBroadCastListener(this);
		LiveCore.getInstance().stopTempMemberManage();
	}



	/**
	 * Returns the stored own entry, or looks it up in the LiveCore cache by selfUin; the result is
	 * still null when neither has it.
	 */
	public final RoomAudienceModel getSelfAudienceModel() {
		if (mSelfAudienceModel == null) {
			mSelfAudienceModel = findMember(selfUin);
		}
		return mSelfAudienceModel;
	}

	/**
	 * Handles follow-state changes from the follow module. When a member is cached under that
	 * username, its followed flag becomes 1 or 0, and if it is the anchor the room's isfollow
	 * changes too. Otherwise the anchor is matched by wgusername and the view gets userid 0.
	 * isSelfFollowChange is true only for the anchor.
	 */
	private GroupCallbackAdapter mBussJNIListener = new GroupCallbackAdapter(){

		/** 关注状态回调 */
		@Override
		public void onFollowStateChange(String username, boolean isFollow){
			if (mView != null) {
				RoomAudienceModel model = LiveCore.getInstance().getMember(username);
				if(model != null && model.username != null && model.username.equals(username)){
					if(isFollow) {
						model.followed = 1;
					}else{
						model.followed = 0;
					}
					boolean isSelfFollowChange = false;
					if(mLiveRoomModel != null && mLiveRoomModel.userid == model.userid){
						isSelfFollowChange = true;
						mLiveRoomModel.isfollow = model.followed;
					}
					mView.onSessionUpdated(model.followed, model.userid, username, isSelfFollowChange);
				}else {
					int followed;
					if(isFollow){
						followed = 1;
					}else{
						followed = 0;
					}
					boolean isSelfFollowChange = false;
					if(mLiveRoomModel != null && mLiveRoomModel.wgusername.equals(username)){
						isSelfFollowChange = true;
						mLiveRoomModel.isfollow = followed;
					}
					mView.onSessionUpdated(followed, 0, username, isSelfFollowChange);
				}
			}
		}
	};


	
	/**
	 * Looks the uin up in the LiveCore member cache; returns null when it is not cached.
	 */
	public static RoomAudienceModel findMember(int uin) {
		return LiveCore.getInstance().getMember(uin);
	}

	@Override
	public boolean isHistory() {
		return isHistory;
	}

	/**
	 * True while startLiveTask is posted; every path that cancels the task resets it.
	 */
	private boolean isPrepareLiving;
	/**
	 * Handler on the main looper, so startLiveTask runs on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Posted 10 s after a start broadcast. It reloads the room when the room was marked ended or
	 * olstatus is 2, then clears isPrepareLiving.
	 */
	private Runnable startLiveTask = new Runnable() {
		@Override
		public void run() {
			// Drops any other pending copy of this task before doing the work.
			mHandler.removeCallbacks(startLiveTask);
			if(mLiveRoomModel.isendlive || mLiveRoomModel.olstatus == 2){
				loadRoomInfo();
			}
			isPrepareLiving = false;
		}
	};


	/**
	 * isHideChatList is only stored and toasted here; isHideGiftAnimation suppresses gift
	 * animations in receiveGiftMsg.
	 */
	public boolean isHideChatList;
	public boolean isHideGiftAnimation;
	/**
	 * Stores the flag, reports one of two analytics events through IggAgent and toasts the new
	 * state.
	 */
	public final void setHideGiftAnimation(boolean isHideGiftAnimation) {
	    this.isHideGiftAnimation = isHideGiftAnimation;
		if (isHideGiftAnimation) {
			IggAgent.getInstance().onEvent("04050752");
			ToastUtil.showToast(R.string.live_scene_txt_animationblock);
		} else {
			IggAgent.getInstance().onEvent("04050753");
			ToastUtil.showToast(R.string.live_scene_txt_animationopen);
		}
	}
	public final void setHideChatList(boolean isHideChatList) {
		this.isHideChatList = isHideChatList;
		if (isHideChatList) {
			ToastUtil.showToast(R.string.live_scene_txt_chatnotshow);
		} else {
			ToastUtil.showToast(R.string.live_scene_txt_chatshow);
		}
	}
	// ====================================================房间监听====================================================
	@Override
	public void onFinishIM() {
		LogUtils.debug("LiveCenterProfilePresenter", " onFinishIM");
	}
	/**
	 * Generic broadcasts are only logged.
	 */
	@Override
	public void onBroadCast(MsgResponse msgResponse) {
		LogUtils.debug("LiveCenterProfilePresenter", " onBroadCast");
	}
	/** 广播文字信息 */
	@Override
	public void receiveTextMsg(final long userId, final String content) {
		// Ignores uin 0 and broadcasts that arrive with no view. The uin is narrowed to int, and
		// the text is added as an enter message once the sender resolves.
		if(userId == 0 || mView == null){
			return;
		}
		loadMember((int)userId, new RoomAudienceCallback() {

			@Override
			public void onMemberReady(RoomAudienceModel userData) {
				mChatListUtils.addEnterMessage(userData, content);
			}
		});
	}
	/** 广播礼物信息 */
	@Override
	public void receiveGiftMsg(final GiftBroadResponse giftBroadResponse) {
		// Shows a gift sent by another user. The sender's cached coin and update time (in seconds)
		// are refreshed. The gift is found by id in the LiveCore gift list, and its localized name
		// and description are copied onto that list entry. Own gifts and unknown gift ids show
		// nothing.
		if(giftBroadResponse == null || mView == null){
			return;
		}
		loadMember(giftBroadResponse.uin, new RoomAudienceCallback() {

			@Override
			public void onMemberReady(RoomAudienceModel userData) {
				userData.coin = giftBroadResponse.coin;
				userData.updatetime = (int) (System.currentTimeMillis() / 1000);

				List<Gifts> giftList = LiveCore.getInstance().getGifts();
				if(giftList != null && !giftList.isEmpty()){
					Gifts gifts = null;
					for(Gifts model: giftList){
						if(model.id == giftBroadResponse.gift){
							gifts = model;
							break;
						}
					}
					if(gifts != null){
						if (gifts.langdata != null) {
							if (!TextUtils.isEmpty(gifts.langdata.name)) {
								gifts.name = gifts.langdata.name;
							}
							if (!TextUtils.isEmpty(gifts.langdata.desc)) {
								gifts.desc = gifts.langdata.desc;
							}
						}
						if(selfUin != userData.userid){
							// The range ends at index and covers num gifts: num 3 and index 10
							// give 8 to 10.
							mChatListUtils.addGiftMessages(userData, gifts, giftBroadResponse.index - giftBroadResponse.num + 1, giftBroadResponse.index);
							// Animates only when setHideGiftAnimation has not hidden animations
							// and the gift has continuity 1.
							if(!isHideGiftAnimation && gifts.continuity == 1){
								mView.onGiftReceived(userData, gifts, giftBroadResponse.index - giftBroadResponse.num + 1, giftBroadResponse.index);
							}
							mView.onGiftSelected(userData.uin, gifts, giftBroadResponse.num);
						}
					}
				}
			}
		});
	}

	@Override
	public void receiveFlyMsg(FlyMsgResponse msgResponse) {
		LogUtils.debug("LiveCenterProfilePresenter", " receiveflyMsg");
	}
	/** 直播时某人进入房间 */
	@Override
	public void receiveMemberEnter(final Member enterUserMsg, final long userId) {
		// Fetches the entering member even when cached, caches the result and tells the view, with
		// a flag saying whether it is the current guard. The own entry also updates the seat
		// level. The enter message's status and gag expiry are applied to the member.
		final int uid = (int)userId;
		LiveCore.getInstance().getAudienceDetial(String.valueOf(uid), mStudioId, new LiveApiCallBack(getApiRecycler()) {
			@Override
			public void onResult(int iCode, String strDesc, Object uiData) {
				List<RoomAudienceModel> datas = (List<RoomAudienceModel>) uiData;
				if(iCode == 0 && datas != null && datas.size() > 0){
					LogUtils.debug("LiveCenterProfilePresenter", "get member info");
					//用户信息加载成功
					LiveCore.getInstance().addMember(datas.get(0));

					RoomAudienceModel userSuccessModel = datas.get(0);
					if(userSuccessModel != null){
						userSuccessModel.nickname = LiveAccessUtil.getEclipseNickName(userSuccessModel.nickname);
						if(uid == userSuccessModel.userid){
							mView.onAudienceToggled(userSuccessModel, mLiveRoomModel.guarduser == userSuccessModel.userid);
							if(userSuccessModel.userid == selfUin){
								mView.onSeatUpdated(userSuccessModel.lv);
							}
						}
						if(enterUserMsg != null && enterUserMsg.Uin == userSuccessModel.userid){
							userSuccessModel.setIsBanned(enterUserMsg.Status);
							userSuccessModel.setGagExpire(enterUserMsg.GagExpire);
						}
					}
				}else{
					LiveErrorHelper.showErrorToast(iCode, strDesc);
				}
			}
		});
		// The counts are updated at once, without waiting for the fetch above.
		if(mView != null && mLiveRoomModel != null && enterUserMsg != null){
			mLiveRoomModel.views = (int) enterUserMsg.StudioStatisticsInfo.TotalViewCount;
			mLiveRoomModel.viewer = (int) enterUserMsg.StudioStatisticsInfo.ShowOnLineCount;
			mView.onCountUpdated((int) enterUserMsg.StudioStatisticsInfo.TotalViewCount);
		}
	}
	/** 直播时某人离开房间 */
	@Override
	public void receiveMemberOut(Member enterUserMsg, long userId) {
		// Drops the member from the cache and takes both counts from the broadcast.
		LiveCore.getInstance().removeMember(userId);
		if(mView != null && mLiveRoomModel != null){
			mLiveRoomModel.views = (int) enterUserMsg.StudioStatisticsInfo.TotalViewCount;
			mLiveRoomModel.viewer = (int) enterUserMsg.StudioStatisticsInfo.ShowOnLineCount;
			mView.onCountUpdated((int) enterUserMsg.StudioStatisticsInfo.TotalViewCount);
		}
	}

	/** 广播魅力值信息 */
	@Override
	public void receiveCharmMsg(final CharmBroadResponse charmBroad) {
		// A charm update from someone else changes the anchor's charm. The view gets the new value
		// and the rise, capped at 10: 100 to 125 gives 10, and 120 to 125 gives 5. A drop is
		// passed as a negative value with no cap. The sender then gets a system line for a
		// CharmCount of 1 or of 50, 100, 200, 300, 400 or 500; other counts add nothing.
		if(charmBroad == null){
			return;
		}
		if(selfUin != charmBroad.SendUin && mLiveRoomModel != null){
			if(mView != null){
				int changeCharms = charmBroad.RecvUinCharm - mLiveRoomModel.charms;
				if (changeCharms > 10) {
					changeCharms = 10;
				}
				mView.onStateChanged(false, charmBroad.RecvUinCharm, changeCharms);
			}
			mLiveRoomModel.charms = charmBroad.RecvUinCharm;
		}

		loadMember((int)charmBroad.SendUin, new RoomAudienceCallback() {
			@Override
			public void onMemberReady(RoomAudienceModel userData) {

				switch (charmBroad.CharmCount) {
				case 1:
					mChatListUtils.addSystemMessage(getAppContext().getString(R.string.live_scene_txt_liveanchor, userData.nickname));
					break;

				case 50:
				case 100:
				case 200:
				case 300:
				case 400:
				case 500:
					mChatListUtils.addSystemMessage(getAppContext().getString(R.string.live_scene_txt_liveanchor2, userData.nickname, String.valueOf(charmBroad.CharmCount)));
					break;
				default:
				}
			}
		});
	}
	/** 广播抢守护信息 */
	@Override
	public void receiveGuardFight(FightGuardBroadResponse fightGuardBroad) {
		// Copies the new guard into the room model. A non-zero userid updates the new guard's
		// cached access, coin and time. A non-zero luser gives the replaced member laccess. With a
		// view, a new guard adds a guard line to the chat and the panel is closed.
		if(mLiveRoomModel != null){
			mLiveRoomModel.guardprice = fightGuardBroad.price;
			mLiveRoomModel.guardavtar = fightGuardBroad.avtar;
			mLiveRoomModel.guardexpire = fightGuardBroad.expire;
			mLiveRoomModel.guardnickname = fightGuardBroad.nickname;
			mLiveRoomModel.guarduser = fightGuardBroad.userid;
			mLiveRoomModel.guardusername = fightGuardBroad.username;
			mLiveRoomModel.guardlv = fightGuardBroad.lv;

			if(fightGuardBroad.userid != 0){// 抢守护成功
				RoomAudienceModel audienceModel = findMember(fightGuardBroad.userid);
				if(audienceModel != null){
					audienceModel.access = fightGuardBroad.access;
					audienceModel.coin = fightGuardBroad.coin;
					audienceModel.updatetime = (int) (System.currentTimeMillis() / 1000);
				}
			}
			if(fightGuardBroad.luser != 0){// 被取消守护
				RoomAudienceModel audienceModel = findMember(fightGuardBroad.luser);
				if(audienceModel != null){
					audienceModel.access = fightGuardBroad.laccess;
				}
			}
			if(mView != null){
				if(fightGuardBroad.userid != 0){
					String result = getAppContext().getString(R.string.live_scene_txt_newguardian
							, LiveAccessUtil.getEclipseNickName(fightGuardBroad.nickname)
							, String.valueOf(fightGuardBroad.price)
							, LiveAccessUtil.getEclipseNickName(mLiveRoomModel.nickname));
					if(!TextUtils.isEmpty(result)){
						ChatMsgBean bean = new ChatMsgBean();
						bean.setContent(result);
						bean.setMsgType(2);
						bean.isGuard = true;
						mChatListUtils.formatMessage(bean);
						// Once history has loaded, the line goes straight to the list and a flush
						// is scheduled; before that it waits in pendingMessages.
						if(mChatListUtils.historyReady){
							mChatListUtils.messageList.add(bean);
							mChatListUtils.scheduleFlush();
						}else{
							mChatListUtils.pendingMessages.add(bean);
						}
					}
				}
				mView.onPanelClose();
			}
		}
	}
	/** 广播禁言消息 */
	@Override
	public void receiveDisSendMsg(final DisableSendMsgResponse disableSendMsgResponse) {
		// Resolves the gagged user, then the admin, and only then updates the gagged user and adds
		// a line, so a failed lookup of either shows nothing.
		if(mView != null){
			loadMember(disableSendMsgResponse.GagUin, new RoomAudienceCallback() {

				@Override
				public void onMemberReady(final RoomAudienceModel userData0) {
					loadMember(disableSendMsgResponse.AdminUin, new RoomAudienceCallback() {

						@Override
						public void onMemberReady(RoomAudienceModel userData1) {
							String managerName = userData1.nickname;
							String userName = userData0.nickname;

							// OpType 0 sets bit value 2 in the banned flags, and anything else
							// clears it: 1 becomes 3, and 3 becomes 1.
							if(disableSendMsgResponse.OpType == 0){//禁言
								userData0.setIsBanned(userData0.getIsBanned() | 2);
								userData0.setGagExpire(disableSendMsgResponse.GagExpire);
							}else{// 解除
								userData0.setIsBanned(userData0.getIsBanned() & ~2);
								userData0.setGagExpire(disableSendMsgResponse.GagExpire);
							}
							if(!TextUtils.isEmpty(managerName) && !TextUtils.isEmpty(userName)){
								String result = null;
								// A GagTimeLen of 0 shows the restore line. Otherwise it is
								// divided by 3600 as integers, so 5400 shows 1 and anything under
								// 3600 shows 0.
								if(disableSendMsgResponse.GagTimeLen == 0){//解除
									result = getAppContext().getString(R.string.live_scene_txt_restorevoice, userName);
								}else{
									result = getAppContext().getString(R.string.live_scene_txt_mute, userName, managerName, String.valueOf(disableSendMsgResponse.GagTimeLen / 3600));
								}
								mChatListUtils.addSystemMessage(result);
							}
							mView.onAudienceUpdated(2, userData0);
						}
					});
				}
			});
		}
	}
	/** 广播设置管理员信息 */
	@Override
	public void receiveManager(final ManagerResponse managerResponse) {
		// Stores the new access and picks the promote or revoke line from LiveAccessUtil.isAdmin
		// on that access.
		if(mView != null){
			loadMember(managerResponse.userid, new RoomAudienceCallback() {
				@Override
				public void onMemberReady(RoomAudienceModel userData) {
					userData.access = managerResponse.access;
					String userName = userData.nickname;
					boolean hadAdmin = LiveAccessUtil.isAdmin(userData);
					if(!TextUtils.isEmpty(userName)){
						String result = null;
						if(hadAdmin){
							result = getAppContext().getString(R.string.live_scene_txt_promotemanager, userName);
						}else{
							result = getAppContext().getString(R.string.live_scene_txt_revokemanager, userName);
						}
						mChatListUtils.addSystemMessage(result);
					}
					mView.onAudienceUpdated(2, userData);
				}
			});
		}
	}
	/** 广播踢人 */
	@Override
	public void receiveKickUser(final KickOutUserInfo kickOutUserMsg) {
		// Resolves the admin and then the kicked user, drops the kicked user from the cache, and
		// posts a line when both names exist. If the kicked user is this viewer, the session is
		// released and the panel opened whether or not the line could be built; for others the
		// line is also toasted.
		if(mView != null){
			loadMember(kickOutUserMsg.AdminUin, new RoomAudienceCallback() {
				@Override
				public void onMemberReady(final RoomAudienceModel userData0) {
					loadMember(kickOutUserMsg.KickOutUin, new RoomAudienceCallback() {
						@Override
						public void onMemberReady(RoomAudienceModel userData1) {
							String managerName = userData0.nickname;
							String userName = userData1.nickname;
							LiveCore.getInstance().removeMember(userData1.userid);
							if(!TextUtils.isEmpty(managerName) && !TextUtils.isEmpty(userName)){
								String result = getAppContext().getString(R.string.live_scene_txt_outofchannel, userName, managerName);
								mChatListUtils.addSystemMessage(result);
								if(kickOutUserMsg.KickOutUin == selfUin){
									onRelease();
                                    mView.onPanelOpen();
								}else{
									ToastUtil.showTextToast(result);
								}
							}else if(kickOutUserMsg.KickOutUin == selfUin){
								onRelease();
								mView.onPanelOpen();
							}
							mView.onAudienceUpdated(1, userData1);
						}
					});
				}
			});
		}
	}
	/** 广播其他分享信息*/
	@Override
	public void receiveShareFollowMsg(final int shareType, final int userId) {
		// Refreshes the notice and counts with loadLiveNotice on every broadcast. Type 10004 adds
		// the shareroom1 line and 10005 the follow line, both prefixed with the user's nick; other
		// types add nothing. An uncached user is fetched with getMemberInformation.
		if(mView == null){
			return;
		}
		RoomAudienceModel model = findMember(userId);
		loadLiveNotice();
		if(model != null) {
			if (shareType == 10004) {
				mChatListUtils.addSystemMessage(model.nickname + " " + getAppContext().getString(R.string.live_scene_txt_shareroom1));
			} else if (shareType == 10005) {
				mChatListUtils.addSystemMessage(model.nickname + " " + getAppContext().getString(R.string.live_scene_txt_follow));
			}
		}else{
			LiveCore.getInstance().getMemberInformation(userId, new LiveApiCallBack(getApiRecycler()) {
				@Override
				public void onResult(int iCode, String strDesc, Object uiData) {
					UserModel userModel = (UserModel) uiData;
					if(iCode == 0){
						if(userModel != null){
							if (shareType == 10004) {
								mChatListUtils.addSystemMessage(userModel.nickname + " " + getAppContext().getString(R.string.live_scene_txt_shareroom1));
							} else if (shareType == 10005) {
								mChatListUtils.addSystemMessage(userModel.nickname + " " + getAppContext().getString(R.string.live_scene_txt_follow));
							}
						}
					}
				}
			});		
		}
	}


	/** 开始直播广播 */
	@Override
	public void startBroadcast(StartBroadcastResponse startLiveBroadcastResponse){
		// Returns early when no room is loaded. A status 1 for this event id or a newer one
		// schedules startLiveTask in 10 s, replacing one that is pending. The status is always
		// stored and sent to the view.
		LogUtils.debug("LiveCenterProfilePresenter", " startBroadcast");
		if(mLiveRoomModel == null){
            return;
        }
		if(mLiveRoomModel.eventid <= startLiveBroadcastResponse.EventId && startLiveBroadcastResponse.Status == 1){
			mHandler.removeCallbacks(startLiveTask);
			mHandler.postDelayed(startLiveTask, 10 * 1000);
			isPrepareLiving = true;
		}
		mLiveRoomModel.livestatus = startLiveBroadcastResponse.Status;
		if(mView != null){
			mView.onSeatStateUpdated(startLiveBroadcastResponse.Status);
		}
	}
	/**
	 * Cancels a pending start reload. Only when olstatus is 1 is the room marked ended and the
	 * recommended live list fetched; the view always gets onRefreshStart.
	 */
	@Override
	public void endBroadcast() {
		if(isPrepareLiving){
			mHandler.removeCallbacks(startLiveTask);
			isPrepareLiving = false;
		}
		if(mLiveRoomModel != null && mLiveRoomModel.olstatus == 1){// 直播结束
            mLiveRoomModel.isendlive = true;
			checkLiveRecommend(true);
		}
		if(mView != null){
			mView.onRefreshStart();
		}
	}
	/**
	 * Loads up to two items for the end screen. With true it loads recommended live rooms for the
	 * anchor and game. With false it loads the anchor's history videos for this studio, marked as
	 * recommended. The view gets the list, which is empty on failure.
	 */
	final void checkLiveRecommend(final boolean isPCLive){
		LogUtils.debug("LiveCenterProfilePresenter", "checkLiveRecommend");
		if(mLiveRoomModel == null){
			return;
		}
		if(isPCLive){
			CoreModuleHolder.getInstance().getLiveModule().getRecommendLive(mLiveRoomModel.userid, mLiveRoomModel.gameid, new ResultCallback(getApiRecycler()) {
				@Override
				public void onResult(int iCode, Object uiData) {
					RecommendLiveResp liveResp = (RecommendLiveResp) uiData;
					ArrayList<LiveListBean> models = new ArrayList<LiveListBean>();
					if(iCode == 0 && liveResp != null && liveResp.ptRoomList != null){
						for(GameLiveRoomItem gameLiveRoomItem : liveResp.ptRoomList){
							LiveListBean tempBean = new LiveListBean();
							tempBean.roomItem = gameLiveRoomItem;
							models.add(tempBean);
							// Stops at two items.
							if(models.size() == 2){
                                break;
                            }
						}
					}else{
						LogUtils.error("LiveCenterProfilePresenter", "checkLiveRecommend ret = " + iCode);
					}
					mView.onLiveListLoaded(isPCLive, models);
				}
			});
		}else{
			CoreModuleHolder.getInstance().getLiveModule().getHistoryVideo(mLiveRoomModel.userid, mLiveRoomModel.studioid, 0L, 2, new ResultCallback(getApiRecycler()) {
				@Override
				public void onResult(int iCode, Object uiData) {
					GetHistoryVideResp videResp = (GetHistoryVideResp) uiData;
					ArrayList<LiveListBean> models = new ArrayList<LiveListBean>();
					if(mView != null && iCode == 0 && videResp != null && videResp.ptVideoList != null){
						if(videResp.iCount > 0){
							for(HistoryVideoItem historyVideoItem : videResp.ptVideoList){
								LiveListBean tempBean = new LiveListBean();
								tempBean.videoItem = historyVideoItem;
								tempBean.isRecommend = true;
								models.add(tempBean);
								if(models.size() == 2){
                                    break;
                                }
							}
						}
						mView.onLiveListLoaded(isPCLive, models);
					}else if(mView != null){
						mView.onLiveListLoaded(isPCLive, models);
					}
				}
			});
		}
	}
	
	/**
	 * Only cancels a pending start reload.
	 */
	@Override
	public void onDisableLive(){
		if(isPrepareLiving){
			mHandler.removeCallbacks(startLiveTask);
			isPrepareLiving = false;
		}
		LogUtils.debug("LiveCenterProfilePresenter", " onDisableLive");
	}

	/** 升级广播 */
	@Override
	public void receiveUpGrade(final UpGradeResponse upGradeResponse) {
		// Applies a level-up for viewer ruin and anchor auin. Levels only rise: viewer lv 5 with
		// rlv 7 becomes 7 and a line is added, while rlv 4 changes nothing. The anchor part runs
		// inside the viewer lookup, so a failed lookup skips it too, and it applies only when auin
		// is this room's anchor.
		if(mView == null){
			return;
		}

		loadMember(upGradeResponse.ruin, new RoomAudienceCallback() {
			@Override
			public void onMemberReady(RoomAudienceModel userData) {
				if(userData.lv < upGradeResponse.rlv){
					userData.lv = upGradeResponse.rlv;
					if(upGradeResponse.ruin == selfUin){
						mView.onSeatUpdated(upGradeResponse.rlv);
					}
					mChatListUtils.addSystemMessage(getAppContext().getString(R.string.live_scene_txt_viewerlevelup, userData.nickname, String.valueOf(userData.lv)));
				}
				if(mLiveRoomModel != null && mLiveRoomModel.userid == upGradeResponse.auin){
					if(mLiveRoomModel.rlv < upGradeResponse.alv){
						mLiveRoomModel.rlv = upGradeResponse.alv;
						if(upGradeResponse.auin == selfUin){
							mView.onSeatUpdated(upGradeResponse.alv);
						}
						mChatListUtils.addSystemMessage(getAppContext().getString(R.string.live_scene_txt_viewerlevelup, mLiveRoomModel.nickname, String.valueOf(upGradeResponse.alv)));
					}
				}

			}
		});
	}
	
	/**
	 * For live rooms only, it cancels a pending start reload and sends onRefreshEnd.
	 */
	@Override
	public void onDeviceLiveByWeb() {
		if(!isHistory){
			if(isPrepareLiving){
				mHandler.removeCallbacks(startLiveTask);
				isPrepareLiving = false;
			}
			if(mView != null){
				mView.onRefreshEnd();
			}
			LogUtils.debug("LiveCenterProfilePresenter", " onDeviceLiveByWeb");
		}

	}
	/**
	 * Adds 1 to the online count when a view is attached.
	 */
	@Override
	public void onRobotAdd() {
		// 添加一个机器人
		if(mView != null){
			mLiveRoomModel.viewer ++;
		}
	}
	/**
	 * Subtracts 1 from the online count, never going below 0.
	 */
	@Override
	public void onRobotDel() {
		// 删除一个机器人
		if(mView != null && mLiveRoomModel.viewer > 0){
			mLiveRoomModel.viewer --;
		}
	}
	/**
	 * Adds non-empty warm messages as system lines when a view is attached.
	 */
	@Override
	public void receiveWarmMsg(WarmMsgResponse warmMsgResponse) {
		if(warmMsgResponse != null && !TextUtils.isEmpty(warmMsgResponse.msg)){
			if(mView != null){
				mChatListUtils.addSystemMessage(warmMsgResponse.msg);
			}
		}
	}

	/** 礼包广播 */
	@Override
	public void receiveMeldeLor(MeldeLorResponse meldeLor) {
		// Adds a new MeldeLor to the active list and sends the count to onRankUpdated. It also
		// adds a type 7 chat line whose userid field carries the packet id.
		if(meldeLor == null || mView == null){
			return;
		}
		mMeldeLorList.add(meldeLor);
		mView.onRankUpdated(mMeldeLorList.size());
		if(meldeLor != null){
			ChatMsgBean bean = new ChatMsgBean();
			bean.setContent(mChatListUtils.mContext.getString(R.string.live_goldbox_txt_getit, LiveAccessUtil.getEclipseNickName(meldeLor.nickname)));
			bean.setMsgType(7);
			bean.userid = meldeLor.packetid;
			mChatListUtils.formatMessage(bean);
			if(mChatListUtils.historyReady){
				mChatListUtils.messageList.add(bean);
				mChatListUtils.scheduleFlush();
			}else{
				mChatListUtils.pendingMessages.add(bean);
			}
		}
	}
	/** 礼包结束广播 */
	@Override
	public void receiveMeldeLorOver(MeldeLorResponse meldeLor) {
		// Moves the ended entry from the active list to the expired list; the break right after
		// remove avoids a ConcurrentModificationException from the for-each. When self sent it, a
		// line says all were received, with or without a view.
		if(meldeLor != null && mView != null && mMeldeLorList != null && !mMeldeLorList.isEmpty()){
			for (MeldeLorResponse model : mMeldeLorList) {
				if(model.packetid == meldeLor.packetid){
					mMeldeLorList.remove(model);
					mExpireMeldeLorList.add(model);
					break;
				}
			}
			mView.onRankUpdated(mMeldeLorList.size());
		}
		if(meldeLor != null && meldeLor.senduser == selfUin){
			mChatListUtils.addSystemMessage(getAppContext().getString(R.string.live_goldbox_txt_allreceived));
		}
	}
	/** 谁抢到礼包广播 */
	@Override
	public void receiveMeldeLorGetUser(MeldeLorResponse meldeLor) {
		// Needs a non-empty nick for the line.
		if(meldeLor == null || mView == null || TextUtils.isEmpty(meldeLor.getusernick)){
			return;
		}
		mChatListUtils.addSystemMessage(getAppContext().getString(R.string.live_goldbox_txt_alreadyget, LiveAccessUtil.getEclipseNickName(meldeLor.getusernick)));
	}

	/** 直播状态更新 */
	@Override
	public void onLiveStatusChange(LiveStatus liveStatus) {
		// Stores the new status. Status 0 runs endBroadcast, and status 1 reloads the room only if
		// it was marked ended. The view always gets the status.
		if(mLiveRoomModel == null){
			return;
		}
		mLiveRoomModel.livestatus = liveStatus.LiveStatus;
		mLiveRoomModel.livestatus = liveStatus.LiveStatus;
		if(liveStatus.LiveStatus == 0){//结束
			endBroadcast();
		}else if(liveStatus.LiveStatus == 1){// 开始
			if(mLiveRoomModel.isendlive){
                loadRoomInfo();
            }
		}
		if(mView != null){
			mView.onSeatStateUpdated(liveStatus.LiveStatus);
		}
	}
	/** 广播最新公告 */
	@Override
	public void receiveNewNotice(int studioId, String pcNotice) {
		// Shows a notice only when it is for this room's studio id.
		if(mLiveRoomModel == null || (mLiveRoomModel.studioid != studioId)){
			return;
		}
		if(mView != null){
			mView.onTextShown(pcNotice);
		}
	}
	/** 广播恢复子流 */
	@Override
	public void receiveRestoreSubstreams() {
		// Fetches the room info again but copies only its substreams into the current model, then
		// sends the model to onRoomEnded; a failure stops the session.
		LiveCore.getInstance().getLiveRoomInfo(mStudioId, new LiveApiCallBack(getApiRecycler()) {
			@Override
			public void onResult(int iCode, String strDesc, Object uiData) {
				LiveRoomModel liveRoomModel = (LiveRoomModel) uiData;
				if(iCode == 0){
					mLiveRoomModel.substreams = liveRoomModel.substreams;
					if(mView != null){
						mView.onRoomEnded(mLiveRoomModel);
					}
				}else{
					if(mView != null){
						LiveErrorHelper.showErrorToast(iCode, strDesc);
						mView.onSessionStop();
					}
				}
			}
		});
	}
	/** 广播批量进出 */
	@Override
	public void receiveBatchMemberInOut(final BatchMemberInOutInfo batchUserDataInOrOut) {
		// Ignored for replays. Incoming uins are collected and fetched in one call, and collection
		// stops at the current guard. The view gets the joined nicks with a guard flag, outgoing
		// uins leave the cache, and the counts come from the broadcast.
		if(isHistory || batchUserDataInOrOut == null){
			return;
		}
		if(batchUserDataInOrOut.InMemberList != null){
			final StringBuilder inUin = new StringBuilder();
			boolean guardInList = false;
			final boolean hasMore;
			final List<Member> enterList = new ArrayList<Member>();
			for(Member enter : batchUserDataInOrOut.InMemberList){
				enterList.add(enter);
				// Each uin gets a trailing comma, e.g. "11,12,".
				inUin.append(enter.Uin).append(",");
				if(mLiveRoomModel != null && enter.Uin == mLiveRoomModel.guarduser){
					guardInList = true;
					break;
				}
			}
			String uins = inUin.toString();
			// hasMore is set when the total exceeds the list count; names "A" and "B" with a total
			// of 5 and a count of 2 become "A,B...".
			hasMore = batchUserDataInOrOut.InTotalCount > batchUserDataInOrOut.InMemberListCount;
			final boolean hasGuard = guardInList;

			LiveCore.getInstance().getAudienceDetial(uins, mStudioId, new LiveApiCallBack(getApiRecycler()) {
				@Override
				public void onResult(int iCode, String strDesc, Object uiData) {
					List<RoomAudienceModel> datas = (List<RoomAudienceModel>) uiData;
					if(iCode == 0 && datas != null){
						LogUtils.debug("LiveCenterProfilePresenter", "get members info");
						//用户信息加载成功
						final StringBuilder inString = new StringBuilder();
						for(int index = 0; index < datas.size(); index ++){
							RoomAudienceModel userSuccessModel = datas.get(index);
							LiveCore.getInstance().addMember(userSuccessModel);
							userSuccessModel.nickname = LiveAccessUtil.getEclipseNickName(userSuccessModel.nickname);

							if(userSuccessModel.userid == selfUin){
								mView.onSeatUpdated(userSuccessModel.lv);
							}

							// Results are paired with enterList by position; the Uin check applies
							// status and gag only when a pair matches.
							Member enterUserMsg = enterList.get(index);
							if(enterUserMsg != null && enterUserMsg.Uin == userSuccessModel.userid){
								userSuccessModel.setIsBanned(enterUserMsg.Status);
								userSuccessModel.setGagExpire(enterUserMsg.GagExpire);
							}
							inString.append(userSuccessModel.nickname);
							inString.append(",");
						}

						if(inString.length() > 0) {
							inString.deleteCharAt(inString.length() - 1);
							if (hasMore) {
								inString.append("...");
							}
							mView.onNoticeShown(inString.toString(), hasGuard);
						}
					}else{
						LiveErrorHelper.showErrorToast(iCode, strDesc);
					}
				}
			});
		}
		if(batchUserDataInOrOut.OutMemberList != null){
			for(long out : batchUserDataInOrOut.OutMemberList){
				LiveCore.getInstance().removeMember(out);
			}
		}
		if(mView != null && mLiveRoomModel != null){
			mLiveRoomModel.views = (int) batchUserDataInOrOut.StudioStatisticsInfo.TotalViewCount;
			mLiveRoomModel.viewer = (int) batchUserDataInOrOut.StudioStatisticsInfo.ShowOnLineCount;
			mView.onCountUpdated((int) batchUserDataInOrOut.StudioStatisticsInfo.TotalViewCount);
		}
	}

	/**
	 * Reads the black-list flag from the current account info.
	 */
	public static boolean isUserBlackListed() {
		return CoreModuleHolder.getInstance().getAccountInfo().isBlackListed();
	}

    /**
     * Holds a presenter and a text. It adds the text as an enter message and calls flushNow, which
     * receiveTextMsg does not call.
     */
    public static final class EnterMessageCallback implements LiveCenterProfilePresenter.RoomAudienceCallback {
        final LiveCenterProfilePresenter    this$0;
        final String                        val$content;

        public EnterMessageCallback(final LiveCenterProfilePresenter liveCenterProfilePresenter, final String val$content) {
            this.this$0 = liveCenterProfilePresenter;
            this.val$content = val$content;
        }

        @Override
        public final void onMemberReady(final RoomAudienceModel roomAudienceModel) {
            this.this$0.mChatListUtils.addEnterMessage(roomAudienceModel, this.val$content);
            this.this$0.mChatListUtils.flushNow();
        }
    }

    /**
     * Toasts report success, or the error through LiveErrorHelper.
     */
    public static final class ReportResultCallback extends LiveApiCallBack {
        final LiveCenterProfilePresenter    this$0;

        public ReportResultCallback(final LiveCenterProfilePresenter liveCenterProfilePresenter, final ApiRecycler apiRecycler) {
            super(apiRecycler);
            this.this$0 = liveCenterProfilePresenter;
        }

        @Override
        public final void onResult(final int iResult, final String errMsg, final Object response) {
            if (iResult == 0) {
                ToastUtil.showToast(R.string.profile_msg_report_succ);
            } else {
                LiveErrorHelper.showErrorToast(iResult, errMsg);
            }
        }
    }

    /**
     * On success, passes the Boolean response to onMuteChanged when a view is attached; errors go
     * to ErrorMessages.showErrorToast.
     */
    public static final class MuteResultCallback extends ResultCallback {
        final LiveCenterProfilePresenter  this$0;

        public MuteResultCallback(final LiveCenterProfilePresenter liveCenterProfilePresenter, final ApiRecycler apiRecycler) {
            super(apiRecycler);
            this.this$0 = liveCenterProfilePresenter;
        }

        @Override
        public final void onResult(final int errCode, final Object resp) {
            final Boolean muted = (Boolean)resp;
            if (errCode == 0) {
                if (this.this$0.mView != null) {
                    this.this$0.mView.onMuteChanged(muted);
                }
            }
            else {
                ErrorMessages.showErrorToast(errCode);
            }
        }
    }
}
