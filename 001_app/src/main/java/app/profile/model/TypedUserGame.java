/*
 * Mutable holder that tags a UserGameInfo with an int type. UserGameListView's listener receives
 * lists of these.
 */
package app.profile.model;

import com.syvitia.im.core.dao.model.UserGameInfo;

public class TypedUserGame {
    public int type;
    public UserGameInfo userGameInfo;
}
