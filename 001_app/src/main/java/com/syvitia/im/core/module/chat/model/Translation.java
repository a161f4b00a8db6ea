/*
 * Translation result: a list of Item entries, each a text string paired with a language string.
 */
package com.syvitia.im.core.module.chat.model;

import java.util.ArrayList;

public class Translation {

    public ArrayList<Item> data;

    public static class Item {
        public String t;  // translate text
        public String l;  // language
    }

}
