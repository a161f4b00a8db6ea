/*
 * Shows a live room's audience in three tabs (everyone, admins, muted) and lets the user grant or
 * revoke admin, mute or unmute, and kick members. onCreate fixes the orientation and builds the
 * tab bar, then asks the presenter to load the audience. The presenter's view callbacks fill
 * allMembers, adminMembers and bannedMembers, and they patch those lists after each action. A row
 * tap opens a dialog built from memberActions, while an option button acts directly; both routes
 * end in performAction, which calls the presenter. tabIndex decides which list the adapter shows
 * and which rows a callback must remove from it.
 */
package com.syvitia.app.live.ui.golive;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.CallbackItemClickListener;
import com.syvitia.app.framework.lm.ui.widget.ItemClickCallbacks;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.live.ui.golive.contract.AudienceManagePresenter;
import com.syvitia.app.live.ui.golive.contract.impl.AudienceManagePresenterImpl;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.util.LiveAccessUtil;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.dialog.ListAdapter2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoLiveMemberSettingActivity extends BaseActivity implements View.OnClickListener, GoLiveMemberAdapter.MemberActionListener {

    // action flag and the label shown for it
    public final static int[][] memberActions = {
            {1, R.string.gamelive_app_btn_cancelmanager},
            {2, R.string.gamelive_app_btn_setmanager},
            {4, R.string.gamelive_app_btn_cancelbanned},
            {8, R.string.gamelive_app_btn_setbanned},
            {16, R.string.gamelive_app_btn_kickout}
    };

    private TextView allTab;
    private TextView adminTab;
    private TextView bannedTab;
    GoLiveMemberAdapter adapter;
    private LiveRoomModel roomModel;
    private WrapRecyclerView memberList;
    /**
     * This is the same list object the presenter delivered, and it is also the list handed to the
     * adapter on tab 0.
     */
    List<RoomAudienceModel> allMembers;
    RoomAudienceModel selfModel;
    /**
     * The values are 0 for all, 1 for admins and 2 for banned, and onClick copies each change into
     * adapter.tabIndex.
     */
    int tabIndex = 0;
    private RelativeLayout titleTabLayout;
    private View dividerLine;

    /**
     * These lists can hold objects that are distinct from the ones in allMembers for the same
     * user, because the loaded admin and banned lists are separate models. That is why the
     * callbacks below update both sides.
     */
    ArrayList<RoomAudienceModel> adminMembers = new ArrayList<>();
    ArrayList<RoomAudienceModel> bannedMembers = new ArrayList<>();

    @Override
    protected final ActivityPresenter createPresenter() {
        // onAudienceLoaded uses adapter, so loadAudience must not be called before onCreate has
        // created the adapter.
        return new AudienceManagePresenterImpl(new AudienceManagePresenter.AudienceManageView() {
            @Override
            public void onAudienceLoaded(List<RoomAudienceModel> audience, List<RoomAudienceModel> banned, List<RoomAudienceModel> admin) {
                allMembers = audience;
                selfModel = ((AudienceManagePresenter) getPresenter()).getAudience();
                adapter.currentUser = selfModel;
                adapter.setItems(audience);
                // Clearing first keeps a second load from duplicating entries. Only the admin and
                // banned copies get their nickname passed through getEclipseNickName.
                adminMembers.clear();
                for (RoomAudienceModel adminModel : admin) {
                    adminModel.nickname = LiveAccessUtil.getEclipseNickName(adminModel.nickname);
                    adminMembers.add(adminModel);
                }
                bannedMembers.clear();
                for(RoomAudienceModel bannedModel : banned) {
                    bannedModel.nickname = LiveAccessUtil.getEclipseNickName(bannedModel.nickname);
                    bannedMembers.add(bannedModel);
                }
            }

            @Override
            public void onAdminChanged(int userId, boolean isAdmin) {
                // On a revoke, the entry is dropped from adminMembers, and from the visible rows
                // if the admin tab is showing. The loop below then clears the bit on the
                // allMembers object as well.
                if(!isAdmin) {
                    Iterator<RoomAudienceModel> adminIterator = adminMembers.iterator();
                    while (adminIterator.hasNext()) {
                        RoomAudienceModel model = adminIterator.next();
                        if(model.userid == userId) {
                            model.access &= ~0x200;
                            adminIterator.remove();
                            if(tabIndex == 1) {
                                adapter.removeMember(model);
                            }
                            break;
                        }
                    }
                }
                // Members are matched by userid, and only the first match is updated. If the user
                // is not in allMembers, a grant adds nothing to adminMembers.
                for(RoomAudienceModel model : allMembers) {
                    if(model.userid == userId) {
                        if(isAdmin) {
                            model.access |= 0x200;
                            // changed really means "already listed". For example, if user 42 is
                            // already in adminMembers, a repeated grant callback finds him and
                            // does not add a second copy.
                            boolean changed = false;
                            Iterator<RoomAudienceModel> adminIterator = adminMembers.iterator();
                            while (adminIterator.hasNext()) {
                                if(adminIterator.next().userid == userId) {
                                    changed = true;
                                    break;
                                }
                            }
                            if(!changed) {
                                adminMembers.add(model);
                            }
                        } else {
                            model.access &= ~0x200;
                        }
                        break;
                    }
                }
                // The refresh runs even when no list changed, so a row's admin state is redrawn
                // after only the bit flipped.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onMsgDisabled(int userId, long expire, boolean disable) {
                if(!disable) {
                    Iterator<RoomAudienceModel> bannedIterator = bannedMembers.iterator();
                    while (bannedIterator.hasNext()) {
                        RoomAudienceModel model = bannedIterator.next();
                        if(model.userid == userId) {
                            bannedIterator.remove();
                            if(tabIndex == 2) {
                                adapter.removeMember(model);
                            }
                            break;
                        }
                    }
                }
                for(RoomAudienceModel model : allMembers) {
                    if(model.userid == userId) {
                        if(disable) {
                            // ORing keeps the other bits. For example, isBanned 1 becomes 3, and
                            // unmuting with & ~2 turns 3 back into 1.
                            model.setIsBanned(model.getIsBanned() | 2);
                            model.setGagExpire(expire);
                            boolean changed = false;
                            Iterator<RoomAudienceModel> bannedIterator = bannedMembers.iterator();
                            while (bannedIterator.hasNext()) {
                                if(bannedIterator.next().userid == userId) {
                                    changed = true;
                                    break;
                                }
                            }
                            if(!changed) {
                                bannedMembers.add(model);
                            }
                        } else {
                            model.setIsBanned(model.getIsBanned() & ~2);
                            model.setGagExpire(expire);
                        }
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onKicked(int userid) {
                // Breaking right after the removal keeps the index loop from skipping or
                // overrunning. The kicked user is removed from allMembers and the adapter only, so
                // adminMembers and bannedMembers keep him.
                for(int i = 0; i < allMembers.size(); i++) {
                    RoomAudienceModel model = allMembers.get(i);
                    if(model.userid == userid) {

                        adapter.removeMember(model);
                        allMembers.remove(model);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }

    /**
     * onCreate reads both extras back. The room model is read with getSerializableExtra, and
     * orientation 1 forces portrait, 2 forces landscape, and any other value leaves the default.
     */
    public static void start(Context context, LiveRoomModel roomModel, int orientation) {
        Intent intent = new Intent(context, GoLiveMemberSettingActivity.class);
        intent.putExtra("key_roommodel", roomModel);
        intent.putExtra("key_ori", orientation);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent == null) {
            finish();
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        int ori = getIntent().getIntExtra("key_ori", 0);
        if(ori == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置为竖屏
        } else if( ori == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置为横屏
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golive_member_setting);
        // A missing extra gives a null roomModel, which is then passed to the presenter and to
        // every action.
        roomModel = (LiveRoomModel) intent.getSerializableExtra("key_roommodel");
        setBackFinish();

        memberList = (WrapRecyclerView) findViewById(R.id.lv_searchlist);
        titleTabLayout = (RelativeLayout) findViewById(R.id.rl_title_tab);
        dividerLine = findViewById(R.id.dividerline);
        memberList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new GoLiveMemberAdapter(this, this);
        View tabView = View.inflate(this, R.layout.tab_golive_member_setting, null);
        allTab = (TextView) tabView.findViewById(R.id.tv_all);
        adminTab = (TextView) tabView.findViewById(R.id.tv_admin);
        bannedTab = (TextView) tabView.findViewById(R.id.tv_banned);

        // In portrait, the tabs get their own row under the title and the adapter is in manage
        // mode. In landscape, the tabs sit centred in the title bar at 3/5 of the screen width
        // (1920 px gives 1152), manage mode is off, and All starts highlighted.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            titleTabLayout.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            setTitle(R.string.gamelive_app_btn_audiencemanager);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleTabLayout.addView(tabView, params);
            adapter.isManageMode = true;
        } else {
            titleTabLayout.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth()*3/5, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            RelativeLayout layout = (RelativeLayout)findViewById(R.id.layout_title_bar);
            layout.addView(tabView, params);
            allTab.setTextColor(getResources().getColor(R.color.skin_color_t6));
            adminTab.setTextColor(getResources().getColor(R.color.skin_color_t1));
            bannedTab.setTextColor(getResources().getColor(R.color.skin_color_t1));
            adapter.isManageMode = false;
        }

        allTab.setOnClickListener(this);
        adminTab.setOnClickListener(this);
        bannedTab.setOnClickListener(this);

        // The presenter needs the room model before loadAudience runs.
        memberList.setAdapter(adapter);
        ((AudienceManagePresenter) getPresenter()).setLiveRoomModel(roomModel);
        ((AudienceManagePresenter) getPresenter()).loadAudience();
    }

    @Override
    public final void onMemberClick(final RoomAudienceModel member, final int pos) {
        // This builds a mask of the actions that fit the current tab. For example, an admin who is
        // not muted, seen on tab 0, gives 1|8|16 = 25: cancel manager, ban, and kick. The same
        // member on tab 1 gives 1|16 = 17.
        int option = 0;
        if(tabIndex != 2) {
            option |= LiveAccessUtil.isAdmin(member) ? 1 : 2;
        }
        if(tabIndex != 1) {
            option |= LiveAccessUtil.isBanned(member, System.currentTimeMillis()/1000) ? 4 : 8;
        }
        option |= 16;
        // The target is taken from the adapter's items at pos, not from the member argument.
        final RoomAudienceModel selected = (RoomAudienceModel) adapter.getItems().get(pos);
        final ItemClickCallbacks.OnItemClickCallback clickListener = new ItemClickCallbacks.OnItemClickCallback() {
            @Override
            public void onItemClicked(int which, View view) {
                // which is treated as an action code. None of the flags is 0, so 0 matches no
                // action and is skipped.
                if(which != 0) {
                    performAction(which, selected);
                }
            }
        };
        ArrayList<String> items = new ArrayList<>();
        // ids is sized for all five rows, but only the first index slots are filled, so they stay
        // aligned with items and the unused slots stay 0.
        int[] ids = new int[memberActions.length];
        for(int i = 0, index=0; i < memberActions.length; i++) {
            if((option & memberActions[i][0]) != 0) {
                items.add(getString(memberActions[i][1]));
                ids[index++] = memberActions[i][0];
            }
        }
        String[] its = new String[items.size()];
        items.toArray(its);
        DialogUtils.createListDialog(this, null, new ListAdapter2(this, its, ids), new CallbackItemClickListener(clickListener)).show();
    }

    @Override
    public final void onMemberOptionClick(RoomAudienceModel member, int pos) {
        switch (pos) {
            case 0:
                performAction(LiveAccessUtil.isAdmin(member) ? 1 : 2, member);
                break;
            case 1:
                performAction(LiveAccessUtil.isBanned(member, System.currentTimeMillis()/1000) ? 4 : 8, member);
                break;
            case 2:
                performAction(16, member);
                break;
            default:
                break;
        }
    }

    private void performAction(int action, RoomAudienceModel model) {
        // Nothing happens if checkLogin returns false, and codes outside the switch are ignored.
        // The list updates are made in the view callbacks, not here.
        if(checkLogin(true)) {
            AudienceManagePresenter presenter = (AudienceManagePresenter) getPresenter();
            switch (action) {
                case 2:
                    presenter.setAdmin(roomModel, model, true);
                    break;
                case 1:
                    presenter.setAdmin(roomModel, model, false);
                    break;
                case 16:
                    presenter.kickUser(roomModel, model);
                    break;
                case 8:
                    presenter.setSendMsgDisabled(roomModel, model, true);
                    break;
                case 4:
                    presenter.setSendMsgDisabled(roomModel, model, false);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing. A switch sets tabIndex, copies it
        // to the adapter, swaps the list and recolours the tabs.
        if(v.getId() == R.id.tv_all) {
            if(tabIndex != 0) {
                tabIndex = 0;
                adapter.tabIndex = tabIndex;
                adapter.setItems(allMembers);
                updateTabColors(allTab);
            }
        } else if(v.getId() == R.id.tv_admin) {
            if(tabIndex != 1) {
                tabIndex = 1;
                adapter.tabIndex = tabIndex;
                adapter.setItems(adminMembers);
                updateTabColors(adminTab);
            }
        } else if(v.getId() == R.id.tv_banned) {
            if(tabIndex != 2) {
                tabIndex = 2;
                // bannedMembers is not updated when a gag lapses. Entries that
                // LiveAccessUtil.isBanned rejects at the current time in seconds are therefore
                // dropped each time this tab is opened.
                Iterator<RoomAudienceModel> iterator = bannedMembers.iterator();
                final long now = System.currentTimeMillis()/1000;
                while(iterator.hasNext()) {
                    if(!LiveAccessUtil.isBanned(iterator.next(), now)) {
                        iterator.remove();
                    }
                }
                adapter.tabIndex = tabIndex;
                adapter.setItems(bannedMembers);
                updateTabColors(bannedTab);
            }
        }
    }

    /**
     * All three tabs are reset to the normal colour and then the chosen one is highlighted. The
     * palette follows the current orientation, matching the two layouts built in onCreate.
     */
    private void updateTabColors(TextView tabView) {
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            allTab.setTextColor(getResources().getColor(R.color.tip_text_A_color));
            adminTab.setTextColor(getResources().getColor(R.color.tip_text_A_color));
            bannedTab.setTextColor(getResources().getColor(R.color.tip_text_A_color));

            tabView.setTextColor(getResources().getColor(R.color.general_color_3));
        } else {
            allTab.setTextColor(getResources().getColor(R.color.skin_color_t1));
            adminTab.setTextColor(getResources().getColor(R.color.skin_color_t1));
            bannedTab.setTextColor(getResources().getColor(R.color.skin_color_t1));

            tabView.setTextColor(getResources().getColor(R.color.skin_color_t6));
        }
    }
}
