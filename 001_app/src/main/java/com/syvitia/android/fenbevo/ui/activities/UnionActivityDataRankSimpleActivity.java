/*
 * Shows a ranking received as JSON in the group_info extra, in the same bean format that
 * UnionActivityDataRankActivity sends, and loads nothing itself; the presenter is only asked, when
 * a row is tapped, whether the chat room is an activity room. onCreate parses the bean, sorts its
 * members by join count, binds them to DataRankSimpleAdapter and writes a header from the room
 * name, the period in days and a scope label. For scope 3 the label is the creator's name, taken
 * from a contact remark or, failing that, from the creator's own entry in the member list.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.activities.groupactivity.ActivityStatView;
import com.syvitia.android.fenbevo.ui.activities.groupactivity2.GroupActivityStatPresenter;
import com.syvitia.android.fenbevo.ui.chat.model.AcMemberStatInfoBean;
import com.syvitia.android.fenbevo.ui.chat.model.GroupActivityStatInfoBean;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.im.core.model.GroupActivityStatInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 数据后台（分享）
 */
public class UnionActivityDataRankSimpleActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, ActivityStatView.ActivityStatListener {
    private final String TAG = UnionActivityDataRankSimpleActivity.class.getSimpleName();
    private ListView rankList;

    private DataRankSimpleAdapter adapter;

    /**
     * These scope codes match iCreatorFlag. The header switch maps 0, 1 and 2 to fixed labels and
     * 3 to the creator's name.
     */
    private final int TYPE_ALL = 0;
    private final int typeMember = 1;
    private final int typeManager = 2;
    private final int typeSelf = 3;

    /**
     * A day is 86400 seconds. iPostDays is in seconds, so 1209600 gives 14 days.
     */
    private final int secondsPerDay = 24 * 60 * 60;

