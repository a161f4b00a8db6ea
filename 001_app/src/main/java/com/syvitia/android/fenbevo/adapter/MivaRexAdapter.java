/*
 * Backs a ListView of sticker packs in one of two modes fixed at construction: store stickers
 * (mode 0) or downloaded stickers (mode 1, with a "downloaded" header on the first row). getView
 * binds each StickerDetailInfo to a reused StickerViewHolder. It picks the description text,
 * header, icon and GIF badge, and shows either the action buttons or, when sortMode is on, a drag
 * handle. Taps on the action button go through StickerActionClickListener. That listener either
 * starts a download and marks the sticker state 3, or passes a locked sticker to
 * OnStickerActionListener by its source. The delete button asks for confirmation, resets the
 * sticker to state 2, saves that status and removes its files in the background.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.mivarex.download.StickerDownloader;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.CircularProgressBar;
import com.syvitia.app.framework.service.download.DownloadService;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.im.core.module.sticker.StickerManager;
import com.syvitia.im.core.module.sticker.StoragePaths;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;
import com.syvitia.util2.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 贴图列表
 */
public final class MivaRexAdapter extends BaseAdapter {

    /**
     * Receives taps on locked stickers that are waiting in state 2, with the callback chosen by
     * sticker source; while null, such taps do nothing.
     */
    public OnStickerActionListener actionListener;
    Context                        mContext;
    /**
     * Backing rows; the field is public, so direct changes need a manual notifyDataSetChanged
     * before the list redraws.
     */
    public List<StickerDetailInfo> stickers = new ArrayList<>();
    /**
     * Called from the delete dialog with the sticker already reset to state 2, before its files
     * are removed; may be null.
     */
    public OnStickerDownloadListener downloadListener;
    /**
     * When true, rows show a drag handle instead of buttons, and getView writes each bound row's
     * position into its sticker's sort value.
     */
    public boolean                 sortMode;

    /**
     * Only mode 1 shows the delete button for downloaded stickers, and only mode 0 shows the tips
     * badge.
     */
    private int                    mode;  // 0:商店贴图 1:下载贴图
    private boolean                showDownloaded; // 已下载贴图显示"已下载"头部
    /**
     * Built once and reused for every icon load, with power-of-two downsampling.
     */
    private DisplayImageOptions    imageOptions;

    private MivaRexAdapter(Context context, boolean b, int mode, boolean showDownloaded) {
        this.mContext = context;
        // Every adapter starts outside sort mode; callers switch sortMode on later.
        sortMode = false;
        this.showDownloaded = showDownloaded;
        imageOptions = ImageOptions.createOptions(true, ImageScaleType.IN_SAMPLE_POWER_OF_2);
        this.mode = mode;
    }

    /**
     * Store-sticker list without the header row.
     */
    public MivaRexAdapter(Context context) {
        this(context, false, 0, false);
    }

    /**
     * Builds the downloaded-sticker variant: mode 1 with the header on row 0.
     */
    public MivaRexAdapter(Context context, int flags, boolean showDownloaded) {
        this(context, false, 1, true);
    }

    /**
     * Copies the elements into the existing list rather than keeping the argument, so later
     * changes to the argument do not reach the adapter.
     */
    public final void setData(List<StickerDetailInfo> list) {
        stickers.clear();
        stickers.addAll(list);
        notifyDataSetChanged();
    }

    public final void addSticker(StickerDetailInfo info) {
        stickers.add(info);
        notifyDataSetChanged();
    }

    public final void insertSticker(int index, StickerDetailInfo info) {
        // index must be in 0..size, as List.add requires; otherwise IndexOutOfBoundsException is
        // thrown and nothing redraws.
        stickers.add(index, info);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return stickers.size();
    }

    public final StickerDetailInfo getSticker(int position) {
        return stickers.get(position);
    }

    @Override
    public final Object getItem(int position) {
        return getSticker(position);
    }

    @Override
    public final long getItemId(int position) {
        // For any position inside the list the id is the position itself, so ids shift when rows
        // are inserted or removed.
        if (position < stickers.size()) {
            return position;
        } else {
            return position - stickers.size();
        }
    }

    public final void clear() {
        stickers.clear();
        notifyDataSetChanged();
    }

    public final StickerDetailInfo removeStickerAt(int index) {
        // An index outside the list throws IndexOutOfBoundsException before any redraw.
        StickerDetailInfo sticker = stickers.remove(index);
        notifyDataSetChanged();
        return sticker;
    }

    /**
     * 移除贴纸
     */
    public final void removeSticker(StickerInfo info) {
        // null is ignored with no redraw; otherwise the first entry equal to info by equals is
        // dropped.
        if (info != null) {
            stickers.remove(info);
            notifyDataSetChanged();
        }
    }

