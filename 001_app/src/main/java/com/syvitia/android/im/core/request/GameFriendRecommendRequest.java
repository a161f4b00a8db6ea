/*
 * Request subclass that declares no fields of its own and only an empty constructor.
 */
package com.syvitia.android.im.core.request;

public class GameFriendRecommendRequest extends Request {

    public GameFriendRecommendRequest() {
    }
}
