/*
 * Drives the screen for creating a new union, or a sub-group under an existing union or game room,
 * and hands the actual creation to CreateUnionPresenter through the CreateUnionView contract.
 * Static starters pack launch parameters into intent extras, which onCreate reads to set up the
 * name field, default name, avatar and member grid. Picked photos, crops and chosen members come
 * back through onActivityResult, which updates the avatar, the path stored on the presenter and
 * the selectedMembers list behind the grid adapter. Saving validates the name, turns selected
 * members into MemberReq entries and calls the presenter, whose callbacks close the screen on
 * success.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.adapter.DiscussMemberAdapter;
import com.syvitia.android.fenbevo.model.PhoneFriendParcelable;
import com.syvitia.android.fenbevo.ui.chat.group.CreateDiscussionGroupActivity;
import com.syvitia.android.fenbevo.ui.common.CropImageActivity;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.contract.CreateUnionView;
import com.syvitia.android.fenbevo.ui.union.presenter.CreateUnionPresenter;
import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;
import com.syvitia.android.fenbevo.ui.widget.NoScrollGridView;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.im.core.model.MemberReq;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.KeyboardUtil;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, grid-item and presenter-callback listener; the presenter it creates is
 * cast to CreateUnionView wherever the screen needs to call into it.
 */
public class CreateUnionActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CreateUnionView.CreateUnionCallback {
    /**
     * One cap shared by the input LengthFilter and the count tip, so the tip's maximum matches
     * what the field accepts.
     */
    private final int maxNameLength = 40;
    private AvatarImageView avatarView;
    private RelativeLayout selectAvatarLayout;
    private ImageView clearNameButton;
    private EditText nameEdit;
    TextView nameLengthTip;
    /**
     * Colors the numbers in the length tip; built once in onCreate and reused on every text
     * change.
     */
    ForegroundColorSpan tipColorSpan;
    private TextView saveButton;
    private GridView memberGrid;
    private DiscussMemberAdapter memberAdapter;

    /**
     * Backs the member grid, ordered as real members first, then the add tile (contactType -1)
     * and, once any member exists, the delete tile (contactType -2). Example: empty it is [add];
     * after picking A and B it becomes [A, B, add, delete]. New members are inserted at size minus
     * 2 so the two tiles stay last.
     */
    private List<PhoneFriendParcelable> selectedMembers = new ArrayList<>();

    /**
     * Parent union or game room id for a sub-group; -1 when the intent carries none.
     */
    private long unionId;
    private String unionNickname;

    /**
     * Opens the game picker with request code 100; the cast requires the context passed in to be
     * an Activity.
     */
    public static void startSelectGame(Context context) {
        UnionSelectGameActivity.start((Activity) context, 100, null, 0);
    }
    /**
     * Packs the chosen game into extras that onCreate passes to the presenter, and starts the
     * screen for a result under request code 101.
     */
    public static void startForGame(Activity activity, int reqCode, String gameId, String gameName, String gameSmallHead, String gameBigHead) {
        Intent intent = new Intent(activity, CreateUnionActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("game_name", gameName);
        intent.putExtra("game_small_head", gameSmallHead);
        intent.putExtra("game_big_head", gameBigHead);
        activity.startActivityForResult(intent, 101);
    }
    @Override
    protected final ActivityPresenter createPresenter() {
        return new CreateUnionPresenter(this);
    }

    private boolean isSubGroup = false;
    /**
     * Values 1 and 2 route saving to createChildRoom; 2 also makes member lookups and the member
     * picker use the game room module instead of the union module.
     */
    private int createType = 0;
    /**
     * Parent photo URLs: the small one is shown as the initial avatar and both are passed to
     * createChildRoom.
     */
    private String unionPhoto = "";
    private String unionBigPhoto = "";
    /**
     * Set when a crop result returns; tells createChildRoom whether to use the new picture and
     * triggers an analytics event on save.
     */
    private boolean bAvatarChanged = false;
    private String unionName = "";
    /**
     * Starts the sub-group flow without waiting for a result; each parameter becomes an extra that
     * onCreate reads back.
     */
    public static void startSubUnion(Activity activity, int createType, long unionId, String unionNickname, String unionName, String pcPhoto, String pcBigPhoto) {
        Intent intent = new Intent(activity, CreateUnionActivity.class);
        intent.putExtra("is_create_sub", true);
        intent.putExtra("is_create_type", createType);
        intent.putExtra("create_unionid", unionId);
        intent.putExtra("create_unionnickname", unionNickname);
        intent.putExtra("CREATE_UNIONNAME", unionName);
        intent.putExtra("create_union_photo", pcPhoto);
        intent.putExtra("create_union_big_photo", pcBigPhoto);
        activity.startActivity(intent);
    }
    /**
     * Private request codes for the album picker and the crop step, both handled in
     * onActivityResult.
     */
    private final int requestSelectAlbum = 90;
    private final int requestCropAvatar = 91;

    private TextView subGroupTip;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_union);
        setTitle(R.string.group_creategroup_title_editinfo);
        avatarView = (AvatarImageView) findViewById(R.id.img_avatar);
        avatarView.setCornerPix(0);
        selectAvatarLayout = (RelativeLayout) findViewById(R.id.rl_select_avatar);
        clearNameButton = (ImageView) findViewById(R.id.iv_name_cancle);
        nameEdit = (EditText) findViewById(R.id.et_union_name);
        nameLengthTip = (TextView) findViewById(R.id.tv_union_name_length_tip_1);
        saveButton = (TextView) findViewById(R.id.btn_create_union_save);
        memberGrid = (NoScrollGridView) findViewById(R.id.grd_members);
        subGroupTip = (TextView) findViewById(R.id.tv_create_sub);

