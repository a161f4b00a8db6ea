/*
 * Extends the moment list adapter so a recommendation feed can mix ordinary posts with a task
 * header and recommendation rows, which are told apart by each moment's status code.
 * getItemViewType turns statuses 998 to 989 into view types 110 to 119 and promotes some top posts
 * to type 14. createViewHolder inflates a holder for each of these types. bindViewHolder runs the
 * base binding and then hands each recommendation holder to FeedBinder. setRecommendBlocks swaps
 * the block rows in among the posts, updateTaskReward and removeTaskItem edit the task header, and
 * the impression callbacks record shown positions as string keys. taskAdapter and feedKeys exist
 * only once a type 110 or 117 holder has been created, and recommendFeedAdapter only once a type
 * 116 row has been bound.
 */
package app.moment.feed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.FeedRecommendBlock;
import com.syvitia.android.im.core.model.TaskInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import album.media.ConcurrentSet;
import app.feed.bind.FeedBinder;
import app.moment.feed.holder2.GameCategoryHolder;
import app.moment.feed.holder2.GamerRecommendHolder;
import app.moment.feed.holder2.MomentPostViewHolder;
import app.moment.feed.holder2.MomentRecommendHolder;
import app.moment.feed.holder2.MomentRecommendListHolder;
import app.moment.feed.holder2.RecommendHeaderHolder;
import app.moment.feed.holder2.RecommendHolder;
import app.moment.feed.holder2.RecommendListHolder;
import app.moment.feed.holder2.RecommendListTitleViewHolder;
import app.moment.feed.holder2.RecommendTitleViewHolder;
import app.moment.feed.holder2.RecommendViewHolder;
import app.moment.feed.holder2.UserRecommendHolder;
import com.syvitia.util2.LogUtils;

import java.util.List;

public class RecommendMomentAdapter extends MomentListAdapter {

    /**
     * The task list shown by the header row. After a bind it is the same list object as that
     * moment's atTaskInfoList, so updateTaskReward edits the moment's list too; removeTaskItem
     * sets it back to null.
     */
    public List<TaskInfo> taskInfos;
    /**
     * The adapter for the header's inner task list, made anew each time a type 110 holder is
     * created. updateTaskReward calls removeItem on it, so task removal expects such a holder to
     * exist.
     */
    public TaskListAdapter taskAdapter;

    // 推荐
    public ConcurrentSet<String> feedKeys;
    /**
     * Adapter positions, as strings, of rows seen on screen. onItemShown adds them, and onItemGone
     * and clearImpression remove them. The same set is given to each GameCategoryHolder and to
     * bindGameFeed.
     */
    public ConcurrentSet<String> impressionKeys = new ConcurrentSet<>();

    /**
     * The cards adapter returned by the latest GameCategoryHolder bind. Impressions are mirrored
     * into it as selections, and block moments with a large buffer are handed to it instead of
     * having their row signalled as removed.
     */
    public RecommendGameCardsAdapter recommendFeedAdapter;

    /**
     * The last block list given to setRecommendBlocks, kept as given even when there are no items
     * to insert it into.
     */
    public List<FeedRecommendBlock> recommendBlocks;

    public Context mContext;

    public RecommendMomentAdapter(Context context,int momentType,String userId,boolean showChannel) {
        super(context,momentType,userId,showChannel);
        mContext = context;
    }

