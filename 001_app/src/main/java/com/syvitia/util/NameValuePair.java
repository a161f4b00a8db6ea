/*
 * Holds one mutable pair of name and value strings in public fields.
 */
package com.syvitia.util;

final class NameValuePair {
    public String name;
    public String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
