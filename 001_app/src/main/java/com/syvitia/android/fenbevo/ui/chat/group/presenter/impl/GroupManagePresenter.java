/*
 * Implements GroupManageView by forwarding lookups to the core group and contact modules and to
 * ChatSettings. It sends quit, remove-member, topic and function-check requests, whose replies
 * come back through ResultCallback objects bound to getApiRecycler(). Each constructor sets only
 * one or two of the callback fields, and the module listeners registered in onActivityReady skip
 * the null ones. onActivityReady must run before module events can reach the view, and onDestroy
 * detaches the presenter from the location module. A non-null location update also triggers the
 * group module's searchGroupByNumber with its coordinates.
 */
package com.syvitia.android.fenbevo.ui.chat.group.presenter.impl;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.group.presenter.GroupManageView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.DelMemberReq;
import com.syvitia.android.im.core.model.ModGroupTopic;
import com.syvitia.android.im.core.request.DelGroupMemberRequest;
import com.syvitia.android.im.core.request.QuitGroupRequest;
import com.syvitia.android.im.core.response.AddGroupMemberResponse;
import com.syvitia.android.im.core.response.CheckFunctionResp;
import com.syvitia.android.im.core.response.CreateGroupResponse;
import com.syvitia.android.im.core.response.QuitGroupResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.callback.group.GroupInfoCallbackAdapter;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.contact.GroupModule;
import com.syvitia.im.core.module.contact.GroupNickNameCallback;
import com.syvitia.im.core.module.contact.QuitGroupCallback;
import com.syvitia.im.core.module.contact.DelGroupMemberCallback;
import com.syvitia.im.core.module.system.LocationModule;
import com.syvitia.im.core.module.system.model.LocationInfo;
import com.syvitia.im.core.module.system.syncData.SyncDataRequests;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;

import java.util.ArrayList;
import java.util.List;

public final class GroupManagePresenter extends PresenterDelegate implements GroupManageView, LocationModule.LocationCallback {

	/**
	 * Set only by the single CreateCallback constructor; otherwise it stays null and creation and
	 * friend-sync events are dropped.
	 */
	GroupManageView.CreateCallback createCallback;
	/**
	 * Set only by the two-callback constructor. quitGroup and removeGroupMembers call it without a
	 * null check, so they need a presenter built that way.
	 */
	GroupManageView.MemberCallback memberCallback;
	/**
	 * Set only by the two-callback constructor; checkGroupFunction calls it without a null check.
	 */
	GroupManageView.CheckCallback checkCallback;
	private LocationInfo location;
	/**
	 * Becomes true on the first non-null location and is never reset in this class.
	 */
	public boolean locationReceived;
	private GroupManageView.GroupEvents eventListener;

	public GroupManagePresenter(GroupManageView.CreateCallback callback) {
		this.createCallback = callback;
	}

	public GroupManagePresenter(GroupManageView.MemberCallback memberCallback, GroupManageView.CheckCallback checkCallback) {
		this.checkCallback = checkCallback;
		this.memberCallback = memberCallback;
	}

	public GroupManagePresenter(GroupManageView.GroupEvents eventListener) {
		this.eventListener = eventListener;
	}

	@Override
	public void onActivityReady() {
		super.onActivityReady();
		// Fans name-sync results and sync errors out to both the check and member callbacks. A
		// presenter holding both therefore reports each event twice, once per interface.
		super.registerModule(CoreModuleHolder.getInstance().getContactModule(), new GroupCallbackAdapter() {
			@Override
			public void onNamesSynced(List<String> names) {
				if (checkCallback != null) {
					checkCallback.onNamesSynced(names);
				}
				if (memberCallback != null) {
					memberCallback.onMemberNamesSynced(names);
				}
			}

			@Override
			public void onSyncError(int error) {
				if (checkCallback != null) {
					checkCallback.onSyncError(error);
				}
				if (memberCallback != null) {
					memberCallback.onSyncError(error);
				}
			}
		}, 0);

		// Like the other listeners, this one null-checks the callbacks. Group list
		// and room events need memberCallback, and create events need createCallback.
		super.registerModule(CoreModuleHolder.getInstance().getGroupModule(), new GroupInfoCallbackAdapter() {

			@Override
			public void onGroupsLoaded(ArrayList<GroupInfo> groupList) {
				if (memberCallback != null) {
					memberCallback.onGroupsLoaded(groupList);
				}
			}

			@Override
			public void onRoomUpdated(int errCode, String roomName) {
				if (memberCallback != null) {
					memberCallback.onRoomUpdated(errCode, roomName);
				}
			}

			@Override
			public void onCreateResult(int errCode, CreateGroupResponse createGroupResponse) {
				if (createCallback != null) {
					createCallback.onCreateResult(errCode, createGroupResponse);
				}
			}

			@Override
			public void onGroupCreated(String userName) {
				if (createCallback != null) {
					createCallback.onGroupCreated(userName);
				}
			}

		}, 0);

		// A second, separate adapter on the contact module handles only friend sync, for the
		// create flow.
		super.registerModule(CoreModuleHolder.getInstance().getContactModule(), new GroupCallbackAdapter() {

			@Override
			public void onFriendsSynced() {
				if (createCallback != null) {
					createCallback.onFriendsSynced();
				}
			}

		}, 0);
	}

