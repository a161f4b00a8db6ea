package com.syvitia.android.liveim.lib;

public final class R {
}
