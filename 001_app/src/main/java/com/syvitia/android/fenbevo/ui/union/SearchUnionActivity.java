/*
 * Room search by name: the user types a query and taps the search icon. The ChatRoomPresenter
 * created here then runs searchRooms and reports back through onRoomsLoaded or onRoomsFinished. A
 * loading indicator covers the request, and the result decides whether the list or the
 * blank-result text is shown. Editing the field never starts a search; it only clears the views
 * when the query becomes blank, and otherwise hands the trimmed keyword to the adapter.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.adapter.SearchUnionAdapter;
import com.pelvobex.appres.base.BaseActivity;
import app.union.member2.ChatRoomListView;
import app.chatroom.member.ChatRoomPresenter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.im.core.model.SimpleChatRoomInfo;
import com.syvitia.android.pelvobex.R;

import java.util.List;

/**
 * Room search screen. Results come back through onRoomsLoaded, which also hides the loading
 * indicator shown in onClick.
 */
public class SearchUnionActivity extends BaseActivity<ChatRoomListView> implements View.OnClickListener, ChatRoomListView.ChatRoomListCallback {

    private EditText etSearch;
    private ImageView ivSearch;
    ListView lvResults;
    TextView tvBlank;

    /**
     * Holds the result rows in its public mList, along with the current trimmed keyword.
     */
    SearchUnionAdapter adapter;

    @Override
    public final ChatRoomListView createPresenter() {
        return new ChatRoomPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_group);
        setTitle(R.string.search_group_title);

        ivSearch = (ImageView) findViewById(R.id.iv_search_group);
        etSearch = (EditText) findViewById(R.id.et_search_group_input);
        tvBlank = (TextView) findViewById(R.id.tv_search_group_blank);
        lvResults = (ListView) findViewById(R.id.lv_search_group_list);

        ivSearch.setOnClickListener(this);
        // Both result views stay hidden until the first search answers.
        tvBlank.setVisibility(View.GONE);
        lvResults.setVisibility(View.GONE);
        // The adapter needs the presenter as a ChatRoomListView, so createPresenter must
        // keep returning one.
        adapter = new SearchUnionAdapter(this, getPresenter());
        lvResults.setAdapter(adapter);

        lvResults.setOnItemClickListener(itemClickListener);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                // A blank or whitespace-only query hides the list and the blank text, but leaves
                // the adapter's rows and last keyword in place.
                if (TextUtils.isEmpty(keyword)) {
                    tvBlank.setVisibility(View.GONE);
                    lvResults.setVisibility(View.GONE);
                } else {
                    // Only stored on the adapter; no search or list refresh is started here.
                    adapter.keyWord = keyword;
                }
            }
        });

        lvResults.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_group:
                // The loading indicator stays up until onRoomsLoaded runs. The query is sent
                // untrimmed, unlike the keyword kept by the watcher.
                showLoadingRes(R.string.msg_waiting, true);
                String groupName = etSearch.getText().toString();
                getPresenter().searchRooms(groupName);
                break;
        }
    }

    @Override
    public final void onRoomsLoaded(List<SimpleChatRoomInfo> roomInfoList) {
        // Hides the indicator before choosing which view to show, on both branches.
        showLoadingRes(R.string.msg_waiting, false);
        // Null and an empty list are treated alike: the blank text appears and a short toast is
        // shown. Rows from an earlier search are kept in the adapter but hidden along with the
        // list.
        if (roomInfoList == null || roomInfoList.size() == 0) {
            tvBlank.setVisibility(View.VISIBLE);
            lvResults.setVisibility(View.GONE);
            ToastUtil.showShortText("CGR Test no data");
        } else {
            tvBlank.setVisibility(View.GONE);
            lvResults.setVisibility(View.VISIBLE);
            // Replaces rather than appends, e.g. an earlier result of 5 rooms followed by one of 2
            // leaves exactly 2 rows.
            adapter.mList.clear();
            if (roomInfoList != null && roomInfoList.size() != 0) {
                adapter.mList.addAll(roomInfoList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onRoomsFinished() {
        // Only ends the loading state; both result views are left as they were.
        showLoadingRes(R.string.msg_waiting, false);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            parent.getAdapter().getItem(position);
        }
    };

}
