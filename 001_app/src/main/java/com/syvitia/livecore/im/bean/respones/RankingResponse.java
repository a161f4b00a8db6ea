/*
 * Ranking board reply: a time value plus a list of Ranking entries, each describing one user with
 * profile, level, money, follow and online fields.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;

import java.util.List;

/**
 * 排行榜返回
 */
public class RankingResponse extends JniResponse {
    public int ntime;
    public List<Ranking> board;


    public static class Ranking {
        public String avtar;
        public String nickname;
        public String username;
        public int lv;
        public float money;
        public int studioid;
        public int topgamer;
        /**
         * The only private field, reached through getiAddFansCount and setiAddFansCount. Gson
         * fills private fields by reflection, so the JSON key iAddFansCount still sets it.
         */
        private long iAddFansCount;
        public int followed;
        public int olstatus;
        public String thumb;

        public long getiAddFansCount() {
            return iAddFansCount;
        }

        public void setiAddFansCount(long iAddFansCount) {
            this.iAddFansCount = iAddFansCount;
        }
    }
}
