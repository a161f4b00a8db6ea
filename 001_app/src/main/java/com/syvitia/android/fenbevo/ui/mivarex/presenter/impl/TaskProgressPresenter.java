/*
 * Drives sticker tasks on the server. reportTaskProgress sends a report and remembers the sticker,
 * and requestTaskProgress asks for one sticker's progress. The ChatCallback registered in
 * onActivityReady turns messages from the sticker manager into listener calls. The remembered
 * sticker is the state shared between a report and a later message: when cmdPrefix is 1 it gets
 * status flag 2 and is saved. Both request methods return false without sending when
 * isReadyToUse(true) refuses, and a refused report clears the remembered sticker.
 */
package com.syvitia.android.fenbevo.ui.mivarex.presenter.impl;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.ReportDecalsTaskProgressReq;
import com.syvitia.android.im.core.response.CheckDecalsTaskProgressResp;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback2.ChatCallback;
import com.syvitia.im.core.module.sticker.StickerManager;
import com.syvitia.im.core.module.sticker.DecalsProgressCallback;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;

public final class TaskProgressPresenter extends PresenterDelegate {

    TaskProgressCallback listener;
    /**
     * 正在执行任务的贴图
     */
    StickerDetailInfo sticker;

    public TaskProgressPresenter(TaskProgressCallback callBack) {
        this.listener = callBack;
    }

    public interface TaskProgressCallback {

        /**
         * @param id 任务ID
         * @param messages 任务完成后，需要显示给用户的提示信息
         */
        void onTaskComplete(long id, SKBuiltinString_t[] messages);

        /**
         * 任务出错
         */
        void onTaskError(int requestCmd, String response);

        void onTaskProgress(int taskType, String title, String progressDes, long stickerId);
    }

    @Override
    public final void onActivityReady() {
        super.registerModule(
                CoreModuleHolder.getInstance().getStickerManager(),
                new ChatCallback() {
                    @Override
                    public final void onMessageList(int requestCmd, String response, long cmdPrefix, SKBuiltinString_t[] messages) {
                        // With no listener the message is dropped entirely, including the flag
                        // update below.
                        if (listener != null) {
                            if (requestCmd == 0) {
                                // Only cmdPrefix 1 shows the completion tip and marks the sticker;
                                // any other value goes straight to onTaskComplete, with cmdPrefix
                                // as the id.
                                if (cmdPrefix == 1L) {
                                    ClipboardUtils.showCompleteTip(CoreModuleHolder.getInstance().getAppContext());
                                    if (sticker != null) {
                                        sticker.setStatusFlag(2L, true);
                                        // Saves state and status together, so the flag set just
                                        // above reaches the store.
                                        CoreModuleHolder.getInstance().getStickerManager().updateStickerStatus(sticker.getStickId(), sticker.getState(), sticker.getStatus());
                                    }
                                }

                                listener.onTaskComplete(cmdPrefix, messages);
                            } else {
                                listener.onTaskError(requestCmd, response);
                            }
                        }
                    }
                }, 0);
    }

    /**
     * 向服务器检查特定贴图的任务进度
     * @param sticker           要检查的贴图
     * @param checkMessage      要显示给用户的文字
     * @param type              任务类型
     * @return  {@code false}   当前不能发送请求
     */
    public final boolean requestTaskProgress(final BaseActivity activity,
            final StickerDetailInfo sticker, final int type,
            final String checkMessage) {
        boolean ok = isReadyToUse(true);
        if (ok) {
            // The check is asynchronous; onResult runs later through the presenter's ApiRecycler.
            CoreModuleHolder.getInstance().getStickerManager().checkDecalsTaskProgress(sticker.getStickId(), new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int errCode, Object data) {

                    CheckDecalsTaskProgressResp resp = (CheckDecalsTaskProgressResp) data;
                    if (errCode == 0 && resp != null) {
                        // 成功
                        if (resp.iEmojiID == sticker.getStickId()) {
                            // A null checkMessage makes the check silent: a matching success calls
                            // nothing.
                            if (checkMessage != null && listener != null) {
                                // 显示正在执行的任务
                                listener.onTaskProgress(type, checkMessage, resp.pcProgressDec, sticker.getStickId());
                            }
                        }
                    } else {
                        // Errors and null responses only try to show a toast; the listener's
                        // onTaskError is not called from here.
                        ErrorMessages.tryShowErrorToast(errCode);
                    }
                }
            });
        }
        return ok;
    }

    /**
     * 上报贴图任务进度
     * @return {@code false}    当前不能发送请求
     */
    public final boolean reportTaskProgress(final StickerDetailInfo sticker) {
        boolean ok = isReadyToUse(true);
        if (ok) {
            StickerManager stickerManager = CoreModuleHolder.getInstance().getStickerManager();
            ReportDecalsTaskProgressReq req = new ReportDecalsTaskProgressReq();
            // Every report sends the same values: task type 1, count 0 and an empty list.
            req.iTaskType = 1L;
            req.iCount = 0L;
            req.ptAboutInfoList = new SKBuiltinString_t[0];
            ApiManager.getInstance().sendRequest(NetCmd.MM_ReportDecalsTaskProgress, req, new DecalsProgressCallback(stickerManager));
            // Stored after sending, so a later message with cmdPrefix 1 marks this sticker; a new
            // report replaces any previous one.
            this.sticker = sticker;
        } else {
            // Cleared so that a later completion message does not mark a sticker from an earlier
            // report.
            this.sticker = null;
        }
        return ok;
    }
}
