/*
 * Maps skin IDs to game IDs, localized skin names, stored-skin prefixes and string event codes
 * through static switch tables, and holds one skin's data in public instance fields set by the
 * constructor. The lookups do not depend on each other, except getAutoSwitchAgentId, which first
 * turns a game ID into a skin ID with getSkinId. Inputs with no entry fall through to a default:
 * -1 for skin IDs, 0 for game IDs and null for strings.
 */
package com.syvitia.android.fenbevo.model;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;

import com.syvitia.android.pelvobex.R;

public class SkinTheme {
    public String icon;
    public String skinName;
    public int skinNameId;
    public long gameId;
    public int skinId;
    public String fileName;
    public String autoSwitchAgentId;
    public String applyAgentId;
    public String changedAgentId;
    public String[] previewPath;
    /**
     * Sentinel skin ID with the same value, -1, that getSkinId returns when no game matches.
     */
    public static final int NULL_ID = -1;
    public static final int DEFAULT_ID = 1000;//默认主面-自定义的ID
    public static final int LORD_ID = 1001;//Lords-自定义的ID
    public static final int LORD_2_ID = 1005;//Lords2-自定义的ID
    public static final int COL2_ID = 1003;
    public static final int CC_ID = 1004;
    public static final int CQ_ID = 1006;

    private static final String LM_SKIN_NAME = "skin_lords";
    private static final String LM_2_SKIN_NAME = "skin_lords_2";
    private static final String COL2_SKIN_NAME = "skin_col2";
    private static final String CC_SKIN_NAME = "skin_cc";
    private static final String CQ_SKIN_NAME = "skin_cq";

    private static SparseArrayCompat<SkinTheme> Skins = new SparseArrayCompat<>();

    /**
     * Sets only the IDs and event codes; icon, skinName, skinNameId and previewPath keep their
     * defaults until assigned directly.
     */
    public SkinTheme(int skinId, long gameId, String fileName, String autoSwitchAgentId, String applyAgentId, String changedAgentId) {
        super();
        this.gameId = gameId;
        this.skinId = skinId;
        this.fileName = fileName;
        this.autoSwitchAgentId = autoSwitchAgentId;
        this.applyAgentId = applyAgentId;
        this.changedAgentId = changedAgentId;
    }

    /**
     * Maps a game ID to its skin ID: 6 gives LORD_ID (1001) and 31 gives CQ_ID (1006); any other
     * game gives -1, and LORD_2_ID or DEFAULT_ID is never returned.
     */
    public static int getSkinId(long gameId) {
        int skinId = -1;
        if (6L == gameId) {
            skinId = LORD_ID;
        } else if (5L == gameId) {
            skinId = COL2_ID;
        } else if (4L == gameId) {
            skinId = CC_ID;
        } else if (31L == gameId) {
            skinId = CQ_ID;
        }
        return skinId;
    }

    /**
     * Reverse of getSkinId, except that both Lords skins (1001 and 1005) give game 6; DEFAULT_ID
     * and unknown IDs give 0, so getGameId(getSkinId(g)) returns g only for the four mapped games.
     */
    public static long getGameId(int skinId) {
        long gameId = 0;
        switch (skinId) {
            case LORD_ID:
            case LORD_2_ID:
                gameId = 6L;
                break;
            case COL2_ID:
                gameId = 5L;
                break;
            case CC_ID:
                gameId = 4L;
                break;
            case CQ_ID:
                gameId = 31L;
                break;
        }
        return gameId;
    }

    /**
     * Reads the name from string resources, so a Context is needed; both Lords skins share one
     * string, and an unknown ID returns null without using the context.
     */
    public static String getSkinName(Context context, int skinId) {
        String name = null;
        switch (skinId) {
            case LORD_ID:
            case LORD_2_ID:
                name = context.getString(R.string.me_skin_txt_lordsmobile);
                break;
            case COL2_ID:
                name = context.getString(R.string.me_skin_txt_col2);
                break;
            case CC_ID:
                name = context.getString(R.string.me_skin_txt_cc);
                break;
            case CQ_ID:
                name = context.getString(R.string.me_skin_txt_cq);
                break;
            case DEFAULT_ID:
                name = context.getString(R.string.me_skin_txt_defaultskin);
                break;
        }
        return name;
    }

    /**
     * Unlike getSkinName, each Lords skin has its own prefix here, while DEFAULT_ID and unknown
     * IDs give null.
     */
    public static String getStoreSkinPrefix(int skinId) {
        String storeSkinPrefix = null;
        switch (skinId) {
            case LORD_ID:
                storeSkinPrefix = LM_SKIN_NAME;
                break;
            case LORD_2_ID:
                storeSkinPrefix = LM_2_SKIN_NAME;
                break;
            case COL2_ID:
                storeSkinPrefix = COL2_SKIN_NAME;
                break;
            case CC_ID:
                storeSkinPrefix = CC_SKIN_NAME;
                break;
            case CQ_ID:
                storeSkinPrefix = CQ_SKIN_NAME;
                break;
        }
        return storeSkinPrefix;
    }

    /**
     * Takes a game ID, not a skin ID: getAutoSwitchAgentId(5) looks up COL2_ID and returns its
     * code, and a game with no skin gives null.
     */
    public static String getAutoSwitchAgentId(long gameId) {
        String autoSwitchAgentId = null;
        switch (getSkinId(gameId)) {
            case LORD_ID:
                autoSwitchAgentId = "04010027";
                break;
            case COL2_ID:
                autoSwitchAgentId = "04010034";
                break;
            case CC_ID:
                autoSwitchAgentId = "04010055";
                break;
            case LORD_2_ID:
                autoSwitchAgentId = "04010058";
                break;
            case CQ_ID:
                autoSwitchAgentId = "04010061";
                break;
        }
        return autoSwitchAgentId;
    }

    /**
     * The only event-code table with an entry for DEFAULT_ID; unknown IDs give null.
     */
    public static String getSkinApplyAgentId(int skinId) {
        String apply = null;
        switch (skinId) {
            case DEFAULT_ID:
                apply = "04010023";
                break;
            case LORD_ID:
                apply = "04010024";
                break;
            case LORD_2_ID:
                apply = "04010057";
                break;
            case COL2_ID:
                apply = "04010033";
                break;
            case CC_ID:
                apply = "04010054";
                break;
            case CQ_ID:
                apply = "04010060";
                break;
        }
        return apply;
    }

    /**
     * The code depends only on the skin being left, not the new one: (1003, 1000) returns the COL2
     * code, while (1000, 1003) returns null.
     */
    public static String getSkinChangedAgentId(int oldSkin, int newSkin) {
        String changedAgentId = null;
        // Reapplying the current skin is not a change, so no code is produced.
        if(oldSkin != newSkin) {
            if (oldSkin == LORD_ID) {
                changedAgentId = "04010028";
            } else if (oldSkin == COL2_ID) {
                changedAgentId = "04010035";
            } else if (oldSkin == CC_ID) {
                changedAgentId = "04010056";
            } else if (oldSkin == LORD_2_ID) {
                changedAgentId = "04010059";
            }else if (oldSkin == CQ_ID) {
                changedAgentId = "04010062";
            }
        }
        return changedAgentId;
    }
}
