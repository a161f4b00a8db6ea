/*
 * Tags a GroupByRecommendBean as FOCUS or OTHER through its type field.
 */
package com.syvitia.android.fenbevo.model;

public enum GroupByRecommendType {
    FOCUS,
    OTHER
}
