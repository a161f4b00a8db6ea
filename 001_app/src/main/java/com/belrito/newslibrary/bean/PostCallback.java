/*
 * Gson writes and reads the callback string under the JSON key Callback.
 */
package com.belrito.newslibrary.bean;

import com.google.gson.annotations.SerializedName;

public class PostCallback {

    @SerializedName("Callback")
    public String callback;

    public PostCallback(String callback) {
        this.callback = callback;
    }
}
