/*
 * Declares a listener module for strategy features with no members of its own.
 */
package com.syvitia.im.core.module.strategy;

import com.syvitia.im.core.module.ListenerModule;

public class StrategyModule extends ListenerModule {
}
