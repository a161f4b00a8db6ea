/*
 * Serializable set of four int counters: coins, nums, receivecoins and receivenum.
 */
package com.syvitia.livecore.model;

import java.io.Serializable;

public class MeldeLorDetail implements Serializable{
    public int coins;
    public int nums;
    public int receivecoins;
    public int receivenum;
}
