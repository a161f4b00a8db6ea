/*
 * Callable that builds the union part of the new-friend data from stored union member requests.
 * Invitations go to pendingBeans with a formatted message. Other requests go into groups by union
 * id, but only when the user is in that union and canAcceptRequest returns false; each group's
 * chat room nick name sits in names at the same position. Requests that fail either check are
 * deleted from storage instead of shown.
 */
package findfriend.presenter;

import android.content.Context;

import com.syvitia.android.fenbevo.model.NewFriendBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionMemberRequest;

import app.resources.strings.CoreProvider;
import findfriend.presenter.NewFriendPresenter.NewFriendData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class UnionRequestLoader implements Callable<NewFriendData> {
	private final NewFriendPresenter presenter;

	public UnionRequestLoader(NewFriendPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public NewFriendData call() throws Exception {
		NewFriendData data = presenter.new NewFriendData();

		List<UnionMemberRequest> listRequest = CoreProvider.getInstance().getUnionRequestModule().getRequestList();

		data.pendingBeans = new ArrayList<>();
		data.friendBeanGroups = new ArrayList<>();
		data.names = new ArrayList<>();
		// Maps a union id to its group list. That list is the same object held in
		// friendBeanGroups, so adding to it updates the data directly.
		HashMap<Long,List<NewFriendBean>> groupMappings = new HashMap<>();

		if (null != listRequest) {
			for (UnionMemberRequest request : listRequest) {
				NewFriendBean newFriendBean = new NewFriendBean();
				newFriendBean.unionMemberRequest = request;
                // Starts as the request's verify content; invitations overwrite it.
                newFriendBean.signatureTxt = request.getPcVerifyContent();
				if (request.getIsInvite()) {
					//邀请加群
					Context context = presenter.getContextCopy();
					newFriendBean.signatureTxt = context.getString(R.string.message_txt_invitejoinguild, request.getNickName(), request.getChatroomNickName());
					newFriendBean.isInvite = true;
					data.pendingBeans.add(newFriendBean);
				} else {
					if (presenter.checkUserInUnion(request.getUnionId())) {
						if (!presenter.canAcceptRequest(request)) {
							List<NewFriendBean> group = groupMappings.get(request.getUnionId());
							// A group and its name are added together on a union's first request,
							// which keeps friendBeanGroups and names aligned by index. Example:
							// requests r1, r2 and r3 for unions 5, 7 and 5 give the groups [r1,
							// r3] and [r2], with names for 5 and then 7.
							if(group == null){
								group = new ArrayList<>();
								groupMappings.put(request.getUnionId(), group);
								data.friendBeanGroups.add(group);

								data.names.add(request.getChatroomNickName());
							}
							group.add(newFriendBean);
						} else {
							CoreProvider.getInstance().getUnionRequestModule().deleteRequest(request.getUnionId(), request.getPcUserName());
						}
					} else {
						CoreProvider.getInstance().getUnionRequestModule().deleteRequest(request.getUnionId(), request.getPcUserName());
					}
				}
			}
		}
		return data;
	}
}
