/*
 * Hosts the chat emoji and sticker panel. A ViewPager has a fixed recent-emoji tab, a fixed
 * system-emoji tab, then one tab per installed sticker pack, and a tab strip shows an icon for
 * each. One shared CirclePageIndicator is moved to whichever tab is selected, and it tracks the
 * inner pager of that tab. Sticker packs are reloaded and the adapter is rebuilt on each resume.
 * While resumed, the fragment listens on EventBus for sticker download events and rebuilds or
 * refreshes the tabs when one arrives.
 */
package com.syvitia.android.fenbevo.ui.chat.emoji;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.ChatSkinFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.fenbevo.ui.mivarex.MivaRexActivity;
import com.syvitia.android.fenbevo.ui.mivarex.download.StickerDownloader;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.app.framework.service.download.utils.DownloadRequest;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.sticker.StickerManager;
import com.syvitia.im.core.module.sticker.StoragePaths;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.d.skin.resource.SkinResourceAccess;
import com.syvitia.widget.CustomViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmoticonsFragment extends ChatSkinFragment implements View.OnClickListener,
		StickerPanelFragment.StickerProvider {

	public CustomViewPager viewPager;

	/**
	 * Tab layout: 0 is recent, 1 is system, and 2 onwards are sticker panels. A pager position p
	 * maps to sticker panel p - 2, so position 4 shows stickerList entry 2.
	 */
	private final int recentTabIndex = 0;
	private final int systemTabIndex = recentTabIndex + 1;
	private final int firstStickerTabIndex = systemTabIndex + 1;

	private FragmentManager fragmentManager;

	private PagerSlidingTabStrip tabStrip;

	public StickerPagerAdapter pagerAdapter;

	private View stickerStoreButton;
	private TextView newBadge;
	
	public SystemEmojiFragment systemEmojiFragment;
	
	private RecentEmojiFragment recentEmojiFragment;

	private	boolean hasNewStickers = false;

	public ChatBottomFragment.InputCallback chatBottomCallback;
	public EmojiSpanListener emojiSpanListener;

	private List<StickerDetailInfo> stickerList;

	/**
	 * Keyed by sticker panel index, not pager position. It is filled as the adapter creates panels
	 * and emptied on every sticker reload.
	 */
	private SparseArray<StickerPanelFragment> stickerFragments = new SparseArray<>();

	public CirclePageIndicator indicator;
	
	/**
	 * Limits the missing-files toast to one per fragment instance, across all reloads.
	 */
	private boolean deleteHintShown;

	public interface EmojiSpanListener {
		void onSpanSelected(SpannableString span);
	}

	public EmoticonsFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_emoticons, null);
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		SkinItem tabStripItem = SkinUtils.wrapView(tabStrip, skinHost);
		// Re-skins the tab strip: the tab background is rebuilt from the skin drawable, and the
		// strip is redrawn so existing tabs pick it up.
		SkinAttrHandler tabHandler = new SkinAttrHandler(R.drawable.skin_chat_emoji_tab_selector, "drawable") {
			@Override
			public void apply(View view, List<SkinAttr> attrs, SkinResourceAccess resources) {
				if (view != null && view instanceof PagerSlidingTabStrip) {
					PagerSlidingTabStrip strip = (PagerSlidingTabStrip) view;
					strip.setTabBackground(createDrawable(attrs, resources));
					strip.notifyDataSetChanged();
				}
			}
		};
		tabStripItem.addAttr(tabHandler, SkinUtils.isDarkSkin(tabStripItem));

		viewPager = (CustomViewPager) view.findViewById(R.id.pager);

		fragmentManager = getChildFragmentManager();

		stickerStoreButton = view.findViewById(R.id.btn_sticker_store);
		stickerStoreButton.setOnClickListener(this);

		newBadge = (TextView)view.findViewById(R.id.tv_new);

		int size = getResources().getDimensionPixelOffset(R.dimen.emoji_tab_size);
		tabStrip.setLastDividerShow(false);
		tabStrip.setTabWidth(size);
		indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
		indicator.setExtraSpacing(getResources().getDimensionPixelOffset(R.dimen.MiniMiddleNargin));
		SkinUtils.applyPageIndicator(indicator, skinHost);

		stickerList = new ArrayList<StickerDetailInfo>();

		tabStrip.setUnderlineHeight(0);
		tabStrip.setIndicatorHeight(0);
		
		tabStrip.setOnPageChangeListener(new PageChangeListener());
		tabStrip.setTabItemClickListener(new TabClickListener());

		tabStrip.setOnClickListener(this);
		
		// Both fixed-tab fragments are created once here, and the adapter hands back these same
		// instances. They must exist before updateTabState, which binds the indicator to one of
		// them.
		systemEmojiFragment = new SystemEmojiFragment();

		if (emojiSpanListener != null) {
			systemEmojiFragment.emojiSelectListener = emojiSpanListener;
		}
		recentEmojiFragment = RecentEmojiFragment.newInstance();
		recentEmojiFragment.emojiSender = chatBottomCallback;
		updateTabState();
		return view;
	}

	/**
	 * Must match the number of fixed tabs before firstStickerTabIndex; getCount adds it to the
	 * sticker count.
	 */
	public static int getFixedPageCount() {
		return 2;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sticker_store:
			MivaRexActivity.start(getSafeActivity(), hasNewStickers);
			// Records that the sticker store has been opened, under the "mivarex" key.
			MingleConfig.getInstance().putBoolean2("mivarex", true);
			break;
		}
	}
	
	/**
	 * Previous pager position, used to pick the indicator action. It is set to -1 by a tab click
	 * and reset to 0 on each sticker reload.
	 */
	private int lastPosition = 0;
	
	// action: 2 shows the first page of a sticker panel, 3 its last page, other values keep the current page
	public void updateIndicator(int position, int action) {
		// Only the selected tab keeps the shared indicator. The other fixed-tab fragments get null
		// so they stop driving it.
		if(position == recentTabIndex && recentEmojiFragment != null) {
			recentEmojiFragment.bindPageIndicator(indicator, action);
			systemEmojiFragment.updateIndicator(null, action);
		} else if(position == systemTabIndex) {
			systemEmojiFragment.updateIndicator(indicator, action);
			recentEmojiFragment.bindPageIndicator(null, action);
		} else if(stickerFragments != null && stickerFragments.get(position - firstStickerTabIndex) != null) {
			StickerPanelFragment stickerFragment = stickerFragments.get(position - firstStickerTabIndex);
			CirclePageIndicator pageIndicator = indicator;
			stickerFragment.pageIndicator = pageIndicator;
			if (stickerFragment.pager != null && pageIndicator != null) {
				switch (action) {
					case 2:
						stickerFragment.pager.setCurrentItem(0);
						break;
					case 3:
						// Action 3 (arriving by swiping left) shows the panel's last page. With 4
						// pages, that is page 3.
						stickerFragment.pager.setCurrentItem(stickerFragment.adapter.getCount() - 1);
						break;
					default:
						break;
				}
				pageIndicator.setViewPager(stickerFragment.pager);
				pageIndicator.setCurrentItem(stickerFragment.pager.getCurrentItem());
				pageIndicator.invalidate();
				// A single-page panel hides the dots but keeps their space (INVISIBLE, not GONE).
				if (stickerFragment.adapter.getCount() == 1) {
					pageIndicator.setVisibility(View.INVISIBLE);
				} else {
					pageIndicator.setVisibility(View.VISIBLE);
				}
			}
			systemEmojiFragment.updateIndicator(null, action);
			recentEmojiFragment.bindPageIndicator(null, action);
		}
	}
	
	/**
	 * Chooses the action from the swipe direction. A tab click gives 1, so the panel keeps its
	 * page. Moving from position 3 to 2 gives 3, landing on the last page of panel 0. Moving from
	 * 2 to 3 gives 2, landing on the first page of panel 1.
	 */
	final class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			int action;
			if(lastPosition == -1) {
				action = 1;
			} else if(lastPosition > position) {
				action = 3;
			} else {
				action = 2;
			}
			if(indicator != null) {
				indicator.clearAnimation();
				indicator.clearFocus();
			}
			updateIndicator(position, action);
			lastPosition = position;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
	
	final class TabClickListener implements PagerSlidingTabStrip.OnTabItemClickListener {
		@Override
		public void onTabItemClick(int position) {
			// Runs before the resulting onPageSelected, so a jump made by tapping a tab keeps the
			// target panel's current page.
			lastPosition = -1;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so download events are only handled while the
		// fragment is resumed.
		EventBus.getDefault().register(this);
		loadStickerList(true);
		// Each resume gets a fresh adapter over the reloaded list. Old sticker fragments are
		// rebuilt on demand.
		pagerAdapter = new StickerPagerAdapter(fragmentManager, stickerList);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		updateTabState();
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	private void updateTabState() {
		// Opens on the recent tab when there is any recent emoji, otherwise on the system tab, and
		// binds the indicator with action 1.
		if (CoreModuleHolder.getInstance().getStickerManager().getRecentCount() > 0) {
			viewPager.setCurrentItem(0);
			recentEmojiFragment.bindPageIndicator(indicator, 1);
		} else {
			viewPager.setCurrentItem(1);
			systemEmojiFragment.updateIndicator(indicator, 1);
		}

		// A negative count hides the badge. Zero still shows the badge, reading "1"; a positive
		// count is shown as is, so 3 reads "3".
		int newCount = StickerManager.getMallNewCount();
		if(newCount >= 0) {
			hasNewStickers = true;
			newBadge.setVisibility(View.VISIBLE);
			if(newCount == 0) {
				newBadge.setText("1");
			} else {
				newBadge.setText(String.valueOf(newCount));
			}
		} else {
			newBadge.setVisibility(View.GONE);
		}
	}

	private void loadStickerList(boolean showToast) {
		lastPosition = 0;
		stickerList.clear();
		stickerFragments.clear();
		// Only packs in state 5 are loaded. A pack whose "source" folder under its id is missing
		// is switched to state 6 but stays in the list, so its tab uses the inactive icon.
		List<StickerDetailInfo> list = CoreModuleHolder.getInstance().getStickerManager().getStickersByState(5);
		boolean deleted = false;
		for (StickerDetailInfo info : list) {
			File destFolder = new File(StoragePaths.getStickerNativePath(), String.valueOf(info.getStickId()));
			File res = new File(destFolder, "source");
			if (!res.exists()) {
				if(info.getState() == 5) {
					info.setState(6);
					deleted = true;
				}
			}
		}
		if (deleted && showToast && !deleteHintShown) {
			deleteHintShown = true;
			ToastUtil.showTextRes(R.string.sticker_store_filedelete_txt, 1);
		}
		// stickerList is the same list the adapter holds, so reloading changes the adapter's count
		// without replacing it.
		stickerList.addAll(list);
	}

	private synchronized void refreshStickerPages(int index) {
		loadStickerList(false);
		pagerAdapter = new StickerPagerAdapter(fragmentManager, stickerList);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		// The first sticker tab is selected 100 ms after the new adapter is set, without a scroll
		// animation.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				viewPager.setCurrentItem(firstStickerTabIndex, false);
			}
		}, 100);
	}

	/**
	 * Bound to the Looper of the thread that constructs the fragment; the delayed tab selection
	 * runs there.
	 */
	private Handler mHandler = new Handler();

	public final class StickerPagerAdapter extends FragmentPagerAdapter
			implements PagerSlidingTabStrip.IconTabProvider {

		private List<StickerDetailInfo> items;
		
		public StickerPagerAdapter(FragmentManager fm, List<StickerDetailInfo> items) {
			super(fm);
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size() + getFixedPageCount();
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			switch (position) {
				case recentTabIndex:
					recentEmojiFragment.emojiSender = chatBottomCallback;
					fragment = recentEmojiFragment;
					break;
				case systemTabIndex:
					fragment = systemEmojiFragment;
					break;
				default:
					StickerPanelFragment stickerFragment = StickerPanelFragment.newInstance(position - firstStickerTabIndex);
					stickerFragment.emojiSender = chatBottomCallback;
					stickerFragment.stickerProvider = EmoticonsFragment.this;
					fragment = stickerFragment;
					// Records the created panel so updateIndicator can reach its inner pager and
					// adapter.
					stickerFragments.put(position - firstStickerTabIndex, stickerFragment);
					break;
			}
			return fragment;
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE for every item makes notifyDataSetChanged discard and
			// re-query all pages, so a changed sticker list shows up.
			return POSITION_NONE;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return "";
		}

		@Override
		public Drawable getPageIconDrawable(int position) {
			Drawable drawable = null;
			switch (position) {
				case recentTabIndex:
					// The recent icon follows the active skin, through the binding's resources
					// when there is one, else the global SkinManager. Sticker tabs return null
					// here and use getPageIconUrl.
					drawable = (binding != null ? binding.getSkinResources() : SkinManager.getInstance())
							.getDrawable(R.drawable.skin_ic_chat_history);
					break;
				case systemTabIndex:
					drawable = getResources().getDrawable(R.drawable.ic_emoji_sys);
					break;
			}
			return drawable;
		}

		@Override
		public String getPageIconUrl(int position) {
			String url = null;
			switch (position) {
				case recentTabIndex:
				case systemTabIndex:
					break;
				default:
					StickerDetailInfo info = items.get(position - firstStickerTabIndex);
					// Installed packs (state 5) show their active icon. Others, such as packs
					// marked 6 for missing files, show the inactive one.
					if (info.getState() == 5) {
						url = info.getIconActiveUrl();
					} else {
						url = info.getIconInactiveUrl();
					}
					break;
			}
			return url;
		}
	}

	@Override
	public StickerDetailInfo getStickerAt(int pos) {
		// Returns null for a position at or past the end of the list.
		if (stickerList != null && pos < stickerList.size()) {
			return stickerList.get(pos);
		}
		return null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DownloadRequest request) {
		// Only type 1 sticker download events with a URL are handled, and nothing happens while
		// the fragment is not visible.
		if(StickerDownloader.isStickerTask(request)) {
			switch(request.type) {
				case 1: {
					String url = request.url;
					if (url != null) {
						if (!isVisible()) {
							return;
						}
						for (int i = 0; stickerList != null && i < stickerList.size(); i++) {
							StickerDetailInfo sticker = stickerList.get(i);
							// A download for a pack already in the list triggers a full rebuild
							// that lands on the first sticker tab.
							if (sticker.getUrl().equals(url)) {
								refreshStickerPages(0);
								return;
							}
						}

						int tabPos = viewPager.getCurrentItem();
						loadStickerList(false);
						pagerAdapter.notifyDataSetChanged();
						tabStrip.notifyDataSetChanged();
						// Otherwise the list is reloaded and the current tab is kept, shifted one
						// right when it is past the recent tab. Tab 3 becomes 4, and is applied
						// only if fewer than getCount tabs would be exceeded; tab 0 stays 0.
						if (tabPos > 0) {
							tabPos++;
						}
						if (tabPos < pagerAdapter.getCount()) {
							viewPager.setCurrentItem(tabPos);
						}
					}
					break;
				}
			}
		}
	}

    /**
     * Static accessor for another class's fragment pager.
     */
    public static CustomViewPager getViewPager(EmoticonsFragment owner) {
        return owner.viewPager;
    }
}
