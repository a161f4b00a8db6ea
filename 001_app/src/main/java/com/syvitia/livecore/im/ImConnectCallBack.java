/*
 * Reports IM connection success, connection failure and disconnection, the last two with an error
 * code and text.
 */
package com.syvitia.livecore.im;

public interface ImConnectCallBack {

    public void onConnectSuccess();

    public void onConnectFail(int error, String errInfo);

    public void disconnect(int error, String errInfo);
}
