/*
 * Adds no members to ActivityDelegate; implementers get exactly its contract.
 */
package app.moment.view;

import app.lifecycle.delegate.ActivityDelegate;

public interface MomentBaseView extends ActivityDelegate {
}
