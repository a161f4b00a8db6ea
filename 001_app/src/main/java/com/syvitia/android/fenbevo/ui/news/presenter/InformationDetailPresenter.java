package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.fenbevo.ui.news.mvp.ReplyListView;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;

public final class InformationDetailPresenter extends CommentPresenter implements ReplyListView {
    InformationObject information;
    private boolean isLockScreen;
    ReplyListCallback view4;

    public InformationDetailPresenter(ReplyListCallback replyListCallback) {
        view4 = replyListCallback;
        // The inherited view field points to the same callback, so calls from the base class reach
        // the same object.
        view = view4;
    }

    @Override
    public final InformationObject getReplyInformation() {
        return information;
    }

    @Override
    public final void showCommentTarget(String infoId) {
        CoreModuleHolder.getInstance().getNewsManager().getInfoDetail(infoId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int iRet, Object response) {
                final InformationObject informationObject = (InformationObject) response;
                // Stores the detail only on success with a non-null object. A failure keeps the
                // earlier one.
                if (iRet == 0 && informationObject != null) {
                    information = informationObject;
                    if (view4 != null) {
                        view4.onInformationLoaded(informationObject);
                    }
                } else if (view4 != null) {
                    view4.onLoadFailed(iRet);
                }
            }
        });
    }

    @Override
    public final boolean isReplyMode() {
        // A plain flag. Nothing in this class acts on it.
        return isLockScreen;
    }

    @Override
    public final void setReplyMode(boolean replyMode) {
        isLockScreen = replyMode;
    }
}
