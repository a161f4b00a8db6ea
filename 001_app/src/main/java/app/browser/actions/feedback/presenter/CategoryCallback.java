/*
 * Receives the result of the service-category query for FeedbackWebPresenter and forwards the code
 * and items to the listener the presenter holds at that moment.
 */
package app.browser.actions.feedback.presenter;

import com.syvitia.android.im.core.model.ServiceCategoryItem;

import app.browser.actions.feedback.FeedbackPresenter;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class CategoryCallback extends CacheHolder<ServiceCategoryItem[]> {
  public final FeedbackWebPresenter presenter;

  public CategoryCallback(FeedbackWebPresenter presenter, RefTracker tracker) {
    super(tracker);
    this.presenter = presenter;
  }

  @Override
  public void onEvent2(int errCode, ServiceCategoryItem[] results) {
    // The listener is read when the result arrives, not when the callback is built. Setting the
    // presenter's field to null therefore drops late results.
    FeedbackPresenter.CategoryListener listener = presenter.listener;
    if (listener != null) {
      listener.onCategoriesLoaded(errCode, results);
    }
  }
}
