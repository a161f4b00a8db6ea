/*
 * Presenter that marks which of a room's member titles a given user currently holds and passes the
 * list to the callback, and sets or clears that user's title on the server. selectRoom and
 * setUserName must both be called first, because loadTitles returns early while the room id is 0
 * or the user name is empty, and the requests send whatever values are stored. addTitle and
 * saveTitles follow the same pattern. Each posts a UnionEvent with action 1001 before its request
 * and one with action 1000 once a result arrives. On any result each then calls onTitlesSaved.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.union.contract.MemberTitleView;
import com.syvitia.android.fenbevo.ui.union.contract.MemberTitleView.MemberTitleCallback;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.eventbus.model.UnionEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class MemberTitlePresenter extends PresenterDelegate implements MemberTitleView {
    private List<UnionMemberTitle> titleList = new ArrayList<>();
    MemberTitleCallback view;

    /**
     * Zero means no room has been chosen yet; loadTitles treats it as a stop condition.
     */
    private long  mRoomId;
    private String mUserName;

    public MemberTitlePresenter(MemberTitleCallback view){
        this.view = view;
    }

    /**
     * 选中群
     */
    @Override
    public void selectRoom(long roomId) {
        mRoomId = roomId;
    }

    @Override
    public long getRoomId() {
        return mRoomId;
    }

    @Override
    public void setUserName(String userName){
        mUserName = userName;
    }

    @Override
    public void loadTitles() {
        if (mRoomId == 0 || TextUtils.isEmpty(mUserName)) {
            return;
        }
        // Reads the member's current title type from the union module; 0 leaves every stored
        // isSelect flag untouched, because the marking loop below is skipped.
        long iTitleType = CoreModuleHolder.getInstance().getUnionModule().getMember(mRoomId, mUserName).getITitleType();
        List<UnionMemberTitle> list = CoreModuleHolder.getInstance().getUnionModule().getTitleList(mRoomId);
        if (iTitleType != 0L && list != null) {
            // Exactly the items whose type equals the member's are flagged. For example, a member
            // type of 3 and list types 1, 3, 5 flag only the middle item and clear the other two.
            for (UnionMemberTitle item : list) {
                if (iTitleType == item.getITitleType().longValue()) item.isSelect = true;
                else item.isSelect = false;
            }
        }
        if (list != null && view != null) {
            titleList = list;
            // true when at least one title is selected
            boolean hasSelected = false;
            // When the member type was 0, this scan sees whatever isSelect values the stored
            // titles already had.
            if (titleList != null && titleList.size() > 0) {
                for (UnionMemberTitle item : titleList) {
                    if (item.isSelect) {
                        hasSelected = true;
                        break;
                    }
                }
            }
            view.onTitlesLoaded(list, hasSelected);
        }
    }

    @Override
    public void addTitle(UnionMemberTitle info) {

        // A null title does nothing: no events are posted and no request is sent.
        if (info != null) {
            UnionEvent unionEvent1 = new UnionEvent();
            unionEvent1.action = 1001;
            unionEvent1.titleName = info.getTTitleInfo();
            EventBus.getDefault().post(unionEvent1);

            // Sends the chosen title's type for the selected room and user; the stored room id and
            // user name are used as they are.
            CoreModuleHolder.getInstance().getUnionModule().setMemberTitle(mRoomId, mUserName, info.getITitleType().longValue(), new ResultCallback<Integer>(getApiRecycler()) {
                @Override
                public void onResult(int returnCode, Integer data) {
                    String tip = null;
                    // Picks the message to show: a nonzero returnCode is looked up directly;
                    // returnCode 0 with nonzero data looks up data; when both are 0 there is no
                    // toast.
                    if (returnCode == 0) {
                        if (data != 0) {
                            tip = ErrorMessages.getErrorMessage(data);
                        }
                    } else {
                        tip = ErrorMessages.getErrorMessage(returnCode);
                    }
                    if (!TextUtils.isEmpty(tip)) {
                        ToastUtil.showText(tip);
                    }
                    // Posted on every outcome, success or failure, so listeners of action 1001
                    // always see a matching 1000.
                    final UnionEvent unionEvent2 = new UnionEvent();
                    unionEvent2.action = 1000;
                    EventBus.getDefault().post(unionEvent2);
                    if(view != null) {
                        view.onTitlesSaved();
                    }
                }
            });
        }
    }

    @Override
    public void saveTitles() {
        final UnionEvent unionEvent1 = new UnionEvent();
        unionEvent1.action = 1001;
        EventBus.getDefault().post(unionEvent1);
        // Sends title type 0 for the member.
        CoreModuleHolder.getInstance().getUnionModule().setMemberTitle(mRoomId, mUserName, 0L, new ResultCallback<Integer>(getApiRecycler()) {
            @Override
            public void onResult(int returnCode, Integer data) {
                String tip = null;
                if (returnCode == 0) {
                    if (data != 0) {
                        tip = ErrorMessages.getErrorMessage(data);
                    }else{
                        // Only a full success (returnCode 0 and data 0) reloads the titles, and
                        // this happens before onTitlesSaved is called below.
                        loadTitles();
                    }
                } else {
                    tip = ErrorMessages.getErrorMessage(returnCode);
                }
                if (!TextUtils.isEmpty(tip)) {
                    ToastUtil.showText(tip);
                }
                UnionEvent unionEvent2 = new UnionEvent();
                unionEvent2.action = 1000;
                EventBus.getDefault().post(unionEvent2);
                if (view != null) {
                    view.onTitlesSaved();
                }
            }
        });
    }
}
