/*
 * Callbacks that a live-room listener implements to receive IM broadcast events. There is one
 * method per event kind, and most take a parsed response object. onBroadCast takes the generic
 * MsgResponse, while the rest carry typed data or plain values such as counts, status codes and
 * ids. Implementers must define every method; ImBroadCastSimpleListener supplies empty defaults so
 * that subclasses override only what they need.
 */
package com.syvitia.livecore.im;

import com.syvitia.livecore.im.bean.base.MsgResponse;
import com.syvitia.livecore.im.bean.model.KickOutUserInfo;
import com.syvitia.livecore.im.bean.model.LiveStatus;
import com.syvitia.livecore.im.bean.respones.BatchMemberInOutInfo;
import com.syvitia.livecore.im.bean.respones.CharmBroadResponse;
import com.syvitia.livecore.im.bean.respones.DisableSendMsgResponse;
import com.syvitia.livecore.im.bean.respones.FightGuardBroadResponse;
import com.syvitia.livecore.im.bean.respones.FlyMsgResponse;
import com.syvitia.livecore.im.bean.respones.MeldeLorResponse;
import com.syvitia.livecore.im.bean.respones.GiftBroadResponse;
import com.syvitia.livecore.im.bean.respones.ManagerResponse;
import com.syvitia.livecore.im.bean.respones.Member;
import com.syvitia.livecore.im.bean.respones.StartBroadcastResponse;
import com.syvitia.livecore.im.bean.respones.UpGradeResponse;
import com.syvitia.livecore.im.bean.respones.WarmMsgResponse;

/**
 * The interface has no default methods, so adding a method here breaks every implementer that does
 * not extend ImBroadCastSimpleListener.
 */
public interface ImBroadCastListener
{
	/**
	 * The implementation decides this flag. ImBroadCastSimpleListener returns false.
	 */
	public boolean isHistory();
	/**
	 * Takes no arguments. When and why it is invoked is set by the caller, not by this interface.
	 */
	public void onFinishIM();

	/**
	 * Receives the base MsgResponse rather than a typed object. An implementer must work out the
	 * concrete message kind itself.
	 */
	public void onBroadCast(MsgResponse msg);

	/**
	 * 收到文本消息
	 *
	 * @param userId
	 * @param nickName
	 */
	void receiveTextMsg(long userId, String nickName);

	/**
	 * 收到礼物
	 */
	public void receiveGiftMsg(GiftBroadResponse giftBroadResponse);

	/**
	 * 收到飞屏消息
	 */
	public void receiveFlyMsg(FlyMsgResponse flyMsgResponse);

	/**
	 * 有用户加入直播间
	 */
	public void receiveMemberEnter(Member member, long onLineCount);

	/**
	 * 有用户离开直播间
	 */
	public void receiveMemberOut(Member member, long onLineCount);

	/**
	 * 收到魅力值
	 */
	public void receiveCharmMsg(CharmBroadResponse charmBroadResponse);

	/**
	 * 收到护卫PK消息
	 */
	public void receiveGuardFight(FightGuardBroadResponse guardBroadResponse);

	/**
	 * 收到禁言消息
	 */
	public void receiveDisSendMsg(DisableSendMsgResponse disableSendMsgResponse);

	/**
	 * 收到踢人消息
	 */
	public void receiveKickUser(KickOutUserInfo kickOutUserInfo);

	/**
	 * 主播关注消息
	 */
	public void receiveShareFollowMsg(int status, int role);

	/**
	 * 任命管理员消息
	 */
	public void receiveManager(ManagerResponse managerResponse);

	/**
	 * 开播消息
	 */
	public void startBroadcast(StartBroadcastResponse startBroadcastResponse);

	/**
	 * 停播
	 */
	public void endBroadcast();

	/**
	 * 主播禁止直播
	 */
	public void onDisableLive();

	/**
	 * 升级消息
	 */
	public void receiveUpGrade(UpGradeResponse upGradeResponse);

	/**
	 * 主播在网页端开播
	 */
	public void onDeviceLiveByWeb();

	/**
	 * 机器人活动通知
	 */
	public void onRobotAdd();

	/**
	 * The counterpart of onRobotAdd. Neither method carries any data.
	 */
	public void onRobotDel();

	/***
	 *  警告用户，该用户发言超标
	 *
	 */
	public void receiveWarmMsg(WarmMsgResponse warmMsgResponse);
	/**
	 * The three MeldeLor callbacks share one response type. Which method is called tells the
	 * implementer which stage the event belongs to.
	 */
	public void receiveMeldeLor(MeldeLorResponse meldeLor);
	public void receiveMeldeLorOver(MeldeLorResponse meldeLor);

	public void receiveMeldeLorGetUser(MeldeLorResponse meldeLor);

	/**
	 * Hands over a LiveStatus model rather than the separate startBroadcast and endBroadcast
	 * calls.
	 */
	public void onLiveStatusChange(LiveStatus liveStatus);

	/**
	 * Passes the status and id as raw values rather than a wrapped response object.
	 */
	void receiveNewNotice(int status,String liveId);

	/**
	 * Carries no arguments. The event itself is the whole signal.
	 */
	void receiveRestoreSubstreams();

	/**
	 * Delivers many member entries and exits in one object, alongside the single-member
	 * receiveMemberEnter and receiveMemberOut callbacks.
	 */
	void receiveBatchMemberInOut(BatchMemberInOutInfo batchMemberInOutInfo);

}
