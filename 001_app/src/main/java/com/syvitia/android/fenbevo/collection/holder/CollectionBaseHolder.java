/*
 * Base view holder for collection-list rows. It binds the shared header (avatar, nickname, time)
 * from either a CollectionItem or a CollectionBean, and subclasses inflate the row body into
 * contentLayout. Binding a bean also wires the row's gestures: a long press opens an action menu
 * whose choices go to actionListener, and a tap either toggles selection or opens a screen chosen
 * by collection type. Selection is driven by the selectedBeans map that the owner shares. When it
 * is null the row is in normal mode; otherwise picks are capped at maxSelectCount and each change
 * is reported through actionListener.
 */
package com.syvitia.android.fenbevo.collection.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.collection.CollectionActivity;
import com.syvitia.android.fenbevo.ui.collection.CollectionDetailListActivity;
import com.syvitia.android.fenbevo.ui.collection.CollectionDetailsActivity;
import com.syvitia.android.fenbevo.ui.collection.listener.ActionListener;
import com.syvitia.android.fenbevo.ui.collection.listener.CollectionListener;
import com.syvitia.android.fenbevo.ui.news.NewsRouter;
import com.syvitia.android.fenbevo.utils.AvatarLoader;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.dialog.ListAdapter2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Map;

public abstract class CollectionBaseHolder extends RecyclerView.ViewHolder {
    /**
     * Cap on selected beans. Both the row tap and the check box refuse an eleventh pick with a
     * toast.
     */
    private final int maxSelectCount = 10;

    public AvatarImageView avatarView;
    public OfficeTextView nickView;
    public TextView timeView;
    protected FrameLayout contentLayout;

    /**
     * Action ids for the long-press menu. They are final ints with constant initializers, so they
     * are compile-time constants that the menu's switch can use as case labels.
     */
    private final int actionForward = 0;
    private final int actionEditLabel = 1;
    private final int actionDelete = 2;
    private final int actionShare = 3;

    /**
     * Receives list-level callbacks. CollectionHtmlHolder calls its onActionPerformed after a link
     * preview is stored.
     */
    public ActionListener collectionAdapter;
    public View lineView;
    public TextView tagView;
    CheckBox selectBox;

    public Context mContext;

    /**
     * Selection state shared with the owner, keyed by collection id. Null means normal mode: the
     * check box is hidden and taps open content. A non-null map turns every row bound with it into
     * selection mode.
     */
    public Map<Long, CollectionBean> selectedBeans;
    /**
     * Receives menu choices and selection counts. Nothing checks it for null, so it must be set
     * before the user can long-press or tap in selection mode.
     */
    public CollectionListener actionListener;

    protected String filterText;

    /**
     * isMix decides which optional views exist. A mix row has lineView but no tagView or
     * selectBox, and a non-mix row has the reverse. bindBean uses tagView and selectBox and
     * bindItem uses lineView, so each method fits holders built with the matching flag.
     */
    public CollectionBaseHolder(View itemView, ActionListener adapter, boolean isMix) {
        super(itemView);

        this.collectionAdapter = adapter;

        contentLayout = itemView.findViewById(R.id.fl_content);

        avatarView = itemView.findViewById(R.id.collection_avatar);
        nickView = itemView.findViewById(R.id.collection_nick);
        timeView = itemView.findViewById(R.id.collection_time);

        if (!isMix) {
            tagView = itemView.findViewById(R.id.tv_tags);
            selectBox = itemView.findViewById(R.id.chk_select);
        } else {
            lineView = itemView.findViewById(R.id.v_line);
        }
        this.mContext = itemView.getContext();
    }

    /**
     * In mix mode the avatar is loaded from the source user name and head image; otherwise it is
     * made INVISIBLE, so it still keeps its space. The time comes from the item's creation time,
     * whereas bindBean uses the bean's update time.
     */
    public void bindItem(final CollectionItem item, boolean isMix) {
        if (isMix) {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.displayAvatar(item.getSourceUserName(), 3, item.getSourceHeadImg());
        } else {
            avatarView.setVisibility(View.INVISIBLE);
        }

        String name = resolveNickName(item.getSourceNickName(), item.getSourceUserName());

        // Example: with filterText "ab" and a source that is not an offline name, the row shows
        // getSourceNickName() as stored, skipping the group-title fallback and contact lookup in
        // resolveNickName.
        if (TextUtils.isEmpty(filterText) || ContactLookup.isOfflineName(item.getSourceUserName())) {
            nickView.setText(name);
        } else {
            nickView.setText(item.getSourceNickName());
        }
        String time = ChatTextUtils.formatTimestampShort(item.getICreateTime(), mContext, R.string.date_yesterday);
        timeView.setText(time);
        lineView.setVisibility(View.VISIBLE);
    }

