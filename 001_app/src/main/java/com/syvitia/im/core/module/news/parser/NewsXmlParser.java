/*
 * Declares an empty final class with no fields or methods.
 */
package com.syvitia.im.core.module.news.parser;

public final class NewsXmlParser{
}
