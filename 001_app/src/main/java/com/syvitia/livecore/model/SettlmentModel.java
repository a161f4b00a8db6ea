/*
 * Settlement entry of coins, title and stime, with accessors generated by Lombok @Data.
 */
package com.syvitia.livecore.model;

import lombok.Data;

@Data
public class SettlmentModel {
    private int coins;
    private String title;
    private long stime;
}
