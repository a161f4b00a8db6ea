/*
 * Shows gift-bag history records using a cached view holder. Each row has the bag name, the
 * creation time, the creator's avatar (looked up as a union member of the record's chat room) and
 * an HTML line in which the creator nickname and the count are colored. Tapping a row's container
 * goes to MeldeLorClickListener, built with this adapter and the item; getListener hands out the
 * listener that setListener stored.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MeldeLorHistory;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.AvatarUrls;
import app.ui.util.DateFormatUtils;
import app.util.DisplayUtils;
import app.resources.strings.CoreProvider;
import app.imageshow.glide.ViewTags;
import app.view.adapter.BaseListAdapter;

import java.text.SimpleDateFormat;

public class MeldeLorHistoryAdapter extends BaseListAdapter<MeldeLorHistory> {
   public Context mContext;
   /**
    * Wraps one value in a colored font tag; it is used with %s for both the nickname and the
    * count, so String.format turns the count into text.
    */
   public String highlightFormat = "<font color=\"#fbb700\">%s</font>";
   public SimpleDateFormat dateFormat;
   public HistoryClickListener listener;
   /**
    * Five dp converted to pixels once, when the class is initialized.
    */
   public static final int CORNER_RADIUS = DisplayUtils.dpToPx(5.0F);

   public MeldeLorHistoryAdapter(Context context) {
      super(context);
      this.mContext = context;
      // Built once per adapter and reused for every row's create time.
      dateFormat = DateFormatUtils.createFormat("yyyy-MM-dd HH:mm");
   }

   public void setListener(HistoryClickListener listener) {
      this.listener = listener;
   }
   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      HistoryViewHolder holder;
      if (convertView == null) {
         convertView = inflater.inflate(R.layout.item_gift_bag_history_select_lst, parent, false);
         holder = new HistoryViewHolder();
         holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
         holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
         holder.dateView = (TextView) convertView.findViewById(R.id.tv_create_time);
         holder.container = convertView.findViewById(R.id.ll_container);
         holder.avatarView = (AvatarImageView) convertView.findViewById(R.id.iv_avatar);
         // The holder is stored on the view through ViewTags so recycled views skip the
         // findViewById lookups; the else branch relies on every inflated view having been tagged
         // here.
         ViewTags.setDefaultTag(convertView, holder);
      } else {
         holder = (HistoryViewHolder) ViewTags.getDefaultTag(convertView);
      }
      
      MeldeLorHistory item = getItem(position);
      holder.nameView.setText(item.getPcMeldeLorName());
      holder.dateView.setText(DateFormatUtils.formatSecondsWith(item.getICreateTime(), dateFormat));
      UnionMemberInfo member = CoreProvider.getInstance().getUnionModule().getMemberInfo(item.getIChatRoomId(), item.getPcCreatorUserName());
      holder.avatarView.setCornerPix(CORNER_RADIUS);
      holder.avatarView.loadAvatarWithBigUrl(null, 3, AvatarUrls.memberAvatarSmallUrl(member), AvatarUrls.memberAvatarBigUrl(member), 0);
      // The nickname is HTML-encoded before it enters the markup, so characters such as < or &
      // show as text after Html.fromHtml; a null nickname becomes the text "null".
      String name = String.format(highlightFormat, TextUtils.htmlEncode(String.valueOf(item.getPcCreatorNickName())));
      String count = String.format(highlightFormat, item.getICount());
      String content = mContext.getString(R.string.group_txt_gift_record, name, count);
      holder.contentView.setText(Html.fromHtml(content));
      // A new listener is set on each bind, so a recycled row reports the item it currently shows.
      holder.container.setOnClickListener(new MeldeLorClickListener(this, item));
      return convertView;
   }
   
   protected class HistoryViewHolder {
      public TextView contentView;
      public TextView dateView;
      public TextView nameView;
      public View container;
      public AvatarImageView avatarView;

      public HistoryViewHolder() {}
   }

   public static HistoryClickListener getListener(MeldeLorHistoryAdapter adapter) {
      return adapter.listener;
   }

   public interface HistoryClickListener {
      void onHistoryClick(MeldeLorHistory history);
   }
}