    public final int indexOfUrl(String url) {
        // Linear scan that returns the first row whose URL equals url, or -1; rows with no URL are
        // skipped, so a null url never matches.
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i).getUrl() != null && stickers.get(i).getUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        StickerViewHolder holder;
        // New rows look up each child view once and keep them in the holder tag; recycled rows
        // reuse that holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_mivarex_sticker, null);
            convertView.setTag(holder = new StickerViewHolder());
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.conditionView = (TextView) convertView.findViewById(R.id.tv_condit);
            holder.progressBar = (CircularProgressBar) convertView.findViewById(R.id.progressbar_download);
            holder.actionButton = (ImageView) convertView.findViewById(R.id.btn_action);
            holder.downloadIcon = (ImageView) convertView.findViewById(R.id.iv_download);
            holder.tipsView = (ImageView) convertView.findViewById(R.id.iv_tips);
            holder.dragHandle = (ImageView) convertView.findViewById(R.id.drag_handle);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.buttonsContainer = (FrameLayout) convertView.findViewById(R.id.rl_buttons);
            holder.titleContainer = convertView.findViewById(R.id.layout_title_container);
            holder.recommendView = (TextView) convertView.findViewById(R.id.tv_recommend_friend);
            holder.gifView = (ImageView) convertView.findViewById(R.id.iv_gif);
            // StickerViewHolder.setProgress only takes effect once this is set.
            holder.progressEnabled = true;
            holder.progressBar.setBackgroundStyle(false);
        } else {
            holder = (StickerViewHolder) convertView.getTag();
        }
        // Reset before binding because a recycled view may still show the previous sticker's
        // progress bar or tip.
        holder.progressBar.setVisibility(View.GONE);
        holder.tipsView.setVisibility(View.GONE);

        StickerDetailInfo sticker = getSticker(position);

        holder.actionButton.setTag(position);
        // A new listener on every bind ties the button to this row's sticker and holder, not to
        // the sticker the view showed before.
        holder.actionButton.setOnClickListener(new StickerActionClickListener(sticker, holder));
        holder.titleView.setText(sticker.getDisplayName());
        holder.progressBar.setProgress(0);
        holder.progressBar.setMax(100);
        // Locked stickers (no flag 2) show their task description when the parsed remark has one,
        // in a highlight colour; unlocked stickers always show the plain description.
        if (!sticker.hasStatusFlag(2L)) {

            // The parsed remark is cached on the sticker, so later binds and the click listener
            // skip the parse.
            if (sticker.thumbInfo == null) {
                sticker.thumbInfo = StickerDetailInfo.parseReserveDecals(sticker.getRemark());
            }
            /** 任务描述，不存在则显示默认描述*/
            String taskDepict = sticker.thumbInfo.get("taskDepict");
            if (!TextUtils.isEmpty(taskDepict)) {
                holder.conditionView.setText(taskDepict);
                holder.conditionView.setTextColor(mContext.getResources().getColor(R.color.moment_start_title));
            } else {
                holder.conditionView.setText(sticker.getDesc());
                holder.conditionView.setTextColor(mContext.getResources().getColor(R.color.contact_search_tips));
            }
        } else {
            /** 默认描述*/
            holder.conditionView.setText(sticker.getDesc());
            holder.conditionView.setTextColor(mContext.getResources().getColor(R.color.contact_search_tips));
        }

        // 已下载头部
        if (showDownloaded) {
            // Only row 0 carries the header, so it marks the top of the downloaded list.
            if (position == 0) {
                holder.titleContainer.setVisibility(View.VISIBLE);
                holder.recommendView.setText("downloaded");
            } else {
                holder.titleContainer.setVisibility(View.GONE);
            }
        } else {
            holder.titleContainer.setVisibility(View.GONE);
        }

        // 加载贴图

        if (!sticker.getIconPath().equals(holder.iconView.getTag())) {
            // The icon path kept in the tag skips reloading when a recycled view already shows the
            // same image.
            ImageLoader.getInstance().displayImage(sticker.getIconPath(), holder.iconView, imageOptions, null);
            holder.iconView.setTag(sticker.getIconPath());
        }

        // gif角标
        if (sticker.hasStatusFlag(4L)) {
            holder.gifView.setVisibility(View.VISIBLE);
        } else {
            holder.gifView.setVisibility(View.GONE);
        }

        // The tips badge appears only in mode 0, only for stickers without flag 16, and only
        // outside sort mode.
        if (!sortMode) {
            if (!sticker.hasStatusFlag(16L)) {
                if (mode == 0) {
                    holder.tipsView.setVisibility(View.VISIBLE);
                }
            }

            holder.buttonsContainer.setVisibility(View.VISIBLE);
            updateActionButtons(holder, sticker);
            holder.dragHandle.setVisibility(View.GONE);

        } else {
            // Writes the row index into the sticker as it is bound; for example, a sticker dragged
            // to row 3 gets sort 3 on the next draw, while rows not yet drawn keep their old sort.
            stickers.get(position).setSort(position);
            holder.buttonsContainer.setVisibility(View.GONE);
            holder.dragHandle.setVisibility(View.VISIBLE);
        }

        // 删除贴图
        holder.deleteButton.setTag(sticker);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final StickerDetailInfo info = (StickerDetailInfo) view.getTag();

                DialogUtils.createNoticeResDialog(mContext, R.string.stickshop_delete_confirm,
                        R.string.btn_delete, R.string.btn_cancel, new DialogInterface.OnClickListener(){
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                              // The local state and status are updated and the list redrawn first;
                              // state 2 makes the row show the download button again.
                              dialog.dismiss();

                            info.setState(2);
                              if (downloadListener != null) {
                                   downloadListener.onDownloadStart(info);
                               }
                              CoreModuleHolder.getInstance().getStickerManager().updateStickerStatus(info.getStickId().longValue(), 2, info.getStatus().longValue());
                              notifyDataSetChanged();


                          // Group items, decal info and the sticker's folder under the native
                          // sticker path are removed off the main thread; the dialog does not wait
                          // for this.
                          Task.callInBackground(new Callable<Object>() {
                              @Override
                              public final Object call() throws Exception {
                                          long stickId = info.getStickId();
                                          StickerManager stickerManager = CoreModuleHolder.getInstance().getStickerManager();
                                          stickerManager.deleteStickerItemsByGroup(stickId);
                                          stickerManager.updateDecalsInfo(stickId, info.getStatus().longValue(), info.getSource().intValue());
                                    FileUtils.deleteFileOrDir(new File(StoragePaths.getStickerNativePath(), String.valueOf(stickId)), false);
                              return null;
                          }
                          });
                            // Stops any download still running for this sticker, keyed by its URL
                            // and id.
                            DownloadService.cancelDownload(mContext, info.getUrl(), String.valueOf(info.getId()));
                            }
                      } , null).show();
            }
        });

        // Refreshed on each bind so code holding the holder can tell which row it shows.
        holder.position = position;
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * 更新状态
     * */
    private void updateActionButtons(StickerViewHolder holder, StickerDetailInfo sticker) {
          // Chooses which of the action button, download icon, delete button and progress bar are
          // visible. For unlocked stickers, state 2 shows the download button, 3 only the progress
          // bar, and 5 the delete button in mode 1 or the downloaded icon otherwise; any other
          // state leaves visibility unchanged. Locked stickers show the lock button.
          holder.actionButton.setEnabled(true);
        // 已解锁
          if (sticker.hasStatusFlag(2L)) {
              switch (sticker.getState()) {
                // 等待下载
                    case 2:
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.downloadIcon.setVisibility(View.GONE);
                  holder.deleteButton.setVisibility(View.GONE);
                  holder.progressBar.setVisibility(View.GONE);
                        holder.actionButton.setImageResource(R.drawable.ic_me_download);
                        break;
                    // 下载中
                    case 3:
                    holder.actionButton.setVisibility(View.GONE);
                    holder.downloadIcon.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    break;
                    // 已下载
                    case 5:
                        holder.progressBar.setVisibility(View.GONE);
                        if(mode == 1){//下载贴图功能
                          holder.actionButton.setVisibility(View.GONE);
                          holder.deleteButton.setVisibility(View.VISIBLE);
                        holder.downloadIcon.setVisibility(View.GONE);
                    }else{
                     holder.actionButton.setVisibility(View.GONE);
                        holder.downloadIcon.setVisibility(View.VISIBLE);
                    holder.deleteButton.setVisibility(View.GONE);
                        }
                    break;
            }
            } else { //未解锁
              holder.actionButton.setVisibility(View.VISIBLE);
                holder.downloadIcon.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.actionButton.setImageResource(R.drawable.ic_me_download_lock);
            }
    }

    /**
     * 点击按钮
     */
    private final class StickerActionClickListener implements View.OnClickListener {

        /**
         * Captured at bind time; getView replaces the whole listener on each bind.
         */
        private StickerDetailInfo sticker;
        private StickerViewHolder holder;

        public StickerActionClickListener(StickerDetailInfo sticker, StickerViewHolder holder) {
            this.sticker = sticker;
            this.holder = holder;
        }

        @Override
        public final void onClick(View v) {

            // Taps on downloaded stickers (state 5) do nothing. Flag 1 stickers download at once,
            // locked stickers waiting in state 2 go to the listener, and every other case also
            // downloads.
            if (sticker.getState().intValue() != 5) {
                if (sticker.hasStatusFlag(1L)) {
                    // 直接下载
                    StickerDownloader.startDownload(mContext, sticker);
                  // The state check stops a second tap during a download from saving state 3
                  // again, but the download call itself still runs on every tap.
                  if (sticker.getState().intValue() != 3)
                  {
                    sticker.setState(3);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    CoreModuleHolder.getInstance().getStickerManager().updateStickerState(sticker.getStickId(), sticker.getState());
                    holder.actionButton.setVisibility(View.INVISIBLE);
                    // For an unlocked sticker, state 3 leaves only the progress bar; a locked one
                    // gets the lock button back.
                    updateActionButtons(holder, sticker);
                    }

                } else if (!sticker.hasStatusFlag(2L) && sticker
                          .getState().intValue() == 2) { // 没有解锁的贴图的按钮
                    // Parsed here too, so the click works even if no bind has cached the remark.
                    if (sticker.thumbInfo == null) {
                        sticker.thumbInfo = StickerDetailInfo.parseReserveDecals(sticker.getRemark());
                    }
                    String taskDetailDepict = sticker.thumbInfo.get("taskDetailDepict");
                    // The source picks the callback; for example, source 2 calls onSourceTwo with
                    // the task detail text, while other sources or a null listener do nothing.
                    switch (sticker.getSource()) {
                        case 1:
                            if (actionListener != null) {
                                actionListener.onSourceOne(sticker, taskDetailDepict);
                            }
                            break;
                        case 2:
                            if (actionListener != null) {
                                actionListener.onSourceTwo(sticker, taskDetailDepict);
                            }
                            break;
                        case 3:
                            if (actionListener != null) {
                                actionListener.onSourceThree(sticker, taskDetailDepict);
                            }
                            break;
                    }
                } else {
                    // Same download path as flag 1, for unlocked stickers or locked ones not in
                    // state 2.
                    StickerDownloader.startDownload(mContext, sticker);
                  if (sticker.getState().intValue() != 3)
                   {
                    sticker.setState(3);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    CoreModuleHolder.getInstance().getStickerManager().updateStickerState(sticker.getStickId(), sticker.getState());
                    holder.actionButton.setVisibility(View.INVISIBLE);
                    updateActionButtons(holder, sticker);
                   }
                }
            }
        }

    }

    /**
     * Implemented by the host to handle taps on locked stickers; message is the taskDetailDepict
     * value from the parsed remark and may be null.
     */
    public interface OnStickerActionListener {

        /**
         * 渠道二，点击任务按钮
         */
        void onSourceTwo(StickerDetailInfo sticker, String message);

        /**
         * 渠道三，点击任务按钮
         */
        void onSourceThree(StickerDetailInfo sticker, String message);

        /**
         * 渠道一，点击任务按钮
         */
        void onSourceOne(StickerDetailInfo sticker, String message);

    }

    public interface OnStickerDownloadListener {

        /**
         * 删除贴图后调用
         */
        void onDownloadStart(StickerDetailInfo info);

    }

    /**
     * Holds one row's child views; it is kept as the row's tag and reused when the row is
     * recycled.
     */
    public static final class StickerViewHolder {

        ImageView    iconView;
        public TextView titleView;
        TextView         conditionView;
        CircularProgressBar progressBar;
        ImageView           actionButton;
      ImageView deleteButton;
        ImageView           dragHandle;
        ImageView           tipsView;
        boolean             progressEnabled;
        FrameLayout         buttonsContainer;
        View                titleContainer;
        TextView            recommendView;
        int                 position;
        ImageView gifView;
        ImageView downloadIcon;

        /**
         * Ignored until progressEnabled is set. Otherwise it forces the bar visible and makes the
         * action button INVISIBLE, so the row keeps its layout during a download; setProgress(40)
         * against the max of 100 shows 40 percent.
         */
        public final void setProgress(int progress) {
            if (progressEnabled) {
                if (this.progressBar.getVisibility() != View.VISIBLE) {
                    this.progressBar.setVisibility(View.VISIBLE);
                }

                this.actionButton.setVisibility(View.INVISIBLE);
              this.downloadIcon.setVisibility(View.GONE);
                this.progressBar.setProgress(progress);
            }
        }

    }

}
