/*
 * Six countable contact categories; ordinals follow their declaration order.
 */
package com.syvitia.android.fenbevo.model;

public enum ContactCountType {
    FRIEND,
    PUBUSER,
    GAMEROOM,
    RECOMMEND,
    GAMEUSER,
    NEARUSER
}