        selectAvatarLayout.setOnClickListener(this);
        clearNameButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        memberGrid.setOnItemClickListener(this);

        tipColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.tip_text_A_color));
        // Starts the tip at 0 of 40 before any text exists.
        nameLengthTip.setText(RtlHelper.applySpansToInts(0, maxNameLength, tipColorSpan, null));
        memberAdapter = new DiscussMemberAdapter(this);
        memberGrid.setAdapter(memberAdapter);
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNameLength)});
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                // Counts the trimmed text, so leading or trailing spaces do not raise the shown
                // count although they still count toward the 40-character filter. Example: "  ab "
                // shows 2.
                String textName = editable.toString().trim();
                int nameLength = textName.length();
                nameLengthTip.setText(RtlHelper.applySpansToInts(nameLength, maxNameLength, tipColorSpan, null));
            }
        });
        setBackClickListener(this);
        // The grid starts with only the add tile; the delete tile is added together with the first
        // members.
        PhoneFriendParcelable addMemberData = new PhoneFriendParcelable();
        addMemberData.contactType = -1;
        selectedMembers.add(addMemberData);
        memberAdapter.clearItems();
        memberAdapter.replaceAll2(selectedMembers);
        memberAdapter.notifyDataSetChanged();

        Intent intent = getIntent();
        String gameId = intent.getStringExtra("game_id");
        String gameName = intent.getStringExtra("game_name");
        String gameBigHead = intent.getStringExtra("game_big_head");
        String gameSmallHead = intent.getStringExtra("game_small_head");
        ((CreateUnionView) getPresenter()).setGameInfo(gameId, gameName, gameSmallHead, gameBigHead);

        unionId = intent.getLongExtra("create_unionid", -1);
        unionNickname = intent.getStringExtra("create_unionnickname");
        createType = intent.getIntExtra("is_create_type", 0);
        isSubGroup = intent.getBooleanExtra("is_create_sub", false);
        unionPhoto = intent.getStringExtra("create_union_photo");
        unionBigPhoto = intent.getStringExtra("create_union_big_photo");
        unionName = intent.getStringExtra("CREATE_UNIONNAME");

        // Only sub-groups show the member section and get a default name and the parent avatar.
        if (isSubGroup) {
            findViewById(R.id.ll_member_title).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_member_list).setVisibility(View.VISIBLE);

            // The default name is a prefix string plus the parent nickname in brackets, kept in a
            // field so saving can tell whether the user changed it. The watcher is already
            // attached, so this setText also updates the length tip, and the 40-character filter
            // applies to it.
            subGroupDefaultName = getString(R.string.subgroup_create_txt_subg) + "[" + unionNickname + "]";
            nameEdit.setText(subGroupDefaultName);
            setTitle(getString(R.string.groupprofile_btn_createsubg));
            subGroupTip.setText(getString(R.string.subgroup_create_txt_addtips));

            if (!TextUtils.isEmpty(unionPhoto)) {
                avatarView.displayAvatar(unionName, -1, unionPhoto);
            }
        }
    }
    /**
     * Stays empty unless a sub-group is being created; compared against the entered name on save.
     */
    private String subGroupDefaultName = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request 7 delivers picked contacts under result_selectcontact_list; each is added
            // unless an existing entry has the same userName. Entries with an empty userName or
            // the current user's name are left out of that comparison.
            case 7:
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                ArrayList<PhoneFriendParcelable> memberList = bundle.getParcelableArrayList("result_selectcontact_list");
                if (memberList != null && memberList.size() > 0) {
                    String mainUserName = ((CreateUnionView) getPresenter()).getCurrentUserName();
                    List<PhoneFriendParcelable> replace_list = new ArrayList<>();
                    int addSize = memberList.size();
                    int oldSize = selectedMembers.size();
                    for (int i = 0; i < addSize; i++) {
                        PhoneFriendParcelable addContact = memberList.get(i);
                        boolean flag = true;
                        // Only entries present before this result are compared, so two equal names
                        // inside the returned list are both added.
                        for (int j = 0; j < oldSize; j++) {
                            PhoneFriendParcelable oldContact = selectedMembers.get(j);
                            if (!TextUtils.isEmpty(oldContact.userName) && !oldContact.userName.equals(mainUserName)) {
                                if (addContact.userName.equals(oldContact.userName)) {
                                    flag = false;
                                }
                            }
                        }
                        if (flag) {
                            replace_list.add(addContact);
                        }
                    }

                    // On the first members, the delete tile is appended so the list becomes [add,
                    // delete] before insertion.
                    if (selectedMembers.size() == 1) {
                        addAddMemberItem();
                    }
                    if (selectedMembers.size() >= 2) {
                        // Inserts in front of the two tiles. Example: [A, add, delete] has size 3,
                        // so new members go at index 1.
                        selectedMembers.addAll(selectedMembers.size() - 2, replace_list);
                    } else {
                        selectedMembers.addAll(selectedMembers.size(), replace_list);
                    }
                    memberAdapter.replaceAll2(selectedMembers);
                    memberAdapter.notifyDataSetChanged();
                }
                break;
            // Takes the first picked image from the shared MediaPicker and opens the crop screen
            // for it; the picker is reset whether or not anything was picked, so the next
            // selection starts empty.
            case requestSelectAlbum: {
                MediaPicker mediaPicker = MediaPicker.getInstance();
                String path = "";
                if (mediaPicker.getCount() > 0) {
                    MediaItem item = mediaPicker.getItem(0);
                    if (item != null) {
                        path = item.path;
                    }
                    CropImageActivity.startAvatarCrop(CreateUnionActivity.this, requestCropAvatar, path, 800);
                }
                mediaPicker.reset();
                break;
            }
            case requestCropAvatar: {
                String path = data.getStringExtra("key_ret_bmp_path");
                if (!TextUtils.isEmpty(path) && FileUtils.existsByPath(path)) {
                    // Evicting the memory-cache entry for this file URI makes ImageLoader decode
                    // the file again instead of returning a bitmap cached under the same URI from
                    // an earlier crop.
                    String uri = "file://" + path;
                    MemoryCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getMemoryCache());
                    ImageLoader.getInstance().displayImage(uri, avatarView, ImageOptions.getDefaultOptions());
                }
                ((CreateUnionView) getPresenter()).setParentRoomKey(path);
                bAvatarChanged = true;
                break;
            }
            // Request 31 comes from the member pickers opened in onItemClick and returns user
            // names joined by semicolons. Each name is looked up in the parent game room when
            // createType is 2, otherwise in the parent union; names without a local record are
            // skipped.
            case 31:{
                String[] userNameArray;
                List<PhoneFriendParcelable> enterpriseUserNameList = new ArrayList<>();
                List<PhoneFriendParcelable> replace_list;
                String userNames=data.getStringExtra("selected_user");
                userNameArray = userNames.split(";");
                if (createType == 2) {
                    for (String userName : userNameArray) {
                        GameRoomMemberInfo memberInfo = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(unionId, userName);
                        if (memberInfo != null) {
                            PhoneFriendParcelable memberUserNameData = new PhoneFriendParcelable();
                            memberUserNameData.userName = memberInfo.getUserName();
                            // Prefers the display name and falls back to the nickname when it is
                            // empty.
                            if (!TextUtils.isEmpty(memberInfo.getTDisplayName())) {
                                memberUserNameData.nickName = memberInfo.getTDisplayName();
                            } else {
                                memberUserNameData.nickName = memberInfo.getTNickName();
                            }
                            memberUserNameData.pcSmallImgUrl = GameRoomHelper.getMemberSmallAvatarUrl(memberInfo);
                            enterpriseUserNameList.add(memberUserNameData);
                        }
                    }
                } else {
                    for (String userName : userNameArray) {
                        UnionMemberInfo unionMemberInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(unionId, userName);
                        if (unionMemberInfo != null) {
                            PhoneFriendParcelable memberUserNameData = new PhoneFriendParcelable();
                            memberUserNameData.userName = unionMemberInfo.getUserName();
                            memberUserNameData.nickName = unionMemberInfo.getNickName();
                            memberUserNameData.pcSmallImgUrl = UnionUrlHelper.getMemberSmallHeadUrl(unionMemberInfo);
                            enterpriseUserNameList.add(memberUserNameData);
                        }
                    }
                }
                // Same tile handling as request 7: append the delete tile on the first members,
                // then insert ahead of both tiles.
                if (selectedMembers.size() == 1) {
                    addAddMemberItem();
                }

                replace_list = enterpriseUserNameList;

                if (selectedMembers.size() >= 2) {
                    selectedMembers.addAll(selectedMembers.size() - 2, replace_list);
                } else {
                    selectedMembers.addAll(selectedMembers.size(), replace_list);
                }
                memberAdapter.replaceAll2(selectedMembers);
                memberAdapter.notifyDataSetChanged();

                break;
            }
        }
    }

    /**
     * Handles avatar, clear-name and save taps; the title-bar back view is routed here too through
     * setBackClickListener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_avatar:
                // Asks the album for a single image; the result arrives under requestSelectAlbum.
                SelectAlbumActivity.startAlbumForContent(this, requestSelectAlbum, 1, true,getString(R.string.dynamic_all_images));
                break;
            case R.id.iv_name_cancle:
                nameEdit.setText("");
                break;
            case R.id.btn_create_union_save:
                // Checks run in order: empty name, then a length of 2 or less, then reserved words
                // matched case-insensitively; the first failure shows a toast and stops. Example:
                // "ab" fails the length check, "My ExampleApp" the word check.
                String name = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showResId(R.string.group_create_txt_nonenametips);
                    return;
                }
                String nameEn = name.toLowerCase();
                if (name.length() <= 2) {
                    ToastUtil.showResId(R.string.groupname_edit_txt_limit2);
                    break;
                }
                if (nameEn.contains("exampleapp")||nameEn.contains("examplecorp")) {
                    ToastUtil.showResId(R.string.groupname_edit_txt_limit1);
                    break;
                }
                // The waiting UI stays up until a presenter callback hides it.
                showWaitingMessage(true, false);
                ArrayList<MemberReq> memberArray = new ArrayList<>();
                // Entries whose userName is null are skipped, so only named members become
                // MemberReq entries.
                for (PhoneFriendParcelable contact : selectedMembers) {
                    if (contact.userName != null) {
                        MemberReq memberReq = new MemberReq();
                        memberReq.tMemberName.pcBuff = contact.userName;
                        memberArray.add(memberReq);
                    }
                }
                // Types 1 and 2 create a child room with the parent id, avatar flag and parent
                // photos; any other type goes to createChatRoom with two null arguments.
                if (createType == 1 || createType == 2) {
                    if (bAvatarChanged) {
                        IggAgent.getInstance().onEvent("05100102");
                    }
                    // The prefilled name was cut to 40 characters by the field's filter, so the
                    // stored default is cut the same way before comparing; otherwise an untouched
                    // long default would count as renamed. Example: a 45-character default shows
                    // as its first 40, and both sides then match.
                    if (subGroupDefaultName.length() > 40) {
                        subGroupDefaultName = subGroupDefaultName.substring(0, 40);
                    }
                    if (!subGroupDefaultName.equals(name)) {
                        IggAgent.getInstance().onEvent("05100103");
                    }
                    ((CreateUnionView) getPresenter()).createChildRoom(name, memberArray, unionId, bAvatarChanged, unionPhoto, unionBigPhoto);
                } else {
                    ((CreateUnionView) getPresenter()).createChatRoom(name, null, null, memberArray);
                }
                break;
        }
        // Back from the title bar shares the leave-confirmation path with the hardware back key.
        if (view.getId() == R.id.rl_title_bar_back) {
            goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press reaches goBack; false is returned for every key
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }

    /**
     * Leaves directly when nothing was entered, otherwise asks for confirmation first.
     */
    private void goBack() {
        String nickName = nameEdit.getText().toString();
        String parentRoomKey = ((CreateUnionView) getPresenter()).getParentRoomKey();
        // Any text counts as an edit. Because of this, a sub-group, which starts with a prefilled
        // name, always asks before leaving. A size above 2 means at least one real member in
        // front of the two tiles.
        boolean hasEdit = !TextUtils.isEmpty(nickName) || (selectedMembers.size() > 2 || !TextUtils.isEmpty(parentRoomKey));

        if (!hasEdit) {
            finish();
        }else{
            // Confirm dismisses the dialog and finishes; cancel has no listener, so the user stays
            // on the screen.
            DialogUtils.createNoticeResDialog(this, R.string.group_create_txt_giveuptips, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    finish();
                }
            }, null).show();
        }
    }

    @Override
    public final void onNoNetwork() {
        showWaitingDialog(false);
        ToastUtil.showResId(R.string.common_txt_neterror);
    }

    /**
     * A retCode of 0 means success: open the new union's profile, set result 101 and close. Any
     * other code shows the mapped error toast and keeps the screen open so the user can try again.
     */
    @Override
    public final void onCreateResult(int retCode, long unionid) {
        showWaitingDialog(false);
        if (retCode != 0) {
            ErrorMessages.showErrorToast(retCode);
            return;
        }
        MyUnionProfileActivity.start(CreateUnionActivity.this, unionid, true);
        setResult(101);
        finish();
    }
    /**
     * Same flow for a sub-group, except the profile is opened with false as its flag.
     */
    @Override
    public final void onChildCreateResult(int retCode, long unionid) {
        showWaitingDialog(false);
        if (retCode != 0) {
            ErrorMessages.showErrorToast(retCode);
            return;
        }
        MyUnionProfileActivity.start(CreateUnionActivity.this, unionid, false);
        setResult(101);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PhoneFriendParcelable item = (PhoneFriendParcelable) adapterView.getItemAtPosition(position);
        if (item == null) {
            return;
        }
        //删除成员按钮
        if (item.contactType == -2) {
            // The delete tile switches the adapter into delete mode; the next tap on a member
            // removes it.
            memberAdapter.deletable = true;
            memberAdapter.notifyDataSetChanged();
            return;
        }
        //添加成员按钮
        if (item.contactType == -1) {
            IggAgent.getInstance().onEvent("05020301");

            memberAdapter.deletable = false;
            memberAdapter.notifyDataSetChanged();
            // Builds the list handed to the picker from named members other than the current user.
            ArrayList<PhoneFriendParcelable> list = new ArrayList<>();
            if (selectedMembers != null && selectedMembers.size() > 0) {
                String currentUserName = ((CreateUnionView) getPresenter()).getCurrentUserName();
                int count = selectedMembers.size();
                for (int i = 0; i < count; ++i) {
                    PhoneFriendParcelable unionMember = selectedMembers.get(i);
                    if (!TextUtils.isEmpty(unionMember.userName) && !currentUserName.equals(unionMember.userName)) {
                        list.add(unionMember);
                    }
                }
            }
            // Sub-groups pick from the parent's members under request 31, from the game room or
            // the union depending on createType; a new union uses the discussion-group member
            // editor instead.
            if (isSubGroup) {
                if(createType == 2){
                    GameRoomMemberActivity.startForContactSelect(CreateUnionActivity.this, unionId, list, true, 31);
                }else{
                    UnionMemberActivity.startForContactSelect(CreateUnionActivity.this, unionId, list, true, 31);
                }
            } else {
                CreateDiscussionGroupActivity.startForEditMembers(CreateUnionActivity.this, list, false);
            }
            return;
        }
        //如果正处于删除成员的状态中
        if (memberAdapter.deletable && !((CreateUnionView) getPresenter()).getCurrentUserName().equals(item.userName)) {
            selectedMembers.remove(item);
            // Once only [add, delete] remain, index 1 is the delete tile, which is dropped to
            // restore the starting [add] state. Example: removing A from [A, add, delete] leaves
            // [add].
            if (selectedMembers.size() == 2) {
                selectedMembers.remove(1);
            }
            memberAdapter.replaceAll2(selectedMembers);
            memberAdapter.notifyDataSetChanged();
            return;
        }
        //点击成员，进入个人主页
        if (item.contactType == 0) {
            ProfileRouter.openProfile(this, item.userName, 125, "");
        } else {
            if (TextUtils.isEmpty(item.recommendUserName)) {
                return;
            }
            ProfileRouter.openProfile(this, item.recommendUserName, 125, "");
        }
    }

    /**
     * Appends the delete tile; both callers add it only when the list holds just the add tile, so
     * at most one exists.
     */
    private void addAddMemberItem() {
        PhoneFriendParcelable phoneFriendParcelable = new PhoneFriendParcelable();
        phoneFriendParcelable.contactType = -2;
        selectedMembers.add(phoneFriendParcelable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = memberGrid;
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            boolean isInGridview = true;
            // Bounds are taken from getLocationOnScreen, so the event's screen coordinates are used.
            if (ev.getRawX() < left || ev.getRawX() > (left + v.getWidth()) || ev.getRawY() < top || ev.getRawY() > (top + v.getHeight())) {
                isInGridview = false;
            }
            if (!isInGridview) {
                memberAdapter.deletable = false;
                memberAdapter.notifyDataSetChanged();
            }
            //软键盘开
            boolean isClearFocus = false;
            // Window-relative bounds from getLocationInWindow are compared with getX and getY; the
            // left edge is checked against 0 rather than the field's left, so touches to the
            // right, above, below, or at x of 0 or less count as outside.
            View focusView = getCurrentFocus();
            if (focusView != null && focusView instanceof EditText) {
                int[] outLocation = new int[]{0, 0};
                focusView.getLocationInWindow(outLocation);
                int textviewTopY = outLocation[1];
                int textviewBottomY = textviewTopY + focusView.getHeight();
                int textviewRight = outLocation[0] + focusView.getWidth();
                if (ev.getX() <= 0
                        || ev.getX() >= textviewRight
                        || ev.getY() <= textviewTopY
                        || ev.getY() >= textviewBottomY){
                    isClearFocus = true;
                }
            }

            if( isClearFocus ){
                KeyboardUtil.hideSoftKeyboard(focusView);
                EditText edt = (EditText)focusView;
                // An empty field also loses focus; one with text keeps focus although its keyboard
                // is hidden.
                if( !TextUtils.isEmpty(edt.getText()) ){
                    ret = super.dispatchTouchEvent(ev);
                }else{
                    focusView.clearFocus();
                    ret = super.dispatchTouchEvent(ev);
                }
            }else{
                ret = super.dispatchTouchEvent(ev);
            }
        } else {
            // Other actions go to the window first and fall back to onTouchEvent, the same order
            // Activity uses for them by default.
            if (getWindow().superDispatchTouchEvent(ev)) {
                ret = true;
            } else {
                ret = this.onTouchEvent(ev);
            }
        }

        return ret;
    }

    /**
     * Static accessor for the package-visible length tip view of the given instance.
     */
    public static TextView getNameLengthTip(CreateUnionActivity o) {
        return o.nameLengthTip;
    }
}
