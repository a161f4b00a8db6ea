/*
 * Declares a match check on two strings, a room password getter and an invite check, plus a
 * callback for verify results and failures.
 */
package app.union.member2;

import app.lifecycle.delegate.ActivityDelegate;

public interface RoomPasswordView extends ActivityDelegate {
    boolean isPasswordMatch(String s, String s2);

    String getRoomPassword();

    boolean verifyInvite(String prefix, String memberId, int amount);

    interface RoomPasswordCallback {
        void onVerifyResult(int code);

        void onVerifyFailed(int code);
    }
}
