/*
 * Shows a multi-select picker over either the user's friends (type 0) or the members of one union
 * (type 1), and submits the choice. launch packs the filter list, preselected names, type, room id
 * and admin flag into the intent. onCreate loads the list in the background, then wires adapters,
 * listeners and search on the UI thread. rebuildVisibleList narrows allMembers into visibleBeans,
 * and selectedBeans compared against initialSelectedNames drives updateSelectionState. The done
 * button either invites the selected friends or, after a confirm dialog, sends flag set/clear
 * requests; presenter callbacks refresh the lists or finish the screen.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.adapter.SearchBeanAvatarAdapter;
import com.syvitia.android.fenbevo.adapter.SearchSelectAdapter;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.contacts.list.ContactUnionView;
import com.syvitia.android.fenbevo.ui.contacts.list.presenter.GroupMemberPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import app.account.binding.BasePresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.union.model.UnionMemberReq;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MutiChoiceUnionMemberActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Receives presenter events; each handler first checks isFinishing so a closing screen never
     * touches its adapters.
     */
    private ContactUnionView.ContactUnionCallback contactCallback = new ContactUnionView.ContactUnionCallback() {
        @Override
        public final void onSearchResult(List<SearchBean> beans) {
            if (!isFinishing()) {
                // Search results from the presenter replace the list contents directly, without
                // rebuilding visibleBeans.
                contactAdapter.setData(beans);
            }
        }

        @Override
        public final void onDataChanged() {
            // Only the friends picker reacts; for type 1 the union callback below does the reload.
            if (!isFinishing() && type == 0) {
                // Rebuilds the friend list from scratch, reapplies the filter, then prunes the
                // selection against the new visible list.
                allMembers.clear();
                getPresenter();
                for (UserInfo user : GroupMemberPresenter.getFriendList()) {
                    allMembers.add(new SearchBean(user));
                }
                rebuildVisibleList();

                // A selected bean is dropped when no visible bean has the same user name, e.g. a
                // friend who was removed or became filtered out; matching is by name because the
                // visible beans are freshly built objects.
                ArrayList<SearchBean> delBeans = new ArrayList<SearchBean>();
                if ((selectedBeans != null) && (selectedBeans.size() > 0)) {
                    for (int i = 0, count = selectedBeans.size(); i < count; i++) {
                        SearchBean bean = selectedBeans.get(i);
                        boolean exsit = false;
                        for (SearchBean visibleBean : visibleBeans) {
                            if (visibleBean.getUserName().equals(bean.getUserName())) {
                                exsit = true;
                                break;
                            }
                        }
                        if (!exsit) {
                            delBeans.add(bean);
                        }
                    }
                    if (delBeans.size() > 0) {
                        // Removal is collected first and done afterwards so selectedBeans is not
                        // modified while it is being iterated.
                        selectedBeans.removeAll(delBeans);
                    }
                }

                contactAdapter.setData(visibleBeans);
                // Refreshes the avatar strip and done button after the selection may have shrunk.
                updateSelectionState();
            }
        }

        @Override
        public final void onUnionMembersLoaded(ArrayList<UnionMemberInfo> unions) {
            // Only the union picker reacts, and only when the loaded list contains an entry whose
            // union id equals mRoomId; updates for other unions are ignored.
            if (!isFinishing() && type != 0) {
                boolean isExit = false;
                for (UnionMemberInfo unionMemberInfo : unions) {
                    if (unionMemberInfo.getUnionId() == mRoomId) {
                        isExit = true;
                        break;
                    }
                }
                if (isExit) {
                    // Same reload-filter-prune sequence as the friends case, but sourced from this
                    // union's member list.
                    allMembers.clear();
                    getPresenter();
                    for (UnionMemberInfo user : GroupMemberPresenter.getUnionMembers(mRoomId)) {
                        allMembers.add(new SearchBean(user));
                    }
                    rebuildVisibleList();

                    ArrayList<SearchBean> delBeans = new ArrayList<SearchBean>();
                    if ((selectedBeans != null) && (selectedBeans.size() > 0)) {
                        for (int i = 0, count = selectedBeans.size(); i < count; i++) {
                            SearchBean bean = selectedBeans.get(i);
                            boolean exsit = false;
                            for (SearchBean visibleBean : visibleBeans) {
                                if (visibleBean.getUserName().equals(bean.getUserName())) {
                                    exsit = true;
                                    break;
                                }
                            }
                            if (!exsit) {
                                delBeans.add(bean);
                            }
                        }
                        if (delBeans.size() > 0) {
                            selectedBeans.removeAll(delBeans);
                        }
                    }

                    contactAdapter.setData(visibleBeans);
                    updateSelectionState();
                }
            }
        }

        @Override
        public final void onRefreshComplete() {
            // Fired once the presenter finishes the invite or flag change, so the screen closes
            // after hiding the progress dialog.
            showWaitingDialog(false);
            finish();
        }
    };
    /**
     * Every candidate loaded for the current type, before filtering.
     */
    ArrayList<SearchBean>        allMembers         = new ArrayList<SearchBean>();
    /**
     * Current selection; this same list is handed to the avatar adapter, so adding or removing
     * here is what the strip shows after notifyDataSetChanged.
     */
    ArrayList<SearchBean>        selectedBeans      = new ArrayList<SearchBean>();
    /**
     * Union or group id from the intent; 0 when absent, which skips the friend invite in onClick.
     */
    long                         mRoomId;
    RecyclerView                 selectedRecycler;
    ListView                     searchListView;
    EditText                     searchEdit;
    private ImageView            emptyImage;
    SearchSelectAdapter          contactAdapter;
    SearchBeanAvatarAdapter      selectedAdapter;
    /**
     * Names excluded from the list; stays null until the background load sets it, and
     * rebuildVisibleList then excludes everyone.
     */
    ArrayList<String>            filterUserNames;

    /**
     * Names that were selected at launch, the baseline that decides whether anything changed.
     */
    ArrayList<String>            initialSelectedNames = new ArrayList<String>();
    /**
     * Filtered list the adapters and search work on.
     */
    ArrayList<SearchBean>        visibleBeans         = new ArrayList<SearchBean>();
    /**
     * Colour span applied to the matched part of a nickname; created at the end of onCreate.
     */
    private ForegroundColorSpan  highlightSpan;
    private boolean              flag                 = false;
    Context                      context;
    /**
     * 0 for the friends picker, 1 for union members; any other value loads nothing and logs an
     * error.
     */
    int                          type;
    TextView                     tipText;
    /**
     * Passed through to inviteMembers unchanged.
     */
    boolean                      isAdmin              = false;

    /**
     * @param filter
     *            过滤的好友列表
     * @param selectedName
     *            已选中的好友
     * */
    public static void launch(Context context, ArrayList<String> filter, ArrayList<String> selectedName, int type, long roomId,
            boolean isAdmin) {
        // Both lists are only stored when non-empty, so the reader sees null for empty and null
        // input alike.
        Intent intent = new Intent();
        intent.setClass(context, MutiChoiceUnionMemberActivity.class);
        Bundle bundle = new Bundle();
        if (selectedName != null && selectedName.size() > 0) {
            bundle.putStringArrayList("extrs_selectedcontact_list", selectedName);
        }
        if (filter != null && filter.size() > 0) {
            bundle.putStringArrayList("extrs_filter_list", filter);
        }
        bundle.putBoolean("edit_member", true);
        intent.putExtra("extrs_roomid", roomId);
        intent.putExtra("extrs_is_admin", isAdmin);
        // Read back in onCreate, and re-saved in onSaveInstanceState so a recreated activity keeps
        // the same mode.
        intent.putExtra("extrs_type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // The presenter reports back through contactCallback, which is how list reloads and
        // completion reach this screen.
        PresenterDelegate presenter = new GroupMemberPresenter(contactCallback);
        presenter.mUnbindJniOnPause = false;
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutichoice_member);

        // On recreation the type comes from the saved state rather than the intent.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("extrs_type");
        } else {
            type = getIntent().getIntExtra("extrs_type", 0);
        }

        context = MutiChoiceUnionMemberActivity.this;
        selectedRecycler = (RecyclerView) findViewById(R.id.hlistview);
        searchEdit = (EditText) findViewById(R.id.auto_textView);
        searchListView = (ListView) findViewById(R.id.lv_searchlist);
        emptyImage = (ImageView) findViewById(R.id.id_search_img);
        tipText = ((TextView) findViewById(R.id.tv_overalltitle));
        emptyImage.setVisibility(View.VISIBLE);
        setBackFinish();

        titleBar.setTitleRightTextBtnClickListener(this);

        // Title text depends on the mode chosen above, so type must be set before this point.
        if (this.type == 0) {
            setTitle(R.string.group_profile_addmember_title_choosefriend);
        } else {
            setTitle(R.string.groupchat_create_member_title_choice);
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        selectedRecycler.setLayoutManager(layoutManager);

        // The waiting dialog covers the background load and is hidden in the UI-thread
        // continuation.
        showWaitingDialog(true);
        // Loading runs off the UI thread; views and adapters are only created in the continuation,
        // so nothing touches contactAdapter before it exists.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                Intent intent = getIntent();
                mRoomId = intent.getLongExtra("extrs_roomid", 0l);
                isAdmin = intent.getBooleanExtra("extrs_is_admin", false);
                ArrayList<String> filter = intent.getStringArrayListExtra("extrs_filter_list");

                // Always replaced with a non-null list here, so after loading a missing filter
                // means nothing is excluded.
                filterUserNames = new ArrayList<String>();
                if (filter != null) {
                    filterUserNames.addAll(filter);
                }
                allMembers.clear();
                if (type == 0) {
                    getPresenter();
                    for (UserInfo user : GroupMemberPresenter.getFriendList()) {
                        allMembers.add(new SearchBean(user));
                    }
                } else if (type == 1) {
                    getPresenter();
                    for (UnionMemberInfo user : GroupMemberPresenter.getUnionMembers(mRoomId)) {
                        allMembers.add(new SearchBean(user));
                    }
                } else {
                    LogUtils.errorLink("type mistake");
                }

                rebuildVisibleList();

                // Preselection is matched against visible beans only, so a preselected name that
                // is filtered out never becomes selected or part of the baseline.
                ArrayList<String> selectedNames = intent.getStringArrayListExtra("extrs_selectedcontact_list");
                if (selectedNames != null) {
                    for (SearchBean bean : visibleBeans) {
                        if (selectedNames.contains(bean.getUserName())) {
                            bean.isSelected = true;
                            selectedBeans.add(bean);
                            initialSelectedNames.add(bean.getUserName());
                        }
                    }
                }
                return null;
            }
        }).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) throws Exception {
                showWaitingDialog(false);

                selectedAdapter = new SearchBeanAvatarAdapter(context, selectedBeans);
                selectedRecycler.setAdapter(selectedAdapter);

                // Tapping a row toggles its isSelected flag and adds or removes it from
                // selectedBeans, keeping the two in step.
                contactAdapter = new SearchSelectAdapter(context, type, new SearchSelectAdapter.SelectListener() {
                    @Override
                    public void onItemSelected(SearchBean bean) {
                        if (bean.isSelected) {
                            bean.isSelected = false;
                            selectedBeans.remove(bean);
                        } else {
                            bean.isSelected = true;
                            selectedBeans.add(bean);
                        }
                        contactAdapter.notifyDataSetChanged();
                        updateSelectionState();
                    }
                });
                contactAdapter.setData(visibleBeans);
                // An empty list hides the section header; otherwise the header text follows the
                // mode.
                if (visibleBeans.size() == 0) {
                    tipText.setVisibility(View.GONE);
                } else {
                    if (type == 0) {
                        tipText.setText(R.string.common_friends_p);
                    } else {
                        tipText.setText(R.string.group_profile_txt_gmember);
                    }
                }
                searchListView.setAdapter(contactAdapter);
                // Returning false lets the list still handle the touch after the keyboard is
                // hidden.
                searchListView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        KeyboardUtil.hideSoftInput(searchEdit);
                        return false;
                    }
                });

                searchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        KeyboardUtil.hideSoftInput(searchEdit);
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                });
                searchEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Cancels any pending search so typing quickly only runs one search, 300
                        // ms after the last change.
                        searchEdit.removeCallbacks(searchRunnable);

                        if (!TextUtils.isEmpty(s)) {
                            searchEdit.postDelayed(searchRunnable, 300);
                        } else {
                            // if search text is empty, show all data.
                            contactAdapter.setData(visibleBeans);
                            // Mode 0 is used for the full list and mode 1 for search results, as
                            // set in searchRunnable.
                            contactAdapter.setMode(0);
                        }
                    }
                });

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);

        // Runs on the UI thread right after the load is scheduled, not after it completes, so it
        // sees whatever selectedBeans holds at that moment.
        if (selectedBeans.size() > 0) {
            findTitleText(getString(R.string.groupchat_create_member_btn_done, String.valueOf(selectedBeans.size())));
            setTitleRightEnable(true);
        } else {
            findTitleTextById(R.string.btn_complete);
            setTitleRightEnable(false);
        }
        highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.coffee_deep));
    }

    /**
     * Keeps a bean only when filterUserNames is non-null and lacks its name; in friends mode
     * offline and service users are dropped too. E.g. filter [a] over members a, b, c leaves b and
     * c.
     */
    final void rebuildVisibleList() {
        visibleBeans.clear();
        for (SearchBean bean : allMembers) {
            // Invite group chat
            if (type == 0) {
                if (ContactLookup.isOfflineUser(bean.friend) || ContactLookup.isServiceUser(bean.friend)) {
                    continue;
                }
            }

            if ((filterUserNames == null) || filterUserNames.contains(bean.getUserName())) {
                continue;
            }
            visibleBeans.add(bean);
        }
    }

    /**
     * Must run after any selection change; it needs selectedAdapter, so it can only be called once
     * loading has finished.
     */
    final void updateSelectionState() {

        // update titlebar & selectedAdapter
        selectedAdapter.notifyDataSetChanged();
        // Scrolls the avatar strip to its end so the newest selection is in view.
        selectedRecycler.smoothScrollToPosition(selectedAdapter.getItemCount());
        boolean enable = false;
        // The done button is enabled if any visible bean differs from its starting state: newly
        // selected, or initially selected and now cleared. E.g. launched with a selected,
        // deselecting a enables it with a count of 0.
        for (SearchBean bean : visibleBeans) {
            boolean newState = false;
            if (!initialSelectedNames.contains(bean.getUserName())) {
                if (bean.isSelected) {
                    newState = true;
                }
            } else {
                if (!bean.isSelected) {
                    newState = true;
                }
            }

            if (newState) {
                enable = true;
                break;
            }
        }

        // The empty image and the avatar strip are shown as alternatives, switched by whether
        // there is any change.
        if (enable) {
            emptyImage.setVisibility(View.GONE);
            selectedRecycler.setVisibility(View.VISIBLE);
            titleBar.setTitleRightText(getString(R.string.groupchat_create_member_btn_done, String.valueOf(selectedBeans.size())));
            titleBar.setTitleRightEnable(true);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
            selectedRecycler.setVisibility(View.GONE);
            titleBar.setTitleRightTextRes(R.string.btn_complete);
            titleBar.setTitleRightEnable(false);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_bar_right_txt_btn) {
            // Friend invites need a room id; with mRoomId 0 the friends picker's done button does
            // nothing.
            if (type == 0 && mRoomId != 0) {
                if (selectedBeans.size() > 0) {
                    if (checkLogin(true)) {
                        showProgress2(getString(R.string.setting_profile_txt_deleting), true, true);
                        ArrayList<String> nameList = new ArrayList<String>();
                        for (SearchBean bean : selectedBeans) {
                            if (bean.getUserName() != null) {
                                nameList.add(bean.getUserName());
                            }
                        }
                        ((GroupMemberPresenter) getPresenter()).inviteMembers(mRoomId, nameList, isAdmin);
                    }
                }
            } else if (type == 1) {
                // Only beans whose state disagrees with bit 0x20 of the member flag are sent:
                // selected without the bit go to selectBeans, deselected with it go to
                // cancelBeans; unchanged members are skipped.
                final ArrayList<SearchBean> selectBeans = new ArrayList<>();
                final ArrayList<SearchBean> cancelBeans = new ArrayList<>();
                for (SearchBean bean : visibleBeans) {
                    if (bean.getUserName() != null) {
                        // Reads unionMemberDetailInfo without a null check, so in this branch
                        // every visible bean is expected to carry member info.
                        if (bean.isSelected
                                && (bean.unionMemberDetailInfo.getIFlag() & 0x20L) == 0L) {
                            selectBeans.add(bean);
                        }
                        if (!bean.isSelected
                                && (bean.unionMemberDetailInfo.getIFlag() & 0x20L) != 0L) {
                            cancelBeans.add(bean);
                        }
                    }
                }
                // Builds one line per group, plural text with a count or singular text with the
                // nickname, joined by a newline only when both exist. E.g. 2 selected and 1
                // cleared gives the count line, a newline, then the single name line.
                StringBuilder message = new StringBuilder();
                if (selectBeans.size() > 1) {
                    message.append(getString(R.string.group_member_txt_addhighleveltips, String.valueOf(selectBeans.size())));
                } else if (selectBeans.size() == 1) {
                    message.append(getString(R.string.group_member_txt_addonehightips, selectBeans.get(0).getNickName()));
                }
                if (cancelBeans.size() > 1) {
                    if (selectBeans.size() > 0) {
                        message.append("\n");
                    }
                    message.append(getString(R.string.group_member_txt_cancelhighleveltips, String.valueOf(cancelBeans.size())));
                } else if (cancelBeans.size() == 1) {
                    if (selectBeans.size() > 0) {
                        message.append("\n");
                    }
                    message.append(getString(R.string.group_member_txt_cancelonehightips, cancelBeans.get(0).getNickName()));
                }

                Dialog dialog = DialogUtils.createTitledDialog(this, message.toString(), getString(R.string.dlg_title_notice),
                        R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Login is checked again when the user confirms, not only when the
                                // dialog opened.
                                if (checkLogin(true)) {
                                    GroupMemberPresenter presenter = (GroupMemberPresenter) getPresenter();
                                    long roomId = mRoomId;
                                    if (selectBeans != null && cancelBeans != null) {
                                        // members to grant the admin flag, then members to clear it
                                        ArrayList<UnionMemberReq> reqList = new ArrayList<>();
                                        for (SearchBean bean : selectBeans) {
                                            UnionMemberInfo memberInfo = bean.unionMemberDetailInfo;
                                            if (memberInfo != null) {
                                                UnionMemberReq req = new UnionMemberReq();
                                                req.iFlag = memberInfo.getIFlag();
                                                req.userName = memberInfo.getUserName();
                                                req.isClearFlag = false;
                                                reqList.add(req);
                                            }
                                        }
                                        for (SearchBean bean : cancelBeans) {
                                            UnionMemberInfo memberInfo = bean.unionMemberDetailInfo;
                                            if (memberInfo != null) {
                                                UnionMemberReq req = new UnionMemberReq();
                                                req.iFlag = memberInfo.getIFlag();
                                                req.userName = memberInfo.getUserName();
                                                req.isClearFlag = true;
                                                reqList.add(req);
                                            }
                                        }
                                        // The callback is bound to the presenter and its callback,
                                        // so completion reaches contactCallback and can close this
                                        // screen.
                                        CoreModuleHolder.getInstance().getUnionModule().setMembersFlag(roomId, reqList,
                                                new GroupMemberPresenter.MemberFlagCallback(presenter, presenter.getCallback()));
                                    }
                                }
                            }
                        }, null);
                ((TextView) dialog.findViewById(R.id.dialog_msg)).setLineSpacing(0, 1.3f);
                dialog.show();
            }
        }
    }

    /**
     * Posted with a delay from the search box; filters visibleBeans by nickname in the background
     * and shows the matches.
     */
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            Task.callInBackground(new Callable<ArrayList<SearchBean>>() {
                @Override
                public ArrayList<SearchBean> call() throws Exception {
                    // Query and nickname are both lowercased, so matching ignores case.
                    String queryText = searchEdit.getText().toString().toLowerCase();
                    int queryLength = queryText.length();
                    int itemLength = visibleBeans.size();

                    ArrayList<SearchBean> activeBeans = new ArrayList<>();
                    for (int i = 0; i < itemLength; i++) {
                        SearchBean tmp = visibleBeans.get(i);
                        String canSearchedText = tmp.getNickName();
                        // Beans without a nickname can never match.
                        if (canSearchedText == null) {
                            continue;
                        }

                        // set display search data
                        int index = canSearchedText.toLowerCase().indexOf(queryText);
                        if (index >= 0) {
                            SpannableString spannableString = new SpannableString(canSearchedText);
                            spannableString.setSpan(highlightSpan, index, index + queryLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            // Stores the highlighted name on the bean itself, which the adapter
                            // shows in search mode.
                            tmp.displayNameBySearch = spannableString;
                            // show for result
                            activeBeans.add(tmp);
                        }
                    }
                    return activeBeans;
                }
            }).continueWith(new Continuation<ArrayList<SearchBean>, Object>() {
                @Override
                public Object then(Task<ArrayList<SearchBean>> task) throws Exception {
                    // Runs on the UI thread; the result list replaces the adapter data and
                    // switches it to search mode.
                    contactAdapter.setData(task.getResult());
                    contactAdapter.setMode(1);
                    contactAdapter.notifyDataSetChanged();

                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR, null);
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the mode across recreation; the other intent extras are read again from the
        // intent.
        outState.putInt("extrs_type", type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and reports the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Static accessors that read or write the activity's fields from outside the class, one field
     * per method.
     */
    public static Context getContext(MutiChoiceUnionMemberActivity o) {
        return o.context;
    }

    public static ForegroundColorSpan getHighlightSpan(MutiChoiceUnionMemberActivity o) {
        return o.highlightSpan;
    }

    public static long getRoomId(MutiChoiceUnionMemberActivity o) {
        return o.mRoomId;
    }

    public static Runnable getSearchRunnable(MutiChoiceUnionMemberActivity o) {
        return o.searchRunnable;
    }

    public static ArrayList<SearchBean> getSelectedBeans(MutiChoiceUnionMemberActivity o) {
        return o.selectedBeans;
    }

    public static void setRoomId(MutiChoiceUnionMemberActivity o, long value) {
        o.mRoomId = value;
    }

    public static ListView getListView(MutiChoiceUnionMemberActivity o) {
        return o.searchListView;
    }

    /**
     * Returns the launch-time baseline, not the current selection.
     */
    public static ArrayList<String> getSelectedNames(MutiChoiceUnionMemberActivity o) {
        return o.initialSelectedNames;
    }

    public static void setAdmin(MutiChoiceUnionMemberActivity o, boolean value) {
        o.isAdmin = value;
    }

    public static EditText getSearchInput(MutiChoiceUnionMemberActivity o) {
        return o.searchEdit;
    }
}
