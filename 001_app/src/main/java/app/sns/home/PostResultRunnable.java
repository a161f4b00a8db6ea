/*
 * Applies a load result to the fragment's UI: it hides the loading state and, on failure, puts the
 * message into the list adapter and redraws the list.
 */
package app.sns.home;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;

public class PostResultRunnable implements Runnable {

    public final SnsBaseFragment fragment;
    public final Boolean result;
    public final String message;

    public PostResultRunnable(SnsBaseFragment fragment, Boolean result, String message) {
        this.fragment = fragment;
        this.result = result;
        this.message = message;
    }

    @Override
    public void run() {
        // Once the fragment has no content view, nothing is done, so a late result touches no
        // views.
        if (SnsBaseFragment.getContentView(fragment) == null) {
            return;
        }
        fragment.hideLoading();

        // result is unboxed here, so it must not be null.
        if (!result) {
            fragment.adapter.setErrorMessage(message);
            fragment.refreshList();
        }
    }

}  // end Runnable
