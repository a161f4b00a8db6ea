/*
 * Builder values are copied into private fields with no getters, unlike the Facebook SDK, whose
 * class offers getContentUrl and getQuote.
 */
package com.facebook.share.model;

import android.net.Uri;

/**
 * Stand-in for the Facebook SDK's ShareLinkContent: the link, title, text and picture that a
 * share dialog offers to post.
 */
public final class ShareLinkContent {

    private final Uri contentUrl;
    private final String contentTitle;
    private final String contentDescription;
    private final String quote;
    private final Uri imageUrl;

    private ShareLinkContent(Builder b) {
        contentUrl = b.contentUrl;
        contentTitle = b.contentTitle;
        contentDescription = b.contentDescription;
        quote = b.quote;
        imageUrl = b.imageUrl;
    }

    public static final class Builder {
        private Uri contentUrl;
        private String contentTitle;
        private String contentDescription;
        private String quote;
        private Uri imageUrl;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
