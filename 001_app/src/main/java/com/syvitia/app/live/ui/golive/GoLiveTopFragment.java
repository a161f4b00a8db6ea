/*
 * Builds the live screen's top overlay and routes its taps to the host activity's camera fragment,
 * the share dialog, the host's recording action or the fans list. The live presenter is looked up
 * from the host on first use and cached in a field, so later calls reuse it. refreshLiveType reads
 * the presenter's live status and hands it with the push mode to updateRecordingIcon. That method
 * picks the button icons and also shows or hides the bottom fragment's occlusion button. The coin
 * text stays hidden until setCoinsText receives a non-empty value.
 */
package com.syvitia.app.live.ui.golive;

import app.analytics2.IGGAgent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.app.live.ui.golive.occlusion.OcclusionPopupManager;
import com.syvitia.app.live.ui.profile.LiveFansListActivity;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.util2.ScreenUtil;
import com.android.igg.rtl.RtlHelper;

/**
 * Top overlay of the live screen with the share, camera-switch, recording and coin controls. The
 * host activity must be a GoLiveProfileActivity, because the click handlers, getLivePresenter and
 * updateRecordingIcon cast getActivity() to it.
 */
public class GoLiveTopFragment extends BaseFragment implements View.OnClickListener {

    private TextView coinsText;

    TextView nickNameText;

    TextView timeText;

    TextView peopleText;

    private View shareButton;
    private ImageView switchButton;
    private ImageView recordingButton;
    private String coinsValue;

    private View rootView;
    private GoLivePresenter presenter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to the container; the fragment manager adds the returned
        // view.
        rootView = inflater.inflate(R.layout.fragment_golive_top, container, false);

        nickNameText = (TextView) rootView.findViewById(R.id.tv_nick_name);
        timeText = (TextView) rootView.findViewById(R.id.tv_time);
        peopleText = (TextView) rootView.findViewById(R.id.tv_people);
        shareButton = rootView.findViewById(R.id.iv_share);
        switchButton = (ImageView) rootView.findViewById(R.id.iv_switch);
        recordingButton = (ImageView) rootView.findViewById(R.id.iv_recording);
        coinsText = (TextView) rootView.findViewById(R.id.tv_coins);
        // Hidden until setCoinsText is given non-empty text.
        coinsText.setVisibility(View.GONE);

        switchButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        recordingButton.setOnClickListener(this);
        coinsText.setOnClickListener(this);

