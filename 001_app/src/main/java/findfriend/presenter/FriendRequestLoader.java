/*
 * Callable that builds the friend part of the new-friend data from stored friend requests, in the
 * order the request module lists them by time. Requests with opcode 3 are skipped. Requests from
 * users already in the friend list are deleted from storage. Each remaining request becomes a
 * NewFriendBean in friendBeans, which is the only list filled here.
 */
package findfriend.presenter;

import com.syvitia.android.fenbevo.model.NewFriendBean;
import com.syvitia.im.core.dao.model.RequestFriend;

import app.resources.strings.CoreProvider;
import findfriend.presenter.NewFriendPresenter.NewFriendData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FriendRequestLoader implements Callable<NewFriendData> {
	private final NewFriendPresenter presenter;

	public FriendRequestLoader(NewFriendPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public NewFriendData call() throws Exception {
		NewFriendData data = presenter.new NewFriendData();
		List<RequestFriend> listFriend = CoreProvider.getInstance().getFriendRequestModule().listRequestsByTime();
		// friendBeans is set before the null check, so a null request list still yields an empty
		// list rather than null.
		data.friendBeans = new ArrayList<>();
		if (null != listFriend) {
			for (RequestFriend requestFriend : listFriend) {
				if (requestFriend.getOpcode() == 3) {
					//无需添加
				} else {
					// Loading therefore also cleans storage: a request whose sender is already a
					// friend is deleted instead of shown.
					if (CoreProvider.getInstance().getFriendModule().isFriend(requestFriend.getUserName())) {
						CoreProvider.getInstance().getFriendRequestModule().deleteRequest(requestFriend);
					} else {
						NewFriendBean newFriendBean = new NewFriendBean();
						newFriendBean.requestFriend = requestFriend;
						newFriendBean.headUrl = requestFriend.getPcSmallImgUrl();
						newFriendBean.nickName = requestFriend.getNickName();
						newFriendBean.userName = requestFriend.getUserName();
						newFriendBean.opercode = requestFriend.getOpcode();
                        // The message text comes from the presenter, not straight from a field of
                        // the request.
                        newFriendBean.signatureTxt = presenter.requestMessageOf(requestFriend);
						newFriendBean.sex = requestFriend.getSex();
						newFriendBean.insertTime = requestFriend.getCreateTime();
						data.friendBeans.add(newFriendBean);
					}
				}
			}
		}
		return data;
	}
}
