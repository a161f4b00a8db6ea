/*
 * Contract for a presenter that loads feedback service categories and reports them, with a result
 * code, to a CategoryListener.
 */
package app.browser.actions.feedback;

import com.syvitia.android.im.core.model.ServiceCategoryItem;

import app.lifecycle.delegate.ActivityDelegate;

public interface FeedbackPresenter extends ActivityDelegate {
  void loadCategories();

  interface CategoryListener {
    void onCategoriesLoaded(int code, ServiceCategoryItem[] results);
  }
}
