package com.syvitia.im.core.callback.group;

import com.syvitia.im.core.dao.model.UserInfo;

import java.util.List;

/**
 * A listener of the contact (friend) module: the contact events a profile screen follows, each
 * with an empty default. The module dispatches to GroupCallbackAdapter, so this extends it; a
 * user's info delivered after a profile fetch (onUserInfo) reaches onUserInfoUpdated, and the
 * contact module's change notice (onGroupsChanged, onGroupError) reaches onContactsChanged and
 * onContactsChangeFailed.
 */
public abstract class ContactListener extends GroupCallbackAdapter {

    public void onContactsChanged(List<String> contacts) {
    }

    public void onContactsChangeFailed(int code) {
    }

    public void onContactResult(String userName, int code) {
    }

    public void onContactsRemoved(List<String> userNames) {
    }

    public void onContactRemoved(int code, String userName) {
    }

    public void onContactsReloaded() {
    }

    public void onUserInfoSynced(int code) {
    }

    public void onUserInfoUpdated(UserInfo userInfo) {
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        onUserInfoUpdated(userInfo);
    }

    @Override
    public void onGroupsChanged(List<String> userNames) {
        onContactsChanged(userNames);
    }

    @Override
    public void onGroupError(int error) {
        onContactsChangeFailed(error);
    }
}
