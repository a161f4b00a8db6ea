/*
 * Declares union callbacks without extending Listener, unlike the other callback types here; three
 * of its methods, canJoin, canLeave and canKick, return a boolean.
 */
package app.callback.union;

public interface UnionCallback {

    void onUnionCreated(int errorCode, String message, String unionCode, long id, String unionName, String detail, String extra);

    boolean canJoin(long requestCode, String unionCode, String username);

    void onApply();

    boolean canLeave(long requestCode, String unionCode, String username);

    boolean canKick(long requestCode, String userId);
}