        Drawable crystalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_profile_gift_crystal_big2);
        int crystalsSize = ScreenUtil.dpToPx(15.0F);
        // Bounds must be set by hand so the crystal icon draws as a 15dp square next to the coin
        // text; it goes in the first compound-drawable slot.
        crystalDrawable.setBounds(0, 0, crystalsSize, crystalsSize);
        RtlHelper.setCompoundDrawablesCompat(coinsText, crystalDrawable, null, null, null);

        // Runs only when a presenter is available, because refreshLiveType reads its live status.
        if (getLivePresenter() != null) {
            refreshLiveType(getLivePresenter().getPushMode());
        }
        // Both buttons are hidden after the refresh, which overrides any visibility it set at
        // creation; they reappear only when updateRecordingIcon is later called with mode 2.
        switchButton.setVisibility(View.GONE);
        recordingButton.setVisibility(View.GONE);
        return rootView;
    }

    // The switch button is kept hidden whatever the requested state
    private void setSwitchVisible(boolean visible) {
        switchButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        final FragmentActivity activity = getActivity();
        // cameraFragment may be null, so a tap before it exists does nothing.
        if (id == R.id.iv_switch) {
            if (activity != null) {
                GoLiveProfileActivity profileActivity = (GoLiveProfileActivity) activity;
                if (profileActivity.cameraFragment != null) {
                    profileActivity.cameraFragment.switchCamera();
                }
            }
        } else if (id == R.id.iv_share) {
            IGGAgent.getInstance().onEvent("08010501");
            FragmentActivity activity1 = getSafeActivity();
            // A null presenter or room model throws here and is caught and printed, so the tap
            // then does nothing.
            try {
                LiveRoomModel liveRoomInfo = getLivePresenter().mLiveRoomModel;
                SdkManager.showShareDialog(activity1, liveRoomInfo.userid, liveRoomInfo.studioid, liveRoomInfo.avtar, liveRoomInfo.nickname, liveRoomInfo.thumb, liveRoomInfo.title, true, liveRoomInfo.gameid, liveRoomInfo.link);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == R.id.iv_recording) {
            if (activity != null) {
                ((GoLiveProfileActivity) activity).recording();
            }
        } else if (id == R.id.tv_coins) {
            // This local shadows the cached field but holds the same presenter, because
            // getLivePresenter fills and returns that field.
            GoLivePresenter presenter = getLivePresenter();
            if (presenter != null && presenter.mLiveRoomModel != null) {
                IGGAgent.getInstance().onEvent("04050703");
                LiveFansListActivity.start(getSafeActivity(), presenter.mLiveRoomModel.userid);
            }
        }
    }

    public final GoLivePresenter getLivePresenter() {
        // A null result is not cached, so a call made before the fragment has an activity retries
        // on the next call.
        if (presenter == null) {
            FragmentActivity activity = getSafeActivity();
            if (activity != null) {
                presenter = (GoLivePresenter) ((GoLiveProfileActivity) activity).getPresenter();
            }
        }
        return presenter;
    }

    public final void refreshLiveType(int pushMode) {
        // With no activity, live status falls back to 1. getLivePresenter() is only dereferenced when
        // an activity exists.
        int liveStatus = (getSafeActivity() != null) ? getLivePresenter().liveStatus : 1;
        // Passes true only for push mode 2, but setSwitchVisible hides the switch button either
        // way.
        setSwitchVisible((pushMode == 2));
        updateRecordingIcon(pushMode, liveStatus);
    }


    /**
     * Mode 2 uses the recording icons and mode 1 the camera icons, with liveStatus 1 choosing the
     * "_1" variant; any other mode leaves every view unchanged. Example: mode 2 with status 0 sets
     * ic_golive_recording_2, shows the button on Lollipop and later, shows the switch button,
     * pauses occlusion popups and hides the bottom occlusion button.
     */
    public final void updateRecordingIcon(int mode, int liveStatus) {
        if (mode == 2) {
            if (liveStatus == 1) {
                recordingButton.setImageResource(R.drawable.ic_golive_recording_1);
                setSwitchVisible(true);
            } else {
                recordingButton.setImageResource(R.drawable.ic_golive_recording_2);
                setSwitchVisible(false);
            }
            // Below API 21 the recording button stays hidden in mode 2.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                recordingButton.setVisibility(View.GONE);
            } else {
                recordingButton.setVisibility(View.VISIBLE);
            }
            // Whatever the setSwitchVisible calls above did, the switch button ends up visible in
            // mode 2.
            switchButton.setVisibility(View.VISIBLE);

            // In mode 2 the shared occlusion popup manager is paused.
            OcclusionPopupManager.getInstance().pause();

        } else if (mode == 1) {
            if (liveStatus == 1) {
                recordingButton.setImageResource(R.drawable.ic_golive_camera_1);
            } else {
                recordingButton.setImageResource(R.drawable.ic_golive_camera_2);
            }
        }
        // The bottom fragment may not exist yet, so the occlusion button update is skipped until
        // it does.
        FragmentActivity activity = getSafeActivity();
        if (activity != null) {
            GoLiveProfileActivity profileActivity = (GoLiveProfileActivity) activity;
            if (profileActivity.bottomFragment != null) {
                GoLiveBottomFragment bottomFragment = profileActivity.bottomFragment;
                if (mode == 2) {
                    if (bottomFragment.occlusionButton != null) {
                        bottomFragment.occlusionButton.setVisibility(View.GONE);
                    }
                } else if (mode == 1 && bottomFragment.occlusionButton != null) {
                    bottomFragment.occlusionButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Null or empty text is ignored, so the last non-empty value stays on screen and in
     * coinsValue.
     */
    public final void setCoinsText(String text) {
        if (!TextUtils.isEmpty(text)) {
            coinsText.setVisibility(View.VISIBLE);
            coinsText.setText(text);
            coinsValue = text;
        }
    }

}
