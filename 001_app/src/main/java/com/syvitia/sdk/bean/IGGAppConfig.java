/*
 * Serializable record of one app configuration: its id, source, node, client address, protocol
 * number, update time, server timestamp and full raw text.
 */
package com.syvitia.sdk.bean;

import com.syvitia.sdk.IGGSDKConstant;

import java.io.Serializable;

/**
 * App配置类
 */
public class IGGAppConfig implements Serializable {

    /**
     * A fixed serialVersionUID keeps older serialized copies readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 4318838659250781722L;
    /**
     * 配置唯一健
     */
    private int id;
    /**
     * 服务器时间戳
     */
    private long serverTimestamp;
    /**
     * 配置来源
     */
    private IGGSDKConstant.IGGAppSource source;
    /**
     * SDK的节点id
     */
    private String node;
    /**
     * 客户端ip
     */
    private String clientIp;
    /**
     * 协议号
     */
    private String protocolNumber;
    /**
     * 更新的时间
     */
    private String updateAt;
    /**
     * 完整的配置内容
     */
    private String rawString;

}
