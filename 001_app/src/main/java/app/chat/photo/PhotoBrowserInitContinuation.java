/*
 * Completes photo browser setup after the preceding task, whose result is not read. It builds a
 * PhotoPagerAdapter from the fragment's original, big and small URL arrays and sizes, attaches it
 * to the pager, refreshes the page and sets the page counter. It then refreshes the fragment and,
 * for a moment view, registers the moment id with the like presenter.
 */
package app.chat.photo;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;

import app.compat.RtlCompat;
import app.moment.interact2.MomentLikePresenter;
import bolts.Continuation;
import bolts.Task;

public class PhotoBrowserInitContinuation implements Continuation<Object, Object> {
    public final PhotoBrowserFragment photoFragment;

    public PhotoBrowserInitContinuation(PhotoBrowserFragment photoFragment) {
        this.photoFragment = photoFragment;
    }

    @Override
    public Object then(Task<Object> result) throws Exception {
        // 图片适配器
        PhotoBrowserFragment.assignPagerAdapter(photoFragment,
                photoFragment.new PhotoPagerAdapter(
                        PhotoBrowserFragment.getOrgUrls(photoFragment),
                        PhotoBrowserFragment.getPhotoUrls(photoFragment),
                        PhotoBrowserFragment.getMinUrls(photoFragment),
                        PhotoBrowserFragment.getWidths(photoFragment),
                        PhotoBrowserFragment.getHeights(photoFragment)));
        // The adapter is assigned first because both the pager here and the counter below read it
        // back through the fragment getter.
        PhotoBrowserFragment.getPhotoPager(photoFragment).setAdapter(PhotoBrowserFragment.getPagerAdapter(photoFragment));
        PhotoBrowserFragment.getPhotoPager(photoFragment).b(photoFragment);
        // After this refresh the counter shows current index plus one over the adapter count, e.g.
        // index 0 with 5 photos gives 1/5, formatted through RtlCompat.
        PhotoBrowserFragment.refreshPage(photoFragment);

        // 页数
        PhotoBrowserFragment.getNumberText(photoFragment).setText(RtlCompat.formatIntFraction(
                PhotoBrowserFragment.getCurrentIndex(photoFragment)+1, PhotoBrowserFragment.getPagerAdapter(photoFragment).getCount()));

        PhotoBrowserFragment.triggerRefresh(photoFragment);
        // Only with a comment id of zero or less and a non-empty moment id is the id registered; a
        // positive comment id skips it.
        if (PhotoBrowserFragment.getCommentId(photoFragment) <= 0 && !TextUtils.isEmpty(PhotoBrowserFragment.getMomentId(photoFragment))) {
            ((MomentLikePresenter) PhotoBrowserFragment.getMomentRepository(photoFragment))
                    .addListener(PhotoBrowserFragment.getMomentId(photoFragment));
        }
        return null;
    }
}