	@Override
	public GroupInfo getGroupById(long roomId) {
		return CoreModuleHolder.getInstance().getGroupModule().getGroupInfo(roomId);
	}

	@Override
	public boolean isChatRoomGroup(GroupInfo group) {
		return ChatSettings.isMsgTop(group.getGroupUserName());
	}

	@Override
	public List<GroupMemberInfo> getGroupMembers(Long roomId) {
		return CoreModuleHolder.getInstance().getGroupModule().getGroupMembers(roomId);
	}

	@Override
	public void setGroupTop(GroupInfo group, boolean isTop) {
		// The flag is stored as the string "1" or "0" under the "msg_top" key for the group's user
		// name.
		ChatSettings.insertSetting(group.getGroupUserName(), "msg_top", isTop ? "1" : "0");
	}

	@Override
	public void setGroupTopic(long roomId, String topic) {
		GroupModule groupModule = CoreModuleHolder.getInstance().getGroupModule();
		// The callback receives the module, the room id and the new topic, and is wrapped by
		// newOperateCallback to handle the reply.
		GroupNickNameCallback callback = new GroupNickNameCallback(groupModule, roomId, topic);
		ModGroupTopic request = new ModGroupTopic();
		request.iChatRoomId = roomId;
		request.tChatRoomTopic.pcBuff = topic;
		// The request is serialized to a buffer by its type name, placed in a command list and
		// sent as an oplog instead of through ApiManager.
		SyncDataRequests.sendOplog(SyncDataRequests.buildCmdList(12,
				JavaCallC.ObjectToBuffer("ModGroupTopic", request)), SyncDataRequests.newOperateCallback(callback));
	}

	@Override
	public GroupInfo getGroupByName(String roomName) {
		return CoreModuleHolder.getInstance().getGroupModule().getGroupInfoByUserName(roomName);
	}

	@Override
	public String getGroupDisplayName(GroupInfo group) {
		return ChatSettings.getChatBackground(group.getGroupUserName());
	}

	@Override
	public boolean isGroupNotifyClosed(GroupInfo group) {
		return ChatSettings.isContactOrPubUser(group.getGroupUserName());
	}

	@Override
	public void setGroupNotify(String roomName, boolean isNotify) {
		// Notify is inverted into mute: setGroupNotify(room, true) calls setMute(room, false).
		ChatSettings.setMute(roomName, !isNotify);
	}

	@Override
	public void deleteGroup(String roomName) {
		CoreModuleHolder.getInstance().getGroupModule().clearChatHistory(roomName);
	}

	@Override
	public void quitGroup(String roomName) {
		// The current user's name goes into the request as the member who leaves.
		String username = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
		GroupModule groupModule = CoreModuleHolder.getInstance().getGroupModule();
		ResultCallback callback = new ResultCallback(getApiRecycler()) {
			@Override
			public void onResult(int errorCode, Object param) {
				QuitGroupResponse response = (QuitGroupResponse) param;
				// The room name reported to the view is rebuilt from the id in the response and
				// does not shadow-copy the argument.
				String roomName = ChatIdUtil.buildGroupId(response.tQuitChatRoom.iChatRoomId);
				memberCallback.onQuitResult(errorCode, roomName);
			}
		};
		QuitGroupRequest request = new QuitGroupRequest();
		request.tQuitChatRoom.iChatRoomId = ChatIdUtil.parseRoomId(roomName);
		request.tQuitChatRoom.tUserName.pcBuff = username;

		// QuitGroupCallback receives the group module along with the result callback that notifies
		// the view.
		ApiManager.getInstance().sendRequest(NetCmd.MM_QuitGroup, request,
				new QuitGroupCallback(groupModule, callback));
	}

