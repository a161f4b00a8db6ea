/*
 * Turns one incoming AddMsg into a ChatMsg for the chat layer, keyed on the numeric item.iMsgType.
 * handleSystemMsg marks the message shown, then a single switch branch picks the stored msgType
 * and parses the payload into the message's fields. The payload is the text, XML or JSON in
 * item.tContent.pcBuff, or in some branches the content already on chatMsg. Many branches also
 * push side effects through CoreModuleHolder, to the message DAO, union and group modules, the
 * video chat manager and MingleConfig. Each branch returns the same ChatMsg, a replacement from a
 * helper, or null when no chat entry results, as for every type without a case.
 */
package com.syvitia.im.core.module.chat.systemmsg;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.module.chat.VideoChatManager;
import com.syvitia.im.core.module.chat.callback.ChatStrings;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatMsgXmlParser;
import com.syvitia.im.core.module.chat.helper.ChatMsgXmlParser$1;
import com.syvitia.im.core.module.chat.helper.ChatMsgXmlParser$2;
import com.syvitia.im.core.module.chat.helper.ChatMsgXmlParser$3;
import com.syvitia.im.core.module.chat.helper.ChatMsgXmlParser$4;
import com.syvitia.im.core.module.chat.helper.ChatMsgXmlParser$5;
import com.syvitia.im.core.module.chat.helper.ChatMsgXmlParser$6;
import com.syvitia.im.core.module.chat.helper.AtMembersParser;
import com.syvitia.im.core.module.chat.helper.ChatRoomParser;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.chat.helper.DiceParser;
import com.syvitia.im.core.module.chat.helper.EmojiParser;
import com.syvitia.im.core.module.chat.helper.FriendCardParser;
import com.syvitia.im.core.module.chat.helper.GroupHeroCardParser;
import com.syvitia.im.core.module.chat.helper.TempGroupMemberParser;
import app.chat.msgxml.MsgXmlCodec;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.im.core.module.chat.language.LanguageDetector;
import com.syvitia.im.core.module.chat.model.GroupSystemMsg;
import com.syvitia.im.core.module.chat.model.JumpParam;
import com.syvitia.im.core.module.chat.model.LocInfo;
import com.syvitia.im.core.module.chat.model.MemberInfo;
import com.syvitia.im.core.module.chat.model.MsgReceipt;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.contact.model.TempGroupMember;
import com.syvitia.im.core.module.message.MessageConstants;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.moment.MomentXmlUtil;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps one UnionMessageHelper per instance, and the branches that build UnionMessageHelper
 * handlers receive it. The process uses a single instance, reached through getInstance.
 */
public final class SystemMsgParser {

	/**
	 * Created lazily by the first getInstance call and kept in this static field from then on.
	 */
	private static SystemMsgParser instance;

	private GroupNoticeHandler groupNoticeHandler = new GroupNoticeHandler();
	/**
	 * Passed as the first argument to the UnionMessageHelper handlers built in cases 129, 20009,
	 * 20021, 20022, 20023, 52000 to 52004 and 60003, and used directly by cases 123 and 125.
	 */
	private UnionMessageHelper unionHelper = new UnionMessageHelper();

	/**
	 * Synchronized so two threads making the first call cannot each create a parser; every later
	 * call returns the stored object.
	 */
	public static synchronized SystemMsgParser getInstance() {
		if (null == instance) {
			instance = new SystemMsgParser();
		}
		return instance;
	}

