/*
 * Shows moments in report form. createViewHolder builds a report holder for each base view type,
 * and bindViewHolder fills it with the shared base binding and then its report part. Types 1 and 9
 * share the image report, and types 2 and 7 share the link report layout; any type not listed,
 * such as 8, gets the image report. bindViewHolder does not call the parent binding: each report
 * holder is cast to the base holder type that the matching inherited bind method takes, and then
 * bindReport runs on the same moment.
 */
package app.moment.feed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.moment.feed.holder2.ActivityReportHolder;
import app.moment.feed.holder2.AskReportHolder;
import app.moment.feed.holder2.AskRewardHolder;
import app.moment.feed.holder2.ChatRoomHolder;
import app.moment.feed.holder2.ChatRoomReportHolder;
import app.moment.feed.holder2.HtmlLinkViewHolder;
import app.moment.feed.holder2.ImageGridViewHolder;
import app.moment.feed.holder2.ImageReportHolder;
import app.moment.feed.holder2.LinkReportHolder;
import app.moment.feed.holder2.LinkViewHolder;
import app.moment.feed.holder2.LiveReportHolder;
import app.moment.feed.holder2.MomentActivityHolder;
import app.moment.feed.holder2.MomentSourceHolder;
import app.moment.feed.holder2.SharedNewsReportHolder;
import app.moment.feed.holder2.SharedNewsViewHolder;
import app.moment.feed.holder2.SourceReportHolder;
import app.moment.feed.holder2.UnionHolder;
import app.moment.feed.holder2.UnionReportHolder;
import app.moment.feed.holder2.VideoHolder;
import app.moment.feed.holder2.VideoReportHolder;
import app.moment.feed.holder2.VideoViewHolder;
import app.moment.feed.holder2.YoutubeReportHolder;

public class ReportMomentAdapter extends MomentListAdapter {

    public Context mContext;

    public ReportMomentAdapter(Context context,int momentType,String userId,boolean showChannel) {
        super(context,momentType,userId,showChannel);
        mContext = context;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Moment moment = items.get(position);
        // The inherited bind fills the shared post parts first, and bindReport then adds the
        // report-specific parts to the same holder. Each report holder class is paired with
        // exactly one base bind method, and a holder matching none of the checks is left unbound.
        if (holder instanceof ImageReportHolder) {
            bindImageHolder((ImageGridViewHolder) holder, moment, position);
            ( (ImageReportHolder)holder).bindReport(moment);
        } else if (holder instanceof LinkReportHolder) {
            bindLinkHolder((LinkViewHolder) holder, moment, position);
            ( (LinkReportHolder)holder).bindReport(moment);
        } else if (holder instanceof ActivityReportHolder) {
            bindActivitiesHolder((MomentActivityHolder) holder, moment, position);
            ( (ActivityReportHolder)holder).bindReport(moment);
        } else if (holder instanceof LiveReportHolder) {
            bindLiveHolder((VideoViewHolder) holder, moment, position);
            ( (LiveReportHolder)holder).bindReport(moment);
        } else if (holder instanceof VideoReportHolder) {
            bindVideoHolder((VideoHolder) holder, moment, position);
            ((VideoReportHolder) holder).bindReport(moment);
        } else if (holder instanceof SharedNewsReportHolder) {
            bindSourceLinkHolder((SharedNewsViewHolder) holder, moment, position);
            ((SharedNewsReportHolder) holder).bindReport(moment);
        } else if (holder instanceof AskReportHolder) {
            bindAskHolder((AskRewardHolder) holder, moment, position);
            ( (AskReportHolder)holder).bindReport(moment);
        } else if (holder instanceof ChatRoomReportHolder) {
            bindChatRoomHolder((ChatRoomHolder) holder, moment, position);
            ( (ChatRoomReportHolder)holder).bindReport(moment);
        } else if (holder instanceof UnionReportHolder) {
            bindUnionHolder((UnionHolder) holder, moment, position);
            ( (UnionReportHolder)holder).bindReport(moment);
        } else if (holder instanceof SourceReportHolder) {
            bindSourceHolder((MomentSourceHolder) holder, moment, position);
            ((SourceReportHolder) holder).bindReport(moment);
        } else if (holder instanceof YoutubeReportHolder) {
            bindYoutubeHolder((HtmlLinkViewHolder) holder, moment, position);
            ((YoutubeReportHolder) holder).bindReport(moment);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The base createViewHolder is never called, so every view type, known or not, gets a
        // report holder.
        switch(viewType) {
            case 1:
            case 9:
                View view = inflater.inflate(R.layout.item_moment_list_imgs_report, parent, false);
                return new ImageReportHolder(view);
            case 2:
                View linkView = inflater.inflate(R.layout.item_moment_list_link_report, parent, false);
                return new LinkReportHolder(linkView);
            case 3:
                View videoView = inflater.inflate(R.layout.item_moment_list_video_report, parent, false);
                return new VideoReportHolder(videoView);
            case 4:
                View liveView = inflater.inflate(R.layout.item_moment_list_live_report, parent, false);
                return new LiveReportHolder(liveView);
            case 5:
                View activityView = inflater.inflate(R.layout.item_moment_list_activities_report, parent, false);
                return new ActivityReportHolder(activityView);
            case 6:
                View askView = inflater.inflate(R.layout.item_moment_list_ask_report, parent, false);
                return new AskReportHolder(askView);
            case 7:
                View feedView = inflater.inflate(R.layout.item_moment_list_link_report, parent, false);
                return new SharedNewsReportHolder(feedView);
            case 10:
                View reportView = inflater.inflate(R.layout.item_moment_list_chatroom_report, parent, false);
                return new ChatRoomReportHolder(reportView);
            case 11:
                View unionView = inflater.inflate(R.layout.item_moment_list_union_report, parent, false);
                return new UnionReportHolder(unionView);
            case 12:
                View shareLinkView = inflater.inflate(R.layout.item_moment_list_source_report, parent, false);
                // Only the source report holder takes the inherited colorTint.
                return new SourceReportHolder(shareLinkView, colorTint);
            case 13:
                View shareVideoView = inflater.inflate(R.layout.item_moment_list_evreza_report, parent, false);
                return new YoutubeReportHolder(shareVideoView);
        }

        // Types without a case, including 8 and any recommendation type, fall back to the image
        // report holder.
        View view = inflater.inflate(R.layout.item_moment_list_imgs_report, parent, false);
        return new ImageReportHolder(view);
    }
}
