/*
 * Turns pasted text into a list of gift codes and sends them as one gift pack to the chat room
 * given by unionId. onCreate parses the text into meldeLorList, which feeds the count, the
 * preview, the delete handler, the full-list editor and the outgoing request. After each change to
 * that list, refreshGiftList must run to copy up to three items into the adapter and update the
 * send button. The send button builds a SendMeldeLorRequest from the list, the name, the notes and
 * signInDaysLimit. The presenter's view handles the room-id result in onRoomIdResult, which opens
 * that room's chat and finishes with RESULT_OK.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.giftbagunion.MeldeLorTextAdapter;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.common.BaseTipsProvider;
import com.syvitia.android.fenbevo.ui.union.meldelor.contract.MeldeLorReceiveContract;
import com.syvitia.android.fenbevo.ui.union.meldelor.presenter.MeldeLorReceivePresenter;
import com.syvitia.android.fenbevo.ui.union.meldelor.presenter.RoomIdCallback;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.im.core.request.SendMeldeLorRequest;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import app.account.binding.BasePresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.eventbus.model.UnionEvent;
import com.syvitia.im.core.module.union.SendMeldeLorCallback;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发送礼包
 *
 */
public class MeldeLorSendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for MeldeLorListActivity; onActivityResult matches on this value, so it must
     * stay the one passed to MeldeLorListActivity.start.
     */
    private final int giftListRequestCode = 1;//礼包列表界面返回requestcode
    /**
     * Only this many codes appear in the list itself, and any more are reached through the more
     * link. For example, 5 codes show 3 rows.
     */
    private final int previewCount = 3;//预览的礼包列表个数
    
    private TextView bagCountText; //总礼包个数
    
    private ListView listView;
    private MeldeLorTextAdapter adapter;
    private TextView moreText;//更多
    
    private RelativeLayout signLayout; //签到
    TextView signText;

    private EditText bagNameEdit; //礼包名称
    TextView bagNameCountText; //当前礼包名称字数
    private ImageView bagNameClearImg;//清除礼包名称
    
    private EditText notesEdit; //备注
    TextView notesCountText; //当前备注字数
    private ImageView notesClearImg;//清除备注

    private Button sendButton; //发送按钮
    
    /**
     * onSaveInstanceState keeps only this raw text, so recreation parses it again rather than
     * restoring later edits to the list.
     */
    private String meldeLorText;//需要解析的礼包原文
    private long unionId;//公会Id
    
    /**
     * Deletes and the list editor's result change this list in place, so anyone holding it from
     * getMeldeLorList sees the same object.
     */
    List<String> meldeLorList; // 礼包列表
    int signInDaysLimit; /* int32 结构体: 接收条件 默认0为无限制 >0 为签到至少天数 */

    private GiftQualifyHint giftQualifyHint;

    /**
     * The caller receives RESULT_OK once a send returns a room id with a known union and that chat
     * opens.
     */
    public static void start(Activity activity, int requestCode, long unionId, String text) {
        Intent intent = new Intent();
        intent.setClass(activity, MeldeLorSendActivity.class);
        intent.putExtra("extrs_unionid", unionId);
        intent.putExtra("extrs_giftbagtext", text);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // Room-id results drive the outcome of a send, while update results are ignored.
        PresenterDelegate presenter = new MeldeLorReceivePresenter(new MeldeLorReceiveContract.UpdateView() {

            @Override
            public void onUpdateResult(int errCode, String errMsg) {
            }

            @Override
            public void onRoomIdResult(int errorCode, Long roomId) {
                // The result can arrive after the activity is destroyed, and this guard skips the
                // dialog, toast and navigation work in that case.
                if (!destroyed) {
                    showWaitingDialog(false);
                    if (errorCode != 0) {
                        ErrorMessages.tryShowErrorToast(errorCode);
                    } else {
                        getPresenter();
                        // A room id with no matching union only shows an error toast, so this
                        // screen stays open.
                        UnionInfo info = MomentUtils.getUnionById(String.valueOf(roomId.longValue()));
                        if (info == null) {
                            ToastUtil.showResId(R.string.err_txt_notchatroomcontact);
                        } else {
                            ChatLauncher.openChat(MeldeLorSendActivity.this, info.getUserName());
                            UnionEvent notice = new UnionEvent();
                            // The UnionEvent with action 1003 is posted on the default EventBus
                            // before this screen finishes.
                            notice.action = 1003;
                            EventBus.getDefault().post(notice);
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }
                    }
                }
            }
        });
        presenter.mUnbindJniOnPause = false;
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendgiftbag);
        
        // Saved state takes priority over the intent, and both hold the same two values under the
        // same keys.
        if (savedInstanceState != null) {
            meldeLorText = savedInstanceState.getString("extrs_giftbagtext");
            unionId = savedInstanceState.getLong("extrs_unionid");
        }else {
            meldeLorText = getIntent().getStringExtra("extrs_giftbagtext");
            unionId = getIntent().getLongExtra("extrs_unionid", 0);
        }
        setTitle(R.string.group_btn_gift);
        setBackFinish();

        bagCountText = (TextView) findViewById(R.id.bagcount_txt);
        listView = (ListView) findViewById(R.id.meldelor_listview);
        sendButton = (Button) findViewById(R.id.send_btn);

        // All controls below the gift codes live in one footer view, so they scroll together with
        // the list.
        View footerView = LayoutInflater.from(this).inflate(
                R.layout.layout_sendgifbag_footer, null);
        moreText = (TextView) footerView.findViewById(R.id.more_txt);
        signLayout = (RelativeLayout) footerView.findViewById(R.id.sign_layout);
        signText = (TextView) footerView.findViewById(R.id.sign_txt);
        bagNameEdit = (EditText) footerView.findViewById(R.id.bagname_edit);
        notesEdit = (EditText) footerView.findViewById(R.id.notes_edit);
        bagNameCountText = (TextView) footerView.findViewById(R.id.bagname_curlen_txt);
        bagNameClearImg = (ImageView) footerView.findViewById(R.id.bagname_clear_img);
        notesCountText = (TextView) footerView.findViewById(R.id.notes_curlen_txt);
        notesClearImg = (ImageView) footerView.findViewById(R.id.notes_clear_img);

        listView.addFooterView(footerView);
        adapter = new MeldeLorTextAdapter(this);
        listView.setAdapter(adapter);

        sendButton.setOnClickListener(this);
        moreText.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        bagNameClearImg.setOnClickListener(this);
        notesClearImg.setOnClickListener(this);

        bagNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length after each edit, starting from the "0" set
                // further down.
                bagNameCountText.setText(String.valueOf(s.length()));
            }
        });

        notesEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notesCountText.setText(String.valueOf(s.length()));
            }
        });
        
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Every scroll state change, including the return to idle, hides the soft
                // keyboard.
                KeyboardUtil.hideSoftInput(getCurrentFocus());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });
        
        adapter.deleteListener = new MeldeLorTextAdapter.OnItemDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Positions index meldeLorList directly. This holds because the preview shows its
                // first items in the same order. Out-of-range positions are ignored.
                if (position >= 0 && position < meldeLorList.size()) {
                    meldeLorList.remove(position);
                    refreshGiftList();
                }
            }
        };

        bagNameCountText.setText("0");
        notesCountText.setText("0");
        
        //解析礼包原文
        String text = meldeLorText;
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // 括号或引号内的内容作为一个整体礼包码
            Matcher matcher = Pattern.compile("\\(.*?\\)|\\[.*?\\]|\\{.*?\\}|\\<.*?\\>|\\\".*?\\\"").matcher(text);
            // The matcher runs over the original string, so removing groups from text does not
            // affect it. For example, abc,(x y);"q" yields x y and q here and leaves abc,; for the
            // split, giving the final list x y, q, abc.
            while (matcher.find()) {
                String group = matcher.group(0);
                if (!TextUtils.isEmpty(group)) {
                    // replace removes every copy of the group at once. A repeated group such as
                    // (a)(a) is cleared from text on the first match, yet both matches still add
                    // their inner code.
                    text = text.replace(group, "");
                    // Strips the opening and closing delimiters. An empty pair such as () adds
                    // nothing but is still removed from text.
                    String inner = group.substring(1, group.length() - 1);
                    if (!TextUtils.isEmpty(inner)) {
                        list.add(inner);
                    }
                }
            }
            // 其余内容按分隔符拆分
            for (String item : text.split(";|,|\\.| |\n|\r|\uff1b|\uff0c|/|\\\\")) {
                if (!TextUtils.isEmpty(item)) {
                    list.add(item);
                }
            }
        }
        // A null or empty text gives an empty list, which refreshGiftList turns into a disabled
        // send button.
        meldeLorList = list;
        refreshGiftList();
    }
    
    /**
     * 刷新礼包列表信息
     */
    final void refreshGiftList() {
        // For example, 2 codes hide the more link and show both rows, while 5 codes show the first
        // three and the count text reads 5.
        if (meldeLorList.size() <= previewCount) {
            moreText.setVisibility(View.GONE);
            adapter.replaceData(meldeLorList);
        } else {
            adapter.clearItems();
            for (int i = 0; i < previewCount; i++) {
                adapter.add(meldeLorList.get(i));
            }
            adapter.notifyDataSetChanged();
        }
        // The count covers the full list, not just the preview.
        int count = meldeLorList.size();
        bagCountText.setText(getString(R.string.group_txt_giftnumber, String.valueOf(count)));
        //发送按钮状态
        if (count == 0) {
            sendButton.setEnabled(false);
            return;
        }
        sendButton.setEnabled(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extrs_giftbagtext", meldeLorText);
        outState.putLong("extrs_unionid", unionId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.send_btn:
            // A blank name falls back to the default string, while blank notes are sent as an
            // empty string.
            String name = bagNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                name = getString(R.string.group_txt_giftname_default);
            }

            String notes = notesEdit.getText().toString().trim();

            // onRoomIdResult closes this dialog when the room-id result arrives.
            showWaitingDialog(true);
            IggAgent.getInstance().onEvent("01030005");
            // Extra events are recorded only when a day limit or notes are set.
            if (signInDaysLimit > 0) {
                IggAgent.getInstance().onEvent("01030003");
            }
            if (!TextUtils.isEmpty(notes)) {
                IggAgent.getInstance().onEvent("01030004");
            }
            MeldeLorReceivePresenter presenter = (MeldeLorReceivePresenter) getPresenter();
            UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
            RoomIdCallback callback = new RoomIdCallback(presenter, presenter.getApiRecycler());
            SendMeldeLorRequest request = new SendMeldeLorRequest();
            request.iChatRoomId = unionId;
            request.pcMeldeLorName = name;
            request.pcIntroduce = notes;
            request.tReceiveCondition.iSignInDaysLimit = signInDaysLimit;
            int giftCount = meldeLorList.size();
            // There is one GiftInfo per code, in list order, so iCount always equals the array
            // length.
            GiftInfo[] gifts = new GiftInfo[giftCount];
            for (int i = 0; i < giftCount; i++) {
                GiftInfo gift = new GiftInfo();
                gift.pcRewordCode = meldeLorList.get(i);
                gifts[i] = gift;
            }
            request.ptGiftList = gifts;
            request.iCount = giftCount;
            LogUtils.d("UnionModule",
                    "sendMeldeLor_unionId:" + request.iChatRoomId + ",meldeLorName:" + request.pcMeldeLorName
                    + ",signInDays:" + request.tReceiveCondition.iSignInDaysLimit + ",meldelorCount:"
                    + request.iCount);
            // The reply goes to SendMeldeLorCallback, which holds the union module and the
            // RoomIdCallback built from the presenter and its api recycler.
            ApiManager.getInstance().sendRequest(NetCmd.MM_SendMeldeLor, request,
                    new SendMeldeLorCallback(unionModule, callback));
            break;

        case R.id.more_txt: {
            // The full list, not only the preview, goes to MeldeLorListActivity. Its edited result
            // comes back in onActivityResult.
            String[] arr = new String[meldeLorList.size()];
            for (int i = 0; i < arr.length; i++) {
                arr[i] = meldeLorList.get(i);
            }
            MeldeLorListActivity.start(this, giftListRequestCode, arr);
            break;
        }

        case R.id.sign_layout:
            // The hint helper is created on first use and reused after that.
            if (giftQualifyHint == null) {
                giftQualifyHint = new GiftQualifyHint();
            }
            // The dialog opens at the current limit, and the confirmed value replaces it. A value
            // of 0 shows the no-qualification text, and any other value shows its number.
            giftQualifyHint.showCountDialog(this, signInDaysLimit, new BaseTipsProvider.CountCallback() {
                @Override
                public void onCountConfirmed(int day) {
                    signInDaysLimit = day;
                        if (signInDaysLimit == 0) {
                        signText.setText(R.string.group_txt_giftqualify_none);
                    }else {
                        signText.setText(String.valueOf(signInDaysLimit));
                    }
                }
            });
            break;

        case R.id.bagname_clear_img:
            bagNameEdit.setText("");
            break;

        case R.id.notes_clear_img:
            notesEdit.setText("");
            break;

        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case giftListRequestCode:
                if (data != null) {
                    String[] strs = data.getStringArrayExtra("result_meldelor_list");
                    if (strs != null) {
                        // The edited array replaces the list's contents in place, keeping the same
                        // list object. A missing extra or a non-OK result leaves the list
                        // unchanged.
                        meldeLorList.clear();
                        meldeLorList.addAll(Arrays.asList(strs));
                        refreshGiftList();
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made through it show up at the next
     * refreshGiftList.
     */
    public static List<String> getMeldeLorList(MeldeLorSendActivity o) {
        return o.meldeLorList;
    }
}
