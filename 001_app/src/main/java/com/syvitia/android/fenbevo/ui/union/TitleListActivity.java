/*
 * Screen for assigning a title to one member of a room. start passes the room id and member id as
 * extras, and onCreate hands them to the MemberTitlePresenter. onCreate also sets up a
 * single-column list with a footer row and asks the presenter for titles. onTitlesLoaded fills the
 * rows and shows the footer only when titles are enabled; onTitlesCleared closes the screen.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.pelvobex.appres.base.BaseActivity;
import com.syvitia.android.fenbevo.adapter.TitleSelectAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import app.chatroom.member.MemberTitlePresenter;
import app.resources.strings.CoreProvider;
import app.union.member.TitleItemCallback;
import app.union.member.TitleListClickListener;
import app.union.member.UnionChangeListener;
import app.union.member2.UnionMemberTitleView;

import java.util.List;

public class TitleListActivity extends BaseActivity<UnionMemberTitleView> implements UnionMemberTitleView.UnionMemberTitleCallback {

    /**
     * The member id travels under "chat_user_name". onCreate reads both keys back, and the room id
     * defaults to 0 when the extra is missing.
     */
    public static void start(Activity context, long groupId, String memberId) {
        Intent intent = new Intent(context, TitleListActivity.class);
        intent.putExtra("chat_user_roomid", groupId);
        intent.putExtra("chat_user_name", memberId);
        context.startActivity(intent);
    }

    private TitleSelectAdapter adapter;
    private WrapRecyclerView rvTitles;
    private View footerView;

    @Override
    public final UnionMemberTitleView createPresenter() {
        return new MemberTitlePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_list);

        // Registers the union module together with a change listener bound to this activity,
        // before any presenter call below.
        initialize(CoreProvider.getInstance().getUnionModule(), new UnionChangeListener(this));

        getPresenter().setResumeEnabled(false);

        final UnionMemberTitleView presenter = getPresenter();

        long roomId = getIntent().getLongExtra("chat_user_roomid", 0);
        String memberId = getIntent().getStringExtra("chat_user_name");

        setBackFinish();
        rvTitles = (WrapRecyclerView) findViewById(R.id.lv_title);
        // One span in vertical orientation gives a plain single-column list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvTitles.setLayoutManager(staggeredGridLayoutManager);
        //footerView
        footerView = View.inflate(this, R.layout.item_title_select_lst, null);
        // clear selection
        footerView.findViewById(R.id.ll_container).setOnClickListener(new TitleListClickListener(this, presenter));
        TextView tvTitleName = (TextView) footerView.findViewById(R.id.tv_title_name);
        tvTitleName.setTextColor(getResources().getColor(R.color.union_title_list_cancel_txt));

        if (footerView == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        // the footer is queued until the wrapping adapter exists
        rvTitles.addFooterView(footerView);
        setTitle(R.string.group_profile_title_assign);
        // Room and member are set before the loadTitles call at the end of onCreate, so that
        // request knows whose titles to fetch.
        presenter.setTitleRoom(roomId);
        presenter.setUserName(memberId);

        adapter = new TitleSelectAdapter(this);
        adapter.setItemClickListener(new TitleItemCallback(this));
        rvTitles.setAdapter(adapter);

        presenter.loadTitles();

    }

    @Override
    public final void onTitlesLoaded(List<UnionMemberTitle> titles, boolean isTitleEnabled) {
        // Rows are replaced on every load. The footer's visibility follows isTitleEnabled alone,
        // e.g. a room with titles disabled still lists its titles but shows no clear row.
        adapter.setItems(titles);
        if (isTitleEnabled) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onTitlesCleared() {
        // Called when the presenter reports the selection as cleared; the screen closes.
        finish();
    }

    /** The title rows, for the row click callback. */
    public static TitleSelectAdapter getTitleAdapter(TitleListActivity activity) {
        return activity.adapter;
    }
}
