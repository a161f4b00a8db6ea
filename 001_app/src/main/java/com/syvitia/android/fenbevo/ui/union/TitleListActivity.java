package com.syvitia.android.fenbevo.ui.union;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.UnionTitleSelectAdapter;
import com.syvitia.android.fenbevo.ui.BaseActivity;
import lifecycle.LifecycleListener;
import com.syvitia.android.fenbevo.ui.union.contract.MemberTitleContract;
import com.syvitia.android.fenbevo.ui.union.member.MemberTitlePresenter;
import com.syvitia.android.fenbevo.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.listener.union.UnionListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets a title be picked for one room member. A footer row built from the item layout clears the
 * member's title.
 */
public class TitleListActivity extends BaseActivity implements MemberTitleContract.Callback {

    /**
     * Both extras are read back in onCreate under the same keys. The member id travels under
     * "chat_user_name".
     */
    public static void start(Activity context, long groupId, String memberId) {
        Intent intent = new Intent(context, TitleListActivity.class);
        intent.putExtra("chat_user_roomid", groupId);
        intent.putExtra("chat_user_name", memberId);
        context.startActivity(intent);
    }

    private UnionTitleSelectAdapter adapter;
    private WrapRecyclerView rvTitles;
    private View footerView;

    @Override
    protected final LifecycleListener createPresenter() {
        return new MemberTitlePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_list);

        // Both callbacks compare against the presenter's room id, which is only set further down.
        // Titles reload when the loaded unions include this room, and the screen closes when this
        // room's id shows up in the member id list.
        registerModuleListener(ImCore.getInstance().getUnionModule(), new UnionListenerAdapter() {

            @Override
            public void onUnionsLoaded(List<UnionInfo> unionInfoList) {
                for (UnionInfo unionInfo : unionInfoList) {
                    if (unionInfo.getUnionId().longValue() == ((MemberTitleContract) getPresenter()).getRoomId()) {
                        ((MemberTitleContract) getPresenter()).loadTitles();
                    }
                }
            }

            @Override
            public void onUnionMemberIdsLoaded(ArrayList<Long> unionIds) {
                long roomId = ((MemberTitleContract) getPresenter()).getRoomId();
                for (Long unionId : unionIds) {
                    if (roomId == unionId.longValue()) {
                        finish();
                    }
                }
            }
        });

        setPresenterEnabled(false);

        final MemberTitleContract presenter = (MemberTitleContract) getPresenter();

        // A missing extra gives room id 0.
        long roomId = getIntent().getLongExtra("chat_user_roomid", 0);
        String memberId = getIntent().getStringExtra("chat_user_name");

        bindBackToFinish();
        rvTitles = (WrapRecyclerView) findViewById(R.id.lv_title);
        // A one-column vertical staggered grid makes the view behave as a plain list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvTitles.setLayoutManager(staggeredGridLayoutManager);
        //footerView
        footerView = View.inflate(this, R.layout.item_title_select_lst, null);
        footerView.findViewById(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear selection
                presenter.clearMemberTitle();
            }
        });
        TextView tvTitleName = (TextView) footerView.findViewById(R.id.tv_title_name);
        // The cancel colour sets the footer apart from the real titles.
        tvTitleName.setTextColor(getResources().getColor(R.color.union_title_list_cancel_txt));

        if (footerView == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        // the footer is queued until the wrapping adapter exists
        if (rvTitles.wrapAdapter == null) {
            rvTitles.pendingFooterViews.add(footerView);
        } else {
            rvTitles.wrapAdapter.addFooterView(footerView);
        }
        setTitle(R.string.group_profile_title_assign);
        // The room id and member name must be set before loadTitles below and before the
        // listener's comparisons run.
        presenter.setRoomId(roomId);
        presenter.setUserName(memberId);

        adapter = new UnionTitleSelectAdapter(this);
        adapter.onPositionListener = itemListener;
        rvTitles.setAdapter(adapter);

        presenter.loadTitles();

    }

    @Override
    public final void showTitles(List<UnionMemberTitle> titles, boolean isTitleEnabled) {
        adapter.setItems(titles);
        // The clear-title footer is shown only while titles are enabled for the room.
        if (isTitleEnabled) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }

    }

    BaseRecyclerAdapter.OnPositionListener itemListener = new BaseRecyclerAdapter.OnPositionListener() {
        @Override
        public void onPositionClick(View view, int position) {
            // Only taps on a row's container choose a title. The position indexes adapter.items.
            switch (view.getId()) {
                case R.id.ll_container:
                    // set group member title
                    UnionMemberTitle title = adapter.items.get(position);
                    ((MemberTitleContract)getPresenter()).setMemberTitle(title);
                    break;
            }
        }

        @Override
        public boolean onPositionLongClick(int position) {
            return false;
        }
    };

    @Override
    public final void close() {
        finish();
    }



}
