/*
 * Holds one strategy entry as public fields; StrategyListCallback sets every field.
 */
package com.syvitia.im.core.module.strategy.model;

public final class StrategyItem {
    public String pcImg;
    public long iGameBelongId;
    public String pcGameName;
    public String pcParams;
    public long total;
    public long iLevel;
    public int type;
}
