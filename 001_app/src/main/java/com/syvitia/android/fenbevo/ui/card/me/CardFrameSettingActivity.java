/*
 * Screen for choosing an avatar frame, with a pager of frames above an avatar preview, a name, a
 * validity or lock line, an apply button and acquisition hints. onCreate binds the views, sets a
 * no-frame preview, sizes the pager and starts loading. The presenter reports back through
 * FrameLoadCallback, and FrameSelectHandler updates the widgets and selectedFrame on each pick.
 * The two click listeners act on that selection, and these helper classes write the
 * package-private widget fields directly.
 */
package com.syvitia.android.fenbevo.ui.card.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.video.adapter.FrameAdapter;
import com.syvitia.android.fenbevo.ui.card.presenter.CardFrameController;
import com.syvitia.android.fenbevo.ui.card.presenter.impl.CardFramePresenter;
import com.syvitia.android.im.core.model.HeadImgFrame;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import app.util.DisplayUtils;
import com.viewpagerindicator.CirclePageIndicator;

public class CardFrameSettingActivity extends BaseActivity {
    private ViewPager framePager;
    private CirclePageIndicator pageIndicator;
    AvatarImageView avatarView;
    TextView frameNameText;
    TextView frameLimitText;
    TextView applyText;
    View acquireLayout;
    View acquireHintLayout;
    TextView acquireDetailText;
    TextView checkText;

    FrameAdapter frameAdapter;
    /**
     * Null until the first selection arrives through FrameSelectHandler; both click listeners read
     * it.
     */
    HeadImgFrame selectedFrame;

    @Override
    public final int getTitleBarColorRes() {
        return android.R.color.black;
    }

    @Override
    protected final com.syvitia.app.framework.lm.presenter.BasePresenter createPresenter() {
        // The callback holds this activity, so load and apply results reach its adapter and
        // widgets.
        return new CardFramePresenter(new FrameLoadCallback(this));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CardFrameSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_frame_setting);
        setTitle(R.string.mycard_btn_changeframe);
        titleBar.setTitleBarColor(getResources().getColor(R.color.transparent));
        setupTitleBar();
        framePager = (ViewPager) findViewById(R.id.pager_frame);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator_frame);
        avatarView = (AvatarImageView) findViewById(R.id.iv_avatar);
        frameNameText = (TextView) findViewById(R.id.tv_frame_name);
        frameLimitText = (TextView) findViewById(R.id.tv_frame_limit);
        applyText = (TextView) findViewById(R.id.tv_apply);
        acquireLayout = findViewById(R.id.rl_acquire);
        acquireHintLayout = findViewById(R.id.ll_acquire_hint);
        acquireDetailText = (TextView) findViewById(R.id.tv_acquire_detail);
        checkText = (TextView) findViewById(R.id.tv_check);
        // load data
        final CardFrameController controller = (CardFrameController) getPresenter();
        avatarView.loadAvatar(controller.getAvatarUrl(), R.drawable.ic_contact_default_male);
        frameNameText.setText(R.string.mycard_txt_framenone);
        frameLimitText.setVisibility(View.INVISIBLE);
        acquireLayout.setVisibility(View.GONE);
        acquireHintLayout.setVisibility(View.GONE);

        // init view pager
        View layPager = findViewById(R.id.ll_pager);
        ViewGroup.LayoutParams lp = layPager.getLayoutParams();
        // The height is twice a quarter of the screen width less 40dp, plus 30dp. Taking 40dp as
        // 120px and 30dp as 90px on a 1080px screen gives (1080 - 120) / 4 * 2 + 90 = 570px, with
        // integer division truncating before the doubling.
        lp.height = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40.0F)) / 4 * 2 + DisplayUtils.dpToPx(30.0F);
        layPager.setLayoutParams(lp);
        frameAdapter = new FrameAdapter(this, new FrameSelectHandler(this));
        // The id is set before setAdapter, so it is in place when the pager first asks the adapter
        // for pages.
        frameAdapter.selectedFrameId = controller.getCurrentFrameId();
        framePager.setAdapter(frameAdapter);
        pageIndicator.setExtraSpacing(DisplayUtils.dpToPx(10.0F));
        pageIndicator.setViewPager(framePager);

        // button
        checkText.setOnClickListener(new AlbumClickListener(this));
        applyText.setOnClickListener(new ApplyClickListener(this));
        // Loading is shown before the request, and FrameLoadCallback hides it on success or error.
        showLoading(true);
        controller.loadFrames();
    }

    // maps a card rarity level to its label; unknown levels fall back to the lowest rarity
    static String getRarityText(CardFrameSettingActivity activity, long iLevel) {
        // Levels map one step up in the resource names: 1, 2 and 3 give rarity2 to rarity4, while
        // 0, negatives and values above 3 give rarity1.
        if (iLevel == 1L) {
            return activity.getString(R.string.mycard_txt_rarity2);
        }
        if (iLevel == 2L) {
            return activity.getString(R.string.mycard_txt_rarity3);
        }
        if (iLevel == 3L) {
            return activity.getString(R.string.mycard_txt_rarity4);
        }
        return activity.getString(R.string.mycard_txt_rarity1);
    }
}
