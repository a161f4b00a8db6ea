/*
 * Feeds a ViewPager with one prebuilt page per skin and supplies matching custom tabs for a
 * PagerSlidingTabStrip. The constructor builds every page once through addBanners. After that,
 * instantiateItem and destroyItem only attach and detach those stored views, using the view itself
 * as the page key. getCustomTabView gives each tab a cover image and a hidden indicator bar and
 * records both in the same BannerItem. highlightPage later uses that record to show the indicator
 * of one tab.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitia.android.fenbevo.guide.widget.AdjustImageView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.im.core.dao.model.SkinInfoNew;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.skin.core.SkinManager;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SkinBannerPagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
    public Context context;
    /**
     * Holds one BannerItem per skin in list order, so positions in items and skins match.
     */
    public ArrayList<BannerItem> items = new ArrayList<>();
    public List<SkinInfoNew> skins;


    public SkinBannerPagerAdapter(Context context,
                                  List<SkinInfoNew> skins) {
        this.skins = skins;
        this.context = context;
        addBanners(skins);
    }


    @Override
    public Object instantiateItem(View container, int position) {
        // The stored page view is added at index 0 of the pager and returned as the key, which
        // isViewFromObject compares by identity.
        View view = items.get(position).rootView;
        ((ViewPager) container).addView(items.get(position).rootView, 0);
        return view;
    }

    @Override
    public int getCount() {
        // The count comes from skins, not items, so changing skins after construction changes the
        // count without building new pages.
        if (skins != null) {
            return skins.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public boolean updateTabView(View container, int position, boolean inNumber) {
        return false;
    }

    @Override
    public View getCustomTabView(int pos) {
        // Relies on items already holding an entry for pos, which the constructor provides.
        BannerItem banner = items.get(pos);

        LinearLayout bannerLayout = new LinearLayout(context);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);
        bannerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        GlideImageView indicator = new GlideImageView(context);
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(28.0F), DisplayUtils.dpToPx(4.0F));
        indicatorParams.bottomMargin = DisplayUtils.dpToPx(4.0F);
        indicator.setImageDrawable(SkinManager.getInstance().
                getDrawable(R.drawable.skinning_shape_radius2_c4));
        indicator.setVisibility(View.INVISIBLE);
        bannerLayout.addView(indicator, indicatorParams);

        AvatarImageView bannerImage = new AvatarImageView(context);
        bannerImage.setCornerPix(DisplayUtils.dpToPx(4.0F));
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(60.0F), DisplayUtils.dpToPx(84.0F));
        bannerLayout.addView(bannerImage, params);

        SkinInfoNew skinInfoNew = skins.get(pos);
        if (skinInfoNew != null) {
            // The cover URL is used when present; otherwise the skin's bundled coverId resource is
            // shown. A null skin leaves the image empty.
            if (!TextUtils.isEmpty(skinInfoNew.getPcCoverUrl())) {
                bannerImage.setAvatarOther(skinInfoNew.getPcCoverUrl());
            } else {
                bannerImage.setImageResource(skinInfoNew.coverId);
            }
        }

        banner.avatarView = bannerImage;
        banner.indicatorView = indicator;

        return bannerLayout;
    }

    /**
     * Skins without a package URL use their bundled preview resource, and the rest load their
     * preview URL. A skin whose banner fails gets an empty page, so items stays aligned with
     * skins. A null list leaves items empty.
     */
    public final void addBanners(List<SkinInfoNew> skinlist) {
        try {
            for (SkinInfoNew skinInfoNew : skinlist) {
                try {
                    if (TextUtils.isEmpty(skinInfoNew.getPcPkgUrl())) {
                        items.add(createResBanner(skinInfoNew.previewId));
                    } else {
                        items.add(createUrlBanner(skinInfoNew.getPtPreviewUrl()));
                    }
                } catch (Exception itemEx) {
                    BannerItem empty = new BannerItem();
                    empty.rootView = new View(context);
                    items.add(empty);
                }

            }
        } catch (Exception ex) {
        }
    }

    public final BannerItem createUrlBanner(String imageUrl) {
        BannerItem item = new BannerItem();
        View banner = LayoutInflater.from(context).inflate(R.layout.skin_detail_img_banner, null, false);
        AdjustImageView imageView = (AdjustImageView) banner.findViewById(R.id.img_banner_icon);
        imageView.setAdjustHeight(true);
        imageView.setAdjustMaxSize(true);
        // A tinted default preview is set first, and ImageShow then loads the URL into the same
        // view with fit-center scaling.
        imageView.setImageDrawable(SkinManager.getInstance().
                getDrawableWithTint(R.drawable.ic_skin_default_preview, R.color.c3));
        ImageShow.getInstance().displayImage(context, imageUrl, ImageShow.ImageScaleType.SCALETYPE_FITCENTER, imageView);
        item.rootView = banner;
        return item;
    }

    /**
     * Uses the same page layout as createUrlBanner, but sets the image directly from a resource
     * id.
     */
    public final BannerItem createResBanner(int imgResId) {
        BannerItem item = new BannerItem();
        View banner = LayoutInflater.from(context).inflate(R.layout.skin_detail_img_banner, null, false);
        AdjustImageView imageView = (AdjustImageView) banner.findViewById(R.id.img_banner_icon);
        imageView.setAdjustHeight(true);
        imageView.setAdjustMaxSize(true);
        imageView.setImageResource(imgResId);
        item.rootView = banner;
        return item;
    }

    /**
     * indicatorView is set only in getCustomTabView, so tabs for every item must exist before this
     * runs; a pos outside the range hides all indicators.
     */
    public void highlightPage(int pos) {
        for (int index = 0; index < items.size(); index++) {
            if (index == pos)
                items.get(index).indicatorView.setVisibility(View.VISIBLE);
            else
                items.get(index).indicatorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removes the same stored view that instantiateItem added; the page stays in items for reuse.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(items.get(position).rootView);
    }

    /**
     * Groups the pager page with the two tab views built for the same skin.
     */
    class BannerItem {
        public View rootView;
        public View avatarView;
        public View indicatorView;

        public BannerItem() {}
    }

}
