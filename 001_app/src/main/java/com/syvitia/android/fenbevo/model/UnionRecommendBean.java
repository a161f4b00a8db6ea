/*
 * Class with no fields or methods; only the type itself is provided.
 */
package com.syvitia.android.fenbevo.model;

public class UnionRecommendBean {
}
