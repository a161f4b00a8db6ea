/*
 * Shows a swipeable photo gallery for one news item, with the author header, comment count and a
 * bottom comment fragment. onCreate reads the news id, sets up the pager, installs
 * NewsCommentBottomFragment and asks InfoDetailPresenter to load the item. onInformationLoaded
 * then fills the pager with photos parsed from the item's description and fills the header from
 * the item. Visible time is summed across onStart/onStop pairs and reported with the author id in
 * onDestroy.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.news.adapter.PhotoPagerAdapter;
import com.syvitia.android.fenbevo.ui.news.mvp.InformationDetailView;
import com.syvitia.android.fenbevo.ui.news.presenter.InfoDetailPresenter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.event.GameArticleReport;
import com.syvitia.im.core.module.news.model.NewsContent;
import com.syvitia.widget.PressedImageButton;

import uk.co.senab.photoview.HackyViewPager;

/**
 * 功能描述：图集资讯
 */
public class NewsGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener, InformationDetailView.InformationDetailCallback, View.OnClickListener {

    private PressedImageButton titleBarBack;
    private AvatarImageView avatarView;
    private OfficeTextView titleName;
    private TextView commentCountView;
    private String newsId;
    private HackyViewPager photoPager;
    private PhotoPagerAdapter photoAdapter;
    private TextView contentView;
    private NewsCommentBottomFragment bottomFragment;
    /**
     * Set only after a successful load. It is used by the profile link, the comment screen and the
     * read report, and the report is skipped while it is empty.
     */
    private String authorId;
    private ForegroundColorSpan countSpan;

    /**
     * Whole seconds the screen was visible, summed over every start/stop pair.
     */
    private long readDuration = 0;
    private long startTime = 0;
    private long endTime = 0;

    @Override
    protected ActivityPresenter createPresenter() {
        return new InfoDetailPresenter(this);
    }

    public static void start(Context context, String objectId){
        Intent intent = new Intent(context, NewsGalleryActivity.class);
        intent.putExtra("news_id", objectId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_photo);
        newsId = getIntent().getStringExtra("news_id");
        titleBarBack = (PressedImageButton) findViewById(R.id.title_bar_back);
        avatarView = (AvatarImageView) findViewById(R.id.avatar_view);
        titleName = (OfficeTextView) findViewById(R.id.tv_title_name);
        commentCountView = (TextView) findViewById(R.id.tv_comment_count);
        photoPager = (HackyViewPager) findViewById(R.id.photo_pager);
        contentView = (TextView) findViewById(R.id.tv_content);

        photoAdapter = new PhotoPagerAdapter(this);
        photoPager.setAdapter(photoAdapter);
        photoPager.setOnPageChangeListener(this);
        commentCountView.setOnClickListener(this);
        // Shows a comment count of 0 until a real count arrives.
        onInformationDeleted(0);
        // Must exist before updatePageText runs, since it colours the page numbers.
        countSpan = new ForegroundColorSpan(getResources().getColor(R.color.news_gallery_total_count));

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        bottomFragment = NewsCommentBottomFragment.newInstance(newsId);
        bottomFragment.setCommentListener(new NewsCommentListener() {
            @Override
            public void onCommentCountLoaded(int ret, InformationCommentResp resp) {
                // On ret 0 with a response, the count view takes resp.iCommentCount after a toast;
                // otherwise an error toast for ret is tried.
                if (ret == 0 && resp!=null) {
                    ToastUtil.show(R.string.news_err_comment);
                    onInformationDeleted(resp.iCommentCount);
                } else {
                    ErrorMessages.tryShowErrorToast(ret);
                }
            }
        });
        ft.replace(R.id.fl_bottom_comment, bottomFragment, NewsCommentBottomFragment.class.getSimpleName());
        // Allows the commit even after the activity state is saved, so the change can be lost if
        // that state is later restored.
        ft.commitAllowingStateLoss();

        titleBarBack.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        // Lets a long photo description scroll inside the TextView.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        showWaitingDialog(true);
        ((InformationDetailView)getPresenter()).loadInformation(newsId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reported only when some time was counted and the author is known.
        if (readDuration > 0 && !TextUtils.isEmpty(authorId)){
            GameArticleReport report = new GameArticleReport(authorId,newsId,readDuration);
            IggAgent.getInstance().onEvent(report);
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.news_bg;
    }

    @Override
    protected void onStart() {
        // Stored in seconds, the same unit as onStop.
        startTime = System.currentTimeMillis() / 1000;
        super.onStart();
    }


    @Override
    protected void onStop() {
        endTime = System.currentTimeMillis() / 1000;
        // Time is truncated to whole seconds, so a visit that starts and stops within the same
        // second adds nothing; for example, start 100 and stop 100 leave readDuration unchanged.
        if (startTime < endTime) {
            readDuration = readDuration + (endTime-startTime);
        }
        super.onStop();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updatePageText(position);
    }

    private void updatePageText(int position) {
        // Combines position + 1 and the photo count through RtlHelper with the colour span, then
        // appends two spaces and that photo's desc. For example, the third of five photos uses 3
        // and 5.
        Spannable countSpan = RtlHelper.applySpansToInts(position + 1, photoAdapter.getCount(),null, this.countSpan);
        SpannableStringBuilder detailText = new SpannableStringBuilder(countSpan);
        detailText.append("  ").append(photoAdapter.photoItems.get(position).desc);
        contentView.setText(detailText);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_bar_back:
            finish();
            break;
        case R.id.tv_comment_count:
            NewsCommentActivity.start(this, 0L, newsId, authorId);
            break;
        case R.id.avatar_view:
            ProfileRouter.openProfile(this, authorId, 125, "");
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a back key is handled here: it closes a visible comment bar or
        // else finishes. Repeated key events fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (bottomFragment != null && bottomFragment.isCommentBarShowing()) {
                bottomFragment.hideCommentBar();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onInformationLoaded(int ret, InformationObject information) {
        showWaitingDialog(false);
        if (ret == 0 && information != null) {
            NewsContent content = new NewsContent(information.pcObjectDesc);
            // Photos parsed from pcObjectDesc are appended to any already present. photos stays
            // null when the description holds no Item.
            if (content.photos != null) {
                photoAdapter.photoItems.addAll(content.photos);
            }
            photoAdapter.notifyDataSetChanged();
            // The text is only updated when photos exist, since updatePageText reads the photo at
            // position 0.
            if (!photoAdapter.photoItems.isEmpty()) {
                updatePageText(0);
            }

            avatarView.setAvatar(information.pcHeadImg);
            avatarView.setIdentity(information.iIdentityFlag);
            titleName.setText(information.pcNickname);
            onInformationDeleted(information.iTotalCommentCount);
            // Stored here for the profile link, the comment screen and the read report.
            this.authorId = information.pcUsername; /**For data count */
            bottomFragment.setInformation(information);
        } else {
            // On any failure the error is shown and the screen closes.
            ErrorMessages.showErrorToast(ret);
            finish();
        }
    }

    @Override
    public void onInformationDeleted(long commentCount) {
        commentCountView.setText(String.valueOf(commentCount));
    }

}
