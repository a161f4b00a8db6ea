/*
 * Tags a GroupByGameBean as ROOMTAKE, WITHOUTVERIFYTAKE, WITHVERIFYTAKE or RECOMMEND.
 */
package com.syvitia.android.fenbevo.model;

public enum GroupByGameType {
    ROOMTAKE,
    WITHOUTVERIFYTAKE,
    WITHVERIFYTAKE,
    RECOMMEND
}
