package app.chat.forward;

import com.syvitia.d.skin.resource.SkinInflater;

/**
 * Supplies the skin inflater held by the implementer.
 */
public interface StateHolderProvider {
    SkinInflater getStateHolder();
}
