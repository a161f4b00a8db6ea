/*
 * Collects the content of a moment and lets the user pick one union for it. The content can come
 * from the launching intent's extras, from a system share (ACTION_SEND / ACTION_SEND_MULTIPLE), or
 * from a share stored earlier in MomentFromExtShare while no account was present. onCreate fills
 * the shared fields htmlUrl, content and imagePaths. For a share it opens MomentAddActivity at
 * once. If there is no account, it stores the share, opens LoginActivity and finishes. After an
 * item is chosen, the title's right button checks that the union exists locally, then either opens
 * MomentAddActivity or returns the union id to the caller, and saves the choice in MingleConfig.
 * onActivityResult passes MomentAddActivity's result on and finishes, and onSaveInstanceState
 * writes the same keys that onCreate reads back.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.giftbagunion.UnionListAdapter;
import com.syvitia.android.fenbevo.model.MomentFromExtShare;
import com.syvitia.android.fenbevo.ui.contacts.list.BlackListView;
import com.syvitia.android.fenbevo.ui.contacts.list.presenter.ContactBlacklistPresenter;
import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.fenbevo.ui.widget.moment.MomentEmptyLayout;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.RegexUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 动态进入的无圈子分享选择
 */
public class MomentSendByUserGameActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = MomentSendByUserGameActivity.class.getSimpleName();
    /**
     * Request code for every MomentAddActivity launch from here; onActivityResult copies result
     * extras back only when the request code matches this value.
     */
    private static final int MOMENT_ADD_REQ = 1;
    private String[] imagePaths;
    private String video;
    private String htmlUrl;
    private String htmlTitle;
    private HtmlBean htmlBean;
    private String content;
    private String unionId;
    private boolean insidePost;
    /**
     * Cap on shared images: a single shared image is added only while MediaPicker's count is below
     * it, and a multiple share is cut to its first maxPhotoCount entries.
     */
    private int maxPhotoCount = 9;
    /**
     * Equal to insidePost on a fresh launch and true when a stored share is replayed; it is passed
     * on only in the sub-moment branch of onClick.
     */
    private boolean fromExtShare;
    /**
     * Set once a system share has opened MomentAddActivity; in onClick it picks the
     * startWithExtShare branch before the sub-moment and plain-result branches.
     */
    private boolean isShare;
    private boolean isSubMoment = false;
    /**
     * Confirm button; onCreate disables it and the list's item click enables it.
     */
    TextView titleRightView;
    private MomentEmptyLayout emptyLayout;
    private View contentLayout;
    UnionListAdapter adapter;

    /**
     * onClick casts this presenter to BlackListView to decide which toast to show when a chosen
     * union is missing locally.
     */
    @Override
    protected final PresenterDelegate createPresenter() {
        return new ContactBlacklistPresenter(null);
    }

    /**
     * 选圈子跳转
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), MomentSendByUserGameActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_select_group);
        // Saved state takes priority over the intent, and the share-handling branch runs only in
        // the else path, so a recreated activity does not open MomentAddActivity a second time.
        if (null != savedInstanceState) {
            isShare = savedInstanceState.getBoolean("extrs_is_share");
            htmlUrl = savedInstanceState.getString("extrs_html_url");
            htmlBean = savedInstanceState.getParcelable("extrs_html_bean");
            htmlTitle = savedInstanceState.getString("extrs_html_title");
            content = savedInstanceState.getString("extrs_content");
            imagePaths = savedInstanceState.getStringArray("extrs_img_array");
            unionId = savedInstanceState.getString("extrs_union_id");
            insidePost = savedInstanceState.getBoolean("extrs_is_insidepost");
            video = savedInstanceState.getString("extrs_video");
            isSubMoment = savedInstanceState.getBoolean("extrs_is_sub_moment", false);
        } else {
            Intent intent = getIntent();
            htmlUrl = intent.getStringExtra("extrs_html_url");
            htmlBean = intent.getParcelableExtra("extrs_html_bean");
            imagePaths = intent.getStringArrayExtra("extrs_img_array");
            unionId = intent.getStringExtra("extrs_union_id");
            insidePost = intent.getBooleanExtra("extrs_is_insidepost", false);
            video = intent.getStringExtra("extrs_video");
            isSubMoment = intent.getBooleanExtra("extrs_is_sub_moment", false);
            fromExtShare = insidePost;
            // A null account means no one is logged in; each share branch below then stores its
            // data in MomentFromExtShare before the redirect to login.
            final AccountInfo myProfile = CoreModuleHolder.getInstance().getAccountInfo();
            final String action = intent.getAction();
            final String type = intent.getType();
            // Both share actions need a non-null MIME type, because the branches below call
            // type.startsWith on it.
            if ((Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) && type != null) {
                //分享
                String title = null;
                String text = null;
                Uri uri = null;
                if (Intent.ACTION_SEND.equals(action)) {
                    Bundle extras = intent.getExtras();
                    // On this SDK branch the subject falls back to EXTRA_TITLE, and the text falls
                    // back to the intent's EXTRA_TEXT when the extras bundle has no value.
                    if (DeviceUtil.isSdkAtLeast11()) {
                        title = extras.getString(Intent.EXTRA_SUBJECT, intent.getStringExtra(Intent.EXTRA_TITLE));
                        text = extras.getString(Intent.EXTRA_TEXT, intent.getStringExtra(Intent.EXTRA_TEXT));
                    } else {
                        title = extras.getString(Intent.EXTRA_SUBJECT);
                        text = extras.getString(Intent.EXTRA_TEXT);
                    }
                    uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    // Both text types go through handleSharedText, which sets either htmlUrl or
                    // content; htmlTitle is set from the subject first.
                    if ("text/plain".equals(type) || "text/*".equals(type)) {
                        htmlTitle = title;
                        handleSharedText(text);
                    } else if (type.startsWith("image/")) {
                        String _url = null;
                        if (!TextUtils.isEmpty(text)) {
                            _url = RegexUtil.extractHttpUrl(text);
                            if (!TextUtils.isEmpty(_url)) {
                                htmlUrl = _url;
                                content = text.replace(_url, "");
                            } else {
                                content = text;
                            }
                        }
                        // a link found in the text takes the place of the image
                        if (TextUtils.isEmpty(_url) && uri != null) {
                            if (MediaPicker.getInstance().getCount() < maxPhotoCount) {
                                String path = FileStorage.getFilePathFromUri(this, uri);
                                imagePaths = new String[]{path};
                            } else {
                                ToastUtil.showText(getString(R.string.dynamic_photo_select_max, String.valueOf(maxPhotoCount)));
                            }
                        }
                    }
                    // Stores the raw share (action, type, subject, text, file path) with its flag
                    // set to true, so it can be rebuilt after login.
                    if (myProfile == null) {
                        MomentFromExtShare.setMomentFromExtShare(action, type, title, text, FileStorage.getFilePathFromUri(this, uri), true);
                    }
                } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type.startsWith("image/")) {
                    ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    if (uris != null) {
                        // Example: 12 shared URIs with a cap of 9 give a toast, and only URIs 0–8
                        // are turned into paths, so imagePaths has length 9.
                        if (uris.size() > maxPhotoCount) {
                            // subList returns a view of the original list, so it is copied into a
                            // new ArrayList before it replaces uris.
                            uris = new ArrayList<>(uris.subList(0, maxPhotoCount));
                            ToastUtil.showText(getString(R.string.dynamic_photo_select_max, String.valueOf(maxPhotoCount)));
                        }
                        imagePaths = new String[uris.size()];
                        for (int i = 0; i < uris.size(); i++) {
                            String path = FileStorage.getFilePathFromUri(this, uris.get(i));
                            imagePaths[i] = path;
                        }
                    }
                    if (myProfile == null) {
                        MomentFromExtShare.setMomentFromExtShare(action, type, imagePaths, true);
                    }
                }
                // Logged out: open login and close this screen without a result; the stored share
                // can later be read by the isStartMomentSend branch below.
                if (myProfile == null) {
                    LoginActivity.start(this);
                    finish();
                } else {
                    // MomentAddActivity opens right away with an empty union id, and its result
                    // comes back through onActivityResult under MOMENT_ADD_REQ.
                    isShare = true;
                    MomentAddActivity.startWithExtShareUserMoment(this, MOMENT_ADD_REQ, "",
                            htmlUrl, htmlTitle, content, imagePaths, false, true, true);
                }
            } else if (MomentFromExtShare.isStartMomentSend()) {
                MomentFromExtShare extShare = MomentFromExtShare.getMomentFromExtShare();
                if ((Intent.ACTION_SEND.equals(extShare.action) || Intent.ACTION_SEND_MULTIPLE.equals(extShare.action))
                        && extShare.type != null) {
                    if (Intent.ACTION_SEND.equals(extShare.action)) {
                        // Here only the exact type "text/plain" is treated as text, and the stored
                        // subject is not copied to htmlTitle.
                        if ("text/plain".equals(extShare.type)) {
                            handleSharedText(extShare.extraText);
                        } else if (extShare.type.startsWith("image/")) {
                            String path = extShare.extraImgPath;
                            String shareText = extShare.extraText;
                            String _url = null;
                            if (!TextUtils.isEmpty(shareText)) {
                                _url = RegexUtil.extractHttpUrl(shareText);
                                if (!TextUtils.isEmpty(_url)) {
                                    htmlUrl = _url;
                                    content = shareText.replace(_url, "");
                                } else {
                                    content = shareText;
                                }
                            }
                            // a link found in the text takes the place of the image
                            if (TextUtils.isEmpty(_url) && !TextUtils.isEmpty(path)) {
                                if (MediaPicker.getInstance().getCount() < maxPhotoCount) {
                                    imagePaths = new String[]{path};
                                } else {
                                    ToastUtil.showText(getString(R.string.dynamic_photo_select_max,
                                            String.valueOf(maxPhotoCount)));
                                }
                            }
                        }
                    } else if (Intent.ACTION_SEND_MULTIPLE.equals(extShare.action) && extShare.type.startsWith("image/")) {
                        String[] imageArray = extShare.extraImgPathArray;
                        if (imageArray != null && imageArray.length != 0) {
                            // Example: 15 stored paths give first = 9 and a toast, and arraycopy
                            // copies indices 0–8 into a new array of length 9.
                            int first = imageArray.length;
                            if (first > maxPhotoCount) {
                                first = maxPhotoCount;
                                ToastUtil.showText(getString(R.string.dynamic_photo_select_max, String.valueOf(maxPhotoCount)));
                            }
                            imagePaths = new String[first];
                            System.arraycopy(imageArray, 0, imagePaths, 0, first);
                        }
                    }
                }
                // The stored share is cleared once its values are copied into fields, and before
                // MomentAddActivity is started.
                fromExtShare = true;
                MomentFromExtShare.clear();
                MomentAddActivity.startWithExtShareUserMoment(this, MOMENT_ADD_REQ, "",
                        htmlUrl, htmlTitle, content, imagePaths, false, true, true);
            }
        }
        titleRightView = (TextView) findViewById(R.id.tv_title_right);
        contentLayout = findViewById(R.id.content_layout);
        ListView listView = (ListView) findViewById(R.id.listview);
        emptyLayout = (MomentEmptyLayout) findViewById(R.id.empty_layout);
        // The button stays disabled until an item is picked, because selectedUnion starts as an
        // empty UnionInfo.
        titleRightView.setEnabled(false);
        titleRightView.setOnClickListener(this);
        adapter = new UnionListAdapter(this);
        findViewById(R.id.tv_title_back).setOnClickListener(this);
        listView.setAdapter(adapter);
        // Single selection: clicking an item already selected does nothing; otherwise it becomes
        // selected, every other entry in unions is cleared, and the adapter is refilled with the
        // whole list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UnionInfo info = (UnionInfo) parent.getItemAtPosition(position);
                // position is used as an index into unions, so the adapter's item order must match
                // that list.
                if (null != info && !info.isSelect) {
                    info.isSelect = true;
                    for (int i = 0; i < unions.size(); i++) {
                        if (i != position) {
                            unions.get(i).isSelect = false;
                        }
                    }
                    selectedUnion = info;
                    adapter.replaceAll2(unions);
                    titleRightView.setEnabled(true);
                }
            }
        });
    }

    /**
     * unions is the list behind the selection loop; selectedUnion starts as a placeholder, so
     * onClick can call getUnionId without a null check.
     */
    List<UnionInfo> unions = new ArrayList<>();
    UnionInfo selectedUnion = new UnionInfo();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressLint("DefaultLocale")
    private void handleSharedText(String text) {
        if (!TextUtils.isEmpty(text)) {
            String shareText = text.trim();
            int https = shareText.toLowerCase().indexOf("https://");
            if (https > 0) {
                shareText = shareText.substring(https, shareText.length());
            }

            int http = shareText.toLowerCase().indexOf("http://");
            if (http > 0) {
                shareText = shareText.substring(http, shareText.length());
            }

            if (RegexUtil.isUrl(shareText)) {
                htmlUrl = shareText;
            } else {
                content = shareText;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back: {
                IggAgent.getInstance().onEvent("03011000");
                finish();
                break;
            }
            case R.id.tv_title_right:
                // The selected union's id as a string, used both for the local lookup and as the
                // value returned or saved.
                String groupId = String.valueOf(selectedUnion.getUnionId());
                // If the union is not in local data, the blacklist check picks the toast, and the
                // screen closes without setting a result, so the caller sees RESULT_CANCELED.
                if (MomentUtils.getUnionById(groupId) == null) {// 本地无圈子 退出
                    if (((BlackListView) getPresenter()).isInBlackList(groupId)) {
                        ToastUtil.showResId(R.string.moments_dissolutiongroup_txt_msg);
                    } else {
                        ToastUtil.showResId(R.string.moments_notgroupmember_txt_msg);
                    }
                    finish();
                } else {
                    // Order matters: a share goes to startWithExtShare, a sub-moment goes to
                    // startWithHtml, and anything else returns the id to the caller.
                    if (isShare) {
                        MomentAddActivity.startWithExtShare(this, MOMENT_ADD_REQ, groupId, htmlUrl, htmlTitle, content, imagePaths, false);
                    } else if (isSubMoment) {
                        MomentAddActivity.startWithHtml(this, MOMENT_ADD_REQ, groupId, htmlUrl, htmlBean, imagePaths, video, fromExtShare, insidePost, true);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("extrs_union_id", groupId);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                // Runs for every confirm click, including the branch where the union was missing,
                // so the last choice is always saved under "send_moment_sel_union".
                MingleConfig mingleConfig = MingleConfig.getInstance();
                mingleConfig.putString("send_moment_sel_union", String.valueOf(selectedUnion.getUnionId()));
                mingleConfig.commit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each key here matches the one onCreate reads back from savedInstanceState.
        outState.putBoolean("extrs_is_share", isShare);
        outState.putString("extrs_html_url", htmlUrl);
        outState.putParcelable("extrs_html_bean", htmlBean);
        outState.putString("extrs_html_title", htmlTitle);
        outState.putString("extrs_content", content);
        outState.putStringArray("extrs_img_array", imagePaths);
        outState.putString("extrs_union_id", unionId);
        outState.putBoolean("extrs_is_insidepost", insidePost);
        outState.putString("extrs_video", video);
        outState.putBoolean("extrs_is_sub_moment", isSubMoment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result closes this screen; only a RESULT_OK for MOMENT_ADD_REQ with data copies
        // the moment id, client id and quit-union flag into this activity's result.
        if (resultCode == RESULT_OK) {
            if (requestCode == MOMENT_ADD_REQ && data != null) {
                String momentId = data.getStringExtra("extra_moment_id");
                String clientIdAdd = data.getStringExtra("extra_clientid_add");
                boolean resultQuitUnion = data.getBooleanExtra("result_quit_union", false);
                Intent intent = new Intent();
                intent.putExtra("extra_moment_id", momentId);
                intent.putExtra("extra_clientid_add", clientIdAdd);
                intent.putExtra("result_quit_union", resultQuitUnion);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else {
            finish();
        }
    }
}
