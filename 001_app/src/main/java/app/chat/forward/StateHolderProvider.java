package app.chat.forward;

import app.skin.core.SkinLayoutInflaterDelegate;

/**
 * Supplies the skin inflater (a view factory for skinned items) held by the implementer.
 */
public interface StateHolderProvider {
    SkinLayoutInflaterDelegate getStateHolder();
}
