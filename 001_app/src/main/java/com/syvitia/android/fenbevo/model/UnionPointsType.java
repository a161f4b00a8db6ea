/*
 * Two kinds of union points entry: top or normal.
 */
package com.syvitia.android.fenbevo.model;

public enum UnionPointsType {TOP, NORMAL}
