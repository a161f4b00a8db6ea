/*
 * Lists the receivers of a gift bag, numbered from 1. Each row shows the receiver's display name,
 * avatar and relative receive time. It then shows either the reward code or, while the remaining
 * public time is non-zero and codes are not hidden, a masked code with the time left.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.ReceiveRecord;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.ChatTextHelper;
import app.contact.helper.ContactHelper;
import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

import java.util.Locale;

public class MeldeLorReceiverAdapter extends BaseListAdapter<ReceiveRecord> {
   /**
    * Fixed at construction; when true, every row shows the real code whatever the remaining time.
    */
   public boolean hideCode;

   public MeldeLorReceiverAdapter(Context context, boolean hideCode) {
      super(context);
      this.hideCode = hideCode;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
         convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_meldelor_receiver_item, null);

      }

      TextView tv_position = ViewFinder.findView(convertView, R.id.tv_position);
      TextView tv_receiver_txt = ViewFinder.findView(convertView, R.id.tv_receiver_txt);
      TextView tv_receiver_time = ViewFinder.findView(convertView, R.id.tv_receiver_time);
      TextView tv_code = ViewFinder.findView(convertView, R.id.tv_code);
      TextView tv_open_time = ViewFinder.findView(convertView, R.id.tv_open_time);
      AvatarImageView avatar_giftbagr = ViewFinder.findView(convertView, R.id.avatar_giftbagr);

      ReceiveRecord record = getItem(position);
      tv_receiver_time.setText(ChatTextHelper
         .formatTimeAgo(record.iReceiveTime, mContext, R.string.date_yesterday));
      // Row labels are 1-based, so position 0 shows "1.".
      tv_position.setText(String.valueOf(position + 1) + ".");

      String name = ContactHelper.getDisplayName(record.pcUserName, record.pcNickName);
      tv_receiver_txt.setText(name);
      avatar_giftbagr.showAvatar(record.pcUserName, 3, record.pcSmallHeadImgUrl);
      // The remaining time is split with 3600 and 60: 5430 gives leftHour 1 and leftMinutes 1830 /
      // 60 = 30, shown as "01:30", and leftover units are dropped. Locale.ENGLISH keeps the digits
      // ASCII in every locale.
      if (record.iPublicLeftTime != 0 && !hideCode) {
         tv_code.setText("********");
         tv_code.setTextColor(mContext.getResources().getColor(R.color.tip_text_A_color));
         tv_open_time.setVisibility(View.VISIBLE);
         long leftHour = record.iPublicLeftTime / 3600;
         long leftMinutes = (record.iPublicLeftTime % 3600) / 60;
         String time = String.format(Locale.ENGLISH, "%02d:%02d", leftHour, leftMinutes);
         tv_open_time.setText(mContext.getString(R.string.group_txt_timeleft, time));
      } else {
         // Reached for a zero remaining time or when hideCode is set; the code is read from the
         // record's gift info.
         tv_code.setText(record.tGiftInfo.pcRewordCode);
         tv_code.setTextColor(mContext.getResources().getColor(R.color.union_meldelor_bg));
         tv_open_time.setVisibility(View.GONE);
      }

      return convertView;
   }

}
