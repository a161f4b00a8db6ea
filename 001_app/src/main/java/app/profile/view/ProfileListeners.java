/*
 * Holds a listener that is told when a profile is saved or fails with a status code.
 */
package app.profile.view;

public interface ProfileListeners {

    public interface ProfileEventListener {
        void onProfileSaved();

        void onProfileError(int statusCode);
    }
}
