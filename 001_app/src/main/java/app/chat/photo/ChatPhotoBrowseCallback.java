/*
 * Receives the photo adapter's browse events and applies them to the fragment's title bar,
 * download label and per-page arrays. Taps show or hide the title bar and exit requests record a
 * close result. Page and download events read or write the fragment's download-state and
 * image-size arrays at the given index.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.ChatPhotoBrowseFragment;

import app.sns.moment.anim.ViewAnimUtils;
import app.ui.adapter.PhotoBrowseAdapter;

public class ChatPhotoBrowseCallback implements PhotoBrowseAdapter.PhotoBrowseListener {

    public final ChatPhotoBrowseFragment fragment;


    public ChatPhotoBrowseCallback(ChatPhotoBrowseFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onViewTap(Boolean isShow) {
        // A null isShow toggles the title bar: when it is selected the condition is false and it
        // fades out, otherwise it fades in. Any running animation is cancelled first so the fades
        // don't overlap.
        if (isShow == null ? !ChatPhotoBrowseFragment.getTitleBar(fragment).isSelected() : isShow) {
            ChatPhotoBrowseFragment.getTitleBar(fragment).setSelected(true);
            ViewAnimUtils.cancelAnimation(ChatPhotoBrowseFragment.getTitleBar(fragment));
            ViewAnimUtils.fadeIn(ChatPhotoBrowseFragment.getTitleBar(fragment));
        } else {
            ChatPhotoBrowseFragment.getTitleBar(fragment).setSelected(false);
            ViewAnimUtils.cancelAnimation(ChatPhotoBrowseFragment.getTitleBar(fragment));
            ViewAnimUtils.fadeOut(ChatPhotoBrowseFragment.getTitleBar(fragment));
        }
    }

    @Override
    public void onExitRequest(boolean animate, boolean bExtends) {
        ChatPhotoBrowseFragment.setCloseResult(fragment, bExtends);
        if (animate) {
            fragment.playEntryAnimation();
        }
    }

    @Override
    public void onInfoChanged(String color, String info) {
    }

    @Override
    public void onPageScrolled(int downloadImgText, int picState) {
        // The first argument is passed straight to setVisibility, and picState is used as a string
        // resource id. A picState of 0 leaves the text as it is.
        ChatPhotoBrowseFragment.getDownloadImgText(fragment).setVisibility(downloadImgText);
        if (picState != 0) {
            ChatPhotoBrowseFragment.getDownloadImgText(fragment).setText(picState);
        }
    }

    /**
     * 各图原始图下载监听
     */
    @Override
    public void onPageSelected(int position) {
        ChatPhotoBrowseFragment.downloadOriginalAt(fragment, position);
    }

    /**
     * 各图原始图下载进度监听
     */
    @Override
    public void onProgressChanged(int position, int progress) {
        ChatPhotoBrowseFragment.getDownloadStates(fragment)[position] = progress;
    }

    @Override
    public void onSizeChanged(int index, int size) {
        // 记录图片大小
        ChatPhotoBrowseFragment.getImageTypes(fragment)[index] = size;
    }

    @Override
    public int onPageIndexResolved(int position) {
        // Positions past the array's end read as 0, so with 5 entries position 5 returns 0 instead
        // of indexing out of range.
        if (position >= ChatPhotoBrowseFragment.getDownloadStates(fragment).length) {
            return 0;
        }
        return ChatPhotoBrowseFragment.getDownloadStates(fragment)[position];
    }
}
