/*
 * Handles the NewInitData reply. On success the data is saved, otherwise the user is logged out.
 * In both cases the running flag is cleared, and a success either asks for the next batch or
 * finishes the new init for the same scene.
 */
package app.im.sync;

import com.syvitia.android.im.core.response.NewInitDataResponse;
import com.syvitia.android.im.jni.JavaCallC;

import app.net.api.ResponseListener;
import com.syvitia.util2.LogUtils;

/**
 * 处理 NewInitData 的回调
 */
public final class NewInitCallback implements ResponseListener<NewInitDataResponse> {
    
    public final int scene;

    public NewInitCallback(int scene) {
        this.scene = scene;
    }

    @Override
    public void onResponse(int code, String message, int status, NewInitDataResponse response) {
        try {
            if (code == 0) {
                // 保存数据
                NewInitHelper.saveNewInitData(response);
            } else {
                LogUtils.errorLink("Error: RequestNewInit, newInit");
                JavaCallC.logout(true);
            }
        } finally {
            // Runs even if saving throws, and the flag must be false before requestNewInit, whose
            // guard returns early while a new init is running.
            NewInitHelper.setNewInitFlag(false);
            LogUtils.errorLink("RequestNewInit newInit isDoingNewInit = false iRet = " + code);
            if (code == 0) {
                // 根据结果，处理分支
                if (response.iContinueFlag == 1) {
                    // 继续拉取数据
                    NewInitHelper.requestNewInit(scene);
                } else {// 正常逻辑
                    NewInitHelper.finishNewInit(scene);
                }
            }
        }
    }



}
