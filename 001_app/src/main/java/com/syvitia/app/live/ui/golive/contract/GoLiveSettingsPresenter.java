/*
 * Contract for go-live settings. The presenter keeps the cover, clarity and game choices and the
 * privacy, location, record and auto-save switches, each with a getter and setter. It also starts
 * and stops a speed test. GoLiveSettingsView is told when the cover, room info, notice, title,
 * category, clarity, settings or network quality change.
 */
package com.syvitia.app.live.ui.golive.contract;

import android.graphics.Bitmap;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.module.live.model.GoLiveLocalTemp;
import com.syvitia.livecore.im.bean.respones.ClarityResponse;
import com.syvitia.livecore.im.bean.respones.GameSetting;

import java.util.List;

public interface GoLiveSettingsPresenter extends ActivityPresenter {

    void setCoverInfo(String url, String filePath, String midPath, int width);
    /**
     * Same as setCoverInfo but also passes the cover height.
     */
    void setCoverInfoWithSize(String url, String filePath, String midPath, int width, int height);
    int getCoverMode();

    interface GoLiveSettingsView {
        void onCoverChanged();
        void onNetworkBad();
        void onCoverCleared();
        void onLocationChanged();
        void onRoomInfo(int coverResId, String coverPath, boolean showDialogBox);
        void onRoomNotice(int publicLive, String password, String title);
        void onTitleChanged(String sTitle);
        void onCategoryChanged(int iCategoryId);

        void onClarityChanged();

        /**
         * Reports the three switches together with the clarity format as an int.
         */
        void onSettingsChanged(boolean publicLive, boolean showHeader, boolean isRecord, int clarityFormat);

        void onClarityConfirm(String title, int videoType);
    }

    GoLiveLocalTemp getLocalTemp();

    boolean isPrivateLive();

    boolean isLocationEnabled();

    boolean isRecordEnabled();

    boolean isAutoSaveEnabled();

    void onCoverSelect();
    void onCoverClear();
    ClarityResponse getSelectedClarity();


    List<GameSetting> getGameSettings();

    void setPrivateLive(boolean enabled);

    void setLocationEnabled(boolean enabled);

    void setRecordEnabled(boolean enabled);

    void setAutoSaveEnabled(boolean enabled);

    void setClarity(ClarityResponse clarity);

    void setGameSetting(GameSetting game);

    void reportLastLiveEnd(boolean passThrough);

    void checkLiveStatus(boolean needApprove);

    void startSpeedTest(boolean coverMode);

    void stopSpeedTest(boolean notifyResult);

    String getDefaultCoverUrl();

    void setCoverMode(int coverMode);

    ClarityResponse getClarityAt(int idx);

    void setCoverBitmap(Bitmap coverBitmap);
}
