/*
 * Presenter that starts the feedback category query. It reads the chat service game id, asks the
 * profile manager for categories, and passes a CategoryCallback that reports back through the
 * public listener field.
 */
package app.browser.actions.feedback.presenter;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.browser.actions.feedback.FeedbackPresenter;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.chat.ChatMessageManager;

public class FeedbackWebPresenter extends ActivityDelegateImpl implements FeedbackPresenter {
  public final String                  TAG      = "BrowserFaceBackWebPresenter";
  public       CategoryListener        listener = null;

  public FeedbackWebPresenter(CategoryListener listener) {
    this.listener = listener;
  }

  @Override
  public void loadCategories() {
    String gameId = ChatMessageManager.getChatServiceGameId();
    // getRouter() supplies the tracker that the callback passes to its CacheHolder base
    // constructor.
    CoreProvider.getInstance().getProfileManager().queryServiceCategory(gameId, new CategoryCallback(this, getRouter()));
  }
}