	/**
	 * Branches read chatMsg.getContent(), getChatFriend(), getTimeStamp(), getGroupMemberName()
	 * and the mMessageBean flags, so those must be set before the call. Several branches replace
	 * chatMsg with a helper's return value, so callers must use the returned reference rather than
	 * the argument. A null return means no chat entry should be kept.
	 */
	public ChatMsg handleSystemMsg(AddMsg item, ChatMsg chatMsg) {
		// 解析系统消息
		chatMsg.setShowStatus(1);
		// The stored msgType often differs from the wire type. Wire 34 becomes 2, 43 becomes 5, 47
		// becomes 6 and 109 becomes 9, and any wire type without a case reaches default and
		// returns null.
		switch (item.iMsgType) {
			case 1: {
				// The detected language is kept in reserve string 1 next to the unchanged text.
				String language = LanguageDetector.detectLanguage(chatMsg.getContent());
				LogUtils.debug("language " + language);
				chatMsg.setResereStr1(language);
				chatMsg.setMsgType(1);
				break;
			}
			// Wire types 3, 34, 43 and 127 share parseMediaMsg and status 1, but they are stored
			// as 3, 2, 5 and 29 respectively.
			case 3: {
				ChatXmlUtil.parseMediaMsg(item.tContent.pcBuff, chatMsg);
				chatMsg.setMsgType(3);
				chatMsg.setStatus(1);
				break;
			}
			case 4: {
				chatMsg.setMsgType(38);
				break;
			}
			case 34: {
				chatMsg.setMsgType(2);
				chatMsg.setStatus(1);
				ChatXmlUtil.parseMediaMsg(item.tContent.pcBuff, chatMsg);
				break;
			}
			case 43: {
				chatMsg.setMsgType(5);
				chatMsg.setStatus(1);
				ChatXmlUtil.parseMediaMsg(item.tContent.pcBuff, chatMsg);
				break;
			}
			case 47: {
				// An empty payload skips the emoji parse, but the message is still typed 6 and
				// returned.
				String emojiMsg = item.tContent.pcBuff;
				if (!TextUtils.isEmpty(emojiMsg)) {
					XmlParser.parseXml(emojiMsg, new EmojiParser(chatMsg));
				}
				chatMsg.setMsgType(6);
				break;
			}
			case 48: {
				// 获取地理位置
				chatMsg.setMsgType(48);
				String locDesc = item.tContent.pcBuff;
				try {
					// The payload is JSON. Gson can throw on malformed text or return null for
					// empty text, which makes the field read throw. Either way the error is logged
					// and the message is still returned as type 48, keeping only the fields set
					// before the failure.
					LocInfo locInfo = new Gson().fromJson(locDesc, LocInfo.class);
					chatMsg.setUrl(locInfo.map_url);
					chatMsg.setContent(locInfo.map_location_name);
					// The raw JSON is kept in the file path alongside the parsed URL and place
					// name, with a fixed 348 by 240 size.
					chatMsg.setFilePath(locDesc);
					chatMsg.setWidth(348);
					chatMsg.setHeight(240);
				} catch (Exception e) {
					LogUtils.errorLink("MessageHelper dealLocationMsg " + e.getMessage());
				}
				break;
			}
			case 68: {
				chatMsg.setMsgType(68);
				ChatXmlUtil.applyJumpParam(chatMsg, item.tContent.pcBuff);
				break;
			}
			case 73: {
				UnionNotice unionNotice = new UnionNotice();
				// parseUnionNotice fills unionNotice from the XML, and its boolean result decides
				// below between deleting and saving notices.
				boolean isDelNotice = ChatMsgXmlParser.parseUnionNotice(chatMsg, unionNotice, item.tContent.pcBuff);
				AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
				// Without a logged-in account, the notice is dropped before anything is stored or
				// deleted.
				if(null == accountInfo) {
					return null;
				}

				// The room id is taken from the sender name in item, not from the chat friend.
				long roomid = ChatIdUtil.parseRoomId(item.tFromUserName.pcBuff);
				// A notice posted by the current user is turned into a silent, outgoing history
				// message. This must run before isOpenWinodw is computed, because that value reads
				// these flags.
				if(chatMsg.getGroupMemberName() != null && accountInfo.getUserName().equals(chatMsg.getGroupMemberName())) {
					chatMsg.mMessageBean.isComeMsg = false;
					chatMsg.mMessageBean.isNotify = false;
					chatMsg.mMessageBean.isHistoryMsg = true;
				}
				// A delete notice clears the stored notices of the whole room and produces no chat
				// entry.
				if(isDelNotice) {
					CoreModuleHolder.getInstance().getUnionManager().deleteNotices(roomid);
					return null;
				}

				// True for history or outgoing notices. For example, a live notice from another
				// member gives false, and the value is passed to saveNotice as is.
				boolean isOpenWinodw = chatMsg.mMessageBean.isHistoryMsg || !chatMsg.mMessageBean.isComeMsg;
				CoreModuleHolder.getInstance().getUnionManager().saveNotice(unionNotice.getPcCreator(), roomid, unionNotice.getNoticeId(), unionNotice.getTTitle(), isOpenWinodw, unionNotice.getITime());

				chatMsg.setMsgType(7);
				break;
			}
			case 80: {
				chatMsg.setMsgType(80);
				String pxml = item.tContent.pcBuff;
				if (!TextUtils.isEmpty(pxml)) {
					XmlParser.parseXml(pxml, new ChatRoomParser(chatMsg));
				}
				break;
			}
			case 84: {
				String content = item.tContent.pcBuff;
				if (!TextUtils.isEmpty(content)) {
					// The parsed jump fields are spread over unrelated ChatMsg fields. The report
					// id goes to reserve string 3, the image URL to the file path, jumpPage to
					// destroyDuration and linkFlag to width.
					JumpParam jumpparam = ChatXmlUtil.parseJumpParam(content);
					chatMsg.setResereStr3(jumpparam.reportid);
					chatMsg.setContent(jumpparam.text);
					// Three jump fields are packed into md5 and joined by "|||". For example, "a",
					// "b" and "more" give "a|||b|||more".
					chatMsg.setMd5(jumpparam.jumpParam1 + "|||" + jumpparam.jumpParam2 + "|||" + jumpparam.moreText);
					chatMsg.setUrl(jumpparam.extenalUrl);
					chatMsg.setFilePath(jumpparam.imgUrl);
					if (!TextUtils.isEmpty(jumpparam.jumpPage)) {
						// If parsing jumpPage throws, -1 is stored, the same value used when
						// jumpPage is empty.
						try {
							chatMsg.setDestroyDuration(ValueUtils.parseInt(jumpparam.jumpPage));
						} catch (Throwable e) {
							chatMsg.setDestroyDuration(-1);
						}
					} else {
						chatMsg.setDestroyDuration(-1);
					}
					if (!TextUtils.isEmpty(jumpparam.linkFlag)) {
						try {
							// A linkFlag that fails to parse gives width 0, and an empty linkFlag
							// leaves width unchanged.
							chatMsg.setWidth(ValueUtils.parseInt(jumpparam.linkFlag));
						} catch (Throwable e) {
							chatMsg.setWidth(0);
						}
					}
				}
				// Only a set value is checked. A jumpPage that ChatMsgHelper.isKnownMsgType
				// rejects drops the message, while -1 skips the check.
				if(-1 != chatMsg.getDestroyDuration()) {
					if(!ChatMsgHelper.isKnownMsgType(chatMsg.getDestroyDuration())) {
						return null;
					}
				}
				chatMsg.setMsgType(84);
				break;
			}
			case 85: {
				chatMsg.setMsgType(85);
				// Unlike most cases, the card XML is read from chatMsg's content, not from
				// item.tContent.
				String pxml = chatMsg.getContent();
				if (!TextUtils.isEmpty(pxml)) {
					XmlParser.parseXml(pxml, new FriendCardParser(chatMsg));
				}
				break;
			}
			case 86: {
				chatMsg.setMsgType(86);
				// Length holds the character count of the raw XML, recorded before the at-member
				// parse.
				chatMsg.setLength(item.tContent.pcBuff.length());
				ChatXmlUtil.parseAtMembers(item.tContent.pcBuff, chatMsg);
				break;
			}
			case 90: {
				// A parsed receipt sets the stored status of that sender's server messages from
				// BeginMsgId to EndMsgId to 5 and notifies listeners of the change. The receipt
				// itself is never kept, even when parsing returns null.
				MsgReceipt receipt = ChatXmlUtil.parseReceipt(item.tContent.pcBuff);
				if(null != receipt) {
					CoreModuleHolder.getInstance().getChatMsgDao().updateStatusByServerRange(receipt.BeginMsgId, receipt.EndMsgId, receipt.fromUserName, 5);
					CoreModuleHolder.getInstance().getChatMessageManager().notifyStateChanged(receipt.BeginMsgId, receipt.EndMsgId, receipt.fromUserName);
				}
				return null;
			}
			case 102: {
				// Type 102 is returned with only the showStatus set above.
				break;
			}
			case 103: {
				// The recommendation payload is stored and unions are reloaded only while the user
				// has no unions. The message is dropped in either case.
				if(CoreModuleHolder.getInstance().getUnionManager().getUnionCount() == 0) {
					String content = item.tContent.pcBuff;
					MingleConfig.getInstance().putString2("key_union_recommend", content);
					MingleConfig.getInstance().commit();
					CoreModuleHolder.getInstance().getUnionManager().loadUnions();
				}

				return null;
			}
			case 105: {
				String pcContent = chatMsg.getContent();
				if(!TextUtils.isEmpty(pcContent)) {
					// parseLinkMsg fills mMessageBean, including invitetype, which then becomes
					// the stored type.
					MsgXmlCodec.parseLinkMsg(chatMsg, pcContent);
				}
				chatMsg.setMsgType(chatMsg.mMessageBean.invitetype);

				VideoChatManager manager=CoreModuleHolder.getInstance().getVideoChatManager();
				long timestamp=chatMsg.getTimeStamp();
				// Every invite is appended to the manager's list before the age check, so expired
				// invites are recorded too.
				manager.chatMsgList.add(chatMsg);
				LogUtils.debug("111111111", "checkVoipTimeOut:mResqList.size()"+manager.chatMsgList.size()+" "+chatMsg.getChatFriend());

				// the invite is only shown while it is younger than 60 seconds
				if (60L - (LoginManager2.getServerTime() - timestamp) > 0L && manager.isInviteExpired(timestamp)) {
					// This runs only when the server time minus the timestamp is under 60 and
					// isInviteExpired also returns true. For example, server time 1000 and
					// timestamp 950 give 60 - 50 = 10 > 0, while timestamp 930 gives -10 and
					// skips.
					manager.addInviteMsg(chatMsg.mMessageBean.roomid, chatMsg.mMessageBean.key, timestamp, false, chatMsg.mMessageBean.invitetype, chatMsg.getChatFriend(), chatMsg.mMessageBean.grouptype);
				}
				// Invites are handled by the video chat manager and never become chat entries.
				return null;
			}
			case 106: {
				String pcContent = chatMsg.getContent();
				if(!TextUtils.isEmpty(pcContent)) {
					// Cancels follow the invite path, but they always call updateCancelMsg with
					// the key and have no age check.
					MsgXmlCodec.parseTextMsg(chatMsg, pcContent);
				}
				chatMsg.setMsgType(chatMsg.mMessageBean.invitetype);

				VideoChatManager manager=CoreModuleHolder.getInstance().getVideoChatManager();
				manager.chatMsgList.add(chatMsg);
				LogUtils.debug("111111111", "addCancelMsg:"+chatMsg.mMessageBean.key+" "+chatMsg.getTimeStamp()+" ");
				manager.updateCancelMsg(chatMsg.mMessageBean.key, chatMsg.getTimeStamp(), false, chatMsg.mMessageBean.grouptype);
				return null;
			}
			case 109: {
				chatMsg.setMsgType(9);
				// Chat room ids go to the union callback as the latest message; every other chat
				// goes to the game room notifier.
				if (ChatIdUtil.isChatRoomId(chatMsg.getChatFriend())) {
					CoreModuleHolder.getInstance().getUnionManager().callbackWrapper.setLastMessage(chatMsg);
				} else {
					CoreModuleHolder.getInstance().getGameRoomModule().messageNotifier.setLastMessage(chatMsg);
				}
				break;
			}
			case 110: {
				chatMsg.setMsgType(11);
				// At-messages are marked not to notify, and the at handling below deals with them
				// instead.
				chatMsg.mMessageBean.isNotify = false;

				String xml = item.tContent.pcBuff;
				String text = null;
				if(!TextUtils.isEmpty(xml)) {
					StringBuilder atText = new StringBuilder();
					// AtMembersParser writes the mention text into atText. When the payload is
					// empty, text stays null and null is passed on.
					XmlParser.parseXml(xml, new AtMembersParser(chatMsg, atText));
					text = atText.toString();
				}

				// A muted chat room skips the at handling, but the message is still returned as
				// type 11.
				if(!UnionMessageHelper.isChatRoomMuted(chatMsg)) {
					if(ChatIdUtil.isChatRoomId(chatMsg.getChatFriend())) {
						CoreModuleHolder.getInstance().getUnionManager().callbackWrapper.handleAtMessage(chatMsg, text);
					} else {
						CoreModuleHolder.getInstance().getGameRoomModule().messageNotifier.handleAtMessage(chatMsg, text);
					}
				}
				break;
			}
			case 111: {
				String pcContent = item.tContent.pcBuff;
				if(!TextUtils.isEmpty(pcContent)) {
					XmlParser.parseXml(pcContent, new ChatMsgXmlParser$1(chatMsg));
				}
				chatMsg.setMsgType(14);
				break;
			}
			case 112: {
				chatMsg = UnionMessageHelper.dealMemberSettingMsg(item, chatMsg);
				break;
			}
			case 113: {
				// Ext records the wire type as the string "113", while the stored type is the
				// common 1. Case 114 does the same with "114" and stored type 3.
				chatMsg.setExt("113");
				chatMsg.setMsgType(1);
				ChatXmlUtil.parseSystemMsg(chatMsg, item.iMsgType, item.tContent.pcBuff);
				break;
			}
			case 114: {
				chatMsg.setExt("114");
				chatMsg.setMsgType(3);
				ChatXmlUtil.parseSystemMsg(chatMsg, item.iMsgType, item.tContent.pcBuff);
				break;
			}
			case 115: {
				chatMsg.setMsgType(16);
				ChatXmlUtil.parseSystemMsg(chatMsg, item.iMsgType, item.tContent.pcBuff);
				break;
			}
			case 116: {
				AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
				if(null != accountInfo) {
					// The current user's own message is kept silent and marked as history. Without
					// an account, msgType is left as it arrived.
					if(accountInfo.getUserName().equals(chatMsg.getGroupMemberName())) {
						chatMsg.mMessageBean.isNotify = false;
						chatMsg.mMessageBean.isHistoryMsg = true;
					}
					chatMsg.setMsgType(21);
				}
				break;
			}
			case 118: {
				chatMsg.setMsgType(1);
				ChatXmlUtil.parseHtmlMsg(chatMsg, item.tContent.pcBuff);
				break;
			}
			case 119: {
				chatMsg.setMsgType(23);
				// Dice XML is read from the content already on chatMsg.
				String pxml = chatMsg.getContent();
				if (!TextUtils.isEmpty(pxml)) {
					XmlParser.parseXml(pxml, new DiceParser(chatMsg));
				}
				if (chatMsg.mMessageBean.isHistoryMsg) {
					chatMsg.setOfflineBefore(true);
				}
				// an existing local copy is updated in place instead of adding a new message
				ChatMsg localMsg = CoreModuleHolder.getInstance().getChatMsgDao().getMsgByClientId(item.tToUserName.pcBuff, chatMsg.getClientMsgID());
				// A local copy already at status 12 is not updated and falls through to the check
				// below. Statuses 4 and 5 are preserved and any other status becomes 12. The
				// server time and the parsed length always overwrite the copy before the update,
				// refresh and sent notification.
				if (localMsg != null && localMsg.getStatus() != 12) {
					if (localMsg.getStatus() != 5 && localMsg.getStatus() != 4) {
						localMsg.setStatus(12);
					}
					localMsg.setTimeStamp(item.iCreateTime);
					localMsg.setLength(chatMsg.getLength());
					CoreModuleHolder.getInstance().getChatMsgDao().updateMsg(localMsg);
					CoreModuleHolder.getInstance().getRecentMsgModule().refresh();
					CoreModuleHolder.getInstance().getChatMessageManager().notifyMsgSent(localMsg);
					return null;
				}
				// A new message is kept only if it is outgoing or history.
				if (!ChatMsgHelper.isSentMsg(chatMsg) && !chatMsg.mMessageBean.isHistoryMsg) {
					return null;
				}
				break;
			}
			case 123: {
				chatMsg.setMsgType(26);
				// The stored type is set before the helper call, and the helper's return value
				// replaces chatMsg.
				chatMsg = unionHelper.dealFenneVanReportMsg(item, chatMsg);
				break;
			}
			case 124: {
				chatMsg.mMessageBean.isNotify = false;
				chatMsg.setMsgType(30);
				break;
			}
			case 125: {
				chatMsg.setMsgType(27);
				chatMsg = unionHelper.dealFenneVanReportMsg(item, chatMsg);
				break;
			}
			case 126: {
				chatMsg.setResereStr1(LanguageDetector.detectLanguage(chatMsg.getContent()));
				chatMsg.setMsgType(28);
				chatMsg.mMessageBean.isNotify = false;
				// isNotify is cleared before processSilentMsg runs; case 127 uses the same order.
				UnionMessageHelper.processSilentMsg(chatMsg);
				break;
			}
			case 127: {
				chatMsg.setStatus(1);
				ChatXmlUtil.parseMediaMsg(item.tContent.pcBuff, chatMsg);
				chatMsg.setMsgType(29);
				chatMsg.mMessageBean.isNotify = false;
				UnionMessageHelper.processSilentMsg(chatMsg);
				break;
			}
			case 129: {
				chatMsg.setMsgType(1);
				UnionMessageHelper unionHelper = this.unionHelper;
				XmlParser.parseXml(item.tContent.pcBuff, new UnionMessageHelper$7(unionHelper, chatMsg));
				break;
			}
			case 130: {
				chatMsg.setMsgType(10000);
				// Besides the tip message, the group whose id is parsed from the chat friend is
				// set to state 3.
				CoreModuleHolder.getInstance().getGroupModule().setGroupState(ChatIdUtil.parseRoomId(chatMsg.getChatFriend()), 3);
				break;
			}
			case 132: {
				// 收藏的消息被转发或者搜藏
				chatMsg.setMsgType(31);

				final ChatMsg collectMsg = chatMsg;
				String pxml = item.tContent.pcBuff;
				// The override acts only on a tag named msg, compared without case, and copies its
				// attributes into the captured message. Name pairs are joined as "user:nick", so a
				// missing nickname yields for example "u1:null".
				XmlParser.parseXml(pxml, new XmlTagHandler() {

					@Override
					public void onParserStartTag(XmlAttributes root) {
						super.onParserStartTag(root);
						if ("msg".equalsIgnoreCase(root.getName())) {
							String collectionid = root.getAttributeValue("", "collectionid");
							String collectionusername = root.getAttributeValue("", "collectionusername");
							String collectionnickname = root.getAttributeValue("", "collectionnickname");
							String sourcenickname = root.getAttributeValue("", "sourcenickname");
							String sourceusername = root.getAttributeValue("", "sourceusername");
							String fromusername = root.getAttributeValue("", "fromusername");
							String fromnickname = root.getAttributeValue("", "fromnickname");
							String coltype = root.getAttributeValue("", "coltype");
							String textcontent = root.getAttributeValue("", "textcontent");
							String linktitle = root.getAttributeValue("", "linktitle");
							String linkurl = root.getAttributeValue("", "linkurl");

							collectMsg.setContent(textcontent);
							// Length holds the parsed coltype, and the account id holds the
							// collection id.
							collectMsg.setLength(ValueUtils.parseInt(coltype));
							collectMsg.setFilePath(linktitle);
							collectMsg.setMd5(linkurl);
							collectMsg.setAccountId(collectionid);
							collectMsg.setExt(collectionusername + ":" + collectionnickname);
							collectMsg.setResereStr1(sourceusername + ":" + sourcenickname);
							collectMsg.setResereStr2(fromusername + ":" + fromnickname);
						}
					}
				});

				break;
			}
			case 135: {
				// Cases 135 and 136 raise a notification with notifyType 100 or 101 and are never
				// stored.
				chatMsg.mMessageBean.isNotify = true;
				chatMsg.mMessageBean.notifyType = 100;
				CoreModuleHolder.getInstance().getChatNotifyManager().notifyChatMsg(chatMsg);
				return null;
			}
			case 136: {
				chatMsg.mMessageBean.isNotify = true;
				chatMsg.mMessageBean.notifyType = 101;
				CoreModuleHolder.getInstance().getChatNotifyManager().notifyChatMsg(chatMsg);
				return null;
			}
			case 137:
			case 138: {
				// The stored token is keyed by the current user name. An empty stored token
				// accepts any message; otherwise the message's serviceToken must equal it.
				String olderToken = MingleConfig.getInstance()
						.getString("key_chat_service_token" + CoreModuleHolder.getInstance().getLoginInfo().getUserName(), "");
				if(!TextUtils.isEmpty(olderToken) && !olderToken.equals(chatMsg.mMessageBean.serviceToken)) {
					// 当前生效的token已变化，不再处理此消息
					return null;
				}

				ChatMessageManager vcManager = CoreModuleHolder.getInstance().getChatMessageManager();
				long servertime = chatMsg.getTimeStamp();
				// The service state is reset in the manager before the stored keys are cleared.
				// chatServiceType becomes -1 and lastSyncTime becomes this message's time.
				vcManager.chatServiceType = -1L;
				vcManager.lastSyncTime = servertime;

				AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
				// All four per-account keys are removed and committed together. Without an account
				// this is skipped, but the tip message is still returned.
				if(null != accountInfo) {
					String account = accountInfo.getUserName();
					MingleConfig config = MingleConfig.getInstance();
					config.remove2("key_chat_service_token" + account);
					config.remove2("key_chat_service_status" + account);
					config.remove2("key_chat_service_gameid" + account);
					config.remove2("key_chat_service_type" + account);
					config.commit();
				}

				chatMsg.setResereInt1(1);
				chatMsg.mMessageBean.isNotify = false;
				chatMsg.setMsgType(10000);
				// The content is replaced by tip text 9000, and reserve int 1 marks the message.
				chatMsg.setContent(getChatStrings().getTipTextNoArgs(9000));
				break;
			}
			case 142: {
				chatMsg.setMsgType(35);
				break;
			}
			case 143: {
				// Identical to 142 except that length is set to 3.
				chatMsg.setLength(3);
				chatMsg.setMsgType(35);
				break;
			}
			case 144: {
				chatMsg.setMsgType(37);
				break;
			}
			case 151: {
				// Wire types 151 and 152 are always dropped.
				return null;
			}
			case 152: {
				return null;
			}
			case 10000: {
				chatMsg.setMsgType(10000);
				chatMsg.mMessageBean.isNotify = false;
				// A source such as "autofriend:u1" splits into "autofriend" and "u1", and the
				// display name of u1 prefixes tip 14. Without a display name, the content stays as
				// received.
				if (!TextUtils.isEmpty(item.pcMsgSource) && item.pcMsgSource.contains("autofriend:")) {
					String displayName = ContactLookup.getDisplayName(CoreModuleHolder.getInstance().getContactModule().getUserInfo(item.pcMsgSource.split(":")[1]));
					if (!TextUtils.isEmpty(displayName)) {
						getInstance();
						chatMsg.setContent(displayName + " " + getChatStrings().getTipTextNoArgs(14));
						chatMsg.setLength(item.tContent.pcBuff.length());
					}
				}
				break;
			}
			case 10005: {
				String content = item.tContent.pcBuff;
				// The parsed result replaces chatMsg, so any message the helper returns is what
				// the caller gets.
				chatMsg = ChatXmlUtil.parseMeldeLorMsg(chatMsg, content);
				break;
			}
			case 20000: {
				chatMsg = UnionMessageHelper.dealMemberAddMsg(item, chatMsg);
				break;
			}
			case 20001: {
				chatMsg = UnionMessageHelper.dealMemberJoinedMsg(item, chatMsg);
				break;
			}
			case 20002: {
				chatMsg = UnionMessageHelper.dealAdminChangedMsg(item, chatMsg);
				break;
			}
			case 20003: {
				chatMsg = UnionMessageHelper.dealMemberKickedMsg(item, chatMsg);
				break;
			}
			case 20004: {
				chatMsg = UnionMessageHelper.dealMemberRemoveMsg(item, chatMsg);
				break;
			}
			case 20005: {
				chatMsg = UnionMessageHelper.dealMemberDeclinedMsg(item, chatMsg);
				break;
			}
			case 20006: {
				chatMsg.mMessageBean.isNotify = false;
				// The content and nickname are copied straight from item, but only while an
				// account is present.
				if (CoreModuleHolder.getInstance().getAccountInfo() == null) {
					return null;
				}
				chatMsg.setContent(item.tContent.pcBuff);
				chatMsg.setNickName(item.pcMsgSource);
				chatMsg.setMsgType(10000);
				break;
			}
			case 20007: {
				chatMsg.mMessageBean.isNotify = false;
				getInstance();
				chatMsg.setContent(getChatStrings().getTipTextNoArgs(2007));
				chatMsg.setNickName(item.pcMsgSource);
				chatMsg.setMsgType(10000);
				// Length is set to MessageConstants.maxSize and inRoomStatus to 2, along with tip
				// 2007.
				chatMsg.setLength(MessageConstants.maxSize);
				chatMsg.mMessageBean.inRoomStatus = 2;
				break;
			}
			case 20009: {
				UnionMessageHelper unionHelper = this.unionHelper;
				List<MemberInfo> list = new ArrayList<>();
				MemberInfo memberSetting = new MemberInfo();
				// The handler collects the parsed members into list. Anything other than exactly
				// one member drops the message.
				XmlParser.parseXml(item.tContent.pcBuff, new UnionMessageHelper$2(unionHelper, memberSetting, list));
				if (list.size() != 1) {
					return null;
				}
				chatMsg.mMessageBean.isNotify = false;
				chatMsg.setMsgType(10000);
				getInstance();
				ChatStrings chatStrings = getChatStrings();
				MemberInfo member = list.get(0);
				String usernic = ContactLookup.resolveDisplayName(member.username, member.nickname);
				// Seconds are truncated to whole hours; for example, 5400 gives 1. A value of zero
				// picks tip 10006 with the name only, and any other value picks tip 10005 with the
				// name and the hours.
				long hours = member.shutupseconds / 60L / 60L;
				chatMsg.setContent(member.shutupseconds == 0L ? chatStrings.getTipText(10006, usernic) : chatStrings.getTipTextTwoArgs(10005, usernic, String.valueOf(hours)));
				break;
			}
			case 20010: {
				chatMsg.mMessageBean.isNotify = false;
				// parseSnsObject leaves Base64 text in the content. That text is decoded, turned
				// into UTF-8 and parsed as moment XML below.
				ChatMsgXmlParser.parseSnsObject(chatMsg, item.tContent.pcBuff);
				AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
				if (null == accountInfo) {
					return null;
				}
				Moment moment = MomentXmlUtil.parseMoment(ValueUtils.decodeUtf8(Base64.decode(chatMsg.getContent(), Base64.DEFAULT), ""));
				if (moment == null) {
					return null;
				}
				// The moment's union id is the room id parsed from the chat friend, stored as a
				// string.
				moment.setUnionId(String.valueOf(ChatIdUtil.parseRoomId(chatMsg.getChatFriend())));
				SnsModule snsModule = CoreModuleHolder.getInstance().getSnsModule();
				// The moment is saved only when the lookup by its id returns null, so a repeated
				// message does not store it twice.
				if (moment != null && snsModule.momentDb.getMoment(moment.getMomentId(), true) == null) {
					ArrayList<Moment> moments = new ArrayList<>();
					moments.add(moment);
					snsModule.momentDb.saveMoments(moments);
				}
				// The live object wins over the news object, and ext is left unchanged when both
				// are empty.
				if (!TextUtils.isEmpty(moment.getLiveObj())) {
					chatMsg.setExt(moment.getLiveObj());
				} else if (!TextUtils.isEmpty(moment.getNewsObj())) {
					chatMsg.setExt(moment.getNewsObj());
				}
				// Length holds the moment type. Type 11 changes the stored type to 36 and, for
				// live messages only, writes the chat setting red_cheats = "1".
				chatMsg.setLength(moment.getType());
				chatMsg.setContent(moment.getContent());
				chatMsg.setFilePath(moment.getMomentId());
				chatMsg.setUrl(moment.getFirstImageSmallUrl());
				chatMsg.setMsgType(8);
				if (moment.getType() == 11) {
					chatMsg.setMsgType(36);
					if (!chatMsg.mMessageBean.isHistoryMsg) {
						ChatSettings.insertSetting(chatMsg.getChatFriend(), "red_cheats", "1");
					}
				}
				// Reserve int 1 becomes 5 for video and 1 for other media, and stays unchanged
				// otherwise.
				if (moment.isExistVideo()) {
					chatMsg.setResereInt1(5);
				} else if (moment.isExistMedias()) {
					chatMsg.setResereInt1(1);
				}
				// A moment posted by the current user is marked as outgoing.
				if (chatMsg.getGroupMemberName() != null && accountInfo.getUserName().equals(chatMsg.getGroupMemberName())) {
					chatMsg.mMessageBean.isComeMsg = false;
				}
				break;
			}
			case 20016: {
				chatMsg = UnionMessageHelper.dealUnionJoinMsg(item, chatMsg);
				break;
			}
			case 20017:
			case 20018:
			case 20019: {
				// The three wire types share one handler, which receives the wire type so it can
				// tell them apart.
				int msgType = item.iMsgType;
				String xml = item.tContent.pcBuff;
				if(!TextUtils.isEmpty(xml)) {
					XmlParser.parseXml(xml, new ChatMsgXmlParser$5(msgType, chatMsg));
				}
				break;
			}
			case 20020: {
				String xml = item.tContent.pcBuff;
				if(!TextUtils.isEmpty(xml)) {
					StringBuilder atText = new StringBuilder();
					StringBuilder atOnlyText = new StringBuilder();
					XmlParser.parseXml(xml, new ChatMsgXmlParser$6(chatMsg, atText, atOnlyText));
				}
				break;
			}
			case 20021: {
				// onWarChannelMsg runs before the parse, and onChatMsgRoom runs after it only if
				// the parse set isCreateWarChanneled. The message itself is never kept.
				CoreModuleHolder.getInstance().getVideoChatManager().onWarChannelMsg(chatMsg);
				UnionMessageHelper unionHelper = this.unionHelper;
				StringBuilder roomName = new StringBuilder();
				XmlParser.parseXml(item.tContent.pcBuff, new UnionMessageHelper$4(unionHelper, chatMsg, roomName));
				if (chatMsg.mMessageBean.isCreateWarChanneled) {
					CoreModuleHolder.getInstance().getVideoChatManager().onChatMsgRoom(chatMsg);
				}
				return null;
			}
			case 20022: {
				// The order is the reverse of case 20021: onChatMsgRoom runs before the parse and
				// onWarChannelMsg after it.
				CoreModuleHolder.getInstance().getVideoChatManager().onChatMsgRoom(chatMsg);
				UnionMessageHelper unionHelper = this.unionHelper;
				StringBuilder roomName = new StringBuilder();
				XmlParser.parseXml(item.tContent.pcBuff, new UnionMessageHelper$5(unionHelper, roomName, chatMsg));
				// The parse above marks the channel closed before the listeners hear of it.
				CoreModuleHolder.getInstance().getVideoChatManager().onWarChannelMsg(chatMsg);
				return null;
			}
			case 20023: {
				UnionMessageHelper unionHelper = this.unionHelper;
				chatMsg.mMessageBean.isNotify = false;
				chatMsg.setMsgType(32);
				XmlParser.parseXml(item.tContent.pcBuff, new UnionMessageHelper$8(unionHelper, chatMsg));
				break;
			}
			case 30000: {
				chatMsg = GroupNoticeHandler.dealGroupNotice30000(item, chatMsg);
				break;
			}
			case 30001: {
				chatMsg = GroupNoticeHandler.dealGroupNotice30001(item, chatMsg);
				break;
			}
			case 30002: {
				chatMsg = GroupNoticeHandler.dealGroupNotice30002(item, chatMsg);
				break;
			}
			case 30003: {
				chatMsg = GroupNoticeHandler.dealGroupNotice30003(item, chatMsg);
				break;
			}
			case 30004: {
				chatMsg = GroupNoticeHandler.dealGroupNotice30004(item, chatMsg);
				break;
			}
			case 30005: {
				chatMsg = GroupNoticeHandler.dealGroupNotice30005(item, chatMsg);
				break;
			}
			case 30006: {
				chatMsg = GroupNoticeHandler.dealGroupNotice30006(item, chatMsg);
				break;
			}
			case 30007: {
				chatMsg = GroupNoticeHandler.dealGroupNotice30007(item, chatMsg);
				break;
			}
			case 30008: {
				chatMsg.mMessageBean.isNotify = false;
				// The parsed notice decides only whether the temp group member is parsed and
				// passed to notifyTempGroupMember. This case returns null on every path.
				GroupSystemMsg groupSystemMsg = GroupNoticeHandler.parseNotice(item);
				if (groupSystemMsg != null && groupSystemMsg.needNotify) {
					if (groupSystemMsg == null) {
						return null;
					}
					TempGroupMember member = new TempGroupMember();
					String pxml = item.tContent.pcBuff;
					if (!TextUtils.isEmpty(pxml)) {
						XmlParser.parseXml(pxml, new TempGroupMemberParser(member));
					}
					CoreModuleHolder.getInstance().getGroupModule().notifyTempGroupMember(30008, member);
					return null;
				}
				return null;
			}
			case 30009: {
				chatMsg = GroupNoticeHandler.dealGroupMemberSetting(item, chatMsg);
				break;
			}
			case 30010: {
				chatMsg = GroupNoticeHandler.dealGroupReport(item, chatMsg);
				break;
			}
			case 30012: {
				chatMsg = GroupNoticeHandler.dealGroupSystemChange(item, chatMsg);
				break;
			}
			case 30013: {
				chatMsg = GroupNoticeHandler.dealGroupExtra(item, chatMsg);
				break;
			}
			case 40002: {
				chatMsg = UnionMessageHelper.dealMemberInviteMsg(item, chatMsg);
				break;
			}
			case 40003: {
				// Wire type 40003 is handled by the same helper as 20005.
				chatMsg = UnionMessageHelper.dealMemberDeclinedMsg(item, chatMsg);
				break;
			}
			case 41002: {
				chatMsg.setMsgType(10000);
				String content = item.tContent.pcBuff;
				if (!TextUtils.isEmpty(content)) {
					XmlParser.parseXml(content, new ChatMsgXmlParser$4(chatMsg));
				}
				break;
			}
			case 41003: {
				chatMsg.setMsgType(1);
				String content = item.tContent.pcBuff;
				if (!TextUtils.isEmpty(content)) {
					XmlParser.parseXml(content, new ChatMsgXmlParser$2(chatMsg));
				}
				break;
			}
			case 41005: {
				chatMsg.setMsgType(77);
				String content = item.tContent.pcBuff;
				if (!TextUtils.isEmpty(content)) {
					XmlParser.parseXml(content, new ChatMsgXmlParser$3(chatMsg));
				}
				break;
			}
			case 41006: {
				chatMsg.setMsgType(78);
				String content = item.tContent.pcBuff;
				if (!TextUtils.isEmpty(content)) {
					XmlParser.parseXml(content, new GroupHeroCardParser(chatMsg));
				}
				break;
			}
			case 51000: {
				// Wire types 51000 and 52005 share buildSysMsg, and 51001 and 52006 share
				// buildSimpleSysMsg.
				chatMsg = UnionMessageHelper.buildSysMsg(chatMsg);
				break;
			}
			case 51001: {
				chatMsg = UnionMessageHelper.buildSimpleSysMsg(chatMsg);
				break;
			}
			case 52000:
			case 52001:
			case 52003:
			case 52004: {
				UnionMessageHelper unionHelper = this.unionHelper;
				StringBuilder text = new StringBuilder();
				// The four wire types share one handler, which is given the item so it can read
				// the wire type and the sender itself.
				XmlParser.parseXml(item.tContent.pcBuff, new UnionMessageHelper$1(unionHelper, text, item, chatMsg));
				break;
			}
			case 52005: {
				chatMsg = UnionMessageHelper.buildSysMsg(chatMsg);
				break;
			}
			case 52006: {
				chatMsg = UnionMessageHelper.buildSimpleSysMsg(chatMsg);
				break;
			}
			case 60002: {
				chatMsg.setMsgType(10000);
				// The type is set to 10000 before the helper, whose return value then replaces
				// chatMsg.
				chatMsg = UnionMessageHelper.dealAdminChangedMsg(item, chatMsg);
				break;
			}
			case 60003: {
				chatMsg.setMsgType(10000);
				UnionMessageHelper unionHelper = this.unionHelper;
				chatMsg.mMessageBean.isNotify = false;
				HashMap<String, MemberInfo> members = new HashMap<>();
				MemberInfo memberSetting = new MemberInfo();
				XmlParser.parseXml(item.tContent.pcBuff, new UnionMessageHelper$3(unionHelper, memberSetting, members));
				// The message is dropped unless the logged-in user's name is a key in members. The
				// tip then names the member held in memberSetting.
				if (members.get(CoreModuleHolder.getInstance().getLoginInfo().getUserName()) == null) {
					return null;
				}
				String usernic = ContactLookup.resolveDisplayName(memberSetting.username, memberSetting.nickname);
				getInstance();
				chatMsg.setContent(getChatStrings().getTipText(10007, usernic));
				break;
			}
			default:
				return null;
		}
		// Reached only through break, and returns chatMsg, which may have been replaced by a
		// branch.
		return chatMsg;
	}


