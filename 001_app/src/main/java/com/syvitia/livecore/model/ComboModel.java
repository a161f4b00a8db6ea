/*
 * Holds a product id plus int coin and money; Lombok adds accessors.
 */
package com.syvitia.livecore.model;

import lombok.Data;

@Data
public class ComboModel {
    private String productid;
    private int coin;
    private int money;
}
