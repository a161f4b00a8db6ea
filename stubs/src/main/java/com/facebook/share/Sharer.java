package com.facebook.share;

/**
 * Stand-in for the Facebook SDK's Sharer: names the result that a share flow hands to its
 * FacebookCallback.
 */
public interface Sharer {

    /** The outcome of a finished share. */
    final class Result {
    }
}
