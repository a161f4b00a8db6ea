/*
 * Top-spender list for a studio. CurrentList wraps a count and Item entries, each with account,
 * nickname, money spent and level.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;

import java.util.List;

public class TopResponse extends JniResponse {
    public ItemList CurrentList;
    public int StudioId;	//直播间号

    /**
     * ItemList and Item are inner classes, not static nested ones, so creating one in code needs
     * an enclosing TopResponse instance.
     */
    public class ItemList{
        public int Count;	//用户显示数量
        public List<Item> List;
    }
    public class Item{
        public long Uin;
        /**
         * NickName is a char array rather than a String or StringBuff.
         */
        public char[]  NickName;
        public float SpentMoney;
        public int Level;
    }
}
