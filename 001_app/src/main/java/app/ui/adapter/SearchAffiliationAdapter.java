/*
 * RecyclerView adapter for picking where a post belongs: the user's profile, game categories or
 * unions, with title rows between groups. Each item's type field is its view type; type 1 inflates
 * the header layout and every other type inflates the list-row layout. onBindViewHolder sends each
 * type to its bind method. Row clicks go to listener classes built with this adapter, and
 * getListener gives them the AffiliationClickListener set by setListener. The search keyword is
 * applied to category and union names as they are bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SearchPostSnsAffiliationBean;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonList1;

import app.view.adapter.ViewHolder;
import app.view.adapter.ViewFinder;
import com.syvitia.android.fenbevo.ui.widget.recyclerview.BaseRecyclerAdapter;
import app.resources.strings.CoreProvider;
import app.chat.room.CategoryName;

public class SearchAffiliationAdapter extends BaseRecyclerAdapter<SearchPostSnsAffiliationBean, RecyclerView.ViewHolder> {
   /**
    * Only stored by setKeyWord; rows pick it up when they are next bound, so the list must be
    * refreshed after a change.
    */
   public String keyWord;
   public Context mContext;
   public AffiliationClickListener listener;
   public LayoutInflater inflater;

   public SearchAffiliationAdapter(Context context) {
      super(context);
      this.mContext = context;
      inflater = LayoutInflater.from(mContext);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
      LayoutInflater layoutInflater = LayoutInflater.from(mContext);
      View v;
      ViewHolder viewHolder;
      // Types 2 to 6 and unknown types all share the row layout; only header type 1 differs, and
      // binding, not layout, tells the others apart.
      switch (type) {
      case 1:
         v = layoutInflater.inflate(R.layout.item_sns_select_affiliation_head, parent, false);
         viewHolder = new ViewHolder(v);
         break;
      case 2:
         v = layoutInflater.inflate(R.layout.item_sns_select_affiliation, parent, false);
         viewHolder = new ViewHolder(v);
         break;
      case 4:
         v = layoutInflater.inflate(R.layout.item_sns_select_affiliation, parent, false);
         viewHolder = new ViewHolder(v);
         break;
      case 3:
         v = layoutInflater.inflate(R.layout.item_sns_select_affiliation, parent, false);
         viewHolder = new ViewHolder(v);
         break;
      case 5:
         v = layoutInflater.inflate(R.layout.item_sns_select_affiliation, parent, false);
         viewHolder = new ViewHolder(v);
         break;
      case 6:
         v = layoutInflater.inflate(R.layout.item_sns_select_affiliation, parent, false);
         viewHolder = new ViewHolder(v);
         break;
      default:
         v = layoutInflater.inflate(R.layout.item_sns_select_affiliation, parent, false);
         viewHolder = new ViewHolder(v);
         break;
      }
      return viewHolder;
   }

   @Override
   public int getItemViewType(int position) {
      // The type comes straight from the bean, so it must be one of the values handled in
      // onBindViewHolder; any other value binds as a game category.
      SearchPostSnsAffiliationBean item = items.get(position);
      return item.type;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final View v = holder.itemView;
      final int type = getItemViewType(position);
      final SearchPostSnsAffiliationBean affiliationBean = items.get(position);

      // Types 4 and 3 both show unions but attach different click listeners; see bindUnionItem and
      // bindUnionItemSimple.
      switch (type) {
      case 6:
         bindMyProfile(mContext, v, affiliationBean);
         break;
      case 5:
         bindSelection(mContext, v, affiliationBean);
         break;
      case 1:
         bindTitle(mContext, v, affiliationBean);
         break;
      case 2:
         bindGameCategory(mContext, v, affiliationBean);
         break;
      case 4:
         bindUnionItem(mContext, v, affiliationBean);
         break;
      case 3:
         bindUnionItemSimple(mContext, v, affiliationBean);
         break;
      default:
         bindGameCategory(mContext, v, affiliationBean);
         break;
      }
   }

   /**
    * Shows the already chosen target with the select mark visible. For beanType 4 (a game
    * category), a positive iGameBelongId shows the category's localized name and icon; any other
    * value shows the my-profile label with the signed-in account's avatar. For beanType 5 it shows
    * a union. Other bean types and null beans leave the row's content as it was.
    */
   public void bindSelection(Context context, View itemView, SearchPostSnsAffiliationBean item) {
      CommonList1 commonList1 = ViewFinder.findView(itemView, R.id.common_list1);
      GlideImageView giv_select = ViewFinder.findView(itemView, R.id.iv_select);
      giv_select.setVisibility(View.VISIBLE);

      switch (item.beanType) {
      case 4:
         GameCategory gameCategory = item.gameCategory;
         if (gameCategory != null) {
            if (gameCategory.iGameBelongId > 0) {
               commonList1.nameView.setName(CategoryName.getLocalizedName(gameCategory));
               commonList1.avatarView.setAvatarGame(gameCategory.tIconThumb.pcBuff);
            } else {
               commonList1.nameView.setName(mContext.getResources().getString(R.string.post_choosetarget_txt_mypofile));
               AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
               if (accountInfo != null) {
                  commonList1.avatarView.showAvatar(accountInfo.getUserName(), 1, accountInfo.getPcSmallHeadImgUrl());
               }
            }
         }
         break;
      case 5:
         UnionInfo unionInfo = item.unionInfo;
         if (unionInfo != null) {
            commonList1.nameView.setName(unionInfo.getPcChatRoomName());
            commonList1.avatarView.showAvatar(unionInfo.getUserName(), -1, unionInfo.getPcBigHeadImgUrl());
         }
         break;
      }
   }

   /**
    * Fixed row for the user's own profile; its click goes to ResetClickListener, and the avatar is
    * set only when account info is present.
    */
   public void bindMyProfile(Context context, View itemView, SearchPostSnsAffiliationBean item) {
      CommonList1 commonList1 = ViewFinder.findView(itemView, R.id.common_list1);
      commonList1.nameView.setName(mContext.getResources().getString(R.string.post_choosetarget_txt_mypofile));
      AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
      if (accountInfo != null) {
         commonList1.avatarView.setAvatarUser(accountInfo.getPcSmallHeadImgUrl());
      }

      itemView.setOnClickListener(new ResetClickListener(this));
   }

   /**
    * Title text comes from beanType: 0 is me, 1 hot games, 2 other games, 3 interactions, and 4 or
    * 5 the chosen-target heading; any other value clears the title.
    */
   public void bindTitle(Context context, View itemView, SearchPostSnsAffiliationBean item) {
      TextView tv_title = ViewFinder.findView(itemView, R.id.tv_title);
      switch (item.beanType) {
      case 0:
         tv_title.setText(context.getResources().getString(R.string.me_title_me));
         break;
      case 1:
         tv_title.setText(context.getResources().getString(R.string.group_creategroup_chgame_txt_hot));
         break;
      case 2:
         tv_title.setText(context.getResources().getString(R.string.group_creategroup_chgame_txt_others));
         break;
      case 3:
         tv_title.setText(context.getResources().getString(R.string.moments_releaserange_txt_interactions));
         break;
      case 4:
      case 5:
         tv_title.setText(context.getResources().getString(R.string.group_creategroup_chgame_txt_choosed));
         break;
      default:
         tv_title.setText("");
         break;
      }
   }

   /**
    * The keyword is set before the name, as in both union binders; the click listener is attached
    * only when the bean holds a category.
    */
   public void bindGameCategory(Context context, View itemView, SearchPostSnsAffiliationBean affiliationBean) {
      CommonList1 commonList1 = ViewFinder.findView(itemView, R.id.common_list1);
      final GameCategory gameCategory = affiliationBean.gameCategory;
      if (gameCategory != null) {
         commonList1.nameView.setKeyWord(keyWord);
         commonList1.nameView.setName(CategoryName.getLocalizedName(gameCategory));
         commonList1.avatarView.setAvatarGame(gameCategory.tIconThumb.pcBuff);

         itemView.setOnClickListener(new GameCategoryClickListener(this, gameCategory));
      }
   }

   /**
    * Returns early for a missing union or a row without the list view; clicks go to
    * UnionClickListener2, whereas type 3 rows use UnionClickListener.
    */
   public void bindUnionItem(Context context, View itemView, SearchPostSnsAffiliationBean affiliationBean) {
      CommonList1 commonList1 = ViewFinder.findView(itemView, R.id.common_list1);
      final UnionInfo item = affiliationBean.unionInfo;
      if (item == null || commonList1 == null) {
         return;
      }

      commonList1.nameView.setKeyWord(keyWord);
      commonList1.nameView.setName(item.getPcChatRoomName());
      commonList1.avatarView.showAvatar(item.getUserName(), -1, item.getPcBigHeadImgUrl());
      itemView.setOnClickListener(new UnionClickListener2(this, item));
   }

   /**
    * Same display as bindUnionItem, but without the list-view check and with UnionClickListener
    * for clicks.
    */
   public void bindUnionItemSimple(Context context, View itemView, SearchPostSnsAffiliationBean affiliationBean) {
      CommonList1 commonList1 = ViewFinder.findView(itemView, R.id.common_list1);
      final UnionInfo item = affiliationBean.unionInfo;
      if (item == null) {
         return;
      }

      commonList1.nameView.setKeyWord(keyWord);
      commonList1.nameView.setName(item.getPcChatRoomName());
      commonList1.avatarView.showAvatar(item.getUserName(), -1, item.getPcBigHeadImgUrl());
      itemView.setOnClickListener(new UnionClickListener(this, item));
   }

   public void setKeyWord(String keyWord) {
      this.keyWord = keyWord;
   }

   /**
    * Static accessor for the listener field; it stays null until setListener is called.
    */
   public static AffiliationClickListener getListener(SearchAffiliationAdapter adapter) {
      return adapter.listener;
   }

   public void setListener(AffiliationClickListener listener) {
      this.listener = listener;
   }

   /**
    * Callbacks for the final pick, one for each kind of target: a union or a game category.
    */
   public interface AffiliationClickListener {
      void onUnionPicked(UnionInfo unionInfo);

      void onCategoryPicked(GameCategory gameCategory);
   }
}
