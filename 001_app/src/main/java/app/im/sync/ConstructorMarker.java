/*
 * Empty type; SyncNotifier passes a null of it to one NotifyTask constructor.
 */
package app.im.sync;

public class ConstructorMarker {
}
