package core.ui.res;

import com.syvitia.android.pelvobex.R;

/** The styleable resource ids under the names its callers read: each is the app's R.styleable entry. */
public final class StyleableRes {
    public static final int[] AvatarImageView = R.styleable.AvatarImageView;
    public static final int AvatarImageView_blockScale = R.styleable.AvatarImageView_blockScale;
    public static final int AvatarImageView_cornerSize = R.styleable.AvatarImageView_cornerSize;
    public static final int AvatarImageView_flagIconSize = R.styleable.AvatarImageView_flagIconSize;
    public static final int AvatarImageView_flagIconStyle = R.styleable.AvatarImageView_flagIconStyle;
    public static final int AvatarImageView_flagOffsetX = R.styleable.AvatarImageView_flagOffsetX;
    public static final int AvatarImageView_isCircle = R.styleable.AvatarImageView_isCircle;
    public static final int[] CommonFeed2_3 = R.styleable.CommonFeed2_3;
    public static final int CommonFeed2_3_paddingBottom = R.styleable.CommonFeed2_3_paddingBottom;
    public static final int CommonFeed2_3_paddingTop = R.styleable.CommonFeed2_3_paddingTop;
    public static final int[] CommonFollowButton = R.styleable.CommonFollowButton;
    public static final int CommonFollowButton_showType = R.styleable.CommonFollowButton_showType;
    public static final int[] CommonL11 = R.styleable.CommonL11;
    public static final int CommonL11_isShowArrow = R.styleable.CommonL11_isShowArrow;
    public static final int CommonL11_l11Text = R.styleable.CommonL11_l11Text;
    public static final int CommonL11_l11Tips = R.styleable.CommonL11_l11Tips;
    public static final int[] CommonL12 = R.styleable.CommonL12;
    public static final int CommonL12_l12Text = R.styleable.CommonL12_l12Text;
    public static final int CommonL12_l12Tips = R.styleable.CommonL12_l12Tips;
    public static final int[] CommonL4 = R.styleable.CommonL4;
    public static final int CommonL4_l4Text = R.styleable.CommonL4_l4Text;
    public static final int[] CommonPost5 = R.styleable.CommonPost5;
    public static final int CommonPost5_cornerSize = R.styleable.CommonPost5_cornerSize;
}
