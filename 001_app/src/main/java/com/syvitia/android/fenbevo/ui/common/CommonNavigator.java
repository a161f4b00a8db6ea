/*
 * Empty final class with only a public no-argument constructor.
 */
package com.syvitia.android.fenbevo.ui.common;

public final class CommonNavigator
{

    public CommonNavigator()
    {
    }
}
