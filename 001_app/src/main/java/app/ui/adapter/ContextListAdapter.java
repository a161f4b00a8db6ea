/*
 * Subclass of FeedbackPicAdapter that only passes the Context on to its parent constructor.
 */
package app.ui.adapter;

import android.content.Context;

public class ContextListAdapter extends FeedbackPicAdapter {

    public ContextListAdapter(Context context) {
        super(context);
    }
}
