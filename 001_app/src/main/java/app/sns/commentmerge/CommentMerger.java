/*
 * Merges a user's comment-notification list. It skips entries already seen for the same client id
 * and moment. It groups entries on the same moment whose timestamps are within 60 of the group's
 * first entry. Each group of several entries becomes one representative entry. Both hashtables are
 * caller-owned state that these methods read and update, so calling again with the same maps drops
 * entries already handled. mergeComments runs groupComments and then buildMergedList, and the
 * LinkedHashMap keeps groups in first-seen order.
 */
package app.sns.commentmerge;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentCommentMine;

import album.media.GroupAvatarLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommentMerger {

    /**
     * Keeps input order. An entry is dropped only if the map already links its client id to the
     * same moment id. Example: with the map {c1→m1}, the input [(c1,m1), (c1,m2), (c2,m1)] keeps
     * the last two and ends with {c1→m2, c2→m1}.
     */
    public static List<MomentCommentMine> filterDuplicates(Hashtable<String, String> clientMoments,
                                                            List<MomentCommentMine> comments) {
        List<MomentCommentMine> filtered = new ArrayList<>();
        for (MomentCommentMine comment : comments) {
            String existingMoment = clientMoments.get(comment.getPcClientId());
            if (existingMoment != null && existingMoment.equals(comment.getMomentId())) {
                continue;
            }
            clientMoments.put(comment.getPcClientId(), comment.getMomentId());
            filtered.add(comment);
        }
        return filtered;
    }

    public static List<MomentCommentMine> mergeComments(Hashtable<String, String> clientMoments,
                                                         Hashtable<String, String> momentUserMap,
                                                         List<MomentCommentMine> comments) {
        LinkedHashMap<MergeKey, ArrayList<MomentCommentMine>> grouped = new LinkedHashMap<>();
        groupComments(clientMoments, momentUserMap, comments, grouped);
        return buildMergedList(grouped);
    }

    public static void groupComments(Hashtable<String, String> clientMoments,
                                     Hashtable<String, String> momentUserMap,
                                     List<MomentCommentMine> comments,
                                     LinkedHashMap<MergeKey, ArrayList<MomentCommentMine>> grouped) {
        for (int i = 0; i < comments.size(); i++) {
            MomentCommentMine comment = comments.get(i);

            // For type 1 entries, one entry is kept per moment and user running in sequence. A
            // type 1 entry whose moment already maps to the same user name is skipped before any
            // other check.
            if (comment.getType().intValue() == 1) {
                String existingUser = momentUserMap.get(comment.getMomentId());
                if (TextUtils.isEmpty(existingUser) || !existingUser.equals(comment.getUserName())) {
                    momentUserMap.put(comment.getMomentId(), comment.getUserName());
                } else {
                    continue;
                }
            }

            // The client id check runs after the type 1 bookkeeping. A type 1 entry dropped here
            // has still updated momentUserMap.
            String existingMoment = clientMoments.get(comment.getPcClientId());
            if (existingMoment != null && existingMoment.equals(comment.getMomentId())) {
                continue;
            }

            ArrayList<MomentCommentMine> targetGroup = findGroup(grouped, comment);
            if (targetGroup != null) {
                targetGroup.add(comment);
            } else {
                ArrayList<MomentCommentMine> newGroup = new ArrayList<>();
                newGroup.add(comment);
                MergeKey newKey = new MergeKey();
                newKey.momentId = comment.getMomentId();
                // The key keeps the first entry's timestamp, so a group's window does not slide.
                // Example: a key at 100 accepts an entry at 150, but an entry at 170 differs by 70
                // and starts a new group.
                newKey.timeStamp = comment.getTimestamp();
                grouped.put(newKey, newGroup);
            }

            // The client id is recorded only for entries that were actually placed in a group.
            clientMoments.put(comment.getPcClientId(), comment.getMomentId());
        }
    }

    // A group matches when it is for the same moment and its timestamp is less than 60 apart.
    public static ArrayList<MomentCommentMine> findGroup(
            LinkedHashMap<MergeKey, ArrayList<MomentCommentMine>> grouped, MomentCommentMine comment) {
        // The scan follows insertion order and returns the first match, so when two windows
        // overlap, the older group wins. getTimestamp() must be non-null.
        for (Map.Entry<MergeKey, ArrayList<MomentCommentMine>> entry : grouped.entrySet()) {
            MergeKey key = entry.getKey();
            if (key.momentId.equals(comment.getMomentId())
                    && Math.abs(key.timeStamp - comment.getTimestamp().longValue()) < 60) {
                return entry.getValue();
            }
        }
        return null;
    }

    public static ArrayList<MomentCommentMine> buildMergedList(
            LinkedHashMap<MergeKey, ArrayList<MomentCommentMine>> grouped) {
        ArrayList<MomentCommentMine> result = new ArrayList<>();
        for (ArrayList<MomentCommentMine> group : grouped.values()) {
            // A group of one is copied through unchanged. Larger groups are replaced by their
            // first entry, which is changed in place.
            if (group.size() > 1) {
                MomentCommentMine representative = group.get(0);
                representative.iMergeCount = group.size();
                representative.isMerge = true;

                // Users are made unique by user name, keeping the first entry seen for each, in
                // group order.
                LinkedHashMap<String, MomentCommentMine> uniqueUsers = new LinkedHashMap<>();
                for (MomentCommentMine comment : group) {
                    if (uniqueUsers.get(comment.getUserName()) == null) {
                        uniqueUsers.put(comment.getUserName(), comment);
                    }
                }

                representative.iMergeUserCount = uniqueUsers.size();

                // With only one distinct user, the representative keeps its own name and avatar
                // and only gets the counts and merge flag.
                if (uniqueUsers.size() > 1) {
                    Collection<MomentCommentMine> values = uniqueUsers.values();
                    int index = 0;
                    representative.mergeAvatarUrls = new ArrayList<>();
                    StringBuffer nameBuffer = new StringBuffer();
                    StringBuffer keyBuffer = new StringBuffer();
                    for (MomentCommentMine comment : values) {
                        // The break happens when index exceeds 20, so at most 21 avatar URLs are
                        // collected.
                        if (index > 20) {
                            break;
                        }
                        representative.mergeAvatarUrls.add(comment.showHeadImgUrl);
                        // The avatar key joins the client ids of the first four users, and the
                        // name joins the first two nicknames with "、" between them. Example: users
                        // A, B and C give the name "A、B".
                        if (index < 4) {
                            keyBuffer.append(comment.getPcClientId());
                        }
                        if (index < 2) {
                            nameBuffer.append(comment.showNickName);
                            if (index < 1) {
                                nameBuffer.append("、");
                            }
                        }
                        index++;
                    }

                    representative.showNickName = nameBuffer.toString();
                    representative.mergeAvatarKey = keyBuffer.toString();

                    GroupAvatarLoader.loadAvatarByName(representative.mergeAvatarKey,
                            representative.mergeAvatarUrls, bitmapFileData -> {
                                if (!TextUtils.isEmpty(bitmapFileData)) {
                                    representative.showHeadImgUrl = bitmapFileData;
                                }
                            });
                }

                result.add(representative);
            } else {
                result.addAll(group);
            }
        }
        return result;
    }

    /**
     * Identifies a group by moment id and by the timestamp of the group's first entry. No equals
     * or hashCode is defined, so lookups go through findGroup's scan and not through map keys.
     */
    static class MergeKey {
        public String momentId;
        public long timeStamp;

        public MergeKey() {
        }
    }
}
