/*
 * Shows chat backgrounds as a grid with three entries per list row, so the row count is the entry
 * count divided by three, rounded up. setList puts a built-in white entry at index 0, and the
 * other entries show thumbnails with a selected, waiting or hidden tag. A click reports the entry
 * to OnBackgroundClickListener if its full image exists at the path derived from its URL;
 * otherwise it downloads the image there. downloadingId allows one download at a time and drives
 * the progress bars. When a download ends, the path is saved through the chat background DAO and
 * the row is updated on the UI thread.
 */
package com.syvitia.android.fenbevo.adapter2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.widget.FadeInImageListener;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatBg;
import com.syvitia.im.core.util.DownloadManager;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChatBackgroundAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final DisplayImageOptions imageOptions;
    private final int screenWidth;
    /**
     * Side of each square cell, a third of the screen width so three cells fill a row. For
     * example, a 1080 px screen gives 360 px, and 1081 px also gives 360 because of integer
     * division.
     */
    private final int cellSize;
    /**
     * Receives the chosen entry, the clicked cell's tag view and selectedTagView. With no listener
     * set, clicks still download but report nothing.
     */
    public OnBackgroundClickListener listener;
    /**
     * Local path of the background in use. An entry whose existing file matches it gets the
     * selected mark. An empty value, "chat_bg_white" or a missing file marks the white cell
     * instead.
     */
    public String selectedPath;
    /**
     * The tag view that updateTagState last gave the selected mark; it is only passed on to the
     * listener, and the view may since have been rebound to another entry.
     */
    ImageView selectedTagView;
    ArrayList<ChatBg> mList;
    /**
     * Id of the entry now downloading, or -1 when none. While it is not -1, every click on a cell
     * other than the white one is ignored. It goes back to -1 when a download finishes or its row
     * turns out to be rebound.
     */
    long downloadingId;
    private final ImageLoadingListener loadingListener;

    public ChatBackgroundAdapter(Activity activity) {
        this.mList = new ArrayList<>();
        this.downloadingId = -1;
        this.loadingListener = new FadeInImageListener();
        this.imageOptions = ImageOptions.getDefaultOptions();
        // Read once, so the cell size is fixed for the adapter's lifetime.
        this.screenWidth = ScreenUtil.getScreenWidth();
        this.cellSize = this.screenWidth / 3;
        this.inflater = LayoutInflater.from(activity);
    }

    public final void setList(ArrayList<ChatBg> list) {
        if (list != null) {
            // The caller's list object itself is kept and the white entry is inserted into it, so
            // that list grows by one. A null list leaves the adapter unchanged and triggers no
            // refresh.
            this.mList = list;
            // Built-in white background always comes first
            ChatBg local_chat_bg = new ChatBg();
            // Id 0 and the path "chat_bg_white" identify the built-in entry. getView treats index
            // 0 as this entry and compares selectedPath with the same string.
            local_chat_bg.setId(0L);
            local_chat_bg.setOrg_path("chat_bg_white");
            // Both branches put the white entry first.
            if (this.mList.size() > 0) {
                this.mList.add(0, local_chat_bg);
            } else {
                this.mList.add(local_chat_bg);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        // Rows of three, rounded up. For example, 7 entries give 7 / 3 = 2 full rows plus 1 for
        // the remainder, so 3 rows; 6 entries give exactly 2, and 0 entries give 0.
        return this.mList == null ? 0 : this.mList.size() / 3 + (this.mList.size() % 3 == 0 ? 0 : 1);
    }

    @Override
    public final Object getItem(int position) {
        // A row holds up to three entries, so no single item stands for a position and null is
        // returned.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * Version of the last entry in list order, or 1 when the list is null or empty.
     */
    public final int getLastVersion() {
        if (this.mList != null && this.mList.size() > 0) {
            return this.mList.get(this.mList.size() - 1).getVersion();
        }
        return 1;
    }

    /**
     * Counts entries, the white one included, whereas getCount counts rows.
     */
    public final int getTotalCount() {
        return this.mList == null ? 0 : this.mList.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ChatBackgroundHolder holder;

        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_chat_background_list, null);
            holder = new ChatBackgroundHolder();
            holder.image1 = (ImageView)convertView.findViewById(R.id.chat_back_ground_image1);
            holder.image2 = (ImageView)convertView.findViewById(R.id.chat_back_ground_image2);
            holder.image3 = (ImageView)convertView.findViewById(R.id.chat_back_ground_image3);
            holder.tag1 = (ImageView)convertView.findViewById(R.id.chat_back_ground_tag1);
            holder.tag2 = (ImageView)convertView.findViewById(R.id.chat_back_ground_tag2);
            holder.tag3 = (ImageView)convertView.findViewById(R.id.chat_back_ground_tag3);
            holder.item1 = (FrameLayout)convertView.findViewById(R.id.chat_back_ground_item1);
            holder.item2 = (FrameLayout)convertView.findViewById(R.id.chat_back_ground_item2);
            holder.item3 = (FrameLayout)convertView.findViewById(R.id.chat_back_ground_item3);
            holder.progress1 = (ProgressBar)convertView.findViewById(R.id.chat_back_ground_progress1);
            holder.progress2 = (ProgressBar)convertView.findViewById(R.id.chat_back_ground_progress2);
            holder.progress3 = (ProgressBar)convertView.findViewById(R.id.chat_back_ground_progress3);

            // Cells are made square at cellSize once per inflated row; recycled rows keep these
            // layout params.
            ViewGroup.LayoutParams layoutParams1 = holder.item1.getLayoutParams();
            layoutParams1.width = this.cellSize;
            layoutParams1.height = this.cellSize;
            holder.item1.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams2 = holder.item2.getLayoutParams();
            layoutParams2.width = this.cellSize;
            layoutParams2.height = this.cellSize;
            holder.item2.setLayoutParams(layoutParams2);

            ViewGroup.LayoutParams layoutParams3 = holder.item3.getLayoutParams();
            layoutParams3.width = this.cellSize;
            layoutParams3.height = this.cellSize;
            holder.item3.setLayoutParams(layoutParams3);

            convertView.setTag(holder);
        } else {
            holder = (ChatBackgroundHolder)convertView.getTag();
        }

        // Records which row this holder now shows. The download callbacks compare it with the
        // position they captured to see whether the row was rebound in the meantime.
        holder.position = position;

        // A row past the end hides all three cells. INVISIBLE rather than GONE keeps their space,
        // so the row keeps its height.
        if (position * 3 >= this.mList.size()) {
            holder.image1.setImageBitmap(null);
            holder.tag1.setImageBitmap(null);
            holder.image1.setImageBitmap(null);
            holder.item1.setVisibility(View.INVISIBLE);
            holder.item2.setVisibility(View.INVISIBLE);
            holder.item3.setVisibility(View.INVISIBLE);
        } else {
            holder.item1.setVisibility(View.VISIBLE);
            // Cell 1 shows entry position*3, cell 2 shows position*3+1 and cell 3 shows
            // position*3+2. For example, row 2 shows entries 6, 7 and 8.
            ChatBg bean = this.mList.get(position * 3);
            // Entry 0 is the built-in white one. It has no thumbnail, and its tag shows the
            // selected mark unless selectedPath names another file that exists.
            if (position * 3 == 0) {
                holder.image1.setImageBitmap(null);
                if (TextUtils.isEmpty(this.selectedPath) || "chat_bg_white".equals(this.selectedPath) || !new File(this.selectedPath).exists()) {
                    holder.tag1.setVisibility(View.VISIBLE);
                    holder.tag1.setImageResource(R.drawable.ic_selected);
                } else {
                    holder.tag1.setVisibility(View.GONE);
                }
            } else {
                // Thumbnails load asynchronously through ImageLoader with the shared options and
                // loading listener; only entries other than the white one get a thumbnail.
                ImageLoader.getInstance().displayImage(bean.getThumb_url(), holder.image1, this.imageOptions, this.loadingListener);
                updateTagState(holder.tag1, bean.getOrg_path(), bean.getId());
            }

            // Progress shows only on the cell whose entry id equals downloadingId, so a recycled
            // row does not keep an earlier spinner.
            if (bean.getId() != this.downloadingId) {
                holder.progress1.setVisibility(View.GONE);
            } else {
                holder.progress1.setVisibility(View.VISIBLE);
            }

            // The last row may hold one or two entries; with no second entry, cells 2 and 3 are
            // both hidden.
            if (position * 3 + 1 >= this.mList.size()) {
                holder.image2.setImageBitmap(null);
                holder.tag2.setImageBitmap(null);
                holder.item2.setVisibility(View.INVISIBLE);
                holder.item3.setVisibility(View.INVISIBLE);
            } else {
                holder.item2.setVisibility(View.VISIBLE);
                ChatBg item2 = this.mList.get(position * 3 + 1);
                ImageLoader.getInstance().displayImage(item2.getThumb_url(), holder.image2, this.imageOptions, this.loadingListener);

                updateTagState(holder.tag2, item2.getOrg_path(), item2.getId());

                if (item2.getId() != this.downloadingId) {
                    holder.progress2.setVisibility(View.GONE);
                } else {
                    holder.progress2.setVisibility(View.VISIBLE);
                }

                // With only two entries in this row, the third cell is hidden.
                if (position * 3 + 2 >= this.mList.size()) {
                    holder.image3.setImageBitmap(null);
                    holder.tag3.setImageBitmap(null);
                    holder.item3.setVisibility(View.INVISIBLE);
                } else {
                    holder.item3.setVisibility(View.VISIBLE);
                    ChatBg item3 = this.mList.get(position * 3 + 2);
                    ImageLoader.getInstance().displayImage(item3.getThumb_url(), holder.image3, this.imageOptions, this.loadingListener);

                    updateTagState(holder.tag3, item3.getOrg_path(), item3.getId());

                    if (item3.getId() != this.downloadingId) {
                        holder.progress3.setVisibility(View.GONE);
                    } else {
                        holder.progress3.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Listeners are replaced on every bind so that they capture this call's position and
        // holder.
        holder.item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The bound is checked again at click time, since mList may have been replaced
                // after binding.
                if (position * 3 < mList.size()) {
                    final ChatBg chatBg1 = mList.get(position * 3);
                    // The white cell needs no download. It is reported to the listener straight
                    // away, even while another entry is downloading.
                    if (position * 3 == 0) {
                        if (listener != null) {
                            listener.onBackgroundClick(chatBg1, holder.tag1, selectedTagView);
                        }
                    } else {
                        // Ignored while any download is running, or when the entry has no
                        // full-image URL to fetch.
                        if (downloadingId != -1 || chatBg1 == null || TextUtils.isEmpty(chatBg1.getOrg_url())) {
                            return;
                        }

                        // Counts as downloaded only when the stored path equals the one
                        // FileStorage derives from the URL and that file exists. In that case the
                        // listener gets the entry and nothing is fetched.
                        if (!TextUtils.isEmpty(chatBg1.getOrg_path())) {
                            String chatBackgroundPath = FileStorage.getChatBackgroundPath(chatBg1.getOrg_url());
                            if (chatBackgroundPath != null && chatBackgroundPath.equals(chatBg1.getOrg_path()) && new File(chatBackgroundPath).exists()) {
                                if (listener != null) {
                                    listener.onBackgroundClick(chatBg1, holder.tag1, selectedTagView);
                                }
                                return;
                            }
                        }

                        // Takes the single download slot before starting, so further clicks return
                        // early at the check above until the download ends.
                        if (downloadingId != chatBg1.getId()){
                            downloadingId = chatBg1.getId();
                            holder.progress1.setTag(String.valueOf(downloadingId));
                            holder.tag1.setTag(String.valueOf(downloadingId));
                            holder.tag1.setVisibility(View.GONE);
                            holder.progress1.setVisibility(View.VISIBLE);
                            // Downloads to the same derived path that the check above looks for,
                            // so once the path is saved the next click finds the file. An empty
                            // path starts no download.
                            String downloadPath = FileStorage.getChatBackgroundPath(chatBg1.getOrg_url());
                            if (!TextUtils.isEmpty(downloadPath)) {
                                // The directory is created first so the target file can be
                                // written.
                                FileUtils.createDirsByPath(FileStorage.getChatBackgroundDir());
                                DownloadManager.DownloadRequest downloadRequest = new DownloadManager.DownloadRequest();
                                downloadRequest.url = chatBg1.getOrg_url();
                                downloadRequest.targetFile = new File(downloadPath);
                                downloadRequest.skipResume = true;
                                downloadRequest.taskId = "chat_bg_download";
                                DownloadManager.download(downloadRequest, new DownloadManager.DefaultDownloadListener() {
                                    @Override
                                    public final void onProgress(DownloadManager.DownloadRequest request, long bytesPerSec, long currentBytes, long totalBytes) {
                                    }

                                    @Override
                                    public final void onFinish(final DownloadManager.DownloadRequest request, final boolean success, Throwable e, boolean fromResume) {
                                        // On success, the derived path is set on the entry and
                                        // written through the DAO before the UI work is posted, so
                                        // later binds see the file as downloaded.
                                        if (success) {
                                            chatBg1.setOrg_path(FileStorage.getChatBackgroundPath(chatBg1.getOrg_url()));
                                            CoreModuleHolder.getInstance().getChatBgModule().getChatBgDao().insertOrReplace(chatBg1);
                                        }
                                        // Task.call with Task.UI_THREAD_EXECUTOR runs the view
                                        // updates on the main thread, whichever thread onFinish is
                                        // called on.
                                        Task.call(new Callable<Object>() {
                                            @Override
                                            public final Object call() throws Exception {
                                                // A row scrolled to other entries meanwhile is
                                                // left alone and the grid is redrawn instead.
                                                if (finishIfRebound(holder, position, success)) {
                                                    return null;
                                                }
                                                // On failure, the wait icon comes back, the slot is
                                                // freed and a toast is shown; no path is saved.
                                                if (!success) {
                                                    holder.progress1.setVisibility(View.GONE);
                                                    holder.tag1.setVisibility(View.VISIBLE);
                                                    holder.tag1.setImageResource(R.drawable.chat_bg_down_wait);
                                                    downloadingId = -1;
                                                    ToastUtil.showToast(R.string.chat_background_txt_fail);
                                                } else {
                                                    holder.progress1.setVisibility(View.GONE);
                                                    holder.tag1.setVisibility(View.GONE);
                                                    downloadingId = -1;
                                                    if (listener != null) {
                                                        listener.onBackgroundClick(chatBg1, holder.tag1, selectedTagView);
                                                    }
                                                }
                                                return null;
                                            }
                                        }, Task.UI_THREAD_EXECUTOR);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });

        // Cell 2 follows the same steps as cell 1 for any entry other than the white one, using
        // entry position*3+1 and its own tag and progress views. It never holds the white entry.
        holder.item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (position * 3 + 1 < mList.size()) {
                    final ChatBg chatBg2 = mList.get(position * 3 + 1);
                    if (downloadingId != -1 || chatBg2 == null || TextUtils.isEmpty(chatBg2.getOrg_url())) {
                        return;
                    }

                    if (!TextUtils.isEmpty(chatBg2.getOrg_path())) {
                        String chatBackgroundPath = FileStorage.getChatBackgroundPath(chatBg2.getOrg_url());
                        if (chatBackgroundPath != null && chatBackgroundPath.equals(chatBg2.getOrg_path()) && new File(chatBackgroundPath).exists()) {
                            if (listener != null) {
                                listener.onBackgroundClick(chatBg2, holder.tag2, selectedTagView);
                            }
                            return;
                        }
                    }

                    // Same slot claim as cell 1; the progress and tag views also get the id as a
                    // string tag.
                    if (downloadingId != chatBg2.getId()){
                        downloadingId = chatBg2.getId();
                        holder.progress2.setTag(String.valueOf(downloadingId));
                        holder.tag2.setTag(String.valueOf(downloadingId));
                        holder.tag2.setVisibility(View.GONE);
                        holder.progress2.setVisibility(View.VISIBLE);
                        String downloadPath = FileStorage.getChatBackgroundPath(chatBg2.getOrg_url());
                        if (!TextUtils.isEmpty(downloadPath)) {
                            FileUtils.createDirsByPath(FileStorage.getChatBackgroundDir());
                            DownloadManager.DownloadRequest downloadRequest = new DownloadManager.DownloadRequest();
                            downloadRequest.url = chatBg2.getOrg_url();
                            downloadRequest.targetFile = new File(downloadPath);
                            downloadRequest.skipResume = true;
                            downloadRequest.taskId = "chat_bg_download";
                            DownloadManager.download(downloadRequest, new DownloadManager.DefaultDownloadListener() {
                                @Override
                                public final void onProgress(DownloadManager.DownloadRequest request, long bytesPerSec, long currentBytes, long totalBytes) {
                                }

                                @Override
                                public final void onFinish(final DownloadManager.DownloadRequest request, final boolean success, Throwable e, boolean fromResume) {
                                    // Saving the path here lets updateTagState find the file the
                                    // next time this entry is bound.
                                    if (success) {
                                        chatBg2.setOrg_path(FileStorage.getChatBackgroundPath(chatBg2.getOrg_url()));
                                        CoreModuleHolder.getInstance().getChatBgModule().getChatBgDao().insertOrReplace(chatBg2);
                                    }
                                    Task.call(new Callable<Object>() {
                                        @Override
                                        public final Object call() throws Exception {
                                            // Checked first, because after a rebind these views
                                            // belong to other entries.
                                            if (finishIfRebound(holder, position, success)) {
                                                return null;
                                            }
                                            if (!success) {
                                                holder.progress2.setVisibility(View.GONE);
                                                holder.tag2.setVisibility(View.VISIBLE);
                                                holder.tag2.setImageResource(R.drawable.chat_bg_down_wait);
                                                downloadingId = -1;
                                                ToastUtil.showToast(R.string.chat_background_txt_fail);
                                            } else {
                                                holder.progress2.setVisibility(View.GONE);
                                                holder.tag2.setVisibility(View.GONE);
                                                downloadingId = -1;
                                                if (listener != null) {
                                                    listener.onBackgroundClick(chatBg2, holder.tag2, selectedTagView);
                                                }
                                            }
                                            return null;
                                        }
                                    }, Task.UI_THREAD_EXECUTOR);
                                }
                            });
                        }
                    }
                }
            }
        });

        // Cell 3 repeats the flow for entry position*3+2. For example, row 1 handles entry 5.
        holder.item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (position * 3 + 2 < mList.size()) {
                    final ChatBg chatBg3 = mList.get(position * 3 + 2);
                    if (downloadingId != -1 || chatBg3 == null || TextUtils.isEmpty(chatBg3.getOrg_url())) {
                        return;
                    }

                    if (!TextUtils.isEmpty(chatBg3.getOrg_path())) {
                        String chatBackgroundPath = FileStorage.getChatBackgroundPath(chatBg3.getOrg_url());
                        if (chatBackgroundPath != null && chatBackgroundPath.equals(chatBg3.getOrg_path()) && new File(chatBackgroundPath).exists()) {
                            if (listener != null) {
                                listener.onBackgroundClick(chatBg3, holder.tag3, selectedTagView);
                            }
                            return;
                        }
                    }

                    if (downloadingId != chatBg3.getId()){
                        downloadingId = chatBg3.getId();
                        holder.progress3.setTag(String.valueOf(downloadingId));
                        holder.tag3.setTag(String.valueOf(downloadingId));
                        holder.tag3.setVisibility(View.GONE);
                        holder.progress3.setVisibility(View.VISIBLE);
                        String downloadPath = FileStorage.getChatBackgroundPath(chatBg3.getOrg_url());
                        if (!TextUtils.isEmpty(downloadPath)) {
                            FileUtils.createDirsByPath(FileStorage.getChatBackgroundDir());
                            DownloadManager.DownloadRequest downloadRequest = new DownloadManager.DownloadRequest();
                            downloadRequest.url = chatBg3.getOrg_url();
                            downloadRequest.targetFile = new File(downloadPath);
                            downloadRequest.skipResume = true;
                            downloadRequest.taskId = "chat_bg_download";
                            DownloadManager.download(downloadRequest, new DownloadManager.DefaultDownloadListener() {
                                @Override
                                public final void onProgress(DownloadManager.DownloadRequest request, long bytesPerSec, long currentBytes, long totalBytes) {
                                }

                                @Override
                                public final void onFinish(final DownloadManager.DownloadRequest request, final boolean success, Throwable e, boolean fromResume) {
                                    if (success) {
                                        chatBg3.setOrg_path(FileStorage.getChatBackgroundPath(chatBg3.getOrg_url()));
                                        CoreModuleHolder.getInstance().getChatBgModule().getChatBgDao().insertOrReplace(chatBg3);
                                    }
                                    Task.call(new Callable<Object>() {
                                        @Override
                                        public final Object call() throws Exception {
                                            if (finishIfRebound(holder, position, success)) {
                                                return null;
                                            }
                                            if (!success) {
                                                holder.progress3.setVisibility(View.GONE);
                                                holder.tag3.setVisibility(View.VISIBLE);
                                                holder.tag3.setImageResource(R.drawable.chat_bg_down_wait);
                                                downloadingId = -1;
                                                ToastUtil.showToast(R.string.chat_background_txt_fail);
                                            } else {
                                                holder.progress3.setVisibility(View.GONE);
                                                holder.tag3.setVisibility(View.GONE);
                                                downloadingId = -1;
                                                if (listener != null) {
                                                    listener.onBackgroundClick(chatBg3, holder.tag3, selectedTagView);
                                                }
                                            }
                                            return null;
                                        }
                                    }, Task.UI_THREAD_EXECUTOR);
                                }
                            });
                        }
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Picks the tag for a cell other than the white one. The tag is hidden while its entry is
     * downloading, since the progress bar shows instead. If the entry's file exists, the tag shows
     * the selected mark when the path equals selectedPath and is hidden otherwise. With no path or
     * no file, it shows the chat_bg_down_wait icon.
     */
    private void updateTagState(ImageView tagView, String downloadPath, long taskId) {
        if (this.downloadingId == taskId) {
            tagView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(downloadPath) && new File(downloadPath).exists()) {
            if (downloadPath.equals(this.selectedPath)) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setImageResource(R.drawable.ic_selected);
                // Remembered so the listener receives it alongside the clicked tag.
                this.selectedTagView = tagView;
            } else {
                tagView.setVisibility(View.GONE);
            }
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.chat_bg_down_wait);
        }
    }

    /**
     * The second argument is the clicked cell's tag view. The third is selectedTagView, which is
     * null until some tag has been bound as selected.
     */
    public interface OnBackgroundClickListener {
        void onBackgroundClick(ChatBg chatBg, ImageView imageView, ImageView imageView2);
    }

    /**
     * A download whose row was rebound to other entries meanwhile leaves the row alone: the
     * download is cleared, the grid redrawn and a failure told.
     */
    private boolean finishIfRebound(ChatBackgroundHolder holder, int position, boolean success) {
        if (holder.position == position) {
            return false;
        }
        downloadingId = -1;
        // Redrawing rebinds the visible rows, so the finished entry's tag and progress show
        // correctly wherever it now appears.
        notifyDataSetChanged();
        if (!success) {
            ToastUtil.showToast(R.string.chat_background_txt_fail);
        }
        return true;
    }

    /**
     * Views of one row's three cells, plus the row index they were last bound to, which the
     * download callbacks read.
     */
    final class ChatBackgroundHolder {
        public ImageView image1;
        public ImageView image2;
        public ImageView image3;
        public ImageView tag1;
        public ImageView tag2;
        public ImageView tag3;
        public View item1;
        public View item2;
        public View item3;
        public ProgressBar progress1;
        public ProgressBar progress2;
        public ProgressBar progress3;
        public int position;
    }
}
