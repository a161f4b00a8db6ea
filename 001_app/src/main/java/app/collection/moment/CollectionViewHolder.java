/*
 * Base view holder for one row of the collection list. The constructor stores the context and
 * callback and finds the shared views, and each subclass adds its own content to fragmentLayout
 * through inflateContent. bindData fills the shared parts: resolved source name, relative update
 * time, tags, row click, selection checkbox, top margin and the CommonPost1 header, with the
 * moment tagged on that header. Selection mode is on whenever selectedCollections is non-null. Row
 * clicks and checkbox presses then go through onSelectChanged, which caps the shared map at
 * maxSelectCount and reports its size to callback. Header actions come back through
 * FeedItemListener to the translate menu and the navigation methods.
 */
package app.collection.moment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.sns.home.TimeLineActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.pelvobex.appres.view.CommonPost1;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.ChatTextHelper;
import app.chat.room.ChatRoomUtils;
import app.chat.room.MomentUtils;
import app.contact.helper.ContactHelper;
import app.imageshow.glide.ViewTags;
import app.parse.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.resources.strings.CoreProvider;
import app.skin.core.SkinManager;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import app.util.DisplayUtils;
import moment.collect.callback.MomentCollectCallback;
import moment.collect.callback.MomentCollectView;

import java.util.Map;

/**
 * 收藏列表 - 每个Item ViewHolder
 *
 */

public abstract class CollectionViewHolder extends RecyclerView.ViewHolder {

    /**
     * 选择的最大数量
     */
    public final int maxSelectCount = 10;

    public Context mContext;
    public MomentCollectCallback lv;
    public FrameLayout fragmentLayout;
    public AvatarImageView avater;
    public TextView tvTags;
    public CommonPost1 cpPost;
    public CheckBox checkBox;
    public String tvtext;
    /**
     * 已选择的收藏
     */
    public Map<Long, CollectionBean> selectedCollections;
    /**
     * onSelectChanged calls this with no null check, so setCallback must run before any selection
     * change.
     */
    public MomentCollectView callback;
    /**
     * Each holder gets one listener, created with the holder and handed to cpPost on every
     * bindData.
     */
    public CommonPost1.ActionListener actionListener = new FeedItemListener(this);

    /**
     * 构造函数
     *
     * @param itemView  Item视图
     * @param lv        回调对象
     * @param checkable 是否为可选模式
     */
    public CollectionViewHolder(View itemView, MomentCollectCallback lv, boolean checkable) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.lv = lv;

