/*
 * Adds no methods to ActivityDelegate; its nested callback takes link items with a sticky flag, a
 * finished signal, and two kinds of failure codes.
 */
package app.union.member2;

import app.lifecycle.delegate.ActivityDelegate;
import app.profile.model.TypedGroupItem;

import java.util.List;

public interface UnionLinkView extends ActivityDelegate {
    interface UnionLinkCallback {
        void onLinksLoaded(List<TypedGroupItem> items, boolean sticky);

        void onLinksFinished();

        void onLinkFailed(int code);

        void onLinkRequestFailed(int code);
    }
}
