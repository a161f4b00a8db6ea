package com.syvitia.android.fenbevo.model;

/**
 * Holds at most one pending share from another app in a static slot. Each setter builds a new
 * instance, so fields from an earlier share never carry over.
 */
public class MomentFromExtShare {
    private static MomentFromExtShare momentFromExtShare;
    public String action;
    public String type;
    public boolean extraIsUserMoment;
    public String extraTitle;
    public String extraText;
    public String extraImgPath;
    public String[] extraImgPathArray;

    public static void setMomentFromExtShare(final String action, final String type, final String extraTitle, final String extraText, final String extraImgPath, final boolean extraIsUserMoment) {
        momentFromExtShare = new MomentFromExtShare();
        momentFromExtShare.action = action;
        momentFromExtShare.type = type;
        momentFromExtShare.extraTitle = extraTitle;
        momentFromExtShare.extraText = extraText;
        momentFromExtShare.extraImgPath = extraImgPath;
        momentFromExtShare.extraIsUserMoment = extraIsUserMoment;
    }

    /**
     * This form leaves extraTitle, extraText and extraImgPath null.
     */
    public static void setMomentFromExtShare(final String action, final String type, final String[] extraImgPathArray, final boolean extraIsUserMoment) {
        momentFromExtShare = new MomentFromExtShare();
        momentFromExtShare.action = action;
        momentFromExtShare.type = type;
        momentFromExtShare.extraImgPathArray = extraImgPathArray;
        momentFromExtShare.extraIsUserMoment = extraIsUserMoment;
    }

    public static MomentFromExtShare getMomentFromExtShare() {
        return momentFromExtShare;
    }

    /**
     * True after either setter until clear(). It does not check which fields were filled.
     */
    public static boolean isStartMomentSend() {
        return momentFromExtShare != null;
    }

    public static void clear() {
        MomentFromExtShare.momentFromExtShare = null;
    }
}
