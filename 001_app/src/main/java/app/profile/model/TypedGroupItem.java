/*
 * Pairs a UserProfileGroupsItem with an int type tag. Both fields are public and mutable, and the
 * getters return them unchanged.
 */
package app.profile.model;

import com.syvitia.android.im.core.model.UserProfileGroupsItem;

public class TypedGroupItem {
    public int type;
    public UserProfileGroupsItem groupItem;

    public TypedGroupItem(int type, UserProfileGroupsItem groupItem) {
        this.type = type;
        this.groupItem = groupItem;
    }

    public int getType() {
        return type;
    }

    public UserProfileGroupsItem getGroupItem() {
        return groupItem;
    }
}