	@Override
	public void removeGroupMembers(String roomName, String[] userNames) {
		GroupModule groupModule = CoreModuleHolder.getInstance().getGroupModule();
		ResultCallback callback = new ResultCallback(getApiRecycler()) {
			@Override
			public void onResult(int errorCode, Object param) {
				// Reports the roomName argument captured from the enclosing call, whatever the
				// server returns.
				memberCallback.onDeleteMemberResult(errorCode, roomName);
			}
		};
		// only the first user name is sent
		DelGroupMemberRequest request = new DelGroupMemberRequest();
		request.iChatRoomId = ChatIdUtil.parseRoomId(roomName);
		request.iMemberCount = 1L;
		request.ptMemberList = new DelMemberReq[1];
		// Fills exactly one entry from userNames[0], matching iMemberCount of 1, so userNames must
		// hold at least one name or the array access throws.
		for (int i = 0; i <= 0; i++) {
			request.ptMemberList[i] = new DelMemberReq();
			request.ptMemberList[i].tMemberName.pcBuff = userNames[i];
		}
		ApiManager.getInstance().sendRequest(NetCmd.MM_DelGroupMember, request,
				new DelGroupMemberCallback(groupModule, callback, roomName));
	}

	@Override
	public void addGroupMembers(String roomName, String[] userNames) {
		if (TextUtils.isEmpty(roomName)) return;
		long iChatRoomId = ChatIdUtil.parseRoomId(roomName);
		// For example, a name that parses to 0 skips the request entirely and no result is
		// reported.
		if (iChatRoomId > 0) {
			CoreModuleHolder.getInstance().getGroupModule().addGroupMembers(iChatRoomId, userNames, new ResultCallback(getApiRecycler()) {
				@Override
				public void onResult(int errorCode, Object param) {
					AddGroupMemberResponse response = (AddGroupMemberResponse) param;
					// Unlike the quit and remove paths, this one tolerates a presenter built
					// without a MemberCallback.
					if (memberCallback != null) {
						memberCallback.onAddMemberResult(errorCode, response);
					}
				}
			});
		}
	}

	@Override
	public UserInfo getUserInfoByName(String userName) {
		return CoreModuleHolder.getInstance().getContactModule().getUserInfo(userName);
	}

	@Override
	public boolean isFunctionSupported(long function) {
		return CoreModuleHolder.getInstance().getDravavikManager().hasActiveDravavik(function);
	}

	@Override
	public String getSelfUserName() {
		return CoreModuleHolder.getInstance().getCurrentUser().getUserName();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches this presenter as a location listener when the owner is destroyed.
		CoreModuleHolder.getInstance().getLocationModule().removeListener(this);
	}

	@Override
	public boolean onLocation(LocationInfo locationInfo) {
		// The field is overwritten even with null, but locationReceived and the search only react
		// to a non-null location.
		location = locationInfo;
		if (locationInfo != null) {
			locationReceived = true;
			// Coordinates are cast to float before they are handed to the group search.
			float latitude = (float) location.fLatitude;
			float longitude = (float) location.fLongitude;
			CoreModuleHolder.getInstance().getGroupModule().searchGroupByNumber(longitude, latitude, ValueUtils.parseInt(null));
		}
		return false;
	}

	@Override
	public void checkGroupFunction() {
		ResultCallback callback = new ResultCallback(getApiRecycler()) {
			@Override
			public void onResult(int errorCode, Object param) {
				// The cast happens for every code, but the response is only dereferenced in the
				// -424 branch.
				CheckFunctionResp response = (CheckFunctionResp) param;
				// response is read only for -424. Codes other than 0 and -424 report a failed
				// check.
				switch (errorCode) {
					case 0:
						// Like the other branches, this one assumes the two-callback constructor
						// supplied checkCallback.
						checkCallback.onCheckPassed();
						break;
					// check refused: show the server's message
					case -424:
						checkCallback.onCheckFailed(response.tBaseResponse.tErrMsg.pcBuff);
						break;
					default:
						checkCallback.onCheckFailed(ErrorMessages.getErrorMessage(errorCode));
						break;
				}
			}
		};
		CoreModuleHolder.getInstance().getChatModule().checkFunction(1, callback);
	}
}
