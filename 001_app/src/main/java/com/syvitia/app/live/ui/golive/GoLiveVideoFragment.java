/*
 * Shows the broadcast's video surface and a loading label, forwards taps on the video to the host
 * activity and reacts to the recording-started event from EventBus. The fragment registers with
 * the default EventBus when its view is created and unregisters in onDestroy. When event 1000013
 * arrives and the live presenter has a non-zero session id, it hides the waiting dialog, changes
 * the loading text, sets the presenter's live status to 1 and tells the host activity. The loading
 * visibility is stored in a field, so a value set before the view exists is applied once the view
 * is inflated.
 */
package com.syvitia.app.live.ui.golive;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.live.ui.golive.contract.GoLiveExtraPresenter;
import com.syvitia.app.live.ui.golive.contract.impl.GoLiveInfoPresenter;
import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.app.live.ui.golive.push.PushRecordService;
import com.syvitia.im.core.eventbus.model.LiveEvent;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the video view and the loading text. Its own presenter is GoLiveInfoPresenter, while the
 * live presenter is taken from the host activity through getLivePresenter.
 */
public class GoLiveVideoFragment extends BaseFragment implements View.OnClickListener, GoLiveExtraPresenter.GoLiveExtraView {

    TextView loadingText;

    private View rootView;

    /**
     * Pending visibility, applied in onCreateView when setLoadingVisibility ran before the view
     * existed.
     */
    private int loadingVisibility = View.VISIBLE;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new GoLiveInfoPresenter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_golive_video, container, false);
        LogUtils.debug("GoLiveVideoFragment","GoLiveVideoFragment：initView");
        loadingText = (TextView) rootView.findViewById(R.id.tv_loading);
        rootView.findViewById(R.id.lsv_video).setOnClickListener(this);
        setLoadingVisibility(loadingVisibility);
        // Paired with the unregister in onDestroy; events arrive only while registered.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.debug("GoLiveVideoFragment", "onConfigurationChanged：" + newConfig.orientation);

    }

    /**
     * These static helpers only delegate to PushRecordService and touch no fragment state.
     */
    public static void pausePush() {
        PushRecordService.pause();
    }

    public static void resumePush() {
        PushRecordService.resume();
    }

    @Override
    public void onClick(View v) {
        FragmentActivity ac = getSafeActivity();
        int id = v.getId();
        // A tap on the video sets the host's bottom flag status to 1; a detached fragment ignores
        // it.
        if (id == R.id.lsv_video && ac != null) {
            ((GoLiveProfileActivity) ac).setBottomFlagStatus(1);
        }

    }



    /**
     * Not cached: each call asks the current activity, and it returns null when detached.
     */
    public final GoLivePresenter getLivePresenter() {
        FragmentActivity ac = getSafeActivity();
        if (ac != null) {
            return (GoLivePresenter) ((GoLiveProfileActivity) ac).getPresenter();
        }
        return null;
    }

    /**
     * Stores the value first, so a call made before onCreateView still takes effect when the label
     * is created.
     */
    public final void setLoadingVisibility(int loadingVisibility) {
        this.loadingVisibility = loadingVisibility;
        if (loadingText != null) {
            loadingText.setVisibility(loadingVisibility);
        }
    }

    @Override
    public final void onDestroy() {
        LogUtils.debug("GoLiveVideoFragment", "onDestroy" );
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveEvent ev) {
        FragmentActivity activityContext = getActivity();
        GoLivePresenter presenter = getLivePresenter();
        switch (ev.action) {
            case 1000013:
                LogUtils.error("GoLiveVideoFragment", "playStartRecordSuccess isStart:");
                // Events that come before a session exists, or while detached, are logged and
                // dropped.
                if (presenter == null || presenter.sessionId == 0) {
                    LogUtils.error("GoLiveVideoFragment", "playStartRecordSuccess presenter = " + presenter);
                    return;
                }
                showWaitingDialog(false);
                loadingText.setText(R.string.gamelive_app_txt_screenlivetips);
                // refreshLiveType in the top fragment reads this status to pick the "_1" icons.
                presenter.liveStatus = 1;
                // Checked with instanceof here, whereas onClick casts the activity directly.
                if (activityContext instanceof GoLiveProfileActivity) {
                    ((GoLiveProfileActivity) activityContext).onLiveStatusChanged(1);
                }
                break;
            default:
                break;
        }


    }

}
