/*
 * Abstract base for collection list rows: the constructor looks up the shared child views, and the
 * adapter then calls setBeanSelection before bindBean, which fills the post header, tag, top
 * margin and click handlers. The shared beanSelection map decides the mode. A null map hides the
 * checkbox, and a row click opens a page chosen by collection type. A non-null map turns both
 * checkbox and row clicks into onSelectionChanged, which caps the map at maxSelection and reports
 * the new size to actionListener. bindBean tags postView with its bean so that nick and avatar
 * clicks, routed through PostActionListener, can reach openSourceProfile.
 */
package app.collection.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.parse.util.ToastUtil;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;
import app.resources.strings.CoreProvider;
import app.contact.helper.ContactHelper;
import app.chat.room.ChatRoomUtils;
import app.imageshow.glide.ListenerHolder;
import app.imageshow.glide.ViewTags;
import moment.collect.callback.CollectionItemCallback;
import moment.collect.callback.MomentCollectCallback;
import album.media.ChatTextHelper;
import app.skin.core.SkinManager;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.collection.CollectionDetailListActivity;
import com.syvitia.android.fenbevo.ui.collection.CollectionDetailsActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.CommonPost1;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import java.util.Map;

/**
 * Base holder for RecyclerView inside collection page.
 *
 */
abstract public class CollectionViewHolder extends RecyclerView.u {
    /**
     * Taken from the row view in the constructor; bindItemClick casts it to Activity, so rows must
     * be inflated with an Activity context.
     */
    public Context mContext;
    public CheckBox selectCheckBox;
    public android.widget.FrameLayout contentFrame;
    public AvatarImageView avatarView;
    public TextView timeView;
    public OfficeTextView nickView;
    /**
     * Stays null when the holder is built readonly, as does selectCheckBox; bindBean writes to it
     * directly, so readonly holders must not be bound through bindBean.
     */
    public TextView tagView;
    public CommonPost1 postView;
    /**
     * Adapter callback kept from the constructor; RemoveAfterLoadCallback calls refreshCollect on
     * it after a page load finishes.
     */
    public MomentCollectCallback adapterListener;

    /**
     * Held by reference, shared with the adapter and keyed by collection id; null means the list
     * is not in selection mode.
     */
    public Map<Long, CollectionBean> beanSelection;
    public String sourceTag;
    /**
     * Created per holder so nick and avatar clicks in postView route back to this holder's
     * openSourceProfile.
     */
    public CommonPost1.ICommonPost1 postActionListener = new PostActionListener(this);
    /**
     * Must be set before any checkbox or selection-mode row click, since onSelectionChanged calls
     * it unconditionally.
     */
    public CollectionItemCallback actionListener;
    /**
     * Upper bound on beanSelection size; onSelectionChanged refuses any check that would add an
     * eleventh entry.
     */
    public final int maxSelection = 10;

    /**
     * Constructors
     * @param view the view object
     * @param readonly when true, the tag view and the select box are not loaded
     */
    public CollectionViewHolder(View view, MomentCollectCallback actionListener, boolean readonly) {
        super(view);
        mContext = view.getContext();
        this.adapterListener = actionListener;

        // Runs after mContext is set; with readonly true only the shared views are looked up.
        findViews(view, readonly);
    }

    /**
     * Static entry point that PostActionListener uses for both nick and avatar clicks.
     */
    public static void onPostAction(CollectionViewHolder holder, View view) {
        holder.openSourceProfile(view);
    }

    /**
     * Handle a click on the source sender of the tagged collection.
     */
    public final void openSourceProfile(View v) {
        // Reads the bean that bindBean stores on postView; any other tag, or none, makes the click
        // a no-op.
        Object object = ViewTags.getDefaultTag(v);
        if (object != null && object instanceof CollectionBean) {
            CollectionBean bean = (CollectionBean)object;
            if (bean == null || TextUtils.isEmpty(bean.getSourceUserName())) {
                return;
            }
            String sender = bean.getSourceUserName();
            ChatRoomUtils.isBigRoom(sender);
            ChatRoomUtils.isRoomId(sender);
            ChatRoomUtils.isChatRoom(sender);
            ChatRoomUtils.isGameRoom(sender);
        }
    }

    /**
     * Resolve nick name for chat room & offline user.
     * @param nickName the source nick name
     * @param userName the source user name
     */
    public final String resolveNickName(String nickName, String userName) {
        // Group names with an empty nick fall back to the generic group title, while a group with
        // a nick keeps it. Offline names take the nick from the stored UserInfo when one exists;
        // otherwise the passed nick is returned unchanged.
        if (ChatRoomUtils.isGroup(userName)) {
            if (TextUtils.isEmpty(nickName)) {
                return mContext.getString(R.string.groupchat_txt_title_single);
            }
        } else if (ContactHelper.isOfflineName(userName)) {
            UserInfo userInfo = CoreProvider.getInstance().getUserModule().getUserInfo(userName);
            if (userInfo != null) {
                return userInfo.getNickName();
            }
        }

        return nickName;
    }

