/*
 * Two strings, a base URI and currency; Lombok adds accessors.
 */
package com.syvitia.livecore.model;

import lombok.Data;

@Data
public class ConfigData {
    private String baseuri;
    private String currency;
}