	/**
	 * Passes quality 0 to the full overload, with screenShot going into the secret flag.
	 */
	public static ChatMsg buildChatMsg(String msgId, long iCreateTime, int iMsgType, String userName, String content, String filePath, boolean screenShot) {
		return buildChatMsg(msgId, iCreateTime, iMsgType, userName, content, filePath, screenShot, 0);
	}

	/**
	 * Builds a fresh message for local sending. showStatus 2 and status 11 distinguish it from
	 * incoming messages, which handleSystemMsg gives showStatus 1.
	 */
	public static ChatMsg buildChatMsg(String msgId, long iCreateTime, int iMsgType, String userName, String content, String filePath, boolean secret, int quality) {
		ChatMsg chatMsg = new ChatMsg();
		chatMsg.setClientMsgID(msgId);
		chatMsg.setChatFriend(userName);
		chatMsg.setTimeStamp(iCreateTime);
		chatMsg.setMsgType(iMsgType);
		chatMsg.setContent(content);
		chatMsg.setFilePath(filePath);
		chatMsg.setShowStatus(2);
		chatMsg.setStatus(11);
		chatMsg.setSecret(secret);
		chatMsg.setQuality(quality);
		return chatMsg;
	}

	/**
	 * Tip texts come from the chat message manager's chatListener, which must be set before any
	 * branch that builds a tip runs.
	 */
	public static ChatStrings getChatStrings() {
		return CoreModuleHolder.getInstance().getChatMessageManager().chatListener;
	}
}
