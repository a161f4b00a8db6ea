package app.chat.forward;

import app.bubble.PendingViewBuilder;

/**
 * Supplies the PendingViewBuilder held by the implementer.
 */
public interface StateHolderProvider {
    PendingViewBuilder getStateHolder();
}
