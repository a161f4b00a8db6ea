package com.syvitia.livecore.model;

/** One live category, as the live service's category list returns it. */
public class LiveCategoryModel {
}