    @Override
    public void bindBaseHolder(MomentPostViewHolder holder,Moment moment, int position) {
        bindClickListener(holder, moment, position);
        // Status 13 or 15 marks the post as fixed for the renderer; any other status renders it
        // unfixed. Click handlers are set before rendering.
        boolean fixed = (moment.getStatus() == 13 || moment.getStatus() == 15);
        feedRenderer.render(moment, position, holder, fixed, momentType, true);
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Moment moment = items.get(position);
        // The base binding runs first for every holder. The chain below then adds the
        // recommendation-specific binding, and a holder matching none of its types gets only the
        // base binding.
        super.bindViewHolder(holder, position);

        if (holder instanceof RecommendHeaderHolder) {
            final RecommendHeaderHolder h = (RecommendHeaderHolder) holder;
            // The header shows only when the moment carries at least one task; a null moment, or a
            // null or empty task list, hides it.
            boolean isShow = false;
            if (moment != null) {
                if (moment.atTaskInfoList != null && moment.atTaskInfoList.size() > 0) {
                    isShow = true;
                }
            }

            if (isShow) {
                h.layoutView.setVisibility(View.VISIBLE);
                h.titleView.setVisibility(View.VISIBLE);
                h.taskListView.setVisibility(View.VISIBLE);

                // The inner adapter is cleared and refilled from the moment's list on every bind.
                // When no task adapter exists yet, the taskInfos field keeps its previous value.
                if (taskAdapter != null) {
                    this.taskInfos = moment.atTaskInfoList;
                    taskAdapter.clear();
                    taskAdapter.appendItems(this.taskInfos);
                    taskAdapter.notifyDataSetChanged();
                }

                h.closeView.setOnClickListener(new RefreshClickListener(this));
            } else {
                h.layoutView.setVisibility(View.GONE);
            }
        } else if (holder instanceof RecommendListTitleViewHolder) {
            FeedBinder.bindGroupFeed(mContext, (RecommendListTitleViewHolder) holder, moment, listener);
        } else if (holder instanceof RecommendHolder) {
            FeedBinder.bindChatRoomFeed(mContext, (RecommendHolder) holder, moment);
        } else if (holder instanceof RecommendListHolder) {
            FeedBinder.bindChatRoomCards((RecommendListHolder) holder, moment);
        } else if (holder instanceof RecommendTitleViewHolder) {
            FeedBinder.bindMeldeLorFeed(mContext, (RecommendTitleViewHolder) holder, moment);
        } else if (holder instanceof MomentRecommendListHolder) {
            FeedBinder.bindGameFeed(mContext, (MomentRecommendListHolder) holder, moment, impressionKeys, listener);
        } else if (holder instanceof GameCategoryHolder) {
            // Each bind of a game category row replaces the cards adapter that impressions and
            // dismissals are sent to.
            recommendFeedAdapter = FeedBinder.bindGameCards((GameCategoryHolder) holder, moment);
        } else if (holder instanceof MomentRecommendHolder) {
            FeedBinder.bindCelebrityFeed(mContext, (MomentRecommendHolder) holder, moment, feedKeys, listener);
        } else if (holder instanceof GamerRecommendHolder) {
            // The returned card settings and their items go into the shared settings and topGamers
            // fields. The user-card branch below writes the same fields, so whichever card row was
            // bound last wins.
            settings = FeedBinder.bindCelebrityCards((GamerRecommendHolder) holder, moment);
            if (settings != null) {
                topGamers = settings.getItems();
            }
        } else if (holder instanceof UserRecommendHolder) {
            settings = FeedBinder.bindDiscoverCelebrityCards((UserRecommendHolder) holder, moment);
            if (settings != null) {
                topGamers = settings.getItems();
            }
        } else if (holder instanceof RecommendViewHolder) {
            LogUtils.debug("SnsRecommendFragment", "SnsRecommendRefreshViewHolder");
            ((RecommendViewHolder) holder).bind(listener, moment, position, items);
        }
    }

    // 刷新任务
    public void updateTaskReward(int rewardType, String pcProcessDesc, int iStatus, boolean isRemove) {
        // Nothing happens when no task list is held. The loop acts on the first task whose
        // iRewardType matches and then stops; a match whose type is not 1, 2 or 3 is passed over
        // and the search goes on.
        if (taskInfos != null && taskInfos.size() > 0) {
            for (int i = 0; i < taskInfos.size(); i++) {
                if (taskInfos.get(i).iRewardType == rewardType) {
                    // Types 1 and 3 can only be removed. Type 2 is either removed or, when
                    // isRemove is false, has its progress text replaced; for example rewardType 2
                    // with isRemove false and text "3/5" keeps the task and sets its pcProcessDesc
                    // to "3/5".
                    if (rewardType == 1) {
                        if (isRemove) {
                            // The task is removed at the same index from this list and from the
                            // task adapter so the two stay aligned. Since taskInfos is the
                            // moment's own list, the moment loses the task as well.
                            taskInfos.remove(i);
                            taskAdapter.removeItem(i);
                        }
                        break;
                    } else if (rewardType == 2) {
                        if (isRemove) {
                            taskInfos.remove(i);
                            taskAdapter.removeItem(i);
                        } else {
                            taskInfos.get(i).pcProcessDesc = pcProcessDesc;
                        }
                        break;
                    } else if (rewardType == 3) {
                        if (isRemove) {
                            taskInfos.remove(i);
                            taskAdapter.removeItem(i);
                        }
                        break;
                    }
                }
            }

            if (taskAdapter != null) {
                taskAdapter.notifyDataSetChanged();
            }

            // Removing the last task drops the whole header row; otherwise the outer list is
            // refreshed so the header redraws.
            if (taskInfos.size() == 0) {
                removeTaskItem();
            } else {
                notifyDataSetChanged();
            }
        }
    }

