/*
 * Pairs a game assistant record with a game category record, plus isFirstIndex and isAdd flags.
 */
package com.syvitia.android.fenbevo.model;

import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.syvitia.im.core.dao.model.GameCategoryInfo;

public class GameAssistantBean {

    public GameAssistantInfo gameAssistantInfo;
    public GameCategoryInfo gameCategoryInfo;
    public boolean isFirstIndex;
    public boolean isAdd;

}
