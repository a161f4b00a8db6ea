/*
 * Forwards image taps from the long text view to the holder's action handler, passing the same
 * index and both URL arrays unchanged. Taps are dropped when no handler is set.
 */
package app.moment.ui;

import app.moment.detail.LongTextView;

public class PermissionResultListener implements LongTextView.ImageClickListener {
    public final MomentDetailHeadViewHolder holder;

    public PermissionResultListener(MomentDetailHeadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onImageClick(int position, String[] imgLowUrls, String[] imgHighUrls) {
        if (MomentDetailHeadViewHolder.getActionHandler(holder) != null) {
            MomentDetailHeadViewHolder.getActionHandler(holder).onImageClick(position, imgLowUrls, imgHighUrls);
        }
    }

}