    private long postDays;
    private long unionId;
    String creatorNickName;
    String creatorUserName;
    private TextView infoText;
    GroupActivityStatInfoBean groupInfo;
    /**
     * Set only when the parsed list is non-empty. Arrays.asList is backed by this array, so the
     * sort reorders it in place and keeps it aligned with the row positions.
     */
    private AcMemberStatInfoBean[] members;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new GroupActivityStatPresenter(this);
    }

    /**
     * groupInfo is the JSON text of a GroupActivityStatInfoBean. The flags follow the same rule as
     * UnionActivityDataRankActivity.launch.
     */
    public static void launch(Context context, String groupInfo) {
        Intent intent = new Intent();
        intent.setClass(context, UnionActivityDataRankSimpleActivity.class);
        intent.putExtra("group_info", groupInfo);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position >= 0) {
            // Routes the same way as the full ranking screen: member detail for an activity room,
            // the general profile otherwise. Here unionId is the bean's iChatRoomId.
            boolean isRoom = ((ActivityStatView) getPresenter()).isActivityRoom(unionId);
            String userName = members[position].tUserName;
            if (isRoom) {
                UnionMemberDetailActivity.start(UnionActivityDataRankSimpleActivity.this, userName, unionId);
            } else {
                ProfileRouter.openProfile(this , userName, 125, "");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_data_list);
        setTitle(R.string.group_activity_title_datasheet);
        setBackFinish();

        infoText = (TextView) findViewById(R.id.txt_data_list);

        infoText.setText("");

        rankList = (ListView) findViewById(R.id.list_data_rank_all);

        Intent intent = getIntent();
        String groupInfoJson = intent.getStringExtra("group_info");

        Gson gs = new Gson();
        // Gson returns null for a null or empty string, and in that case the screen stays empty
        // with a blank header.
        groupInfo = gs.fromJson(groupInfoJson, GroupActivityStatInfoBean.class);
        if (groupInfo != null) {
            AcMemberStatInfoBean[] membersLocal = groupInfo.ptMemberStatList;
            creatorUserName = groupInfo.tCreatorName;
            unionId = groupInfo.iChatRoomId;

            if (membersLocal != null && membersLocal.length > 0) {
                members = membersLocal;
                // Starts empty so that the fallback inside the comparator can tell that no remark
                // was found.
                creatorNickName = "";
                if (!TextUtils.isEmpty(creatorUserName)) {
                    CoreModuleHolder.getInstance().getContactModule();
                    creatorNickName = ContactModule.getRemark(creatorUserName);
                }

                List<AcMemberStatInfoBean> lists = Arrays.asList(members);
                if (null != lists && lists.size() > 0) {
                    // The comparator also performs the creator-name fallback. With fewer than two
                    // members no comparison runs, so the single member is checked after the sort.
                    Collections.sort(lists, new Comparator() {
                        @Override
                        public final int compare(Object lhs, Object rhs) {
                            AcMemberStatInfoBean ass = (AcMemberStatInfoBean) lhs;
                            AcMemberStatInfoBean bss = (AcMemberStatInfoBean) rhs;
                            // Fall back to the creator's nickname from the list when no remark is known
                            if (groupInfo.iCreatorFlag == 3 && TextUtils.isEmpty(creatorNickName)) {
                                if (creatorUserName.equals(ass.tUserName)) {
                                    String tNickName = ass.tNickName;
                                    if (!TextUtils.isEmpty(tNickName)) {
                                        creatorNickName = tNickName;
                                    } else {
                                        creatorNickName = ass.tUserName;
                                    }
                                } else if (creatorUserName.equals(bss.tUserName)) {
                                    String tNickName = bss.tNickName;
                                    if (!TextUtils.isEmpty(tNickName)) {
                                        creatorNickName = tNickName;
                                    } else {
                                        creatorNickName = bss.tUserName;
                                    }
                                }
                            }

                            if (ass.iJoinCount > bss.iJoinCount) {
                                return -1;
                            } else if (ass.iJoinCount < bss.iJoinCount) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    if (lists.size() == 1 && groupInfo.iCreatorFlag == 3 && TextUtils.isEmpty(creatorNickName)
                            && !TextUtils.isEmpty(creatorUserName) && creatorUserName.equals(members[0].tUserName)) {
                        creatorNickName = !TextUtils.isEmpty(members[0].tNickName) ? members[0].tNickName : members[0].tUserName;
                    }
                }

                // Integer division truncates: 1300000 seconds gives 15 days.
                postDays = groupInfo.iPostDays / secondsPerDay;
                // The height fits every row at 70dp each, as on the full ranking screen.
                int listLength = ScreenUtil.dpToPx(70.0F) * lists.size();
                LogUtils.debug(TAG, "--onUpdateView: listLengyh: " + members.length);

                adapter = new DataRankSimpleAdapter(this);
                adapter.replaceAll2(lists);
                rankList.setAdapter(adapter);

                ViewGroup.LayoutParams layoutParams = rankList.getLayoutParams();
                layoutParams.height = listLength;
                rankList.setLayoutParams(layoutParams);

                rankList.setOnItemClickListener(this);

                String string = "";
                // A flag outside 0 to 3 leaves the label empty.
                switch ((int) groupInfo.iCreatorFlag) {
                    case 0:
                        string = this.getString(R.string.group_activity_btn_all);
                        break;
                    case 1:
                        string = this.getString(R.string.group_activity_btn_member);
                        break;
                    case 2:
                        string = this.getString(R.string.group_activity_btn_manager);
                        break;
                    case 3:
                        string = creatorNickName;
                        break;
                }

                // Example: a room with iPostDays 604800 and flag 2 gets a header built from its
                // name, 7 and the manager label.
                string = this.getString(R.string.group_activity_tips_ranklist, groupInfo.tChatRoomName, groupInfo.iPostDays / secondsPerDay, string);
                LogUtils.debug(TAG, "--onUpdateView: chatRoomName: " + groupInfo.tChatRoomName + " postDays: " + groupInfo.iPostDays / secondsPerDay + " creator: " + groupInfo.iCreatorFlag);
                infoText.setText(string);
            }
        }
    }

    /**
     * Left empty because this screen shows only the data from the intent, so any stats the
     * presenter reports are ignored.
     */
    @Override
    public final void onStatLoaded(int errorCode, GroupActivityStatInfo statInfo) {

    }

    /**
     * Returns the bean parsed in onCreate, or null if parsing produced nothing or onCreate has not
     * run yet.
     */
    public static GroupActivityStatInfoBean getGroupInfo(UnionActivityDataRankSimpleActivity o) {
        return o.groupInfo;
    }
}
