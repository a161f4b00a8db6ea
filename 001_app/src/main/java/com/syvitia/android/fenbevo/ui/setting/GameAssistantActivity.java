/*
 * An Android screen with two switchable tabs, one for the user's own game assistants and one for
 * the full assistant catalogue, plus controls for a screen-record and screenshot feature. onCreate
 * wires the views and adapters, then asks GameAssistantPresenter to refresh and load both lists.
 * The presenter answers through onMyAssistantsLoaded, onAssistantsLoaded, onEmpty, onError and
 * onAssistantDetail, which fill the adapters and set hasMyGames, hasAllGames and allLoaded.
 * showMyTab and showAllTab read those flags to choose the visible layouts, and isMyTabSelected
 * keeps a load callback from redrawing the tab that is not shown. The record switch is stored
 * under "screen_record_open" in MingleConfig, and onDestroy stops the record and shot services
 * based on that flag and "screen_record_start".
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.EmptyAdapter;
import com.syvitia.android.fenbevo.adapter.GameAssistantAdapter;
import com.syvitia.android.fenbevo.adapter.GameAssistantAdapter2;
import com.syvitia.android.fenbevo.model.GameAssistantBean;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.photo.FolderSelectPhotoActivity;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordActivity;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordReceiver;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordService;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordSettingActivity;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenShotService;
import com.syvitia.android.fenbevo.ui.setting.presenter.AddAssistantTask;
import com.syvitia.android.fenbevo.ui.setting.presenter.GameAssistantPresenter;
import com.syvitia.android.fenbevo.ui.video.SelectVideoActivity;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.AddPluginReq;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.syvitia.im.core.module.gameassistant.GameAssistantManager;
import com.syvitia.im.core.module.system.ConfigUtil;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GameAssistantActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, GameAssistantPresenter.GameAssistantListener {
    /**
     * Every getPresenter() cast to GameAssistantPresenter in this class relies on this method
     * returning that type, bound to this activity as its listener.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new GameAssistantPresenter(this);
    }

    /**
     * Starts the screen with a plain intent that carries no extras; all state is loaded in
     * onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GameAssistantActivity.class);
        context.startActivity(intent);
    }

    private View noGameLayout;
    private View myGameLayout;
    private View allGameLayout;
    private View virtualLayout;
    private View myHeadContainer;
    private View allHeadContainer;

    private ListView tempListView;

    private View rootLayout;
    private View myHeadBar;
    private View allHeadBar;
    private TextView myHeadText;
    private TextView allHeadText;

    /**
     * Written only by the presenter callbacks and read only by showMyTab and showAllTab; allLoaded
     * is set by onEmpty and never reset to false.
     */
    private boolean hasMyGames = false;
    private boolean hasAllGames = false;
    private boolean allLoaded = false;

    private PtrClassicFrameLayout ptrFrame;
    private PtrListManager pullRefreshHelper;

    private LinearLayout pictureLayout;
    private LinearLayout videoLayout;
    private CheckBox recordCheckBox;
    private LinearLayout settingLayout;
    private View newBadgeView;

    private WrapRecyclerView myList;
    private WrapRecyclerView allList;
    /**
     * Package-visible and also reachable through the static getMyAdapter and getAllAdapter
     * accessors at the end of the class.
     */
    GameAssistantAdapter myAdapter;
    GameAssistantAdapter2 allAdapter;

    private View allHeaderView;
    private TextView noTipView;

    // 当前tab 我的
    private boolean isMyTabSelected = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_game_assistant);
        super.onCreate(savedInstanceState);

        setTitle(R.string.gametool_txt_title);

        noGameLayout = findViewById(R.id.layout_no_game_assistant);
        myGameLayout = findViewById(R.id.layout_my_game_assistant);
        allGameLayout = findViewById(R.id.layout_all_game_assistant);
        virtualLayout = findViewById(R.id.layout_game_virtual);
        // The virtual layout is hidden unconditionally here and is not shown again anywhere in
        // this class.
        virtualLayout.setVisibility(View.GONE);
        myHeadContainer = findViewById(R.id.ll_head_my);
        allHeadContainer = findViewById(R.id.ll_head_all);
        tempListView=findViewById(R.id.lv_list_temp);
        View headView = View.inflate(this, R.layout.layout_get_all_game_assistant_fail,null);
        // The header is added before setAdapter, which ListView required on older platform
        // versions; the list shows the fail layout as its header with an EmptyAdapter behind it.
        tempListView.addHeaderView(headView);
        EmptyAdapter adapter = new EmptyAdapter();
        tempListView.setAdapter(adapter);

        rootLayout = findViewById(R.id.layout_root);
        myHeadBar = findViewById(R.id.view_head_my);
        allHeadBar = findViewById(R.id.view_head_all);
        myHeadText = findViewById(R.id.tv_head_my);
        allHeadText = findViewById(R.id.tv_head_all);
        recordCheckBox = findViewById(R.id.ckx_record_open);

        findViewById(R.id.btn_add_assistant_no_data).setOnClickListener(this);
        findViewById(R.id.btn_add_assistant).setOnClickListener(this);

        myList = findViewById(R.id.lv_show_my_list);
        myList.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new GameAssistantAdapter(this);
        myList.setAdapter(myAdapter);

        allList = findViewById(R.id.lv_show_all_list);
        allList.setLayoutManager(new LinearLayoutManager(this));
        // The tip header goes on the full list only while the presenter reports assistants as not
        // enabled; otherwise allHeaderView stays null, and onClick checks for that.
        if (!((GameAssistantPresenter) getPresenter()).isAssistantEnabled()) {
            FrameLayout frameLayout = new FrameLayout(this);
            allHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_all_game_assistant_header, frameLayout, false);
            noTipView = allHeaderView.findViewById(R.id.tv_no_tip);
            noTipView.setOnClickListener(this);
            frameLayout.addView(allHeaderView);
            // The inflated header is wrapped in a FrameLayout with RecyclerView layout params so
            // it spans the list width; hiding allHeaderView later collapses the wrapper's content.
            frameLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            allList.addHeaderView(frameLayout);
        }
        allAdapter = new GameAssistantAdapter2(this);
        allList.setAdapter(allAdapter);

        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        pullRefreshHelper = new PtrListManager(ptrFrame);
        // A pull gesture asks the presenter to refresh; the spinner is stopped by
        // ptrFrame.refreshComplete() in onError.
        pullRefreshHelper.setup(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                ((GameAssistantPresenter) getPresenter()).refreshAssistants();
            }
        }, null, 0);

        // All three load flags are still false here, so the first draw shows noGameLayout until
        // onMyAssistantsLoaded reports data.
        showMyTab();

        myHeadContainer.setOnClickListener(this);
        allHeadContainer.setOnClickListener(this);
        setBackClickListener(this);
        myAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                GameAssistantBean bean=myAdapter.getItems().get(position);
                if(null!=bean){
                    // Logs an analytics event built from "04040002-" and the assistant id, then
                    // opens the assistant's PC URL in the in-app browser with its PC name as the
                    // title.
                    IggAgent.getInstance().onEvent("04040002-"+bean.gameAssistantInfo.getAssistantId());
                    BrowserWebActivity.start(GameAssistantActivity.this, bean.gameAssistantInfo.getPcName(), bean.gameAssistantInfo.getPcUrl());
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        allAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A click on the full list is routed by the id of the child view that was clicked:
                // iv_right_img toggles membership, and ll_container opens the assistant page.
                int id = v.getId();
                GameAssistantBean bean=allAdapter.getItems().get(position);

                switch (id){
                    case R.id.iv_right_img:
                    {
                        if(null!=bean){
                            boolean isAdd = bean.isAdd;
                            // An already added assistant sends flag 1 (remove) and one not yet
                            // added sends 0 (add); for example, isAdd true gives req.iDeleteFlag =
                            // 1.
                            int deleteFlag = isAdd ? 1 : 0;
                            // The waiting dialog is hidden again in onAssistantDetail or onError.
                            showWaitingDialog(true);
                            GameAssistantPresenter p = ((GameAssistantPresenter)getPresenter());
                            long assistantId = bean.gameAssistantInfo.getAssistantId();
                            GameAssistantManager manager = CoreModuleHolder.getInstance().getGameAssistantManager();
                            AddAssistantTask callback = new AddAssistantTask(p, p.getApiRecycler(), assistantId, deleteFlag);
                            AddPluginReq req = new AddPluginReq();
                            req.iId = assistantId;
                            req.iDeleteFlag = deleteFlag;
                            // AddPluginResponse is an inner class of GameAssistantManager, so it
                            // is built with manager.new; it gets the AddAssistantTask, the flag
                            // and the id, and the request is sent with command MM_AddPlugin.
                            ApiManager.getInstance().sendRequest(NetCmd.MM_AddPlugin, req, manager.new AddPluginResponse(callback, deleteFlag, assistantId));
                        }
                    }
                    break;
                    case R.id.ll_container:
                    {
                        if(null!=bean){
                            IggAgent.getInstance().onEvent("04040002-"+bean.gameAssistantInfo.getAssistantId());
                            BrowserWebActivity.start(GameAssistantActivity.this, bean.gameAssistantInfo.getPcName(), bean.gameAssistantInfo.getPcUrl());
                        }
                    }
                    break;
                }

            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        titleBar.setClickable(true);

        /** 小助手功能 **/
        pictureLayout = findViewById(R.id.lay_screenrecord_picture);
        videoLayout = findViewById(R.id.lay_screenrecord_video);
        settingLayout = findViewById(R.id.lay_screenrecord_setting);

        pictureLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        recordCheckBox.setOnCheckedChangeListener(this);
        settingLayout.setOnClickListener(this);

        newBadgeView = findViewById(R.id.iv_game_mast_new);
        // The checkbox starts from the stored switch value, which is true when nothing has been
        // saved.
        boolean recordOpen = GameAssistantActivity.isRecordOpen();// 是否已打开小游戏助手，

        // Calling setChecked here fires onCheckedChanged, but that handler acts only when the
        // button is pressed, so this does not write the config or start or stop any service.
        recordCheckBox.setChecked(recordOpen);
        LogUtils.debug(TAG, "--initData()" + recordOpen);

        // Three requests are fired in a row and their results arrive asynchronously through the
        // listener callbacks; the dialog is shown first so those callbacks can hide it.
        showWaitingDialog(true);
        ((GameAssistantPresenter) getPresenter()).refreshAssistants();
        ((GameAssistantPresenter) getPresenter()).loadAssistants();
        ((GameAssistantPresenter) getPresenter()).loadMyAssistants();

        // The receiver listens for the "notify.record" action and is unregistered in onDestroy.
        screenRecordReceiver = new ScreenRecordReceiver();
        IntentFilter intentFilter = new IntentFilter("com.syvitia.android.fenbevo.notify.record");
        this.registerReceiver(screenRecordReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored switch is read again each time the screen comes to the foreground; below
        // Lollipop the box is always forced off regardless of the stored value.
        boolean recordOpen = MingleConfig.getInstance().getBoolean("screen_record_open", true); // 是否已打开游戏助手。默认打开

        if (recordCheckBox != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                recordCheckBox.setChecked(false);
            } else {
                recordCheckBox.setChecked(recordOpen);
            }
        }
    }

    /**
     * In the My tab the pull-to-refresh frame and the full list are hidden, and hasMyGames chooses
     * between the list and the empty-state layout. The selected tab's bar and text use
     * general_color_3.
     */
    private void showMyTab() {
        isMyTabSelected = true;
        rootLayout.setVisibility(View.VISIBLE);
        allGameLayout.setVisibility(View.GONE);
        ptrFrame.setVisibility(View.GONE);

        if (hasMyGames) {
            myGameLayout.setVisibility(View.VISIBLE);
            noGameLayout.setVisibility(View.GONE);
        } else {
            myGameLayout.setVisibility(View.GONE);
            noGameLayout.setVisibility(View.VISIBLE);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            recordCheckBox.setChecked(false);
        }
        myHeadBar.setBackgroundColor(getResources().getColor(R.color.general_color_3));
        allHeadBar.setBackgroundColor(getResources().getColor(R.color.general_color_1));
        myHeadText.setTextColor(getResources().getColor(R.color.general_color_3));
        allHeadText.setTextColor(getResources().getColor(R.color.tip_text_A_color));
    }

    /**
     * In the All tab the list is shown when data exists or when onEmpty has set allLoaded. For
     * example, hasAllGames false with allLoaded false hides rootLayout and shows ptrFrame, so the
     * user can pull to retry.
     */
    private void showAllTab() {
        isMyTabSelected = false;
        noGameLayout.setVisibility(View.GONE);
        myGameLayout.setVisibility(View.GONE);

        if (hasAllGames) {
            rootLayout.setVisibility(View.VISIBLE);
            allGameLayout.setVisibility(View.VISIBLE);
            ptrFrame.setVisibility(View.GONE);
        } else if (allLoaded) {
            rootLayout.setVisibility(View.VISIBLE);
            allGameLayout.setVisibility(View.VISIBLE);
            ptrFrame.setVisibility(View.GONE);
        } else {
            rootLayout.setVisibility(View.GONE);
            allGameLayout.setVisibility(View.GONE);
            ptrFrame.setVisibility(View.VISIBLE);
        }

        myHeadBar.setBackgroundColor(getResources().getColor(R.color.general_color_1));
        allHeadBar.setBackgroundColor(getResources().getColor(R.color.general_color_3));
        myHeadText.setTextColor(getResources().getColor(R.color.tip_text_A_color));
        allHeadText.setTextColor(getResources().getColor(R.color.general_color_3));
    }

    /**
     * The tag takes ScreenRecordActivity's simple name, so this screen's log lines appear under
     * that class's tag.
     */
    private final String TAG = ScreenRecordActivity.class.getSimpleName();

    private ScreenRecordReceiver screenRecordReceiver;
    /**
     * One photo at most may be picked in the screenshot album opened from onClick.
     */
    private int photoMaxCount = 1;
    private int maxRecordCount = 3;

    @Override
    public void onClick(View view) {
        // The back button finishes the activity; the switch below then finds no matching case for
        // that id.
        if(view.getId()==R.id.rl_title_bar_back){
            finish();
        }

        switch (view.getId()) {
            case R.id.lay_screenrecord_video:
                IggAgent.getInstance().onEvent("01040004");
                SelectVideoActivity.startRecordSelect(this, 0);
                break;

            case R.id.lay_screenrecord_picture:
                String albumName = getString(R.string.screenrec_txt_files_screenshots);
                // The screenshot album is the record image directory with a trailing separator,
                // passed together with AppConfig.maxRetryCount.
                String imageDir = FileStorage.getRecordImageDir() + File.separator;
                FolderSelectPhotoActivity.start(this, photoMaxCount, imageDir, albumName, AppConfig.maxRetryCount);
                IggAgent.getInstance().onEvent("01040005");
                break;

            case R.id.lay_screenrecord_setting:
                ScreenRecordSettingActivity.launch(this);
                break;
            case R.id.ll_head_my:
                showMyTab();
                break;
            case R.id.ll_head_all:
                showAllTab();
                break;
            case R.id.tv_no_tip:
                // Dismissing the tip hides the header permanently by setting the presenter's
                // enabled flag, so later visits do not add the header in onCreate.
                if (allHeaderView != null) {
                    allHeaderView.setVisibility(View.GONE);
                    ((GameAssistantPresenter) getPresenter()).setAssistantEnabled(true);
                }
                break;
            case R.id.btn_add_assistant:
            case R.id.btn_add_assistant_no_data:
                // Both add buttons only switch to the All tab, where the assistant is actually
                // added from the row's right icon.
                showAllTab();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled; repeats from a held key are ignored. Returning
        // false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (screenRecordReceiver != null)
            this.unregisterReceiver(screenRecordReceiver);

        ConfigUtil configUtil = MingleConfig.getInstance();
        boolean recordOpen = isRecordOpen();// 小游戏助手开关
        boolean recordStatusStart = configUtil.getBoolean("screen_record_start", false);// 是否已开始录屏
        if (!recordOpen || !recordStatusStart) {
            try {
                ScreenRecordService.stopRecordService(GameAssistantActivity.this);
            } catch (Exception e) {
            }
        }

        if (!recordOpen) {
            try {
                ScreenShotService.stopShotService(GameAssistantActivity.this);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            switch (buttonView.getId()) {
                case R.id.ckx_record_open:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0以下版本没法用
                        ConfigUtil configUtil = MingleConfig.getInstance();
                        // The new value is written and applied before notifying, so onResume and
                        // isRecordOpen read the updated state.
                        configUtil.putBoolean2("screen_record_open", isChecked);
                        configUtil.apply();
                        recordCheckBox.setChecked(isChecked);
                        if (!isChecked) {
                            IggAgent.getInstance().onEvent("01040003");
                            // The control notification gets 1 when the switch is turned off and 0
                            // when it is turned on; turning it off also stops both services,
                            // ignoring any failures.
                            NotifyManager.getGroupNotifier(getApplicationContext()).showControlNotification(1, "");
                            // 停止服务
                            try {
                                ScreenRecordService.stopRecordService(GameAssistantActivity.this);
                            } catch (Exception e) {
                            }
                            try {
                                ScreenShotService.stopShotService(GameAssistantActivity.this);
                            } catch (Exception e) {
                            }
                        } else {
                            IggAgent.getInstance().onEvent("01040002");
                            NotifyManager.getGroupNotifier(getApplicationContext()).showControlNotification(0, "");
                        }
                    } else {
                        // Below Lollipop the feature cannot be enabled: a version-too-low dialog
                        // is shown and the box is put back to unchecked.
                        DialogUtils.createResMessageDialog(GameAssistantActivity.this, R.string.screenrec_txt_versionlow, R.string.btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                        recordCheckBox.setChecked(false);
                    }
                    break;
            }
        }
    }

    /**
     * Reads the same "screen_record_open" key as onResume, with true as the default.
     */
    private static boolean isRecordOpen() {
        ConfigUtil configUtil = MingleConfig.getInstance();
        return configUtil.getBoolean("screen_record_open", true);
    }

    @Override
    public final void onMyAssistantsLoaded(List<GameAssistantInfo> infos) {
        if (infos.size() == 0) {
            hasMyGames = false;
        } else {
            hasMyGames = true;

            List<GameAssistantBean> beans = new ArrayList<>();
            HashSet<Long> hashSet = new HashSet<Long>();
            for (GameAssistantInfo gameAssistantInfo : infos) {
                if (gameAssistantInfo != null) {
                    Long categoryId = gameAssistantInfo.getIGameBelongId();
                    if (!hashSet.contains(categoryId)) {
                        hashSet.add(categoryId);
                    }
                }
            }
            for (Long lGameBelongId : hashSet) {
                boolean isFirstIndex = true;
                for (GameAssistantInfo info : infos) {
                    if (info != null && lGameBelongId.equals(info.getIGameBelongId())) {
                        GameAssistantBean bean = new GameAssistantBean();
                        bean.isFirstIndex = isFirstIndex;
                        bean.gameAssistantInfo = info;
                        bean.gameCategoryInfo = ((GameAssistantPresenter) getPresenter()).queryCategory(info.getIGameBelongId());
                        bean.isAdd = true;
                        beans.add(bean);
                        isFirstIndex = false;
                    }
                }
            }

            myAdapter.setItems(beans);
        }

        if(isMyTabSelected){
            showMyTab();
        }
    }

    @Override
    public final void onAssistantsLoaded(List<GameAssistantInfo> infos) {
        List<GameAssistantBean> beans = null;

        if (infos == null || infos.size() == 0) {
            hasAllGames = false;
            beans = new ArrayList<>();
        } else {
            hasAllGames = true;

            beans = new ArrayList<>();
            HashSet<Long> hashSet = new HashSet<Long>();
            for (GameAssistantInfo gameAssistantInfo : infos) {
                if (gameAssistantInfo != null) {
                    Long categoryId = gameAssistantInfo.getIGameBelongId();
                    if (!hashSet.contains(categoryId)) {
                        hashSet.add(categoryId);
                    }
                }
            }
            for (Long lGameBelongId : hashSet) {
                boolean isFirstIndex = true;
                for (GameAssistantInfo info : infos) {
                    if (info != null && lGameBelongId.equals(info.getIGameBelongId())) {
                        GameAssistantBean bean = new GameAssistantBean();
                        bean.isFirstIndex = isFirstIndex;
                        bean.gameAssistantInfo = info;
                        bean.gameCategoryInfo = ((GameAssistantPresenter) getPresenter()).queryCategory(info.getIGameBelongId());
                        bean.isAdd = ((GameAssistantPresenter) getPresenter()).isMyAssistant(info.getAssistantId());
                        beans.add(bean);
                        isFirstIndex = false;
                    }
                }
            }
        }

        allAdapter.setItems(beans);
        if(!isMyTabSelected){
            showAllTab();
        }
    }

    @Override
    public final void onError(int errorCode) {
        showWaitingDialog(false);
        if(null!=ptrFrame){
            ptrFrame.refreshComplete();
        }
        if (errorCode != 0) {
            ErrorMessages.showErrorToast(errorCode);
        } else {
            ((GameAssistantPresenter) getPresenter()).loadMyAssistants();
        }
    }

    @Override
    public final void onAssistantDetail(int errorCode, int addTag, String name) {
        showWaitingDialog(false);
        if (errorCode == 0) {
            ((GameAssistantPresenter) getPresenter()).loadMyAssistants();
            ((GameAssistantPresenter) getPresenter()).loadAssistants();
            if (addTag == 0 && !TextUtils.isEmpty(name))
                ToastUtil.showToast(getString(R.string.gametool_txt_added_toast, name));
        } else {
            ErrorMessages.showErrorToast(errorCode);
        }
    }

    @Override
    public final void onEmpty() {
        allLoaded=true;
    }

    /**
     * Static accessors that hand out the adapters of a given activity instance.
     */
    public static GameAssistantAdapter2 getAllAdapter(GameAssistantActivity a) {
        return a.allAdapter;
    }

    public static GameAssistantAdapter getMyAdapter(GameAssistantActivity a) {
        return a.myAdapter;
    }
}
