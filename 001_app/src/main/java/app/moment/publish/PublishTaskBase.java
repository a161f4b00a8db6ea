/*
 * Adds nothing to ActivityDelegateImpl; it only gives it another type name.
 */
package app.moment.publish;

import app.lifecycle.delegate.ActivityDelegateImpl;

public class PublishTaskBase extends ActivityDelegateImpl {
}
