/*
 * A floating panel that lists chat channels for the user to pick one: top unions come first, then
 * game rooms, all read from the core modules. Tapping a row, or the ok label, closes this list
 * window through FloatWindowManager and opens the dialog window with a bean and the type given at
 * construction. Tapping the root layout closes the list and opens the small window instead. For
 * types 1 and 2, each row gets its member count from the GroupVoipInfo list, and the preselected
 * bean is moved to the top. The constructor writes the root layout's declared size into static
 * fields that all instances share.
 */
package com.syvitia.android.fenbevo.ui.widget.assist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.fenbevo.ui.widget.floatlist.FloatListAdapter;
import com.syvitia.android.im.core.model.GroupVoipInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.NotifyTipManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.account.GameInfoModule;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮的电话语音电话选择频道界面
 */
public final class FloatWindowAssistWarVideoListView extends LinearLayout implements View.OnClickListener {
    private WindowManager.LayoutParams layoutParams;
    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    private TextView okTextView;

    private FloatListAdapter adapter;

    /**
     * Passed on to the dialog window, and read by buildFloatList: member counts and reordering are
     * applied only when it is 1 or 2.
     */
    private int mType;
    public List<GroupVoipInfo> groupVoipInfos;
    public FloatListBean selectedBean;

    /**
     * Static, so each new instance overwrites both values with its own root layout's declared
     * width and height; the last one built wins.
     */
    public static int floatWidth;
    public static int floatHeight;

    public FloatWindowAssistWarVideoListView(Context context, int type, List<GroupVoipInfo> groupVoipInfos, FloatListBean bean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_assist_war_video_list_float_window, this);
        rootLayout = findViewById(R.id.rl_assist_war_video_float);
        recyclerView = findViewById(R.id.recycle_list);
        okTextView = findViewById(R.id.tv_ok);

        adapter = new FloatListAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // These three must be set before buildFloatList runs below, because it reads mType,
        // groupVoipInfos and selectedBean.
        mType = type;
        this.groupVoipInfos = groupVoipInfos;
        selectedBean = bean;

        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current items, which are the list
                // buildFloatList produced, so the tapped bean is passed on directly and
                // selectedBean is not involved.
                FloatListBean bean = adapter.getItems().get(position);
                // The list window is removed before the dialog is created, so the two windows are
                // never on screen together.
                FloatWindowManager.removeWarVideoListWindow();
                FloatWindowManager.createWarVideoDialogWindow(bean, mType);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        adapter.setItems(buildFloatList());

        // These come from the inflated layout's params, so they are the sizes declared in XML, not
        // measured sizes.
        floatWidth = rootLayout.getLayoutParams().width;
        floatHeight = rootLayout.getLayoutParams().height;

        okTextView.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on the root layout goes back to the small window, called with argument 0.
        if (v.getId() == R.id.rl_assist_war_video_float){
            FloatWindowManager.removeWarVideoListWindow();
            FloatWindowManager.createSmallWindow(0);
        } else if (v.getId() == R.id.tv_ok){
            FloatWindowManager.removeWarVideoListWindow();
            FloatWindowManager.createWarVideoDialogWindow(selectedBean, mType);
        }
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    /**
     * Builds the rows in a fixed order, unions first and then game rooms, each with isSelect
     * false. It then optionally fills member counts and moves the preselected channel to index 0.
     */
    private List<FloatListBean> buildFloatList(){
        List<FloatListBean> chatRooms = new ArrayList<>();
        List<UnionInfo> listUnionParent = CoreModuleHolder.getInstance().getUnionModule().getTopUnions();
        List<GameRoomInfo> listGameRoom = CoreModuleHolder.getInstance().getGameRoomModule().getAllGameRooms();
        List<?> recentMsg = CoreModuleHolder.getInstance().getRecentMsgModule().loadRecentMsgs(false);
        CoreModuleHolder.getInstance().getGameInfoModule();
        List<?> listGameInfos = GameInfoModule.getAllGameInfos();

        LogUtils.debug("FloatWindowAssistWarVideoListView", "FloatWindowAssistWarVideoListView listUnionParentSize:"
                + listUnionParent.size() + " listGameRoom:" + listGameRoom.size() + " recentMsg:" + recentMsg.size() + " listGameInfos:" + listGameInfos.size() + " name:"
                + NotifyTipManager.getTopPackageName(getContext()));

        // Union rows get type 1.
        for (UnionInfo unionInfo : listUnionParent) {
            FloatListBean bean = new FloatListBean();
            bean.id = unionInfo.getUnionId();
            bean.cname = unionInfo.getPcChatRoomName();
            bean.imgSrc = unionInfo.getPcSmallHeadImgUrl();
            bean.isSelect = false;
            bean.type = 1;
            chatRooms.add(bean);
        }

        // Game room rows get type 2 and are appended after every union row.
        for (GameRoomInfo gameRoomInfo : listGameRoom) {
            FloatListBean bean = new FloatListBean();
            bean.id = gameRoomInfo.getRoomId();
            bean.cname = gameRoomInfo.getTGroupName();
            bean.imgSrc = gameRoomInfo.getPcSmallHeadImgUrl();
            bean.isSelect = false;
            bean.type = 2;
            chatRooms.add(bean);
        }
        // Counts and reordering are skipped for other types and for an empty list, so those
        // callers get the plain order.
        if((mType == 1 || mType == 2) && chatRooms.size() > 0) {
            if (groupVoipInfos != null && groupVoipInfos.size() > 0) {
                for (FloatListBean bean : chatRooms) {
                    for (GroupVoipInfo info : groupVoipInfos) {
                        // When several infos share an id, the last match overwrites num. A bean
                        // with no match keeps whatever default num FloatListBean has.
                        if (bean.id == info.iRoomId) {
                            bean.num = info.iMemberCount;
                        }
                    }
                }
            }


            if (selectedBean != null) {
                //找到当前群并移动到第一个位置
                int tmp = 0;
                for (int i = 0; i < chatRooms.size(); i++) {
                    if (selectedBean.id == chatRooms.get(i).id) {
                        tmp = i;
                        LogUtils.debug("FloatWindowAssistWarVideoListView", "FloatWindowAssistWarVideoListView unionToFloatList:" + chatRooms.get(i).cname);
                        break;
                    }
                }

                // Example: [A,B,C,D] with C selected gives tmp 2. add(0, C) gives [C,A,B,C,D],
                // then remove(3) drops the old C, leaving [C,A,B,D].
                if (tmp != 0) {
                    chatRooms.add(0, chatRooms.get(tmp));
                    chatRooms.remove(tmp + 1);
                }
            }
        }


        return chatRooms;
    }
}
