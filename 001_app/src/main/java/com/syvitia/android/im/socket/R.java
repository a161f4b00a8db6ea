package com.syvitia.android.im.socket;

public final class R {
}
