package com.google.android.gms.appindexing;

import android.net.Uri;

/**
 * Stand-in for Google Play services' App Indexing Thing (no Play services here): the page an
 * indexing action is about, by name and address.
 */
public class Thing {
    final String name;
    final Uri url;

    Thing(Builder builder) {
        name = builder.name;
        url = builder.url;
    }

    public static class Builder {
        String name;
        Uri url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(this);
        }
    }
}