    /**
     * Set selected collection map.
     */
    public void setBeanSelection(Map<Long, CollectionBean> beanSelection) {
        this.beanSelection = beanSelection;
    }

    /**
     * Convert text to span text and add emoji.
     */
    public Spannable buildSpannable(Context cont, String text, int textSize) {
        Spannable span = null;

        // Enlarges the size handed to the emoji renderer by whatever DisplayUtils.dpToPx(2)
        // returns: if that is 6, a text size of 42 becomes 48.
        textSize = textSize + DisplayUtils.dpToPx(2);

        span = EmojiUtils.applyEmojiToText(cont, text, textSize);
        return span;
    }

    /**
     * Bind select check box listener.
     */
    public final void bindSelectBox(CollectionBean bean) {
        // A null map means not in selection mode, so the box is hidden and no listener is
        // attached.
        if (beanSelection == null) {
            selectCheckBox.setVisibility(View.GONE);
            return;
        } else {
            selectCheckBox.setVisibility(View.VISIBLE);
        }
        // Checked state comes only from map membership by collection id, so a recycled row shows
        // the state of its new bean.
        if (beanSelection.get(bean.getICollectionId()) != null) {
            selectCheckBox.setChecked(true);
        } else {
            selectCheckBox.setChecked(false);
        }

        //widget click event
        selectCheckBox.setOnCheckedChangeListener((cb, checked) -> {
            // Ignores changes not made by a touch. The setChecked calls above and in bindItemClick
            // also fire the listener already attached, and without this guard they would run
            // onSelectionChanged for a change the code made itself.
            if (!cb.isPressed()) {
                return;
            }

            onSelectionChanged(cb, checked, bean);
        });
    }

    /**
     * Bind item view click event.
     */
    public final void bindItemClick(final CollectionBean bean) {
        // In selection mode a row click toggles the checkbox in code and then calls
        // onSelectionChanged itself, because the checkbox listener ignores changes not made by
        // touch.
        fgb.setOnClickListener(view -> {
            //selection mode
            if (null != beanSelection) {
                //simulate select check box
                selectCheckBox.setChecked(!selectCheckBox.isChecked());
                onSelectionChanged(selectCheckBox, selectCheckBox.isChecked(), bean);
                return;
            }

            // Type 5 opens the detail list. Types 0 and 4 open the browser only when the text is
            // an http URL, and otherwise fall through to the details page. Types 8 and 9 always
            // open the browser on item1's link URL. Every start uses request code 101.
            if (bean.getICollectionType() == 5L) {
                CollectionDetailListActivity.startForResult((Activity) mContext, bean
                        .getICollectionId(), 101);
                return;
            } else if (bean.getICollectionType() == 0L || bean
                    .getICollectionType() == 4L) {
                // Assumes item1 is set for these collection types.
                CollectionItem item = bean.item1;
                if (ChatTextHelper.isHttpUrl(item.getTxtContent())) {
                    BrowserWebActivity.startBrowserForCollect((Activity) mContext, "", item
                            .getTxtContent(), item.getICollectionId(), 101);
                    return;
                }
            } else if (bean.getICollectionType() == 9L
                       || bean.getICollectionType() == 8L) {
                CollectionItem item = bean.item1;
                BrowserWebActivity.startBrowserForCollect((Activity) mContext, "", item
                        .getLinkUrl(), item.getICollectionId(), 101);
                return;
            }
            //default to open detail page
            CollectionDetailsActivity.start((Activity) mContext, bean.getICollectionId(), 101);
        });
    }

    /**
     * Load views by id.
     *
     * @param view view of the collection page
     */
    public final View findViews(View view, boolean readonly) {
        contentFrame = (FrameLayout) view.findViewById(R.id.fl_content);
        avatarView = (AvatarImageView) view.findViewById(R.id.collection_avatar);
        timeView = (TextView) view.findViewById(R.id.collection_time);
        nickView = (OfficeTextView) view.findViewById(R.id.collection_nick);
        postView = (CommonPost1)view.findViewById(R.id.cp_collect_post1);
        // Tag view and checkbox are loaded only for editable rows; the tag icon is a 16 dp tinted
        // drawable with 8 dp padding before the text.
        if (!readonly) {
            tagView = (TextView) view.findViewById(R.id.tv_tags);
            selectCheckBox = (CheckBox) view.findViewById(R.id.chk_select);
            int size = DisplayUtils.dpToPx(16);
            Drawable icon = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_titlebar_tag, R.color.c4);
            icon.setBounds(0, 0, size, size);
            tagView.setCompoundDrawables(icon, null, null, null);
            tagView.setCompoundDrawablePadding(DisplayUtils.dpToPx(8));
        }

