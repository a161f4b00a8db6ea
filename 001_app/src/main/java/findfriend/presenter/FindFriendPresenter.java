/*
 * Builds a friend suggestion list from two sources and hands it to the view. showSearchEnd reads
 * up to 12 locally recommended users, stores them as type 1 beans in friendList and shows them.
 * showSearchStart asks for remote recommendations, which FindFriendCallback converts to type 2
 * beans and filters against friendList. Both conversions set itemIndex from the position modulo 4.
 * The filter only sees local users if showSearchEnd ran first; otherwise friendList is still the
 * empty starting list.
 */
package findfriend.presenter;

import android.text.TextUtils;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import com.syvitia.android.fenbevo.model.FindFriendBean;
import com.syvitia.android.im.core.model.GameFriendItem;
import com.syvitia.im.core.dao.model.UserInfo;
import findfriend.contract.FindFriendView;

import java.util.ArrayList;
import java.util.List;

public class FindFriendPresenter extends ActivityDelegateImpl implements FindFriendView {

    public FindFriendListener view;
    /**
     * The last local list set by showSearchEnd; filterDuplicates compares incoming userNames
     * against it.
     */
    public List<FindFriendBean> friendList = new ArrayList<>();

    public FindFriendPresenter(FindFriendListener findFriendView) {
        this.view = findFriendView;
    }

    @Override
    public void showSearchStart() {
        // The callback gets this presenter so it can reach view and friendList, and gets the
        // router from getRouter() for its base class.
        CoreProvider.getInstance().getFindFriendModule().requestRecommendations(new FindFriendCallback(this, getRouter()));
    }

    // drops users already in friendList and keeps at most 12 entries
    public final List<FindFriendBean> filterDuplicates(List<FindFriendBean> findFriendBeans) {
        // The argument list itself is changed in place, so callers must pass a mutable list; a
        // null or empty list is returned as is.
        if (findFriendBeans != null && findFriendBeans.size() > 0) {
            if (friendList != null && friendList.size() > 0) {
                // Walking from the end lets remove(i) run without shifting entries not yet
                // visited. Example: if friendList holds "a", the input [a, b, a] ends as [b].
                for (int i = findFriendBeans.size() - 1; i >= 0; i--) {
                    if (findFriendBeans.get(i) != null) {
                        for (FindFriendBean findFriendBean : friendList) {
                            String userName = findFriendBeans.get(i).userName;
                            // An entry is removed only when its userName is non-empty and equals a
                            // non-null friend's userName; entries with null or empty names are
                            // always kept.
                            if (!(TextUtils.isEmpty(userName) || findFriendBean == null || !userName.equals(findFriendBean.userName))) {
                                findFriendBeans.remove(i);
                                break;
                            }
                        }
                    }
                }
            }
            if (findFriendBeans.size() > 12) {

                // subList returns a view of the first 12 entries of the same list, not a copy.
                // Example: 15 entries left after filtering become entries 0 to 11.
                findFriendBeans = findFriendBeans.subList(0, 12);
            }
        }
        return findFriendBeans;
    }

    public final List<FindFriendBean> toFindFriendBeans(GameFriendItem[] gameFriendItems, int type) {
        List<FindFriendBean> findFriendBeans = new ArrayList<>();
        if (gameFriendItems != null && gameFriendItems.length > 0) {
            int size = gameFriendItems.length;
            for (int i = 0; i < size; i++) {
                if (gameFriendItems[i] != null) {
                    FindFriendBean findFriendBean = new FindFriendBean();
                    findFriendBean.userName = gameFriendItems[i].pcUserName;
                    findFriendBean.headImgUrl = gameFriendItems[i].pcSmallHeadImg;
                    findFriendBean.nickName = gameFriendItems[i].pcNickName;
                    // itemIndex cycles 0, 1, 2, 3 by source array position, and a skipped null
                    // still advances it. Example: items at positions 0 and 5 get 0 and 1.
                    findFriendBean.itemIndex = i % 4;
                    findFriendBean.type = type;
                    findFriendBeans.add(findFriendBean);
                }
            }
        }
        return findFriendBeans;
    }

    public final List<FindFriendBean> convertUserInfos(List<UserInfo> userInfos, int type) {
        List<FindFriendBean> userInfoList = new ArrayList<>();
        if (!(userInfos == null || userInfos.isEmpty())) {
            for (int i = 0; i < userInfos.size(); i++) {
                if (userInfos.get(i) != null) {
                    FindFriendBean findFriendBean = new FindFriendBean();
                    findFriendBean.userName = userInfos.get(i).getUserName();
                    findFriendBean.headImgUrl = userInfos.get(i).getPcSmallHeadImgUrl();
                    findFriendBean.nickName = userInfos.get(i).getNickName();
                    // Uses the same cycle as toFindFriendBeans, counted over the user list
                    // including null entries.
                    findFriendBean.itemIndex = i % 4;
                    findFriendBean.type = type;
                    userInfoList.add(findFriendBean);
                }
            }
        }

        return userInfoList;
    }

    @Override
    public void showSearchEnd() {
        List<UserInfo> userInfos = CoreProvider.getInstance().getFindFriendModule()
                .getRecommendedUsers(12);
        if (view != null) {
            // friendList is replaced only while a view is attached, so with no view the filter
            // list keeps its old value.
            friendList = convertUserInfos(userInfos, 1);
            view.onFriendsUpdated(friendList);
        }
    }
}
