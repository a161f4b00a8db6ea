/*
 * Serializable copy of one member's VoIP status, filled and read field by field by
 * VoipRoomInfoBean's converters.
 */
package com.syvitia.android.fenbevo.model;

import java.io.Serializable;

public class VoipStatusItemBean implements Serializable{
    public long iUId;                                   /* VoIP uid */
    public int	 iStatus;                               /* 用户状态 */
    public int	 iSequence;	                            /* 状态序号 */
    public String pcUsername;                           /* 用户名 */

}
