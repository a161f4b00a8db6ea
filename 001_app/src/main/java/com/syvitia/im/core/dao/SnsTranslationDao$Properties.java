package com.syvitia.im.core.dao;

import org.greenrobot.greendao.Property;

/**
 * Ordinals 0 to 2 follow column order. Only Id, stored as _id, is the primary key.
 */
public class SnsTranslationDao$Properties {

		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Translation = new Property(1, String.class, "translation", false, "TRANSLATION");
		public final static Property Timestamp = new Property(2, Long.class, "timestamp", false, "TIMESTAMP");
}
