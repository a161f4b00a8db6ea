package com.syvitia.skinpackage.wg.meeting;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int skin_color_c1=0x7f030000;
        public static final int skin_color_c10=0x7f030001;
        public static final int skin_color_t1=0x7f030002;
    }
    public static final class drawable {
        public static final int skin_ic_title=0x7f020000;
        public static final int skin_ic_title_chat=0x7f020001;
        public static final int skin_ic_title_chat_2=0x7f020002;
    }
}
