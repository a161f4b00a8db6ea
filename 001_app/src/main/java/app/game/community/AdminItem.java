/*
 * Holds one row of the community admin list, filled by CommunityAdminRepository.toAdminItems from
 * server admin data.
 */
package app.game.community;

public class AdminItem {

    public String userName;
    public String thumb;
    public String nickName;
    public boolean isFollow;
    public boolean isFirst;
    public boolean isLast;
    public int itemViewType = 0;
    public long createTime;
}
