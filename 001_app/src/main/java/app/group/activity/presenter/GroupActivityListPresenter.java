/*
 * Drives the paged group activity list. loadFirstPage shows locally stored activities at once, and
 * network pages come through requestMoreActivities, whose ActivityListResponseCallback tells a "0"
 * first-page load from paging. groupId is the shared state: every repository call and the admin
 * check use it as the key, so it should be set through setRoomId before loading, since it defaults
 * to 0. The list helpers rebuild bean lists after a local change. deleteSelected sends a batch
 * delete, and its result comes back through ActivityDeleteCallback.
 */
package app.group.activity.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.ActivitiesListBean;
import com.syvitia.im.core.dao.model.ActivitiesDetail;

import java.util.ArrayList;
import java.util.List;

import app.activity.ActivityRepository;
import app.chat.room.MomentUtils;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import app.chatroom.union.UnionModule;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

import group.activity.contract.ActivityListView;

public class GroupActivityListPresenter extends ActivityDelegateImpl implements ActivityListView {

    /**
     * Page size for both local and network fetches; it is also the threshold at which
     * onRefreshing(true) signals that another page may exist.
     */
    public static final long PAGE_SIZE = 20;

    public ActivityListCallback view;
    /**
     * Room key for every repository and module call; getRoomId, getGroupId and setRoomId all share
     * it.
     */
    public long groupId;

    public GroupActivityListPresenter(ActivityListCallback view) {

        this.view = view;
    }

    @Override
    public void loadFirstPage() {
        ActivityRepository repository = CoreProvider.getInstance().getActivityRepository();
        // getLocalActivities is given PAGE_SIZE, and filterDetails then trims the result the same
        // way the first network page is trimmed.
        List<ActivitiesDetail> activeDetails = repository.filterDetails(repository.getLocalActivities(groupId, PAGE_SIZE));

        if (view != null) {
            List<ActivitiesListBean> list = new ArrayList<>();
            for (ActivitiesDetail detail : activeDetails) {
                ActivitiesListBean listBean = new ActivitiesListBean();
                listBean.detail = detail;
                listBean.bSelected = false;

                list.add(listBean);
            }

            view.onListLoaded(list);
        }

        // This uses the total local count, not the size of the filtered list: with 25 stored
        // activities it signals more, even if filtering left fewer than 20 shown.
        if (repository.getActivityCount(groupId) >= PAGE_SIZE) {

            if (view != null) {
                view.onRefreshing(true);
            }
        }
    }

    @Override
    public void clearRecent() {

        // Each call adds another ActivityStatusListener to the SNS module.
        addRequest(CoreProvider.getInstance().getSnsModule(), new ActivityStatusListener(this));
    }

    @Override
    public void requestMoreActivities(String lastActivityId) {

        // lastActivityId also becomes the callback's filter, so passing "0" turns the result into
        // a first-page load.
        CoreProvider.getInstance().getActivityRepository().requestGroupActivityList(lastActivityId, groupId, PAGE_SIZE, new ActivityListResponseCallback(this, getRouter(), lastActivityId));
    }

    @Override
    public void loadActivityList(String activityId) {

        // Drops the local copy first, then reloads the first page from the network.
        CoreProvider.getInstance().getActivityRepository().removeLocalActivity(activityId);

        requestMoreActivities("0");
    }

    @Override
    public boolean hasLocalActivities() {

        // Same lookup as ActivityDetailPresenter.hasLocalRoom: the room id is turned into a string
        // for MomentUtils.findUnion.
        return MomentUtils.findUnion(String.valueOf(getRoomId())) != null;
    }

    @Override
    public long getRoomId() {

        return groupId;
    }

    @Override
    public boolean isListAdmin() {

        String myId = CoreProvider.getInstance().getAccountModule().getUserName();
        GameRoomModule gameRoomModule = CoreProvider.getInstance().getGameRoomModule();
        // Game rooms are checked first. A groupId found there never reaches the union check, and
        // an id found in neither module gives false.
        if (gameRoomModule.hasGameRoom(groupId)) {

            return gameRoomModule.isMemberManager(groupId, myId);
        }

        UnionModule unionModule = CoreProvider.getInstance().getUnionModule();
        if (unionModule.hasUnion(groupId)) {
            return unionModule.isMemberManager(groupId, myId);
        }

        return false;
    }

