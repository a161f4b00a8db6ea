/*
 * Click handler that sends the binder's moment to actionListener.notifyMomentKept, and ignores the
 * click when no action listener is set.
 */
package app.moment.ui;

import android.view.View;

    public class CommentClickListener implements View.OnClickListener {

        public final MomentViewBinder binder;

        public CommentClickListener(MomentViewBinder viewHolder) {
            this.binder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            if (binder.actionListener != null) {
                // The moment is read from the binder at click time rather than captured at
                // construction, so it follows whatever the binder holds at that moment.
                binder.actionListener.notifyMomentKept(MomentViewBinder.getMoment(binder));
            }
        }
    }
