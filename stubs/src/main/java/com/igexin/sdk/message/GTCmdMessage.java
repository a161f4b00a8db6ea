package com.igexin.sdk.message;

/**
 * Stand-in for a getui command result: the action it answers.
 */
public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