    public ActivityListCallback getView() {

        return view;
    }

    @Override
    public void setRoomId(long chatId) {

        groupId = chatId;
    }

    public long getGroupId() {

        return groupId;
    }

    @Override
    public List<ActivitiesListBean> sortActivities(String llActivityId, List<ActivitiesListBean> listBeans) {
        List<ActivitiesListBean> newList = new ArrayList<>();
        if (listBeans != null && listBeans.size() > 0) {
            // When the list is non-empty but the id is empty, the result is an empty list; a null
            // or empty input also yields an empty list.
            if (TextUtils.isEmpty(llActivityId)) {
                return newList;
            }

            for (ActivitiesListBean listBean : listBeans) {
                if (llActivityId.equals(listBean.detail.getLlActivityId())) {
                    // Beans are shared with the input list, so setRead changes the caller's
                    // objects too; the order is kept.
                    listBean.detail.setRead(true);
                }

                newList.add(listBean);
            }
        }

        return newList;
    }

    @Override
    public List<ActivitiesListBean> appendActivities(String llActivityId, List<ActivitiesListBean> listBeans) {
        List<ActivitiesListBean> newList = new ArrayList<>();
        if (listBeans != null && listBeans.size() > 0) {
            for (ActivitiesListBean listBean : listBeans) {
                // An empty id matches nothing, so the list is copied unchanged.
                if (!TextUtils.isEmpty(llActivityId) && llActivityId.equals(listBean.detail.getLlActivityId())) {

                    // Matching entries get apply flag 2L and one more member: a count of 5 becomes
                    // 6.
                    listBean.detail.setIMyApplyFlag(2L);
                    listBean.detail.setMemberCount(listBean.detail.getMemberCount() + 1);
                }

                newList.add(listBean);
            }
        }

        return newList;
    }

    @Override
    public List<ActivitiesListBean> updateActivities(String llActivityId, List<ActivitiesListBean> listBeans) {
        List<ActivitiesListBean> newList = new ArrayList<>();
        if (listBeans != null && listBeans.size() > 0) {
            for (ActivitiesListBean listBean : listBeans) {
                if (!TextUtils.isEmpty(llActivityId) && llActivityId.equals(listBean.detail.getLlActivityId())) {

                    // The reverse step: flag 3L and one fewer member, so a count of 5 becomes 4.
                    listBean.detail.setIMyApplyFlag(3L);
                    listBean.detail.setMemberCount(listBean.detail.getMemberCount() - 1);
                }

                newList.add(listBean);
            }
        }

        return newList;
    }

    @Override
    public List<ActivitiesListBean> removeActivities(String llActivityId, List<ActivitiesListBean> listBeans) {
        List<ActivitiesListBean> newList = new ArrayList<>();
        if (listBeans != null && listBeans.size() > 0) {
            // An empty id returns an empty list instead of a copy.
            if (TextUtils.isEmpty(llActivityId)) {
                return newList;
            }

            for (ActivitiesListBean listBean : listBeans) {
                // Keeps every bean whose id differs, so every entry with a matching id is removed.
                if (!llActivityId.equals(listBean.detail.getLlActivityId())) {
                    newList.add(listBean);
                }
            }
        }

        return newList;
    }

    @Override
    public void deleteActivityById(String llActivityId) {

        // The id is passed to requestMoreActivities as the paging cursor, so the result takes the
        // paging branch unless the id is "0".
        requestMoreActivities(llActivityId);
    }

    public void deleteSelected(List<ActivitiesListBean> listBeans) {

        List<ActivitiesDetail> selectedList = new ArrayList<>();
        for (ActivitiesListBean listBean : listBeans) {
            // Only beans that are both selected and have status 1L are sent; selected beans with
            // another status are skipped.
            if (listBean.bSelected && listBean.detail.getIActivityStatus() == 1L) {
                selectedList.add(listBean.detail);
            }
        }


        // No request is made when nothing qualifies, so the view gets no callback either.
        if (selectedList.size() > 0) {

            CoreProvider.getInstance().getActivityRepository().deleteActivities(groupId, selectedList, new ActivityDeleteCallback(this, getRouter()));
        }
    }
}
