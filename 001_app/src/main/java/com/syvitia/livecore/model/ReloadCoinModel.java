/*
 * Carries one coin count as an int.
 */
package com.syvitia.livecore.model;

public class ReloadCoinModel {
    public int coin;
}
