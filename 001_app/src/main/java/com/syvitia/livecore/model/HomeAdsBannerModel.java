package com.syvitia.livecore.model;

/** One banner of the live home page, as the live service's banner list returns it. */
public class HomeAdsBannerModel {
}
