/*
 * Lets the user choose one union to post a moment to, and turns content shared from other apps
 * into a moment draft. onCreate first rejects a blacklisted user. It then restores state or reads
 * the launch intent. Direct ACTION_SEND or ACTION_SEND_MULTIPLE shares are parsed into a link,
 * text and image paths. If no account is logged in, the share is stored in MomentFromExtShare and
 * the login screen opens. Otherwise MomentAddActivity starts at once, and a stored share is
 * replayed on a later launch. onResume loads the union list or picks a union automatically.
 * handleUnionSelected then checks the union and either opens MomentAddActivity or returns the
 * union id. onActivityResult relays that screen's result and finishes.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.giftbagunion.UnionListAdapter;
import com.syvitia.android.fenbevo.model.MomentFromExtShare;
import com.syvitia.android.fenbevo.ui.contacts.list.BlackListView;
import com.syvitia.android.fenbevo.ui.contacts.list.presenter.ContactBlacklistPresenter;
import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.fenbevo.ui.widget.moment.MomentEmptyLayout;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.RegexUtil;

import java.util.ArrayList;
import java.util.List;

public class MomentSendActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = MomentSendActivity.class.getSimpleName();

    // html
    private boolean                     isShare;
    /**
     * Filled from shared text, from intent extras or from saved state, and passed unchanged to
     * MomentAddActivity; htmlTitle is only set by a live text share.
     */
    private String                      htmlUrl, htmlTitle, content;
    /**
     * Local file paths of attached images; stays null when nothing was attached, and share paths
     * cap it at maxPhotoCount entries.
     */
    private String[]                    imagePaths;
    /**
     * When non-empty, onResume skips the list and selects this union directly.
     */
    private String                      unionId;
    private boolean                     isInsidePost;// 是否动态
    private String                      videoPath;

    /**
     * Set to isInsidePost on a fresh launch and forced true when a stored share is replayed;
     * passed to MomentAddActivity.startWithHtml.
     */
    private boolean                     fromExtShare;

    private MomentEmptyLayout emptyLayout;
    private View                contentLayout;

    // 最多允许选择照片的张数
    private int                         maxPhotoCount = 9;
    private TextView                    rightTitleView;

    /**
     * Chooses the startWithHtml route in handleUnionSelected instead of returning the union id as
     * a result.
     */
    private boolean                     isSubMoment = false;
    private HtmlBean                    htmlBean;

    /**
     * Replaced on every resume and read by the item click listener, whose positions are assumed to
     * match its indexes.
     */
    List<UnionInfo>                     unionList = new ArrayList<>();
    UnionListAdapter                    unionAdapter;
    /**
     * Starts as an empty UnionInfo so that the right button, which submits this id, stays disabled
     * until a real choice is made.
     */
    UnionInfo                           selectedUnion = new UnionInfo();

    /**
     * The presenter is cast to BlackListView in onCreate and handleUnionSelected, so whatever is
     * returned here must implement that interface.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new ContactBlacklistPresenter(null);
    }

    public static void startForResult(Activity activity, int reqCode){
        Intent intent = new Intent(activity, MomentSendActivity.class);
        // A null union id makes TextUtils.isEmpty true in onResume, so the union list is shown
        // instead of an automatic selection.
        intent.putExtra("extrs_union_id", (String)null);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * @param activity
     * @param reqCode
     * @param unionId   关联的union
     */
    public static void startSubMoment(Activity activity, int reqCode, String unionId, boolean showFollow, boolean isInsidePost) {
        Intent intent = new Intent(activity, MomentSendActivity.class);
        intent.putExtra("extrs_union_id", unionId);
        // The sub-moment flag routes a valid union to MomentAddActivity.startWithHtml rather than
        // back to the caller.
        intent.putExtra("extrs_is_sub_moment", true);
        intent.putExtra("extrs_is_insidepost", isInsidePost);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Sets no extras, so it behaves like startForResult, but the result is delivered to the
     * fragment.
     */
    public static void startFromFragment(Fragment fragment, int reqCode){
        Intent intent = new Intent(fragment.getActivity(), MomentSendActivity.class);
        fragment.startActivityForResult(intent, reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_select_group);
        // Checked before any extras are read; returning here skips all view setup.
        if (((BlackListView) getPresenter()).isBlackListed()) {
            ToastUtil.showToast(R.string.blacklist_err_user);
            finish();
            return;
        }
        // On recreation the saved bundle replaces the intent, so a share is not parsed or
        // forwarded a second time.
        if (savedInstanceState != null) {
            isShare = savedInstanceState.getBoolean("extrs_is_share");
            htmlUrl = savedInstanceState.getString("extrs_html_url");
            htmlBean = savedInstanceState.getParcelable("extrs_html_bean");
            htmlTitle = savedInstanceState.getString("extrs_html_title");
            content = savedInstanceState.getString("extrs_content");
            imagePaths = savedInstanceState.getStringArray("extrs_img_array");
            unionId = savedInstanceState.getString("extrs_union_id");
            isInsidePost = savedInstanceState.getBoolean("extrs_is_insidepost");
            videoPath = savedInstanceState.getString("extrs_video");
            isSubMoment = savedInstanceState.getBoolean("extrs_is_sub_moment", false);
        } else {
            Intent intent = getIntent();
            htmlUrl = intent.getStringExtra("extrs_html_url");
            htmlBean = intent.getParcelableExtra("extrs_html_bean");
            imagePaths = intent.getStringArrayExtra("extrs_img_array");
            unionId = intent.getStringExtra("extrs_union_id");
            isInsidePost = intent.getBooleanExtra("extrs_is_insidepost", false);
            videoPath = intent.getStringExtra("extrs_video");
            isSubMoment = intent.getBooleanExtra("extrs_is_sub_moment", false);

            // Default for a normal launch; the stored-share branch below overrides it with true.
            fromExtShare = isInsidePost;

            // 从外部分享
            AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();

            String action = intent.getAction();
            String type = intent.getType();
            // Only a send action that carries a MIME type counts as an external share; other
            // launches fall through to the stored-share check.
            if ((Intent.ACTION_SEND.equals(action)
                    || Intent.ACTION_SEND_MULTIPLE.equals(action)) && type != null) {
                if (Intent.ACTION_SEND.equals(action)) {
                    Bundle extras = intent.getExtras();
                    String title = "";
                    String extraText = "";
                    // With default-value support, a missing subject falls back to the EXTRA_TITLE
                    // extra; otherwise a missing key gives null.
                    if (DeviceUtil.isBundleDefaultSupported()) {
                        title = extras.getString(Intent.EXTRA_SUBJECT, intent.getStringExtra(Intent.EXTRA_TITLE));
                        extraText = extras.getString(Intent.EXTRA_TEXT, intent.getStringExtra(Intent.EXTRA_TEXT));
                    } else {
                        title = extras.getString(Intent.EXTRA_SUBJECT);
                        extraText = extras.getString(Intent.EXTRA_TEXT);
                    }

                    // Null for plain-text shares; the image branch checks for that before using
                    // it.
                    Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if ("text/plain".equals(type) || "text/*".equals(type)) {
                        htmlTitle = title;
                        handleSharedText(extraText);
                    } else if (type.startsWith("image/")) {
                        String httpUrl = null;
                        if (!TextUtils.isEmpty(extraText)) {
                            httpUrl = RegexUtil.extractHttpUrl(extraText);
                            if (!TextUtils.isEmpty(httpUrl)) {
                                htmlUrl = httpUrl;
                                content = extraText.replace(httpUrl, "");
                            } else {
                                content = extraText;
                            }
                        }

                        // 文本中带链接时不再附加图片
                        if (TextUtils.isEmpty(httpUrl) && stream != null) {
                            // A single shared image is dropped, with a toast, when MediaPicker
                            // already holds maxPhotoCount (9) items.
                            if (MediaPicker.getInstance().getCount() < maxPhotoCount) {
                                String imgPath = FileStorage.getFilePathFromUri(this, stream);
                                imagePaths = new String[]{imgPath};
                            } else {
                                ToastUtil.showMessage(getString(R.string.dynamic_photo_select_max, String.valueOf(maxPhotoCount)));
                            }
                        }
                    }
                    // 保存从外部分享的数据
                    if (accountInfo == null) {
                        MomentFromExtShare.setMomentFromExtShare(action, type, title,
                                extraText, FileStorage.getFilePathFromUri(this, stream), false);
                    }
                } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type.startsWith("image/")) {
                    // 接收多张照片
                    List<Uri> imageList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    if (imageList != null) {
                        // Example: 12 shared images keeps the first 9 and shows the limit toast;
                        // every kept Uri is resolved to a file path.
                        if (imageList.size() > maxPhotoCount) {
                            imageList = imageList.subList(0, maxPhotoCount);
                            ToastUtil.showMessage(getString(R.string.dynamic_photo_select_max, String.valueOf(maxPhotoCount)));
                        }
                        imagePaths = new String[imageList.size()];
                        for (int i = 0; i < imageList.size(); i++) {
                            String imgPath = FileStorage.getFilePathFromUri(this, imageList.get(i));
                            imagePaths[i] = imgPath;
                        }
                    }
                    // 保存从外部分享的数据
                    if (accountInfo == null) {
                        MomentFromExtShare.setMomentFromExtShare(action, type, imagePaths, false);
                    }
                }
                // Not logged in: open login and close this screen. Logged in: mark as share so
                // onResume skips the list, and open MomentAddActivity with an empty union id under
                // request code 1.
                if (accountInfo == null) {
                    LoginActivity.start(this);
                    finish();
                } else {
                    isShare = true;
                    MomentAddActivity.startWithExtShare(this,1, "", htmlUrl, htmlTitle, content, imagePaths, false,true);
                }
            } else if (MomentFromExtShare.isStartMomentSend()) {
                // 接收外部分享的数据
                MomentFromExtShare momentFromExtShare = MomentFromExtShare.getMomentFromExtShare();
                // Replays a share saved earlier while no account was logged in; the paths were
                // already resolved when it was stored.
                if ((Intent.ACTION_SEND.equals(momentFromExtShare.action)
                        || Intent.ACTION_SEND_MULTIPLE.equals(momentFromExtShare.action)) && momentFromExtShare.type != null) {
                    if (Intent.ACTION_SEND.equals(momentFromExtShare.action)) {
                        // Only exactly "text/plain" is handled here, and no title was stored, so
                        // htmlTitle stays unset.
                        if ("text/plain".equals(momentFromExtShare.type)) {
                            handleSharedText(momentFromExtShare.extraText);
                        } else if (momentFromExtShare.type.startsWith("image/")) {
                            String imgPath = momentFromExtShare.extraImgPath;

                            String httpUrl = null;
                            if (!TextUtils.isEmpty(momentFromExtShare.extraText)) {
                                httpUrl = RegexUtil.extractHttpUrl(momentFromExtShare.extraText);
                                if (!TextUtils.isEmpty(httpUrl)) {
                                    htmlUrl = httpUrl;
                                    content = momentFromExtShare.extraText.replace(httpUrl, "");
                                } else {
                                    content = momentFromExtShare.extraText;
                                }
                            }
                            // 文本中带链接时不再附加图片
                            if (TextUtils.isEmpty(httpUrl) && !TextUtils.isEmpty(imgPath)) {
                                if (MediaPicker.getInstance().getCount() < maxPhotoCount) {
                                    imagePaths = new String[1];
                                    imagePaths[0] = imgPath;
                                } else {
                                    ToastUtil.showMessage(getString(R.string.dynamic_photo_select_max, String.valueOf(maxPhotoCount)));
                                }
                            }
                        }
                    } else if (Intent.ACTION_SEND_MULTIPLE.equals(momentFromExtShare.action) && momentFromExtShare.type.startsWith("image/")) {
                        String[] extraImgPaths = momentFromExtShare.extraImgPathArray;
                        if (extraImgPaths != null && extraImgPaths.length != 0) {
                            int imgCount = extraImgPaths.length;
                            // Example: 12 stored paths gives imgCount 9, and arraycopy copies only
                            // the first 9 into imagePaths.
                            if (extraImgPaths.length > maxPhotoCount) {
                                imgCount = maxPhotoCount;
                                ToastUtil.showMessage(getString(R.string.dynamic_photo_select_max, String.valueOf(maxPhotoCount)));
                            }

                            imagePaths = new String[imgCount];
                            System.arraycopy(extraImgPaths, 0, imagePaths, 0, imgCount);
                        }
                    }
                }
                // Clearing prevents the same share from being replayed on the next launch; isShare
                // stays false, so onResume still runs the union logic.
                fromExtShare = true;
                MomentFromExtShare.clear();
                MomentAddActivity.startWithExtShare(this, 1, "", htmlUrl, htmlTitle, content, imagePaths, false,true);
            }
        }
        // View setup also runs after the share branches call finish(), since only the blacklist
        // check returns early.
        rightTitleView = (TextView) findViewById(R.id.tv_title_right);
        contentLayout = findViewById(R.id.content_layout);
        ListView listView = (ListView) findViewById(R.id.listview);
        emptyLayout = (MomentEmptyLayout) findViewById(R.id.empty_layout);
        // Enabled only once a union has been chosen by a click or restored in onResume.
        rightTitleView.setEnabled(false);
        rightTitleView.setOnClickListener(this);
        unionAdapter = new UnionListAdapter(this);
        findViewById(R.id.tv_title_back).setOnClickListener(this);
        listView.setAdapter(unionAdapter);
        // Keeps a single selection: the clicked item is marked, every other entry in unionList is
        // cleared, and the adapter is refreshed.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UnionInfo item = (UnionInfo)parent.getItemAtPosition(position);
                // 不是当前已选中
                if(item != null && !item.isSelect) {
                    item.isSelect = true;
                    for(int i = 0; i < unionList.size(); i++) {
                        if(i != position) {
                            unionList.get(i).isSelect = false;
                        }
                    }

                    selectedUnion = item;
                    unionAdapter.replaceAll2(unionList);
                    rightTitleView.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shares are already forwarded to MomentAddActivity, so union selection is skipped for
        // them.
        if (!isShare) {
            // A preset union bypasses the list and is checked and used directly on each resume.
            if (!TextUtils.isEmpty(unionId)) {
                IggAgent.getInstance().onEvent("03010101");
                handleUnionSelected(unionId);
                return;
            }
            // Reloaded on every resume, so membership changes are picked up when returning to this
            // screen.
            unionList = MomentUtils.getSortedUnionList();
            unionAdapter.replaceAll2(unionList);
            // Exactly one union is selected automatically; zero unions shows the empty layout
            // instead of the list.
            if (unionAdapter.getCount() == 1) {
                UnionInfo item = unionAdapter.getItem(0);
                IggAgent.getInstance().onEvent("03010101");
                handleUnionSelected(String.valueOf(item.getUnionId()));
            } else {
                IggAgent.getInstance().onEvent("03010800");
                if (unionAdapter.isEmpty()) {
                    emptyLayout.showLinkEmpty();
                    contentLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                }
                // A returned union with id 0 is treated as no selection, matching the empty
                // default selectedUnion.
                UnionInfo selected = MomentUtils.getSelectedUnion(unionList);
                if(selected != null && selected.getUnionId() != 0) {
                    rightTitleView.setEnabled(true);
                    selectedUnion = selected;
                }
            }
        }

    }

    /**
     * A union id not known to MomentUtils finishes the screen. The toast says the group was
     * dissolved if the id is blacklisted, and otherwise that the user is not a member.
     */
    private void handleUnionSelected(String unionId) {
        if (MomentUtils.getUnionById(unionId) == null) {
            if (((BlackListView) getPresenter()).isInBlackList(unionId)) {
                ToastUtil.showToast(R.string.moments_dissolutiongroup_txt_msg);
            } else {
                ToastUtil.showToast(R.string.moments_notgroupmember_txt_msg);
            }
            finish();
        } else {
            // Shares go on to the composer with the chosen union. Sub-moments go to the HTML
            // composer with the video path and flags. A plain pick returns the id and closes.
            if (isShare) {
                MomentAddActivity.startWithExtShare(MomentSendActivity.this,1, unionId, htmlUrl, htmlTitle, content, imagePaths, false);
            } else if (isSubMoment) {
                MomentAddActivity.startWithHtml(MomentSendActivity.this, 1, unionId, htmlUrl, htmlBean, imagePaths, videoPath, fromExtShare, isInsidePost, true);
            } else {
                Intent backIntent = new Intent();
                backIntent.putExtra("extrs_union_id", unionId);
                setResult(RESULT_OK, backIntent);
                finish();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private void handleSharedText(String sharedText) {
        if (!TextUtils.isEmpty(sharedText)) {
            sharedText = sharedText.trim();
            int startHour = sharedText.toLowerCase().indexOf("http://");
            int startSHour = sharedText.toLowerCase().indexOf("https://");
            if(startSHour > 0) {
                String url = sharedText.substring(startSHour, sharedText.length());
                sharedText = url;
            }
            startHour = sharedText.toLowerCase().indexOf("http://");
            if(startHour > 0) {
                String url = sharedText.substring(startHour, sharedText.length());
                sharedText = url;
            }
            // If what remains is a URL it becomes the link; otherwise content gets it, possibly
            // already shortened by the cuts above.
            if(RegexUtil.isUrl(sharedText)) {
                htmlUrl = sharedText;
            } else {
                content = sharedText;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The back button just finishes. The right button submits selectedUnion and stores its id
        // under "send_moment_sel_union" in MingleConfig.
        switch (view.getId()) {
            case R.id.tv_title_back:
                IggAgent.getInstance().onEvent("03011000");
                finish();
                break;
            case R.id.tv_title_right:
                IggAgent.getInstance().onEvent("03010037");
                // The selection is still written to config when this call has already finished the
                // activity, because finish() does not stop the rest of the method.
                handleUnionSelected(String.valueOf(selectedUnion.getUnionId()));

                MingleConfig config = MingleConfig.getInstance();
                config.putString2("send_moment_sel_union", String.valueOf(selectedUnion.getUnionId()));
                config.commit();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate; fromExtShare and the union list are not saved.
        outState.putBoolean("extrs_is_share", isShare);
        outState.putString("extrs_html_url", htmlUrl);
        outState.putParcelable("extrs_html_bean", htmlBean);
        outState.putString("extrs_html_title", htmlTitle);
        outState.putString("extrs_content", content);
        outState.putStringArray("extrs_img_array", imagePaths);
        outState.putString("extrs_union_id", unionId);
        outState.putBoolean("extrs_is_insidepost", isInsidePost);
        outState.putString("extrs_video", videoPath);
        outState.putBoolean("extrs_is_sub_moment", isSubMoment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 is every MomentAddActivity launch made here; its moment id, client id
            // and quit flag are passed back to this screen's caller.
            if (requestCode == 1) {
                if (data != null) {
                    String momentId = data.getStringExtra("extra_moment_id");
                    String clientId = data.getStringExtra("extra_clientid_add");
                    boolean isQuitUnion = data.getBooleanExtra("result_quit_union", false);

                    Intent backIntent = new Intent();
                    backIntent.putExtra("extra_moment_id", momentId);
                    backIntent.putExtra("extra_clientid_add", clientId);
                    backIntent.putExtra("result_quit_union", isQuitUnion);
                    setResult(RESULT_OK, backIntent);
                }
            }
            // Any result, including a cancel, closes this screen; a cancel leaves the caller's
            // result unset.
            finish();
        } else {
            finish();
        }
    }
}
