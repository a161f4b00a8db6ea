/*
 * An empty final class with no fields, methods or declared constructors.
 */
package com.syvitia.im.core.task;

public final class CoreTasks {
}
