/*
 * Wraps a single name string; PropsSort holds one as clangdata.
 */
package com.syvitia.livecore.model;

public class PropsName {
    public String name;
}
