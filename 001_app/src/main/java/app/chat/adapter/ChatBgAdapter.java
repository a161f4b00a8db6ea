/*
 * Shows chat backgrounds as a grid, three square cells per row, and lets the user pick one,
 * downloading its full image first when needed. setBackgrounds puts a plain white entry at index
 * 0. bindRow maps a row position to three list entries. Clicks go through the three per-column
 * listener classes back into downloadBackground. Only one download runs at a time, tracked by
 * downloadingId. ChatBgDownloadCallback and ChatBgDownloadResultTask carry the result back to
 * onDownloadFinished on the UI thread, which clears downloadingId and reports the choice through
 * OnBgSelectListener.
 */
package app.chat.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatBg;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.download.task.HttpDownloader;
import app.image.DisplayOptions;
import app.imageshow.glide.ListenerHolder;
import app.imageshow.glide.RequestOptionsFactory;
import app.imageshow.glide.ViewTags;
import app.parse.util.ChatStorageUtil;
import app.parse.util.ToastUtil;
import app.skin3.SkinManager;
import app.ui.widget.GlideBitmapListener;
import app.util.DisplayUtils;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class ChatBgAdapter extends BaseAdapter {

    /**
     * Kept from construction so each row can be inflated without a Context argument.
     */
    public final LayoutInflater inflater;
    /**
     * Flat list of backgrounds, with three entries per row. After setBackgrounds, index 0 is the
     * white placeholder.
     */
    public ArrayList<ChatBg> mList = new ArrayList<>();
    public final DisplayOptions imageOptions;
    /**
     * Screen width in pixels, read once, so a later rotation does not change the cell size.
     */
    public final int screenWidth;
    /**
     * Edge of each square cell, a third of the screen width. For example, a width of 1080 gives
     * 360 and a width of 1000 gives 333, because the division is integer division.
     */
    public final int itemSize;
    /**
     * Id of the background being downloaded, or -1 when there is none. downloadBackground ignores
     * clicks while it is not -1, and bindRow uses it to show the spinner on the right cell.
     */
    public long downloadingId = -1;
    /**
     * Local file of the current background. bindTag compares it with each entry's org_path, and
     * the placeholder checks it against "chat_bg_white".
     */
    public String selectedPath;
    /**
     * Tag view that bindTag last marked as selected. It is passed to the listener as the previous
     * selection, so it may be null or belong to a recycled row.
     */
    public ImageView selectedView;
    public OnBgSelectListener mListener;

    public interface OnBgSelectListener {

        /**
         * Receives the chosen background, the tag view of the clicked cell, and selectedView as
         * the earlier selection.
         */
        void onBgSelected(ChatBg chatBg, ImageView imageView, ImageView imageView2);
    }

    public ChatBgAdapter(Activity activity) {
        imageOptions = RequestOptionsFactory.withAutoCache(SkinManager.getPlaceholder(activity));
        screenWidth = DisplayUtils.getScreenWidth();
        itemSize = screenWidth / 3;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Counts background entries, including the placeholder, whereas getCount counts rows.
     */
    public int getListSize() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Version of the last entry, or 1 when the list is empty.
     */
    public int getLastVersion() {
        if (mList == null || mList.size() <= 0) {
            return 1;
        }
        return mList.get(mList.size() - 1).getVersion();
    }

    public void setSelectedPath(String path) {
        selectedPath = path;
    }

    // Each row shows three backgrounds
    @Override
    public int getCount() {
        // Number of rows, rounded up so a partial last row still appears. For example, 7 entries
        // give 7/3 = 2 with a remainder, so 3 rows.
        if (mList == null) {
            return 0;
        }
        int count = mList.size() / 3;
        if (mList.size() % 3 != 0) {
            count++;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns null because one row holds three entries. The listeners read mList by index
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatBgViewHolder holder;

        // Inflates a new row and sizes it only when there is no recycled view. A recycled row
        // keeps its sizing and its holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_background_list, null);

            holder = new ChatBgViewHolder();
            holder.firstImage = convertView.findViewById(R.id.chat_back_ground_image1);
            holder.secondImage = convertView.findViewById(R.id.chat_back_ground_image2);
            holder.thirdImage = convertView.findViewById(R.id.chat_back_ground_image3);
            holder.firstTag = convertView.findViewById(R.id.chat_back_ground_tag1);
            holder.secondTag = convertView.findViewById(R.id.chat_back_ground_tag2);
            holder.thirdTag = convertView.findViewById(R.id.chat_back_ground_tag3);
            holder.firstItem = convertView.findViewById(R.id.chat_back_ground_item1);
            holder.secondItem = convertView.findViewById(R.id.chat_back_ground_item2);
            holder.thirdItem = convertView.findViewById(R.id.chat_back_ground_item3);
            holder.firstProgress = convertView.findViewById(R.id.chat_back_ground_progress1);
            holder.secondProgress = convertView.findViewById(R.id.chat_back_ground_progress2);
            holder.thirdProgress = convertView.findViewById(R.id.chat_back_ground_progress3);

            // Makes each cell container itemSize by itemSize so that three of them fill the screen
            // width.
            ViewGroup.LayoutParams params = holder.firstItem.getLayoutParams();
            params.width = params.height = itemSize;
            holder.firstItem.setLayoutParams(params);

            params = holder.secondItem.getLayoutParams();
            params.width = params.height = itemSize;
            holder.secondItem.setLayoutParams(params);

            params = holder.thirdItem.getLayoutParams();
            params.width = params.height = itemSize;
            holder.thirdItem.setLayoutParams(params);

            // Stores the holder on the row view so a recycled row can fetch it again below.
            ViewTags.setDefaultTag(convertView, holder);
        } else {
            holder = (ChatBgViewHolder) ViewTags.getDefaultTag(convertView);
        }

        // Binding and clicks are redone on every call, because a recycled row may now stand for a
        // different position.
        bindRow(holder, position);
        bindClicks(holder, position);
        return convertView;
    }

    /**
     * Takes the caller's list itself rather than a copy, so the placeholder is inserted into that
     * same list. A null argument leaves the adapter unchanged.
     */
    public void setBackgrounds(ArrayList<ChatBg> backgrounds) {
        if (backgrounds != null) {
            mList = backgrounds;
            // Placeholder entry for the default white background
            ChatBg bg = new ChatBg();
            // Id 0 and the "chat_bg_white" path mark the placeholder that bindRow and the
            // first-column listener treat specially. Both branches put it at index 0.
            bg.setId(0L);
            bg.setOrg_path("chat_bg_white");
            if (mList.size() > 0) {
                mList.add(0, bg);
            } else {
                mList.add(bg);
            }
            notifyDataSetChanged();
        }
    }

    public final void bindClicks(ChatBgViewHolder holder, final int position) {
        // Each listener captures the row position and holder, and computes its own entry index
        // when clicked.
        holder.firstItem.setOnClickListener(new ChatBgFirstClickListener(this, position, holder));
        holder.secondItem.setOnClickListener(new ChatBgSecondClickListener(this, position, holder));
        holder.thirdItem.setOnClickListener(new ChatBgThirdClickListener(this, position, holder));
    }

    public final void bindRow(ChatBgViewHolder holder, int position) {
        ChatBg chatBg;
        // The first cell of a row shows entry position*3. For example, row 2 shows entries 6, 7
        // and 8.
        int index = position * 3;
        // A row past the data hides all three cells with INVISIBLE, so the row keeps its height.
        if (index >= mList.size()) {
            holder.firstImage.setImageBitmap(null);
            holder.firstTag.setImageBitmap(null);
            holder.firstImage.setImageBitmap(null);
            holder.firstItem.setVisibility(View.INVISIBLE);
            holder.secondItem.setVisibility(View.INVISIBLE);
            holder.thirdItem.setVisibility(View.INVISIBLE);
            return;
        }

        holder.firstItem.setVisibility(View.VISIBLE);
        chatBg = mList.get(index);
        ListenerHolder<Bitmap> bitmapListener = new GlideBitmapListener(holder.firstImage, chatBg.getThumb_url());
        // The placeholder has no thumbnail. Its tag shows "selected" when selectedPath is empty,
        // is the white marker, or names a file that no longer exists.
        if (index == 0) {
            holder.firstImage.setImageBitmap(null);
            if (TextUtils.isEmpty(selectedPath)
                    || "chat_bg_white".equals(selectedPath)
                    || !new File(selectedPath).exists()) {
                holder.firstTag.setVisibility(View.VISIBLE);
                holder.firstTag.setImageResource(R.drawable.ic_album_selected);
            } else {
                holder.firstTag.setVisibility(View.GONE);
            }
        } else {
            ImageShow.getInstance().displayImage(holder.firstImage.getContext(), chatBg.getThumb_url(),
                    holder.firstImage, imageOptions, bitmapListener.getListener());
            bindTag(holder.firstTag, chatBg.getOrg_path(), chatBg.getId());
        }

        // Visibility is set in both cases because a recycled row may still show another cell's
        // spinner.
        if (chatBg.getId() != downloadingId) {
            holder.firstProgress.setVisibility(View.GONE);
        } else {
            holder.firstProgress.setVisibility(View.VISIBLE);
        }

        index++;
        // A missing second or third entry hides that cell and every cell after it, then stops.
        if (index >= mList.size()) {
            holder.secondImage.setImageBitmap(null);
            holder.secondTag.setImageBitmap(null);
            holder.secondItem.setVisibility(View.INVISIBLE);
            holder.thirdItem.setVisibility(View.INVISIBLE);
            return;
        }

        holder.secondItem.setVisibility(View.VISIBLE);
        chatBg = mList.get(index);
        ImageShow.getInstance().displayImage(holder.firstImage.getContext(), chatBg.getThumb_url(),
                holder.secondImage, imageOptions, bitmapListener.getListener());
        bindTag(holder.secondTag, chatBg.getOrg_path(), chatBg.getId());

        if (chatBg.getId() != downloadingId) {
            holder.secondProgress.setVisibility(View.GONE);
        } else {
            holder.secondProgress.setVisibility(View.VISIBLE);
        }

        index++;
        if (index >= mList.size()) {
            holder.thirdImage.setImageBitmap(null);
            holder.thirdTag.setImageBitmap(null);
            holder.thirdItem.setVisibility(View.INVISIBLE);
            return;
        }

        holder.thirdItem.setVisibility(View.VISIBLE);
        chatBg = mList.get(index);
        ImageShow.getInstance().displayImage(holder.firstImage.getContext(), chatBg.getThumb_url(),
                holder.thirdImage, imageOptions, bitmapListener.getListener());
        bindTag(holder.thirdTag, chatBg.getOrg_path(), chatBg.getId());

        if (chatBg.getId() != downloadingId) {
            holder.thirdProgress.setVisibility(View.GONE);
        } else {
            holder.thirdProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in order: a cell being downloaded hides its tag; an entry with no local file
     * shows the download icon; the entry matching selectedPath shows the selected icon and becomes
     * selectedView; any other entry hides the tag.
     */
    public final void bindTag(ImageView tagView, String org_path, long id) {
        if (downloadingId == id) {
            tagView.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.isEmpty(org_path) || !new File(org_path).exists()) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.ic_album_download);
            return;
        }

        if (org_path.equals(selectedPath)) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.ic_album_selected);
            selectedView = tagView;
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    public final void downloadBackground(ProgressBar downloadBar, ImageView downloadTag, ChatBg chatBg) {
        // Ignores every click while any background is downloading, so only one download can be in
        // flight.
        if (downloadingId != -1) {
            return;
        }
        if (chatBg == null) {
            return;
        }
        if (TextUtils.isEmpty(chatBg.getOrg_url())) {
            return;
        }
        // If the stored path equals the path derived from the URL and that file exists, the
        // background is already local and is selected without downloading.
        if (!TextUtils.isEmpty(chatBg.getOrg_path())) {
            String orgPath = ChatStorageUtil.getChatBackgroundFile(chatBg.getOrg_url());
            if (orgPath != null
                    && orgPath.equals(chatBg.getOrg_path())
                    && new File(orgPath).exists()) {
                if (mListener != null) {
                    mListener.onBgSelected(chatBg, downloadTag, selectedView);
                }
                return;
            }
        }

        if (downloadingId == chatBg.getId()) {
            // already downloading this background
            return;
        } else {
            // Marks this entry as downloading and swaps its tag for the spinner. Both views are
            // tagged with the id string.
            downloadingId = chatBg.getId();
            ViewTags.setDefaultTag(downloadBar, String.valueOf(downloadingId));
            ViewTags.setDefaultTag(downloadTag, String.valueOf(downloadingId));
            downloadTag.setVisibility(View.GONE);
            downloadBar.setVisibility(View.VISIBLE);
        }

        String filePath = ChatStorageUtil.getChatBackgroundFile(chatBg.getOrg_url());
        // When no target path can be derived, this goes through the failure path so downloadingId
        // is reset to -1.
        if (TextUtils.isEmpty(filePath)) {
            onDownloadFinished(false, downloadBar, downloadTag, chatBg);
            return;
        }

        // Creates the background folder before the download writes into it.
        FileUtils.createDirsAt(ChatStorageUtil.getChatBackgroundDir());
        HttpDownloader.RequestConfig config = new HttpDownloader.RequestConfig<>();
        config.url = chatBg.getOrg_url();
        config.filePath = new File(filePath);
        // fromStart makes the downloader begin from the start of the file.
        config.fromStart = true;
        config.tag = "chat_bg_download";
        HttpDownloader.download(config, new ChatBgDownloadCallback(this, chatBg, downloadBar, downloadTag));
    }

    /**
     * Runs on the UI thread through ChatBgDownloadResultTask. Both branches reset downloadingId so
     * the next click can start a download.
     */
    public final void onDownloadFinished(boolean success, ProgressBar downloadBar, ImageView downloadTag, ChatBg chatBg) {
        if (!success) {
            downloadBar.setVisibility(View.GONE);
            downloadTag.setVisibility(View.VISIBLE);
            // After a failure, the tag shows the waiting icon and a short toast reports the error.
            downloadTag.setImageResource(R.drawable.chat_bg_down_wait);
            downloadingId = -1;
            ToastUtil.showResShort(R.string.chat_background_txt_fail);
        } else {
            downloadBar.setVisibility(View.GONE);
            downloadTag.setVisibility(View.GONE);
            downloadingId = -1;
            // After success, the listener gets the clicked cell's tag and selectedView, just as
            // when the file already existed.
            if (mListener != null) {
                mListener.onBgSelected(chatBg, downloadTag, selectedView);
            }
        }
    }

    public void setListener(OnBgSelectListener listener) {
        mListener = listener;
    }

    /**
     * Holds the views of one row, one set per column. The Item view is the square container that
     * is resized, hidden and clicked.
     */
    class ChatBgViewHolder {
        public GlideImageView firstImage;
        public GlideImageView secondImage;
        public GlideImageView thirdImage;
        public GlideImageView firstTag;
        public GlideImageView secondTag;
        public GlideImageView thirdTag;
        public View firstItem;
        public View secondItem;
        public View thirdItem;
        public ProgressBar firstProgress;
        public ProgressBar secondProgress;
        public ProgressBar thirdProgress;
    }

    /**
     * The static accessors below give the separate listener and task classes access to the
     * adapter's state and methods.
     */
    public static ArrayList getList(ChatBgAdapter adapter) {
        return adapter.mList;
    }

    public static OnBgSelectListener getListener(ChatBgAdapter adapter) {
        return adapter.mListener;
    }

    public static ImageView getSelectedView(ChatBgAdapter adapter) {
        return adapter.selectedView;
    }

    public static void startDownload(ChatBgAdapter adapter, ProgressBar downloadBar, ImageView downloadTag, ChatBg chatBg) {
        adapter.downloadBackground(downloadBar, downloadTag, chatBg);
    }

    public static void handleDownloadResult(ChatBgAdapter adapter, boolean success, ProgressBar downloadBar,
                                            ImageView downloadTag, ChatBg chatBg) {
        adapter.onDownloadFinished(success, downloadBar, downloadTag, chatBg);
    }

}
