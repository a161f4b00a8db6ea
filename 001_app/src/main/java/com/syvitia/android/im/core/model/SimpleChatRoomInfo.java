package com.syvitia.android.im.core.model;

/**
 * The room entries of a fuzzy room search; the answer carries full ChatRoomInfo entries, which
 * stand under this type in the search lists.
 */
public class SimpleChatRoomInfo {
}
