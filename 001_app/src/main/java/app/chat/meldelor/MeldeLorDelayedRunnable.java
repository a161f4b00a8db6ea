/*
 * Refresh step queued by MeldeLorClickListener. It calls onRefresh() only when a chat view exists;
 * both accessors return the same presenter.
 */
package app.chat.meldelor;

public class MeldeLorDelayedRunnable implements Runnable {
    public final MeldeLorClickListener clickListener;

    public MeldeLorDelayedRunnable(MeldeLorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        if (MeldeLorViewHolder.getPresenterForLongClick(clickListener.holder).getChatView() != null) {
            MeldeLorViewHolder.getPresenterForTimer(clickListener.holder).getChatView().onRefresh();
        }
    }
}