    /**
     * A group id with an empty nickname falls back to the generic group title. An offline name
     * takes the contact module's nickname when a contact is found. Any other case returns nickname
     * unchanged, even if it is empty.
     */
    private String resolveNickName(String nickname, String userName) {
        String name = nickname;
        if (ChatIdUtil.isGroupId(userName)){
            if (TextUtils.isEmpty(name)) {
                name = mContext.getString(R.string.groupchat_txt_title_single);
            }
        } else if (ContactLookup.isOfflineName(userName)) {
            UserInfo contact = CoreModuleHolder.getInstance().getContactModule().getUserInfo(userName);
            if (contact != null) {
                name = contact.getNickName();
            }
        }
        return name;
    }

    public void bindBean(final CollectionBean bean) {
        if (ChatIdUtil.isGroupId(bean.getSourceUserName())) {
            AvatarLoader.loadAvatar(avatarView,ChatIdUtil.parseRoomId(bean.getSourceUserName()));
        } else {
            avatarView.displayAvatar(bean.getSourceUserName(), 3, bean.getSourceHeadImg());
        }

        String name = resolveNickName(bean.getSourceNickName(), bean.getSourceUserName());
        if (TextUtils.isEmpty(filterText) || ContactLookup.isOfflineName(bean.getSourceUserName())) {
            nickView.setText(name);
        } else {
            nickView.setText(bean.getSourceNickName());
        }

        String time = ChatTextUtils.formatTimestampWithDefaults(bean.getIUpdateTime(), mContext, R.string.common_txt_today, R.string.date_yesterday, false);
        timeView.setText(time);
        if (!TextUtils.isEmpty(bean.getTagContent())) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(bean.getTagContent());
        } else {
            tagView.setVisibility(View.GONE);
        }

