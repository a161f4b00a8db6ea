/*
 * Binds a list of StickerBean rows for an AdapterView through BaseAdapter, and drives each
 * sticker's download, delete and task actions from row clicks. getView builds or recycles a
 * StickerViewHolder kept in the row's view tag, fills in text and icon, then picks the visible
 * controls from edit mode, the mode value and the sticker's state (2, 3 or 5). A tap on the action
 * button goes through StickerItemClickListener either to startDownload, which moves the sticker to
 * state 3, or to the StickerActionCallback. A confirmed delete reaches completeDownload, which
 * returns the sticker to state 2, persists that, notifies the StickerRemoveListener and removes
 * its files. Each list-changing method here calls notifyDataSetChanged.
 */
package app.mivarex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.task.TaskRunner;
import bolts.Task;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.imageshow.progress.CircularProgressBar;

import app.resources.strings.CoreProvider;
import app.sticker.model.StickerBean;
import app.skin.core.SkinManager;
import app.sticker.download.StickerDownloadHelper;
import app.imageshow.glide.ViewTags;

import java.util.ArrayList;
import java.util.List;

public class MivaRexAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, reading resources, loading images and calling the download helper;
     * DeleteClickListener also reads it through getContext.
     */
    public Context mContext;
    /**
     * Backs every position. setData copies into it, but getData returns this live list, so changes
     * made through that list are followed by a refresh only if the caller triggers one.
     */
    public List<StickerBean> data = new ArrayList<>();
    /**
     * Told by completeDownload after a sticker is returned to state 2; it may stay null.
     */
    public StickerRemoveListener mCallback;
    /**
     * When true, rows show a drag handle and write their position as the sort order instead of
     * showing the action buttons.
     */
    public boolean editMode;
    /**
     * Enables the header on position 0 only.
     */
    public boolean showDownloadedHint;
    /**
     * Outside edit mode, 0 lets unrecommended stickers show the tips image; in state 5, 1 makes
     * favorites show the delete icon instead of the download image.
     */
    public int mode;
    /**
     * Created once per adapter and reused on every favorite row in state 2.
     */
    public Drawable doneIcon;
    /**
     * Receives taps on non-favorite stickers in state 2, chosen by source; while it is null, those
     * taps do nothing.
     */
    public StickerActionCallback actionCallback;

    /**
     * Starts outside edit mode.
     */
    public MivaRexAdapter(Context context, int mode, boolean showDownloadedHint) {
        this(context, false, mode, showDownloadedHint);
    }

    public MivaRexAdapter(Context context, boolean editMode, int mode, boolean showDownloadedHint) {
        mContext = context;
        this.editMode = editMode;
        this.showDownloadedHint = showDownloadedHint;
        this.mode = mode;
        doneIcon = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_qrcode_save, R.color.c15);
    }

    public static Context getContext(MivaRexAdapter adapter) {
        return adapter.mContext;
    }

    public static StickerActionCallback getActionCallback(MivaRexAdapter adapter) {
        return adapter.actionCallback;
    }

    /**
     * Forwards to completeDownload; this is the step DeleteConfirmListener runs after a delete is
     * confirmed.
     */
    public static void finishDownload(MivaRexAdapter adapter, StickerBean sticker) {
        adapter.completeDownload(sticker);
    }

    /**
     * Forwards to startDownload with the row's holder.
     */
    public static void requestDownload(MivaRexAdapter adapter, StickerViewHolder holder, StickerBean sticker) {
        adapter.startDownload(holder, sticker);
    }

    public void setActionCallback(StickerActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public StickerBean getItem(int position) {
        return data.get(position);
    }

    public List<StickerBean> getData() {
        return data;
    }

    /**
     * Inside the list the id equals the position; beyond it, the size is subtracted. For example,
     * with 10 items, position 12 gives id 2.
     */
    @Override
    public long getItemId(int position) {
        return position < data.size() ? position : (position - data.size());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StickerViewHolder holder;
        // Child views are looked up and styled once per new row; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_mivarex_sticker, null);
            holder = new StickerViewHolder();
            holder.iconImage = convertView.findViewById(R.id.iv_icon);
            holder.titleText = convertView.findViewById(R.id.tv_title);
            holder.conditionText = convertView.findViewById(R.id.tv_condit);
            holder.progressbar = convertView.findViewById(R.id.progressbar_download);
            holder.actionButton = convertView.findViewById(R.id.btn_action);
            holder.downloadImage = convertView.findViewById(R.id.iv_download);
            holder.tipsImage = convertView.findViewById(R.id.iv_tips);
            holder.dragHandle = convertView.findViewById(R.id.drag_handle);
            holder.iv_delete = convertView.findViewById(R.id.iv_delete);
            holder.buttonsLayout = convertView.findViewById(R.id.rl_buttons);
            holder.titleContainer = convertView.findViewById(R.id.layout_title_container);
            holder.recommendText = convertView.findViewById(R.id.tv_recommend_friend);
            holder.gifImage = convertView.findViewById(R.id.iv_gif);
            // Nothing in this adapter clears this flag afterwards, so setProgress acts on every
            // row built here.
            holder.enabled = true;
            holder.progressbar.setBackgroundStyle(false);
            holder.progressbar.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            holder.progressbar.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c2));
            holder.progressbar.setPrimaryColor(SkinManager.getInstance().getColor(R.color.c4));
            ViewTags.setDefaultTag(convertView, holder);
        }else{
            holder = (StickerViewHolder) ViewTags.getDefaultTag(convertView);
        }
        // A recycled row may still show a progress bar or tips image from an earlier sticker; tips
        // are only ever turned on below, so they must be hidden first.
        resetItemViews(holder);
        StickerBean sticker = getItem(position);
        // The action button's tag holds the position, while its click listener is rebuilt on each
        // bind to capture the current sticker and holder.
        ViewTags.setDefaultTag(holder.actionButton, position);
        holder.actionButton.setOnClickListener(new StickerItemClickListener(sticker, holder));
        holder.titleText.setText(sticker.getDisplayName());
        // Progress starts at 0 of 100 on each bind; StickerViewHolder.setProgress later sets
        // values against this maximum.
        holder.progressbar.setProgress(0);
        holder.progressbar.setMax(100);

        // Favorites show their description in the tips colour. Others prefer the taskDepict
        // attribute in a highlight colour and fall back to the description when it is empty or
        // missing.
        if (sticker.isFavorite()) {
            holder.conditionText.setText(sticker.getDesc());
            holder.conditionText.setTextColor(mContext.getResources().getColor(R.color.contact_search_tips));
        } else {
            // Attributes are parsed from the remark once and cached on the bean, so later binds
            // and clicks reuse the same map.
            if (sticker.attributes == null) {
                sticker.attributes = sticker.parseAttributes(sticker.getRemark());
            }
            String taskDepict = sticker.attributes.get("taskDepict");
            if (!TextUtils.isEmpty(taskDepict)) {
                holder.conditionText.setText(taskDepict);
                holder.conditionText.setTextColor(mContext.getResources().getColor(R.color.moment_start_title));
            } else {
                holder.conditionText.setText(sticker.getDesc());
                holder.conditionText.setTextColor(mContext.getResources().getColor(R.color.contact_search_tips));
            }
        }


        // Only the first row gets the "downloaded" header, and only while showDownloadedHint is
        // set; every other case hides it, so a recycled first row does not carry the header
        // elsewhere.
        if (showDownloadedHint) {
            if (position == 0) {
                holder.titleContainer.setVisibility(View.VISIBLE);
                holder.recommendText.setText("downloaded");
            }else{
                holder.titleContainer.setVisibility(View.GONE);
            }
        }else{
            holder.titleContainer.setVisibility(View.GONE);
        }
        // The icon is reloaded only when the holder's tag holds a different path, so rebinding the
        // same sticker does not restart the load; the icon path must be non-null because equals is
        // called on it.
        if (!sticker.getIconPath().equals(holder.iconImage.getMyTag())) {
            ImageShow.getInstance().displayImage(mContext, sticker.getIconPath(), holder.iconImage);
            holder.iconImage.setMyTag(sticker.getIconPath());
        }
        if (sticker.isDisabled()) {
            holder.gifImage.setVisibility(View.VISIBLE);
        } else {
            holder.gifImage.setVisibility(View.GONE);
        }
        // Outside edit mode the action area is shown and set from the sticker's state. In edit
        // mode the bean's sort is overwritten with its bound position, so a sticker shown at row 3
        // gets sort 3 when that row binds.
        if(editMode==false) {
            if (sticker.isRecommended() == false && mode == 0) {
                holder.tipsImage.setVisibility(View.VISIBLE);
            }
            holder.buttonsLayout.setVisibility(View.VISIBLE);
            updateActionState(holder, sticker);
            holder.dragHandle.setVisibility(View.GONE);
        }else{
            data.get(position).setSort(position);
            holder.buttonsLayout.setVisibility(View.GONE);
            holder.dragHandle.setVisibility(View.VISIBLE);
        }
        // The delete icon gets the current sticker on each bind; its visibility is set in
        // updateActionState.
        bindDeleteButton(holder, sticker);
        // 要记录position防止错位
        holder.position = position;
        // Stores the holder again, the same object the tag already held for a recycled row.
        ViewTags.setDefaultTag(convertView, holder);
        return convertView;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Decides what a tap on the action button does, using the sticker's state at tap time rather
     * than at bind time.
     */
    private class StickerItemClickListener implements View.OnClickListener {

        public StickerBean sticker;
        public StickerViewHolder holder;

        public StickerItemClickListener(StickerBean sticker, StickerViewHolder holder) {
            this.sticker = sticker;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Taps on a sticker in state 5 are ignored; a selected sticker in any other state
            // starts a download.
            if(sticker.getState() == 5){
                return;
            }
            if (sticker.isSelected()) {
                startDownload(holder, sticker);
                return;
            }

            // A non-favorite in state 2 is routed by source: 1, 2 and 3 each call their own
            // callback with the taskDetailDepict attribute, and any other source does nothing. No
            // download starts on this path.
            if (!sticker.isFavorite() && sticker.getState() == 2) {
                if (sticker.attributes == null) {
                    sticker.attributes = sticker.parseAttributes(sticker.getRemark());
                }
                String taskDetailDepict = sticker.attributes.get("taskDetailDepict");
                switch (sticker.getSource()) {
                    case 1:
                        if (actionCallback != null) {
                            actionCallback.onSourceOneClick(sticker, taskDetailDepict);
                        }
                        break;
                    case 2:
                        if (actionCallback != null) {
                            actionCallback.onSourceTwoClick(sticker, taskDetailDepict);
                        }
                        break;
                    case 3:
                        if (actionCallback != null) {
                            actionCallback.onSourceThreeClick(sticker, taskDetailDepict);
                        }
                        break;

                }
                return;

            }

            // All remaining cases, including favorites in state 2, start a download.
            startDownload(holder, sticker);
        }

    }

    /**
     * Copies the caller's elements into the owned list, so later changes to the passed list do not
     * reach the adapter.
     */
    public void setData(List<StickerBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The helper is called every time, but the state change, persistence and view updates happen
     * only while the state is not yet 3, so repeated taps write state 3 once.
     */
    public final void startDownload(StickerViewHolder holder, StickerBean sticker) {
        StickerDownloadHelper.startDownload(mContext, sticker);
        if(sticker.getState() != 3) {
            sticker.setState(3);
            holder.progressbar.setVisibility(View.VISIBLE);
            CoreProvider.getInstance().getStickerManager().updateStickerState(sticker.getStickId(), sticker.getState());
            // updateActionState runs last and sets the final visibility for state 3; for a
            // favorite, that shows only the progress bar.
            holder.actionButton.setVisibility(View.INVISIBLE);
            updateActionState(holder, sticker);

        }
    }

    /**
     * A new listener is set on each bind; DeleteClickListener reads the sticker from the delete
     * icon's tag when tapped.
     */
    public final void bindDeleteButton(StickerViewHolder holder, StickerBean sticker) {
        ViewTags.setDefaultTag(holder.iv_delete, sticker);
        holder.iv_delete.setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * For favorites, state 2 shows the done icon, state 3 shows only the progress bar, and state 5
     * shows the delete icon in mode 1 or the download image otherwise; any other state keeps the
     * current visibilities. Non-favorites show the lock icon with the other controls hidden.
     */
    public void updateActionState(StickerViewHolder holder, StickerBean sticker) {
        holder.actionButton.setEnabled(true);
        if (sticker.isFavorite()) {
            switch (sticker.getState()) {
                case 2:
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.downloadImage.setVisibility(View.GONE);
                    holder.iv_delete.setVisibility(View.GONE);
                    holder.progressbar.setVisibility(View.GONE);
                    holder.actionButton.setImageDrawable(doneIcon);
                    break;
                case 3:
                    holder.actionButton.setVisibility(View.GONE);
                    holder.downloadImage.setVisibility(View.GONE);
                    holder.iv_delete.setVisibility(View.GONE);
                    holder.progressbar.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    holder.progressbar.setVisibility(View.GONE);
                    if(mode ==1) {
                        holder.actionButton.setVisibility(View.GONE);
                        holder.iv_delete.setVisibility(View.VISIBLE);
                        holder.downloadImage.setVisibility(View.GONE);
                    }else{
                        holder.actionButton.setVisibility(View.GONE);
                        holder.downloadImage.setVisibility(View.VISIBLE);
                        holder.iv_delete.setVisibility(View.GONE);
                    }
                    break;
            }
        } else {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.downloadImage.setVisibility(View.GONE);
            holder.progressbar.setVisibility(View.GONE);
            holder.iv_delete.setVisibility(View.GONE);
            holder.actionButton.setImageResource(R.drawable.ic_me_download_lock);

        }
    }


    /**
     * Runs at the start of every bind.
     */
    public final void resetItemViews(StickerViewHolder holder) {
        holder.progressbar.setVisibility(View.GONE);
        holder.tipsImage.setVisibility(View.GONE);
    }

    public void setRemoveListener(StickerRemoveListener callback) {
        mCallback = callback;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to the argument, following List.remove(Object); a null
     * argument changes nothing and triggers no refresh.
     */
    public void removeSticker(StickerInfo sticker) {
        if (null != sticker) {
            data.remove(sticker);
            notifyDataSetChanged();
        }
    }

    public void addSticker(StickerBean sticker) {
        data.add(sticker);
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return data.size();
    }

    /**
     * position must be within 0 to size, or the list throws IndexOutOfBoundsException.
     */
    public void insertSticker(int position, StickerBean sticker) {
        data.add(position, sticker);
        notifyDataSetChanged();
    }

    /**
     * position must be within 0 to size minus 1; returns the removed bean.
     */
    public StickerBean removeAt(int position) {
        StickerBean bean = data.remove(position);
        notifyDataSetChanged();
        return bean;
    }

    /**
     * The state is set to 2 before the listener, the stored status and the refresh, so each sees
     * state 2. For example, a favorite in state 5 is redrawn with the done icon after
     * notifyDataSetChanged.
     */
    public final void completeDownload(StickerBean sticker) {
        sticker.setState(2);
        if (mCallback != null) {
            mCallback.onRemoved(sticker);
        }
        CoreProvider.getInstance().getStickerManager().updateStickerStatus(sticker.getStickId(), 2, sticker.getStatus());
        notifyDataSetChanged();

        // Local sticker files are removed in the background
        Task.call(new DeleteStickerTask(this, sticker));

        // The helper's download for this sticker is cancelled last, after the file deletion has
        // been handed to the Task.
        StickerDownloadHelper.cancelDownload(mContext, sticker);
    }

    /**
     * Caches a row's child views; position is the row the holder was last bound to.
     */
    public static class StickerViewHolder {
        public GlideImageView iconImage;
        public TextView titleText;
        public TextView conditionText;
        public CircularProgressBar progressbar;
        public ImageView actionButton;
        public ImageView iv_delete;
        public GlideImageView downloadImage;
        public GlideImageView tipsImage;
        public ImageView dragHandle;
        public FrameLayout buttonsLayout;
        public GlideImageView gifImage;
        public View titleContainer;
        public TextView recommendText;
        public int position;
        public boolean enabled;

        /**
         * Does nothing unless enabled. Otherwise it shows the progress bar, hides the action and
         * download images, and sets progress against the maximum of 100 set at bind.
         */
        public void setProgress(int progress) {
            if (enabled) {
                if (progressbar.getVisibility() != View.VISIBLE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
                actionButton.setVisibility(View.INVISIBLE);
                downloadImage.setVisibility(View.GONE);
                progressbar.setProgress(progress);
            }
        }
    }

    /**
     * Returns the index of the first sticker whose url equals the argument, or -1; stickers with a
     * null url never match, and a null argument matches nothing.
     */
    public int indexOfUrl(String url) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUrl() != null && data.get(i).getUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * StickerItemClickListener calls each method for one source value, 1, 2 or 3.
     */
    public interface StickerActionCallback {
        void onSourceOneClick(StickerBean bean, String detail);

        void onSourceTwoClick(StickerBean bean, String detail);

        void onSourceThreeClick(StickerBean bean, String detail);
    }

    public interface StickerRemoveListener {
        void onRemoved(StickerBean sticker);
    }
}
