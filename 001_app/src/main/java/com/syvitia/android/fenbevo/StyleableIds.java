package com.syvitia.android.fenbevo;

import com.syvitia.android.pelvobex.R;

/**
 * The styleable attribute sets that the app's custom views read from their layout attributes.
 */
public final class StyleableIds {

    private StyleableIds() {
    }

    public static final class Attrs {
        /** AvatarImageView: corner size and the flag icon's size, style and offset. */
        public static final int[] avatarImageView = R.styleable.AvatarImageView;
        /** ProfileItemView: title, content, right image, title colour, divider position. */
        public static final int[] attrSet33 = R.styleable.ProfileItemView;

        private Attrs() {
        }
    }
}
