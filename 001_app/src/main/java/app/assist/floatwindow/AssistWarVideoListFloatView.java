/*
 * Floating list view that shows every union group (type 1) and game room (type 2) in a
 * RecyclerView, so the user can change the target picked in the dialog view. buildFloatList merges
 * both sources, copies member counts from voipInfoList onto matching ids, and moves the current
 * selection to the top. Tapping a row goes through WarListItemClickListener back to the dialog
 * with that row. OK goes back with the original selectedBean, and tapping the frame drops to
 * small-window mode 0. The constructor stores mType, voipInfoList and selectedBean before
 * adapter.setItems, because buildFloatList reads all three.
 */
package app.assist.floatwindow;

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
import com.syvitia.android.im.core.model.GroupVoipInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.dao.model.UnionInfo;

import java.util.ArrayList;
import java.util.List;

import app.chat.send.RecentChatPresenter;
import app.resources.strings.CoreProvider;
import app.floatlist.FloatListAdapter;
import album.media.AppUtil;
import com.syvitia.util2.LogUtils;

public class AssistWarVideoListFloatView extends LinearLayout implements View.OnClickListener {
    /**
     * 记录小悬浮窗的宽度
     */
    public static int floatWidth;

    /**
     * 记录小悬浮窗的高度
     */
    public static int floatHeight;

    /**
     * 小悬浮窗View的参数
     */
    public WindowManager.LayoutParams layoutParams;

    public RelativeLayout floatRoot;
    public TextView okText;
    public RecyclerView recycleList;
    public FloatListAdapter adapter;
    /**
     * Passed on unchanged to the dialog; only 1 or 2 turn on member counts and reordering.
     */
    public int mType;
    public List<GroupVoipInfo> voipInfoList;
    public FloatListBean selectedBean;

    public AssistWarVideoListFloatView(Context context, int type, List<GroupVoipInfo> data, FloatListBean selectData) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_assist_war_video_list_float_window, this);
        floatRoot = findViewById(R.id.rl_assist_war_video_float);
        recycleList = findViewById(R.id.recycle_list);
        okText = findViewById(R.id.tv_ok);
        adapter = new FloatListAdapter(context);
        recycleList.setLayoutManager(new LinearLayoutManager(context));
        recycleList.setAdapter(adapter);
        mType = type;
        voipInfoList = data;
        selectedBean = selectData;

        adapter.setItemClickListener(new WarListItemClickListener(this));
        adapter.setItems(getFloatList());
        View view = floatRoot;
        floatWidth = view.getLayoutParams().width;
        floatHeight = view.getLayoutParams().height;
        okText.setOnClickListener(this);
        floatRoot.setOnClickListener(this);
    }

    public List<FloatListBean> getFloatList() {
        return buildFloatList();
    }


    /**
     * Reads fresh data on each call. Unlike the dialog's list, these beans carry no joinTime,
     * gameId or recentMsgTime, and num is set only when a channel matches.
     */
    public List<FloatListBean> buildFloatList() {
        List<FloatListBean> infoList = new ArrayList<>();
        List<UnionInfo> listUnionParentSize = CoreProvider.getInstance().getUnionModule().getAllUnions();
        List<GameRoomInfo> listGameRoom = CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo();
        List<RecentMsg> recentMsg = RecentChatPresenter.fetchRecent(CoreProvider.getInstance().getRecentChatPresenter(), false, false);
        List<GameInfo> listGameInfos = CoreProvider.getInstance().getBindGameModule().getAllGameInfos();

        LogUtils.debug("FloatWindowAssistWarVideoListView", "FloatWindowAssistWarVideoListView listUnionParentSize:"
                + listUnionParentSize.size() + " listGameRoom:" + listGameRoom.size() + " recentMsg:" + recentMsg.size()
                + " listGameInfos:" + listGameInfos.size() + " name:" + AppUtil.getForegroundPackage(getContext()));
        for (UnionInfo item : listUnionParentSize) {
            FloatListBean bean = new FloatListBean();
            bean.id = item.getUnionId();
            bean.cname = item.getPcChatRoomName();
            bean.imgSrc = item.getPcSmallHeadImgUrl();
            bean.isSelect = false;
            bean.type = 1;
            infoList.add(bean);
        }
        for (GameRoomInfo item : listGameRoom) {
            FloatListBean bean = new FloatListBean();
            bean.id = item.getRoomId();
            bean.cname = item.getTGroupName();
            bean.imgSrc = item.getPcSmallHeadImgUrl();
            bean.isSelect = false;
            bean.type = 2;
            infoList.add(bean);
        }

        if (mType == 1 || mType == 2) {
            if (infoList.size() > 0) {
                if (voipInfoList != null && voipInfoList.size() > 0) {
                    for (FloatListBean bean : infoList) {
                        for (GroupVoipInfo info : voipInfoList) {
                            // Every bean whose id equals a channel's room id gets that member
                            // count, and with several matches the last channel wins. The dialog's
                            // sendWarMessage later joins when num is above zero and creates a
                            // channel otherwise.
                            if (bean.id == info.iRoomId) {
                                bean.num = info.iMemberCount;
                            }
                        }
                    }
                }
                if (selectedBean != null) {
                    int fromPos = 0;
                    for (int i = 0; i < infoList.size(); i++) {
                        if (selectedBean.id == infoList.get(i).id) {
                            fromPos = i;
                            LogUtils.debug("FloatWindowAssistWarVideoListView", "FloatWindowAssistWarVideoListView unionToFloatList:" + infoList.get(i).cname);
                            break;
                        }
                    }
                    // Moves the selected bean to the front without losing any: for [A, B, C] with
                    // C at index 2, add(0, C) gives [C, A, B, C] and remove(3) gives [C, A, B]. A
                    // selection at index 0 or not found leaves the order as is.
                    if (fromPos != 0) {
                        infoList.add(0, infoList.get(fromPos));
                        infoList.remove(fromPos + 1);
                    }
                    return infoList;
                }
            }
        }
        return infoList;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_assist_war_video_float) {
            FloatWindowManager.removeWarListWindow();
            FloatWindowManager.showSmallWindow(0);
        } else if (v.getId() == R.id.tv_ok) {
            // OK returns to the dialog with the target that came in, not a row from the list.
            FloatWindowManager.removeWarListWindow();
            FloatWindowManager.showWarDialogWithBean(selectedBean, mType);
        }
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    public FloatListAdapter getAdapter() {
        return adapter;
    }

    public int getMType() {
        return mType;
    }
}