        return view;
    }

    /**
     * Set post-view nick.
     */
    public void setNickName(String nick) {
        postView.setNickName(nick);
    }

    /**
     * Set source message tag.
     */
    public void setSourceTag(String value) {
        this.sourceTag = value;
    }

    /**
     * Bind message owner's avatar and nick name.
     */
    public void bindAvatar(CollectionItem record, boolean shouldAssign) {
        // A null record leaves every view as it was.
        if (null == record) {
            return;
        }

        //setup source avatar
        if (null != avatarView) {
            // INVISIBLE rather than GONE keeps the avatar's space in the layout.
            if (shouldAssign) {
                avatarView.setVisibility(View.VISIBLE);
                // The big-room check comes first, so a name that is both a big room and a room id
                // gets the ic_chat_room default.
                boolean bBigChatRoom = ChatRoomUtils.isBigRoom(record.getSourceUserName());
                boolean bGlobalRoom = ChatRoomUtils.isRoomId(record.getSourceUserName());
                if (bBigChatRoom) {
                    avatarView.setAvatarWithDefault(record.getSourceHeadImg(), R.drawable.ic_chat_room);
                } else if(bGlobalRoom) {
                    avatarView.setAvatarGroup(record.getSourceHeadImg());
                } else {
                    avatarView.setAvatar(record.getSourceUserName(), 3, record.getSourceHeadImg());
                }
            } else {
                avatarView.setVisibility(View.INVISIBLE);
            }
        }

        //setup source name
        if (nickView != null) {
            String userName = resolveNickName(record.getSourceNickName(), record.getSourceUserName());
            // An empty resolved name, like an empty time text below, leaves the view's current
            // text untouched.
            if (!TextUtils.isEmpty(userName)) {
                nickView.setText(userName);
            }
        }

        //setup time
        if (timeView != null) {
            // Uses the item's create time, whereas bindBean formats the bean's update time.
            String timeText = ChatTextHelper.formatTimeAgo(record.getICreateTime(), mContext, R.string.common_txt_today, R.string.date_yesterday, false);
            if (!TextUtils.isEmpty(timeText)) {
                timeView.setText(timeText);
            }
        }
    }

    /**
     * Bind default value to post data.
     */
    public void bindBean(CollectionBean collectionBean, CollectionViewHolder holder, int position) {
        String userName = resolveNickName(collectionBean.getSourceNickName(), collectionBean.getSourceUserName());
        String timeText = ChatTextHelper.formatTimeAgo(collectionBean.getIUpdateTime(), mContext, R.string.common_txt_today, R.string.date_yesterday, false);
        //setup collection tag
        if (!TextUtils.isEmpty(collectionBean.getTagContent())) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(collectionBean.getTagContent());
        } else {
            tagView.setVisibility(View.GONE);
        }

        // Both read beanSelection, so setBeanSelection must come before this call, as it does in
        // the adapter's b.
        bindItemClick(collectionBean);
        bindSelectBox(collectionBean);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fgb.getLayoutParams();
        // The first row gets no top margin; every other row is pushed down by the
        // colloct_item_line_height dimension.
        if (position == 0) {
            lp.topMargin = 0;
        } else {
            lp.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.colloct_item_line_height);
        }

        postView.setICommonPost1(postActionListener);
        postView.setPostHeader(
                collectionBean.getSourceHeadImg(),
                collectionBean.getSourceUserName(),
                3,
                false,
                userName,
                0L,
                timeText,
                false,
                null,
                false,
                false,
                false,
                false,
                false,
                false,
                0
        );
        // Lets openSourceProfile find this bean again from the view it is given.
        ViewTags.setDefaultTag(postView, collectionBean);
    }

    /**
     * Initialize layout.
     */
    public abstract void initLayout();

    /**
     * Set user interaction callback.
     */
    public void setActionListener(CollectionItemCallback callback) {
        this.actionListener = callback;
    }

    /**
     * Convert to char sequence.
     */
    public CharSequence toCharSequence(String text) {
        return text;
    }

    /**
     * Load image and update view.
     * @param url image url
     * @param theView image view
     */
    public void loadImage(String url, GlideImageView theView) {
        // The listener keeps the target view so it can clear that view's background once the
        // bitmap is ready.
        ListenerHolder<Bitmap> holder = new ImageLoadListener(this, theView);
        ImageShow.getInstance().displayImage(mContext, url, theView, holder.getListener());
    }

    /**
     * Update selected message list.
     * @param cb checkbox
     * @param checked checkbox state
     * @param bean collection data
     */
    public final void onSelectionChanged(final CompoundButton cb, boolean checked, final CollectionBean bean) {
        // Requires beanSelection to be non-null; both callers only get here in selection mode.
        // Example: with 10 entries, checking another shows the limit toast, unchecks the box and
        // leaves the size at 10.
        if (checked) {
            if (beanSelection.size() >= maxSelection) {
                ToastUtil.showShort(mContext.getString(R.string.my_collection_msg_sendlimit, String.valueOf(maxSelection)));
                cb.setChecked(false);
            } else {
                beanSelection.put(bean.getICollectionId(), bean);
            }
        } else {
            beanSelection.remove(bean.getICollectionId());
        }

        // Reports the size after every change, including a refused one.
        actionListener.onPositionChanged(beanSelection.size());
    }
}
