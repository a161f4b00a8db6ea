package com.syvitia.livecore;

public final class R {

    public static final class string {

        public static final int db_name = 0x7f070ddd;
        public static final int db_version = 0x7f070dde;
    }

    public static final class array {

        public static final int dbtables = 0x7f0d0000;
    }
}
