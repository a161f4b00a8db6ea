/*
 * Shows the live notice settings: an exclusive choice between mode 0 (the show-flow row) and mode
 * 1 (the system row), plus four checkboxes. All of them are read from and written to a
 * GoLiveSettingsPresenter. onCreate displays the stored state, and then onClick and
 * onCheckedChanged write each change back at once. Some changes are logged through IggAgent, and
 * every mode change posts a LiveEvent on the default EventBus.
 */
package com.syvitia.app.live.ui.golive;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.NotifyTipManager;
import com.syvitia.app.live.ui.golive.contract.GoLiveSettingsPresenter;
import com.syvitia.app.live.ui.golive.contract.impl.GoLiveSettingPresenter;
import com.syvitia.im.core.eventbus.model.LiveEvent;

import org.greenrobot.eventbus.EventBus;

public class GoLiveMsgSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * The checkboxes map to presenter flags as follows: giftCheck to location-enabled, msgCheck to
     * private-live, giftSoundCheck to record-enabled and guardSoundCheck to auto-save.
     */
    private CheckBox giftCheck;
    private CheckBox msgCheck;
    private CheckBox giftSoundCheck;
    private CheckBox guardSoundCheck;
    private ImageView systemSelectIcon;
    private ImageView flowSelectIcon;
    /**
     * This mirrors presenter.getCoverMode. Only 0 and 1 show an icon, so any other value leaves
     * both icons hidden.
     */
    private int noticeMode;
    @Override
    protected final ActivityPresenter createPresenter() {
        return new GoLiveSettingPresenter(null, this);
    }

    public static void start(Context context, int orientation) {
        Intent intent = new Intent(context, GoLiveMsgSettingActivity.class);
        intent.putExtra("key_ori", orientation);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(getIntent() != null) {
            // The extra uses the same key and values as GoLiveMemberSettingActivity: 1 means
            // portrait, 2 means landscape, and anything else keeps the default.
            int ori = getIntent().getIntExtra("key_ori", 0);
            if(ori == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置为竖屏
            } else if( ori == 2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置为横屏
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_msg_setting);
        setBackFinish();
        setTitle(R.string.gamelive_app_btn_notice);

        systemSelectIcon = (ImageView) findViewById(R.id.iv_sel_system);
        flowSelectIcon = (ImageView) findViewById(R.id.iv_sel_show_flow);
        giftCheck = (CheckBox) findViewById(R.id.chkbox_notice_gift);
        msgCheck = (CheckBox) findViewById(R.id.chkbox_notice_msg);
        giftSoundCheck = (CheckBox) findViewById(R.id.chkbox_notice_gift_sound);
        guardSoundCheck = (CheckBox) findViewById(R.id.chkbox_guard_in_sound);

        // Both icons are hidden first so that only the one matching the stored mode is shown.
        systemSelectIcon.setVisibility(View.GONE);
        flowSelectIcon.setVisibility(View.GONE);

        findViewById(R.id.rl_sel_system).setOnClickListener(this);
        findViewById(R.id.rl_sel_show_flow).setOnClickListener(this);
        // The listeners are attached before the setChecked calls below. Any of those calls that
        // changes a box's state fires onCheckedChanged, which writes the same value back and may
        // log an event.
        giftCheck.setOnCheckedChangeListener(this);
        msgCheck.setOnCheckedChangeListener(this);
        giftSoundCheck.setOnCheckedChangeListener(this);
        guardSoundCheck.setOnCheckedChangeListener(this);

        GoLiveSettingsPresenter presenter = (GoLiveSettingsPresenter) getPresenter();
        noticeMode = presenter.getCoverMode();
        if(noticeMode == 0) {
            flowSelectIcon.setVisibility(View.VISIBLE);
        } else if(noticeMode == 1) {
            systemSelectIcon.setVisibility(View.VISIBLE);
        }
        if(presenter.isPrivateLive()) {
            msgCheck.setChecked(true);
        } else {
            msgCheck.setChecked(false);
        }

        if(presenter.isLocationEnabled()) {
            giftCheck.setChecked(true);
        } else {
            giftCheck.setChecked(false);
        }
        if(presenter.isRecordEnabled()) {
            giftSoundCheck.setChecked(true);
        } else {
            giftSoundCheck.setChecked(false);
        }
        if(presenter.isAutoSaveEnabled()) {
            guardSoundCheck.setChecked(true);
        } else {
            guardSoundCheck.setChecked(false);
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        GoLiveSettingsPresenter presenter = (GoLiveSettingsPresenter) getPresenter();
        if(vId == R.id.rl_sel_show_flow) {
            // Re-selecting the current mode is skipped, so no duplicate event or write occurs.
            // Only a real switch updates the icons, the presenter and the EventBus.
            if(noticeMode != 0) {
                IggAgent.getInstance().onEvent("08010402");
                systemSelectIcon.setVisibility(View.GONE);
                flowSelectIcon.setVisibility(View.VISIBLE);
                noticeMode = 0;
                presenter.setCoverMode(noticeMode);
                LiveEvent modelEvent = new LiveEvent(1000030);
                EventBus.getDefault().post(modelEvent);
            }
        } else if(view.getId() == R.id.rl_sel_system) {
            if(noticeMode != 1) {
                IggAgent.getInstance().onEvent("08010403");
                // Only switching to mode 1 shows the push tip.
                NotifyTipManager.showPushTip(this);
                flowSelectIcon.setVisibility(View.GONE);
                systemSelectIcon.setVisibility(View.VISIBLE);
                noticeMode = 1;
                presenter.setCoverMode(noticeMode);
                LiveEvent modelEvent = new LiveEvent(1000030);
                EventBus.getDefault().post(modelEvent);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        GoLiveSettingsPresenter presenter = (GoLiveSettingsPresenter) getPresenter();
        if (compoundButton.getId() == R.id.chkbox_notice_gift) {
            // Only unchecking logs an event here; checking just stores the value.
            if(!checked) {
                IggAgent.getInstance().onEvent("08010407");
            }
            presenter.setLocationEnabled(checked);
        } else if (compoundButton.getId() == R.id.chkbox_notice_msg) {
            if(!checked) {
                IggAgent.getInstance().onEvent("08010408");
            }
            presenter.setPrivateLive(checked);
        } else if (compoundButton.getId() == R.id.chkbox_notice_gift_sound) {
            // The two sound boxes are stored with no logging.
            presenter.setRecordEnabled(checked);
        } else if (compoundButton.getId() == R.id.chkbox_guard_in_sound) {
            presenter.setAutoSaveEnabled(checked);
        }
    }
}