        // Only the shared views are found here. Subclass content views stay null until
        // inflateContent is called.
        initViews(itemView, checkable);
    }

    /**
     * 初始化试图
     *
     * @param itemView  Item视图
     * @param checkable 是否为可选模式
     */
    public final View initViews(View itemView, boolean checkable) {
        fragmentLayout = itemView.findViewById(R.id.fl_content);
        avater = itemView.findViewById(R.id.collection_avatar);
        cpPost = itemView.findViewById(R.id.cp_collect_post1);
        // tvTags and checkBox are looked up, and the tag icon is set, only when checkable is
        // false. With checkable true both stay null, and bindData and bindSelectBox use both.
        if (!checkable) {
            tvTags = itemView.findViewById(R.id.tv_tags);
            checkBox = itemView.findViewById(R.id.chk_select);
            Drawable drawable = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_titlebar_tag, R.color.c4);
            int size = DisplayUtils.dpToPx(16);
            // setCompoundDrawables draws the drawable at its own bounds, so the bounds are set to
            // a 16dp square first. Without them the icon would have no size.
            drawable.setBounds(0, 0, size, size);
            tvTags.setCompoundDrawables(drawable, null, null, null);
            tvTags.setCompoundDrawablePadding(DisplayUtils.dpToPx(8));
        }
        return itemView;
    }

    /**
     * 设置显示的内容
     *
     * @param keyword 标签
     */
    public void setKeyword(String keyword) {
        this.tvtext = keyword;
    }

    /**
     * 获取来源的显示名称
     *
     * @param sourceName     来源昵称
     * @param sourceUserName 来源用户名
     * @return 显示名称
     */
    public final String resolveSourceName(String sourceName, String sourceUserName) {
        // Groups keep the given name, or the generic group title when that name is empty. Users
        // with an offline name take the nickname from the user module when it is found. Everyone
        // else keeps sourceName unchanged. For example, an offline-name user with no UserInfo
        // keeps the nickname that was passed in.
        if (ChatRoomUtils.isGroup(sourceUserName)) {
            if (TextUtils.isEmpty(sourceName)) {
                sourceName = mContext.getString(R.string.groupchat_txt_title_single);
            }
        } else if (ContactHelper.isOfflineName(sourceUserName)) {
            UserInfo userInfo = CoreProvider.getInstance().getUserModule().getUserInfo(sourceUserName);
            if (userInfo != null) {
                sourceName = userInfo.getNickName();
            }
        }
        return sourceName;
    }


    /**
     * 设置内容
     *
     * @param bean     数据
     * @param holder   holder
     * @param position 偏移
     */
    public void bindData(final CollectionBean bean, final CollectionViewHolder holder, int position) {

        String sourceName = resolveSourceName(bean.getSourceNickName(), bean.getSourceUserName());
        String dateStr = ChatTextHelper.formatTimeAgo(bean.getIUpdateTime(), mContext, R.string.common_txt_today, R.string.date_yesterday, false);

        // Tags are hidden or rewritten on every bind, so a recycled row never keeps the previous
        // item's tag text.
        if (TextUtils.isEmpty(bean.getTagContent())) {
            tvTags.setVisibility(View.GONE);
        } else {
            tvTags.setVisibility(View.VISIBLE);
            tvTags.setText(bean.getTagContent());
        }

        bindItemClick(bean);
        bindSelectBox(bean);

        // The cast needs the row's layout params to be MarginLayoutParams. Position 0 gets no top
        // margin and every later row gets the item line height, so the gap appears only between
        // rows.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        if (position == 0) {
            params.topMargin = 0;
        } else {
            params.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.colloct_item_line_height);
        }

        String currentUsername = CoreProvider.getInstance().getCurrentAccount().getUserName();
        Moment moment = bean.mMoment;

        boolean hasGameLabel = false;
        String gameName = null;
        boolean hasTranslateButton = false;
        if (moment != null && !TextUtils.isEmpty(moment.getGameName())) {
            hasGameLabel = true;
            gameName = bean.mMoment.getGameName();
        }

        if (moment != null) {
            int status = moment.getStatus();
            // The translate button needs text or XML content, a moment by someone other than the
            // current account, and a status other than 2. For example, the current user's own
            // moment never gets it.
            hasTranslateButton = (!TextUtils.isEmpty(moment.getContent()) || !TextUtils.isEmpty(moment.getXmlContent()))
                    && !currentUsername.equals(moment.getUserName())
                    && status != 2;
        }

        cpPost.setICommonPost1(actionListener);
        // The header shows the collection's source avatar, user name and resolved name with the
        // relative update time, not the moment author's.
        cpPost.bindHeader(bean.getSourceHeadImg(), bean.getSourceUserName(), 3, false, sourceName, 0L, dateStr, hasGameLabel, gameName, hasGameLabel, false, false, false, hasTranslateButton, false, 0);
        // The moment, possibly null, is tagged on the header so FeedItemListener and the open
        // methods can read it back. Their instanceof checks skip a null tag.
        ViewTags.setDefaultTag(cpPost, moment);
    }

    /**
     * 填充内容布局
     */
    public abstract void inflateContent();

    /**
     * 回调对象
     *
     * @param callback MomentCollectView
     */
    public void setCallback(MomentCollectView callback) {
        this.callback = callback;
    }

    /**
     * 设置选中的收藏
     *
     * @param selectedCollections 选中的收藏
     */
    public void setSelectedCollections(Map<Long, CollectionBean> selectedCollections) {
        this.selectedCollections = selectedCollections;
    }

    /**
     * 绑定全局点击事件
     *
     */
    public final void bindItemClick(final CollectionBean bean) {
        // In selection mode the row toggles the checkbox in code and calls onSelectChanged itself,
        // because the checkbox listener ignores changes that do not come from a press. canSelect
        // is not consulted on this path.
        itemView.setOnClickListener(v -> {
            if (selectedCollections != null) {
                checkBox.setChecked(!checkBox.isChecked());
                onSelectChanged(checkBox, checkBox.isChecked(), bean);
            } else {
                onItemClicked(bean);
            }
        });
    }

    /**
     * 点击事件
     *
     * @param bean 数据
     */
    public void onItemClicked(CollectionBean bean) {
    }

    /**
     * 绑定勾选控件
     *
     */
    public final void bindSelectBox(final CollectionBean bean) {
        // When canShowCheckBox refuses, the method returns before touching visibility or the
        // listener, so the checkbox keeps whatever the previous bind left.
        if (selectedCollections == null) {
            checkBox.setVisibility(View.GONE);
            return;
        } else if (!canShowCheckBox(bean)) {
            return;
        }
        checkBox.setVisibility(View.VISIBLE);
        // Checked state is restored from the map by collection id. The listener from a previous
        // bind is still attached at this point, but it ignores this change because the button is
        // not pressed.
        if (selectedCollections.get(bean.getICollectionId()) != null) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }

            // When canSelect refuses, the checkbox has already flipped visually, but the map and
            // the count stay unchanged.
            if (!canSelect(bean)) {
                return;
            }

            onSelectChanged(buttonView, isChecked, bean);
        });
    }

    /**
     * 空间是否能显示出来
     *
     * @param bean 数据
     * @return T控件显示,F控件不显示
     */
    public boolean canShowCheckBox(CollectionBean bean) {
        // Hook for subclasses; the base class shows the checkbox for every item.
        return true;
    }

    /**
     * 是否能选中
     *
     * @param bean 数据
     * @return T选中，F不选中
     */
    public boolean canSelect(CollectionBean bean) {
        // Hook for subclasses; the base class lets every item be selected.
        return true;
    }

    /**
     * 勾选控件点击回调
     *
     * @param buttonView CheckBox视图
     * @param isChecked  是否勾选
     * @param bean       数据
     */
    public final void onSelectChanged(CompoundButton buttonView, boolean isChecked, CollectionBean bean) {
        // Adding is refused once the map holds maxSelectCount entries: with 10 selected, checking
        // an eleventh shows the limit toast and unchecks the box. Unchecking removes by collection
        // id, and removing an absent id changes nothing. The count is reported after every call,
        // including refused additions.
        if (isChecked) {
            if (selectedCollections.size() < maxSelectCount) {
                selectedCollections.put(bean.getICollectionId(), bean);
            } else {
                ToastUtil.showShort(mContext.getString(R.string.my_collection_msg_sendlimit, String.valueOf(maxSelectCount)));
                buttonView.setChecked(false);
            }
        } else {
            selectedCollections.remove(bean.getICollectionId());
        }
        callback.updateSelectCount(selectedCollections.size());
    }

    /**
     * 点击翻译
     *
     * @param moment moment
     */
    public void onTranslateClicked(Moment moment) {
    }

    /**
     * 显示翻译菜单
     *
     * @param moment moment
     */
    public void showTranslateMenu(Moment moment, boolean isShowTranslateButton) {
        if (moment == null) {
            return;
        }

        // The menu has one entry: show original while the translation is visible, otherwise cancel
        // translation. The string ids also serve as item ids, which TranslateMenuListener matches
        // on click.
        int[] contents = new int[]{
                moment.isTranslationShow() ?
                        R.string.message_chat_btn_txtoriginal : R.string.moment_copy_translate_cancel_translate};

        String[] menu = new String[contents.length];

        for (int i = 0; i < contents.length; i++) {
            menu[i] = mContext.getString(contents[i]);
        }
        ItemListAdapter itemListAdapter = new ItemListAdapter(mContext, menu, contents);
        DialogFactory.createListDialog(mContext, null, itemListAdapter, new TranslateMenuListener(this, moment)).show();
    }

    /**
     * 打开游戏主页或动态列表
     *
     */
    public final void openGameOrTimeline(View view) {
        // Reads the moment from the view's default tag. A positive game id opens that game's
        // profile; otherwise the timeline for the moment's union id opens. A missing or non-Moment
        // tag does nothing.
        Object tag = ViewTags.getDefaultTag(view);
        if (tag != null && tag instanceof Moment) {
            Moment moment = (Moment) tag;
            if (moment.getIGameId() > 0) {
                GameProfileActivityNew.start(mContext, moment.getIGameId(), moment.getGameName(), null);
            } else {
                TimeLineActivity.start(mContext, 55, moment.getUnionId());
            }
        }
    }

    /**
     * 打开成员详情：联盟成员进入成员详情，否则进入个人资料
     *
     */
    public final void openMemberDetail(View view) {
        Object tag = ViewTags.getDefaultTag(view);
        if (tag != null && tag instanceof Moment) {
            Moment moment = (Moment) tag;
            // Type 11 moments, and type 101 or 103 moments with non-zero privacy, open nothing.
            // Authors who are members of the moment's union open the game-room or union member
            // detail, depending on isGameRoom. All others open the profile.
            if (moment.getType() == 11) {
                return;
            }
            if ((moment.getType() == 101 || moment.getType() == 103) && moment.getPrivacy().intValue() != 0) {
                //不公开
                return;
            }
            UnionInfo unionInfo = MomentUtils.findUnion(moment.getUnionId());
            if (unionInfo != null && MomentUtils.isUnionMember(unionInfo, moment.getUserName())) {
                if (unionInfo.isGameRoom) {
                    GameRoomMemberDetailActivity.startWithUserName(mContext, moment.getUserName(), unionInfo.getUnionId());
                } else {
                    UnionMemberDetailActivity.start(mContext, moment.getUserName(), unionInfo.getUnionId());
                }
            } else {
                ProfileRouter.openProfile(mContext, moment.getUserName(), 125, "");
            }
        }
    }

}