        // The long-press menu is attached only when the context's class is exactly
        // CollectionActivity; a subclass or any other host gets none.
        if (mContext.getClass().getName().equals(CollectionActivity.class.getName())) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (selectBox.getVisibility() != View.VISIBLE) {
                        String[] arr;
                        // Type 2 beans get no Forward entry. arr holds the labels and id holds the
                        // matching action constants in the same order, so the two arrays must be
                        // kept in step.
                        if (bean.getICollectionType() == 2) {
                            arr = new String[]{mContext.getString(R.string.my_collection_title_editlabel),
                                    mContext.getString(R.string.btn_delete),
                                    mContext.getString(R.string.group_profile_share_btn_more)};
                        } else {
                            arr = new String[]{mContext.getString(R.string.message_chat_btn_forward),
                                    mContext.getString(R.string.my_collection_title_editlabel),
                                    mContext.getString(R.string.btn_delete),
                                    mContext.getString(R.string.group_profile_share_btn_more)};
                        }

                        int[] id;
                        if (bean.getICollectionType() == 2) {
                            id = new int[] { actionEditLabel, actionDelete, actionShare };
                        } else {
                            id = new int[]{actionForward, actionEditLabel, actionDelete, actionShare};
                        }
                        DialogUtils.createListDialog(mContext, null, new ListAdapter2(mContext, arr, id), new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long actionId) {
                                Long collectionId = bean.getICollectionId();
                                // The switch keys on the id from the id array rather than on the
                                // row position, so Edit label still maps correctly when it is the
                                // first row for type 2. Forward calls onCollectionShown, Edit
                                // label calls onCollectionHidden, Delete calls
                                // onCollectionDeleted, and Share calls onCollectionUpdated with
                                // the whole bean.
                                switch ((int) actionId) {
                                    case actionForward:
                                        actionListener.onCollectionShown(collectionId);
                                        break;
                                    case actionEditLabel:
                                        actionListener.onCollectionHidden(collectionId);
                                        break;
                                    case actionDelete:
                                        actionListener.onCollectionDeleted(collectionId);
                                        break;
                                    case actionShare:
                                        actionListener.onCollectionUpdated(bean);
                                        break;
                                }
                            }
                        }).show();
                        return true;
                    }
                    // In selection mode, returning false leaves the long press unconsumed, so the tap handler below
                    // can still run when the finger lifts.
                    return false;
                }
            });
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a tap flips the box first and then checks the cap. Example:
                // with 10 beans selected, tapping an unchecked row checks it, finds size 10 >= 10,
                // shows the toast and unchecks it again, and onErrorCode reports 10.
                if (selectedBeans != null) {
                    selectBox.setChecked(!selectBox.isChecked());
                    if (selectBox.isChecked()) {
                        if (selectedBeans.size() >= maxSelectCount) {
                            ToastUtil.show(mContext.getString(R.string.my_collection_msg_sendlimit, String.valueOf(maxSelectCount)));
                            selectBox.setChecked(false);
                        } else {
                            selectedBeans.put(bean.getICollectionId(), bean);
                        }
                    } else {
                        selectedBeans.remove(bean.getICollectionId());
                    }
                    actionListener.onErrorCode(selectedBeans.size());
                } else {
                    // Routing by type: 11 opens the news router with item1's length and link URL,
                    // and 5 opens the detail list. Types 0 and 4 open the browser when item1's
                    // text is an http URL and the details screen otherwise. Types 8 and 9 open
                    // item1's link URL, and any other type opens details. Every launch casts
                    // mContext to Activity and uses request code 101.
                    if (bean.getICollectionType() == 11) {
                        CollectionItem item = bean.item1;
                        NewsRouter.open((Activity) mContext, item.getLength(), item.getLinkUrl());
                    } else if (bean.getICollectionType() == 5) {
                        CollectionDetailListActivity.startForResult((Activity) mContext, bean.getICollectionId(), 101);
                    } else if (bean.getICollectionType() == 0 || bean.getICollectionType() == 4) {
                        CollectionItem item = bean.item1;
                        if (ChatTextUtils.isHttpUrl(item.getTxtContent())) {
                            BrowserWebActivity.startForCollect((Activity) mContext, "", item.getTxtContent(), item.getICollectionId(), 101);
                        } else {
                            CollectionDetailsActivity.startForResult((Activity) mContext, bean.getICollectionId(), 101);
                        }
                    } else if (bean.getICollectionType() == 9 || bean.getICollectionType() == 8) {
                        CollectionItem item = bean.item1;
                        BrowserWebActivity.startForCollect((Activity) mContext, "", item.getLinkUrl(), item.getICollectionId(), 101);
                    } else {
                        CollectionDetailsActivity.startForResult((Activity) mContext, bean.getICollectionId(), 101);
                    }
                }
            }
        });

        // Holders are recycled, so the box state is rebuilt from selectedBeans on every bind. A
        // row shows as checked only if its collection id is in the map.
        if (selectedBeans == null) {
            selectBox.setVisibility(View.GONE);
        } else {
            selectBox.setVisibility(View.VISIBLE);

            if (selectedBeans.get(bean.getICollectionId()) != null) {
                selectBox.setChecked(true);
            } else {
                selectBox.setChecked(false);
            }

            // The isPressed check limits this handler to presses on the box itself, so the
            // setChecked calls above and in the row tap do not edit the map a second time.
            selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isPressed()) {
                        if (isChecked) {
                            if (selectedBeans.size() >= maxSelectCount) {
                                ToastUtil.show(mContext.getString(R.string.my_collection_msg_sendlimit, String.valueOf(maxSelectCount)));
                                buttonView.setChecked(false);
                            } else {
                                selectedBeans.put(bean.getICollectionId(), bean);
                            }
                        } else {
                            selectedBeans.remove(bean.getICollectionId());
                        }
                        actionListener.onErrorCode(selectedBeans.size());
                    }
                }
            });
        }
    }

    /**
     * Emoji are sized at the text size plus 2dp in pixels, so they sit slightly larger than the
     * surrounding text.
     */
    public static Spannable createSpannable(Context context, final String txt, int textSize) {
        return EmojiParser.parse(context, txt, textSize + ScreenUtil.dpToPx(2.0F));
    }

    /**
     * 内容布局由子类区分
     */
    public abstract void inflateContent();

    /**
     * Bitmaps are cached in memory and on disk, downsampled by powers of two, rotated per EXIF and
     * decoded as RGB_565. That format takes 2 bytes per pixel instead of 4 for ARGB_8888.
     */
    protected final void loadImage(String path, ImageView imageView) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());
        imageLoader.displayImage(path, imageView, optionsBuilder.build(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Once the bitmap arrives, any background on the view is removed so it no longer
                // shows behind the image.
                view.setBackgroundDrawable(null);
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        });
    }

    /**
     * Takes effect at the next bindItem or bindBean; rows already bound keep their current
     * nickname.
     */
    public final void setFilterText(String filterText) {
        this.filterText = filterText;
    }
}
