/*
 * Profile page for one user's questions and answers. A header shows the avatar, name, like total
 * and counts of asks, replies and followed games, above a paged list of that user's entries. The
 * user comes from saved state, then from the USER_NAME extra, and otherwise falls back to the
 * signed-in account. MyAskPresenter2 serves pages through loadFirstPage and loadNextPage.
 * onPageLoaded replaces or appends rows depending on lastSequence, then advances it to the page's
 * new sequence for the next request.
 */
package com.syvitia.android.fenbevo.ui.ask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.MyAskAdapter;
import com.syvitia.android.fenbevo.ui.ask.contract.MyAskListPresenter;
import com.syvitia.android.fenbevo.ui.ask.presenter.MyAskPresenter2;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.MyAskEntity;
import com.syvitia.im.core.dao.model.UserAskEntity;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListContainer;

public class AskInfoActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
        MyAskListPresenter.MyAskListCallback {
	private ListView listView;
	private AvatarImageView avatarImage;
	private OfficeTextView nameText;
	private TextView likeInfoText;
	private TextView askNumText;
	private TextView replyNumText;
	private TextView gameNumText;

	private MyAskAdapter adapter;
	private LoadMoreListContainer loadMoreContainer;
    String mUserName;
    /**
     * -1 means no page has arrived yet. onPageLoaded uses this to replace the rows rather than
     * append.
     */
    long lastSequence = -1;
	/**
	 * Looked up once in onCreate. onPageLoaded fills the header from it only when it is not null.
	 */
	private UserInfo userInfo;

	@Override
	protected final ActivityPresenter createPresenter() {
		return new MyAskPresenter2(this);
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity shows the same user even when the intent carried
        // none. A null name is not stored.
        if (mUserName != null) {
            outState.putString("USER_NAME", mUserName);
        }
    }

    public static void start(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, AskInfoActivity.class);
		context.startActivity(intent);
	}

	public static void startWithUserName(String userName, Context context) {
		Intent intent = new Intent();
		intent.putExtra("USER_NAME", userName);
		intent.setClass(context, AskInfoActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_ask_info);
        // Saved state wins over the intent. An empty extra leaves mUserName null, so the account
        // fallback below applies.
        if (savedInstanceState != null) {
            mUserName = savedInstanceState.getString("USER_NAME");
        } else {
            Intent intent = getIntent();
            if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("USER_NAME"))) {
                mUserName = intent.getStringExtra("USER_NAME");
            }
        }
		setTitle(R.string.faqcommunity_txt_answer2);

		setBackFinish();

		String userName = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
		// Viewing oneself, by default or by passing one's own name, gets the personal title.
		if (TextUtils.isEmpty(mUserName)) {
			mUserName = userName;
			setTitle(R.string.faqcommunity_txt_minetitle);
		} else if (mUserName.equals(userName)) {
			setTitle(R.string.faqcommunity_txt_minetitle);
		}
		userInfo = CoreModuleHolder.getInstance().getUserModule().getUserInfo(mUserName);

		listView = (ListView) findViewById(R.id.lv_question_list);

		View headView = View.inflate(this, R.layout.layout_my_ask_head, null);
		avatarImage = (AvatarImageView) headView.findViewById(R.id.img_head);
		nameText = (OfficeTextView) headView.findViewById(R.id.txt_name);
		likeInfoText = (TextView) headView.findViewById(R.id.txt_like_info);

		headView.findViewById(R.id.ll_ask).setOnClickListener(this);
		headView.findViewById(R.id.ll_reply).setOnClickListener(this);
		View gameView = headView.findViewById(R.id.ll_game);
		gameView.setOnClickListener(this);

		askNumText = (TextView) headView.findViewById(R.id.txt_ask_num);
		replyNumText = (TextView) headView.findViewById(R.id.txt_replay_num);
		gameNumText = (TextView) headView.findViewById(R.id.txt_game_num);

		// The followed-games entry is shown only on the signed-in user's own page.
		if (!mUserName.equals(CoreModuleHolder.getInstance().getCurrentAccount().getUserName())) {
			gameView.setVisibility(View.GONE);
		}
		listView.addHeaderView(headView, null, false);
		adapter = new MyAskAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// Auto load is off, so the next page is requested only when the load-more view triggers
		// it. Each request sends the sequence from the last page.
		loadMoreContainer = PullRefreshHelper.createListLoadMore(listView, R.string.moments_comments_empty_tips2_txt);
		loadMoreContainer.setAutoLoadMore(false);
		loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer container) {
				((MyAskListPresenter) getPresenter()).loadNextPage(mUserName, lastSequence);
			}
		});
		// 对ListView显示状态进行初始化
		loadMoreContainer.loadMoreFinish(true, true, null);

		((MyAskListPresenter) getPresenter()).loadFirstPage(mUserName);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_ask:
				QuestionsActivity.start(mUserName, this);
				break;
			case R.id.ll_reply:
                AnswersActivity.start(mUserName, this);
				break;
			case R.id.ll_game:
				AskFollowGamesActivity.start(this);
				break;
		}
	}

	@Override
	public final void onPageLoaded(MyAskAndReplyBean data) {
		// The user fields in the header are refreshed on every page, not just the first.
		if (userInfo != null) {
			long identityFlag = userInfo.getIIdentityFlag();
			avatarImage.setIdentity(identityFlag);
			avatarImage.displayAvatar(userInfo.getUserName(), 3, userInfo.getPcSmallHeadImgUrl());
			nameText.setIdentity(identityFlag);
			nameText.setText(userInfo.getNickName().trim());
		}
		UserAskEntity userAskEntity = data.getUserAskEntity();
		if (userAskEntity != null) {
			likeInfoText.setText(getString(R.string.faqcommunity_txt_zannum, String.valueOf(userAskEntity.getITotalLikedCount())));
			askNumText.setText(String.valueOf(userAskEntity.getITotalAskCount()));
			replyNumText.setText(String.valueOf(userAskEntity.getITotalCommentCount()));
			gameNumText.setText(String.valueOf(userAskEntity.getIFoucsCount()));
		}

        // An iContinue of 1 means more pages exist. Any other value stops further loading.
        loadMoreContainer.loadMoreFinish(true, data.getiContinue() == 1, null);

        // update data
        if (lastSequence == -1) {
            // The first page, marked by lastSequence -1, replaces the rows, and later pages
            // append. Example: a first page with new sequence 40 stores 40, and the next
            // onLoadMore passes 40 to loadNextPage.
            adapter.replaceData(data.getAskInfos());
        } else {
            adapter.appendAll(data.getAskInfos());
        }
        lastSequence = data.getiNewSequence();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header, so the adapter index is the list position minus one.
		if (position > 0) {
			MyAskEntity askInfo = adapter.getItem(position - 1);
			if (askInfo != null) {
                // An entry with a comment opens the detail at that comment. A plain question opens
                // the detail itself.
                if (askInfo.askCommentBean == null) {
                    AskDetailActivity.start(this, askInfo.getLlId());
                } else {
                    AskDetailActivity.startToComment(this, askInfo.getLlId(), askInfo.askCommentBean.iCommentId);
                }
			}
		}
	}
}
