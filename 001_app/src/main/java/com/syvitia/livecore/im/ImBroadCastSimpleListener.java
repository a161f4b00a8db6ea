/*
 * An empty implementation of every ImBroadCastListener callback, so a subclass overrides only the
 * events it handles. Every void method does nothing, and isHistory returns false.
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
 * Subclasses inherit a silent handler for every event they don't override, so an event routed to a
 * missing override is dropped without any error.
 */
public class ImBroadCastSimpleListener implements ImBroadCastListener
{
	/**
	 * Ignores the generic message. A subclass must override this to see any untyped broadcast.
	 */
	@Override
	public void onBroadCast(MsgResponse msg)
	{
	}

	/**
	 * Returns false unless a subclass overrides it.
	 */
	@Override
	public boolean isHistory() {
		return false;
	}

	/**
	 * Has an empty body, so finishing IM triggers nothing unless a subclass overrides it.
	 */
	@Override
	public void onFinishIM() {

	}

	/**
	 * The parameter name differs from the interface's nickName. Java doesn't require parameter
	 * names to match.
	 */
	@Override
	public void receiveTextMsg(long userId,  String strnickName) {}


	@Override
	public void receiveGiftMsg(GiftBroadResponse giftBroadResponse){}

	@Override
	public void receiveFlyMsg(FlyMsgResponse flyMsgResponse){}

	/**
	 * Both member callbacks drop the member and the online count.
	 */
	@Override
	public void receiveMemberEnter(Member member, long onLineCount){}

	@Override
	public void receiveMemberOut(Member member, long onLineCount){}

	@Override
	public void receiveCharmMsg(CharmBroadResponse charmBroadResponse){}

	@Override
	public void receiveGuardFight(FightGuardBroadResponse guardBroadResponse){}

	@Override
	public void receiveDisSendMsg(DisableSendMsgResponse disableSendMsgResponse){}

	@Override
	public void receiveKickUser(KickOutUserInfo kickOutUserInfo){}

	@Override
	public void receiveShareFollowMsg(int status, int role){}

	@Override
	public void receiveManager(ManagerResponse managerResponse){}

	/**
	 * Start and end of a broadcast are both ignored by default.
	 */
	@Override
	public void startBroadcast(StartBroadcastResponse startBroadcastResponse){}

	@Override
	public void endBroadcast(){}

	@Override
	public void onDisableLive() {}

	@Override
	public void receiveUpGrade(UpGradeResponse upGradeResponse){}

	@Override
	public void onDeviceLiveByWeb() {}

	@Override
	public void onRobotAdd(){}

	@Override
	public void onRobotDel(){}

	/**
	 * The warning message is discarded unless overridden.
	 */
	@Override
	public void receiveWarmMsg(WarmMsgResponse warmMsgResponse) { }

	/**
	 * All three MeldeLor stages are ignored by default.
	 */
	@Override
	public void receiveMeldeLor(MeldeLorResponse meldeLor) { }

	@Override
	public void receiveMeldeLorOver(MeldeLorResponse meldeLor) { }

	@Override
	public void receiveMeldeLorGetUser(MeldeLorResponse meldeLor) {}
	/**
	 * Live status changes are ignored by default.
	 */
	@Override
	public void onLiveStatusChange(LiveStatus liveStatus) {}

	/**
	 * The parameter names differ from the interface's status and liveId. The position of each
	 * argument is what matters.
	 */
	@Override
	public void receiveNewNotice(int m_nPush,String strRid) {}

	@Override
	public void receiveRestoreSubstreams() {}

	/**
	 * The batch of entries and exits is ignored by default.
	 */
	@Override
	public void receiveBatchMemberInOut(BatchMemberInOutInfo batchMemberInOutInfo) {

	}
}
