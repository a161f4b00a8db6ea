package shared.app.ui.feature.sns.moment.add.presenter;

import app.lifecycle.delegate.ActivityDelegateImpl;

/**
 * The moment compose menu's presenter: the menu keeps its state in its views and its host's
 * listener, so this only ties the menu to its host's lifecycle.
 */
public class MomentExtendMenuPresenter extends ActivityDelegateImpl {
}
