/*
 * Presenter that edits a room's member title list on the server and refreshes the view from the
 * union module's stored list. selectRoom must be called first, since every request and read uses
 * the stored room id. setTitleName sends a new title with request kind 1. addTitleItem sends a
 * given item with kind 2, and removeTitleItem goes through editMemberTitles. On success each posts
 * a UnionEvent with action 1000 and reloads through loadEditorData. On failure it calls
 * onTitleSaved and shows the error text. The title-enabled flag is read through isTitleValid and
 * written back by saveTitleEdit.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.union.contract.MemberTitleEditView;
import com.syvitia.android.fenbevo.ui.union.contract.MemberTitleEditView.MemberTitleEditCallback;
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

public final class TitleListPresenter extends PresenterDelegate implements MemberTitleEditView  {

    /**
     * Cache written only by loadEditorData; getEditMode reports its size.
     */
    private List<UnionMemberTitle> titleList = new ArrayList<>();
    MemberTitleEditCallback  view;
    private long mRoomId;

    public TitleListPresenter(MemberTitleEditCallback view){
        this.view = view;
        mUnbindJniOnPause=false;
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
    public void setTitleName(final String name) {

        // Only the name is set; every other field of the new title keeps its default.
        UnionMemberTitle item = new UnionMemberTitle();
        item.setTTitleInfo(name);
        ArrayList<UnionMemberTitle> list = new ArrayList<>();
        list.add(item);
        CoreModuleHolder.getInstance().getUnionModule().sendEditTitleRequest(mRoomId, 1, list, new ResultCallback<ArrayList<UnionMemberTitle>>(getApiRecycler()) {
            @Override
            public void onResult(int returnCode, ArrayList<UnionMemberTitle> data) {
                String tip = null;
                if (returnCode == 0) {
                    final UnionEvent unionEvent = new UnionEvent();
                    unionEvent.action = 1000;
                    EventBus.getDefault().post(unionEvent);
                    // The reload reads the module's stored list right after the server reply, and
                    // the view learns of success through onTitleListLoaded.
                    loadEditorData();
                } else {
                    if (view != null) {
                        view.onTitleSaved();
                    }
                    // Only the failure path shows a toast, since tip stays null on success.
                    tip = ErrorMessages.getErrorMessage(returnCode);
                }
                if (!TextUtils.isEmpty(tip)) {
                    ToastUtil.showText(tip);
                }
            }
        });
    }

    @Override
    public void addTitleItem(UnionMemberTitle info) {


        // A null item sends no request.
        if (info != null) {
            ArrayList<UnionMemberTitle> list = new ArrayList<>();
            list.add(info);
            CoreModuleHolder.getInstance().getUnionModule().sendEditTitleRequest(mRoomId, 2, list, new ResultCallback<ArrayList<UnionMemberTitle>>(getApiRecycler()) {
                @Override
                public void onResult(int returnCode, ArrayList<UnionMemberTitle> data) {
                    String tip = null;
                    if (returnCode == 0) {
                        final UnionEvent unionEvent = new UnionEvent();
                        unionEvent.action = 1000;
                        EventBus.getDefault().post(unionEvent);
                        loadEditorData();
                    } else {
                        if (view != null) {
                            view.onTitleSaved();
                        }
                        tip = ErrorMessages.getErrorMessage(returnCode);
                    }
                    if (!TextUtils.isEmpty(tip)) {
                        ToastUtil.showText(tip);
                    }
                }
            });
        }
    }

    @Override
    public void removeTitleItem(UnionMemberTitle info) {
        if (info != null) {
            ArrayList<UnionMemberTitle> list = new ArrayList<>();
            list.add(info);
            // Removal uses editMemberTitles, not sendEditTitleRequest, and is handled on the same
            // success and failure paths.
            CoreModuleHolder.getInstance().getUnionModule().editMemberTitles(mRoomId, list, new ResultCallback<ArrayList<UnionMemberTitle>>(getApiRecycler()) {
                @Override
                public void onResult(int returnCode, ArrayList<UnionMemberTitle> data) {
                    String tip = null;
                    if (returnCode == 0) {
                        final UnionEvent unionEvent = new UnionEvent();
                        unionEvent.action = 1000;
                        EventBus.getDefault().post(unionEvent);

                        loadEditorData();
                    } else {
                        if (view != null) {
                            view.onTitleSaved();
                        }
                        tip = ErrorMessages.getErrorMessage(returnCode);
                    }
                    if (!TextUtils.isEmpty(tip)) {
                        ToastUtil.showText(tip);
                    }
                }
            });
        }
    }

    @Override
    public void loadEditorData() {
        List<UnionMemberTitle> list = CoreModuleHolder.getInstance().getUnionModule().getTitleList(mRoomId);
        // If the module returns null or no view is attached, the cache keeps its previous list and
        // the view is not notified.
        if (list != null && view != null) {
            titleList = list;
            view.onTitleListLoaded(list);
        }
    }

    @Override
    public int getEditMode() {

        // Returns 0 while no view is attached; otherwise it returns the cached count, e.g. three
        // loaded titles give 3, and before any load the empty initial list gives 0.
        if (titleList == null || view == null) {
            return 0;
        } else {
            return titleList.size();
        }

    }

    @Override
    public boolean isTitleValid() {
        return CoreModuleHolder.getInstance().getUnionModule().isTitleEnabled(mRoomId);
    }

    @Override
    public void saveTitleEdit() {
        // Passes the value just read by isTitleValid from the same module, so the flag stored for
        // the room is written back with the value it already reports.
        CoreModuleHolder.getInstance().getUnionModule().setTitleEnabled(mRoomId, isTitleValid());
    }
}
