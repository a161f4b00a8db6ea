/*
 * Pairs a list of game-card records with a next-skip value that defaults to zero.
 */
package com.syvitia.im.core.module.activities.model;

import com.syvitia.im.core.dao.model.GameCardInfo;

import java.util.List;

public class MyCardInfoBean {
    public List<GameCardInfo> gameCardInfos;
    public long iNextSkip=0L;
}
