/*
 * Runs a fuzzy chat room search for a clue text and hands the found list to a
 * ChatRoomListCallback. loadChatRooms builds a ResultCallback on the presenter's API recycler and
 * sends an MM_FuzzySearchChatRoom request through ApiManager, wrapped in UnionModule$22 with the
 * union module. The callback casts the returned data to ArrayList and passes it to the view.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.union.contract.ChatRoomListView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.FuzzySearchChatRoomRequest;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.module.union.UnionModule$22;

import java.util.ArrayList;

public final class FuzzySearchPresenter extends PresenterDelegate implements ChatRoomListView{

    ChatRoomListCallback view;

    public FuzzySearchPresenter(ChatRoomListCallback view) {
        this.view = view;
    }

    @Override
    public void loadChatRooms(String clueText) {
        // A null clue reports a null list to the view at once. The method then carries on, but the
        // send below needs non-null text, so no request follows.
        if(clueText == null && view != null){
            view.onChatRoomsLoaded(null);
        }
        if (isReadyToUse(false)) {
            UnionModule uionModule = CoreModuleHolder.getInstance().getUnionModule();
            ResultCallback callback = new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int resultCode, Object data) {

                    ArrayList searchGroups = (ArrayList) data;
                    if (view != null) {
                        view.onChatRoomsLoaded(searchGroups);
                    }
                }
            };

            // Empty text is skipped as well, and for an empty string nothing is reported at all.
            if (clueText != null && !TextUtils.isEmpty(clueText)) {
                FuzzySearchChatRoomRequest request = new FuzzySearchChatRoomRequest();
                request.pcKey = clueText;
                ApiManager.getInstance().sendRequest(NetCmd.MM_FuzzySearchChatRoom, request,
                        new UnionModule$22(uionModule, callback));
            }
        }
    }
}
