/*
 * Declares the contract for a delegate that follows an activity's lifecycle, forwards it to child
 * delegates, registers presenter callbacks with listeners, and exposes a lazily built RefTracker;
 * onCreate2 supplies the activity and saved state.
 */
package app.lifecycle.delegate;

import android.app.Activity;
import android.os.Bundle;

import app.listener.Listener;
import app.presenter.CallbackPresenter;
import app.ref.RefTracker;

public interface ActivityDelegate {
    void onCreate2(Activity activity, Bundle bundle);

    RefTracker getRouter();

    void setResumeEnabled(boolean enabled);

    <T extends Listener> void addRequest(CallbackPresenter<T> request, T listener);

    void addChild(ActivityDelegate delegate);

    void removeChild(ActivityDelegate delegate);

    void onDestroy();

    void onPause();

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onResume();

    void onSaveInstanceState(Bundle outState);
}
