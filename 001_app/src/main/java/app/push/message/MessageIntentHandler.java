package app.push.message;

import android.content.Intent;

/**
 * Handles intents of push messages.
 */
public abstract class MessageIntentHandler {

    /**
     * Implementations receive the intent of a push message to act on.
     */
    public abstract void onMessageIntent(Intent intent);

}
