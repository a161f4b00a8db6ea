/*
 * Gives Gson the full generic type of a HashMap from Long to String, which a plain class literal
 * cannot carry.
 */
package com.syvitia.im.core.module.account;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class IdToNameMapTypeToken extends TypeToken<HashMap<Long,String>> {
   final FeedbackModule feedbackModule;

   public IdToNameMapTypeToken(FeedbackModule feedbackModule) {
      this.feedbackModule = feedbackModule;
   }
}
