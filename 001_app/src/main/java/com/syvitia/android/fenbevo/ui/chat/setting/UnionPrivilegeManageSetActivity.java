/*
 * Privilege screen for one union group, keyed by an id passed in the intent and restored from
 * saved state. It reads three flags from the FunctionSettingView presenter into switches and sends
 * each user toggle back to the presenter while a waiting dialog shows. onResult hides the dialog
 * and, after an error, re-reads all three flags to undo the switch. The public-union row shows
 * only for chat room ids, and the display-packet row is made visible only when the presenter
 * allows management.
 */
package com.syvitia.android.fenbevo.ui.chat.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.chat.setting.view.FunctionSettingView;
import com.syvitia.android.fenbevo.ui.chat.setting.presenter.UnionPrivilegeManagePresenterImpl;
import com.syvitia.android.fenbevo.ui.widget.ChatSetItemView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.util.ChatIdUtil;

/**
 * Receives onResult from the presenter after each toggle request.
 */
public class UnionPrivilegeManageSetActivity extends BaseActivity implements FunctionSettingView.FunctionSettingCallback{

    @Override
    protected ActivityPresenter createPresenter() {
        return new UnionPrivilegeManagePresenterImpl(this);
    }

    /**
     * Group id, taken from the bundle on recreation and from the intent otherwise.
     */
    String privilegeUnionName;
    private ChatSetItemView publicUnionItem;
    private ChatSetItemView normalAlarmItem;
    private ChatSetItemView displayPacketItem;

    /**
     * Started without a result; the id travels under the extrs_union_name key, which onCreate and
     * onSaveInstanceState also use.
     */
    public static void start(Context context, String unionName){
        Intent intent = new Intent(context, UnionPrivilegeManageSetActivity.class);
        intent.putExtra("extrs_union_name", unionName);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_privilege_manage_set);
        if (savedInstanceState != null) {
            privilegeUnionName = savedInstanceState.getString("extrs_union_name");
        } else {
            privilegeUnionName = getIntent().getStringExtra("extrs_union_name");
        }

        setBackFinish();
        setTitle(R.string.group_setting_btn_authman);
        publicUnionItem = (ChatSetItemView) findViewById(R.id.item_public_union);
        normalAlarmItem = (ChatSetItemView) findViewById(R.id.item_normal_alarm);
        displayPacketItem = (ChatSetItemView)findViewById(R.id.item_displaypacket);
        // For ids that are not chat rooms, the public-union row is hidden and the display-packet
        // row keeps its layout visibility.
        if(ChatIdUtil.isChatRoomId(privilegeUnionName)) {

            FunctionSettingView fsPresenter = (FunctionSettingView)getPresenter();
            if (fsPresenter.canManage(privilegeUnionName)) {
                findViewById(R.id.item_displaypacket).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_displaypacket).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.item_public_union).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_public_union).setVisibility(View.VISIBLE);


        } else {
            findViewById(R.id.item_public_union).setVisibility(View.GONE);
            findViewById(R.id.tv_public_union).setVisibility(View.GONE);
        }

        FunctionSettingView functionSettingView = (FunctionSettingView) getPresenter();
        // Two switches are inverted: publicUnion is on when verification is off, and normalAlarm
        // is on when the function is off; displayPacket mirrors its flag directly.
        publicUnionItem.setChecked(!functionSettingView.isVerifyEnabled(privilegeUnionName));
        normalAlarmItem.setChecked(!functionSettingView.isFunctionEnabled(privilegeUnionName));

        displayPacketItem.setChecked(functionSettingView.isFlagSet(privilegeUnionName));

        publicUnionItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed limits this to user touches, so setChecked in onCreate and onResult
                // does not send a request.
                if (buttonView.isPressed()) {
                    // Only turning on logs an event; both directions call toggleVerify, which is
                    // passed only the id, not the new checked state.
                    if(isChecked) {
                        IggAgent.getInstance().onEvent("01040101");
                    }
                    showWaitingDialog(true);
                    ((FunctionSettingView) getPresenter()).toggleVerify(privilegeUnionName);
                }
            }
        });

        normalAlarmItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // toggleFunction likewise gets only the id, not the checked state.
                    showWaitingDialog(true);
                    ((FunctionSettingView) getPresenter()).toggleFunction(privilegeUnionName);
                }
            }
        });

        displayPacketItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // Each direction logs its own event before syncFlag is called.
                    if (isChecked) {
                        IggAgent.getInstance().onEvent("05080202");
                    } else {
                        IggAgent.getInstance().onEvent("05080201");
                    }
                    showWaitingDialog(true);
                    ((FunctionSettingView) getPresenter()).syncFlag(privilegeUnionName);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extrs_union_name", privilegeUnionName);
    }

    @Override
    public void onResult(int errNo) {
        showWaitingDialog(false);
        // Zero means success and the switches stay as the user left them; any other code restores
        // all three from the presenter, with the same inversion as in onCreate.
        if(errNo != 0) {
            FunctionSettingView functionSettingView = (FunctionSettingView) getPresenter();
            normalAlarmItem.setChecked(!functionSettingView.isFunctionEnabled(privilegeUnionName));
            publicUnionItem.setChecked(!functionSettingView.isVerifyEnabled(privilegeUnionName));

            displayPacketItem.setChecked(functionSettingView.isFlagSet(privilegeUnionName));
        }
    }
}