    public void removeTaskItem() {
        // Removes the first row with status 998, the task header, and forgets the task list. The
        // loop stops right after the removal, and the full refresh runs even when no such row was
        // found.
        if (items != null && items.size() > 0) {
            for (Moment item : items) {
                if (item.getStatus() == 998) {
                    items.remove(item);
                    taskInfos = null;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The base holder is built first and is returned only when viewType matches none of the
        // recommendation types below.
        RecyclerView.ViewHolder holder = super.createViewHolder(parent, viewType);
        if (viewType == 110) {
            View view = inflater.inflate(R.layout.item_moment_task, parent, false);
            RecommendHeaderHolder headerHolder = new RecommendHeaderHolder(view);
            // A fresh task adapter is made for each header holder and stored in the field, so the
            // field always refers to the latest created header.
            taskAdapter = new TaskListAdapter(view.getContext(), listener);
            headerHolder.taskListView.setAdapter(taskAdapter);
            return headerHolder;
        } else if (viewType == 111) {
            View view = inflater.inflate(R.layout.item_moment_recommend_head, parent, false);
            return new RecommendHolder(view);
        } else if (viewType == 112) {
            View view = inflater.inflate(R.layout.item_moment_recommend_feed2_5, parent, false);
            return new RecommendListHolder(view);
        } else if (viewType == 113) {
            View view = inflater.inflate(R.layout.item_moment_recommend_head, parent, false);
            return new RecommendListTitleViewHolder(view);
        } else if (viewType == 114) {
            View view = inflater.inflate(R.layout.item_moment_recommend_head, parent, false);
            return new RecommendTitleViewHolder(view);
        } else if (viewType == 115) {
            View view = inflater.inflate(R.layout.item_moment_recommend_head, parent, false);
            return new MomentRecommendListHolder(view);
        } else if (viewType == 116) {
            View view = inflater.inflate(R.layout.item_moment_recommend_feed2_3, parent, false);
            // Game category holders share impressionKeys with this adapter, so keys added by
            // onItemShown are visible to them.
            return new GameCategoryHolder(view, impressionKeys, listener);
        } else if (viewType == 117) {
            View view = inflater.inflate(R.layout.item_moment_recommend_head, parent, false);
            MomentRecommendHolder recommendHolder = new MomentRecommendHolder(view);
            // A new, empty feedKeys set is made each time a type 117 holder is created, and
            // bindCelebrityFeed receives that set. Before any such holder exists, feedKeys is
            // null.
            feedKeys = new ConcurrentSet<>();
            return recommendHolder;
        } else if (viewType == 118) {
            View view = inflater.inflate(R.layout.item_moment_recommend_feed2_1, parent, false);
            return new GamerRecommendHolder(view, listener);
        } else if (viewType == 119) {
            View view = inflater.inflate(R.layout.item_moment_recommend_feed2_1, parent, false);
            return new UserRecommendHolder(view, listener);
        } else if (viewType == 14) {
            View view = inflater.inflate(R.layout.item_moment_recommend2_child, parent, false);
            return new RecommendViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        Moment moment = items.get(position);
        int status = moment.getStatus();
        int type = moment.getType();

        // recommend rows with statuses 998..989 map to view types 110..119
        switch (status) {
            case 998:// 任务
                return 110;
            case 997:
                return 111;
            case 996:
                return 112;
            case 995:
                return 113;
            case 994:
                return 114;
            case 993:
                return 115;
            case 992:
                return 116;
            case 991:
                return 117;
            case 990:
                return 118;
            case 989:
                return 119;
            default:
                // A post is promoted only when it is among the first five rows, has a positive
                // recommendTop, has an iViewFlag of 1, and has a base type of 1, 2, 3, 9 or 13.
                // For example, a post at position 2 with recommendTop 1, iViewFlag 1 and base type
                // 3 returns 14, while the same post at position 6 keeps type 3.
                boolean hasTop = (moment.getRecommendTop() > 0 && position < 5);
                boolean hasNewGroup = moment.getIViewFlag() == 1;
                int viewType = super.getItemViewType(position);
                if (hasTop && hasNewGroup) {
                    if (viewType == 9 || viewType == 1
                            || viewType == 2 || viewType == 3 || viewType == 13) {
                        return 14;
                    }
                }

                return viewType;
        }
    }

    public void setRecommendBlocks(List<FeedRecommendBlock> blocks) {
        // The blocks are stored even when items is null or empty, but nothing is inserted in that
        // case.
        recommendBlocks = blocks;
        if (items != null && items.size() > 0) {
            // Walking backwards lets rows be removed by index without skipping the one that slides
            // into the gap. Statuses 997 to 989 are the block rows; the task row 998 is kept.
            for (int i = items.size() - 1; i >= 0; --i) {
                int status = items.get(i).getStatus();
                if (status == 997
                        || status == 996
                        || status == 995
                        || status == 994
                        || status == 993
                        || status == 992
                        || status == 991
                        || status == 990
                        || status == 989) {

                    items.remove(items.get(i));
                }
            }

            // postCount is the list size after the old blocks are gone and before any new one goes
            // in. This means iRecommendPos is measured against the posts and the task row alone.
            int postCount = items.size();
            if (blocks != null && blocks.size() > 0) {
                FeedBinder.sortRecommendBlocks(blocks);

                // iRecommendPos is 1-based. With ten rows, a block with iRecommendPos 4 gets
                // position 3, copies the add time of the row at index 2 and is inserted at index
                // 3; one with iRecommendPos 15 is at or past postCount, so it takes the add time
                // of the row at index 9 and is appended. A block whose position is 0 or below is
                // not inserted, since it has no row before it to take an add time from.
                for (int i = blocks.size() - 1; i >= 0; --i) {
                    Moment blockMoment = FeedBinder.createMoment(blocks.get(i));
                    int position = (int) blocks.get(i).iRecommendPos - 1;
                    if (position >= postCount) {
                        if (postCount - 1 >= 0) {
                            blockMoment.setAddTime(items.get(postCount - 1).getAddTime());
                            items.add(blockMoment);
                            notifyItemInserted(postCount);
                        }
                    } else {
                        if (position - 1 >= 0) {
                            blockMoment.setAddTime(items.get(position - 1).getAddTime());
                            items.add(position, blockMoment);
                            notifyItemInserted(position);
                        }
                    }
                }
            }
        }
    }

    public void onItemShown(Moment moment, int position) {
        // Records the position as shown in whichever key sets exist. If at least one did, the
        // moment is passed to dismissMoment.
        boolean dismiss = false;
        if (impressionKeys != null) {
            impressionKeys.add(String.valueOf(position));
            dismiss = true;
        }
        if (recommendFeedAdapter != null) {
            recommendFeedAdapter.addSelection(String.valueOf(position));
            dismiss = true;
        }
        if (dismiss) {
            dismissMoment(moment, position);
        }
    }

    public final void dismissMoment(Moment moment, int position) {
        // Dismissing does nothing on a null or empty list.
        if (items == null || items.size() <= 0) {
            return;
        }

        int index = items.indexOf(moment);
        FeedRecommendBlock recommendBlock = moment.atRecommendBlock;
        // A block with a buffer count of 4 or more is passed to the cards adapter, but only when
        // that adapter holds cards. Otherwise the row is signalled as removed, provided the moment
        // is found in items; the items list itself is not changed here.
        if (recommendBlock != null && recommendBlock.iRecommendBufCount >= 4L) {
            if (recommendFeedAdapter != null && !recommendFeedAdapter.getItems().isEmpty()) {
                recommendFeedAdapter.setMoment(moment);
            }
        } else if (index >= 0) {
            notifyItemRemoved(index);
        }
    }

    /**
     * Undoes an impression for the position without dismissing anything, unlike onItemGone.
     */
    public void clearImpression(Moment moment, int position) {
        if (impressionKeys != null) {
            impressionKeys.remove(String.valueOf(position));
        }
        if (recommendFeedAdapter != null) {
            recommendFeedAdapter.removeSelection(String.valueOf(position));
        }
    }

    /**
     * Does the same key removal as clearImpression, followed by the same dismissal that
     * onItemShown triggers.
     */
    public void onItemGone(Moment moment, int position) {
        boolean dismiss = false;
        if (impressionKeys != null) {
            impressionKeys.remove(String.valueOf(position));
            dismiss = true;
        }
        if (recommendFeedAdapter != null) {
            recommendFeedAdapter.removeSelection(String.valueOf(position));
            dismiss = true;
        }
        if (dismiss) {
            dismissMoment(moment, position);
        }
    }

    public void updateMoment(Moment moment, int iGroup_id, boolean isFollowed) {
        if (items == null || items.size() <= 0) {
            return;
        }

        // The moment is found by indexOf, so it must already be in items before its group follow
        // state is written back at that index.
        int index = items.indexOf(moment);
        FeedBinder.setGroupFollowed(moment, iGroup_id, isFollowed);
        // update current item
        this.items.set(index, moment);

        FeedRecommendBlock recommendBlock = moment.atRecommendBlock;
        // The same buffer-count rule as dismissMoment decides whether the cards adapter gets the
        // moment or its row is signalled as removed.
        if (recommendBlock != null && recommendBlock.iRecommendBufCount >= 4L) {
            if (recommendFeedAdapter != null && !recommendFeedAdapter.getItems().isEmpty()) {
                recommendFeedAdapter.setMoment(moment);
            }
        } else if (index >= 0) {
            notifyItemRemoved(index);
        }
    }

    public void updateMomentDetail(Moment moment, String pcGamerUserName, long followNum) {
        if (items == null || items.size() <= 0) {
            return;
        }

        // Unlike updateMoment, the gamer follow update only writes the moment back and sends no
        // change notice.
        int index = items.indexOf(moment);
        FeedBinder.setGamerFollowed(moment, pcGamerUserName, followNum);
        // update current item
        this.items.set(index, moment);
    }

}
