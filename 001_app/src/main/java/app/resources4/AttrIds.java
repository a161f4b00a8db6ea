/*
 * Holds 458 named int constants and nothing else: there are no methods, no mutable state and no
 * calls between members, so no call order matters. Each value is a compile-time constant, so the
 * compiler copies the number into every class that reads a field, and those classes may use the
 * fields as switch case labels or annotation arguments. All values share the high half 0x7f04, and
 * the low half rises from 0x0017 to 0x0308 in declaration order, so no two fields hold the same
 * value.
 */
package app.resources4;

/**
 * Declared final and given only static fields, so it cannot be subclassed and is read through the
 * class name, as in AttrIds.alpha. Fields appear in ASCII order of their names, where uppercase
 * letters, digits and the underscore all sort ahead of lowercase letters. Each value is higher
 * than the one before it, so a new field keeps both orders only if it goes at its name's ASCII
 * position and takes an unused value between its neighbours' values.
 */
public final class AttrIds {
  /**
   * 0x7f040017 is 2130968599 in decimal: 0x7f040000 is 127 × 16777216 + 4 × 65536 = 2130968576,
   * and adding 0x17 = 23 gives the total. The top byte 0x7f leaves the sign bit clear, so this
   * value and every later one is positive and fits in an int. From here through
   * activityChooserViewStyle the values run without a break, 0x17 to 0x38, which is 34 values for
   * 34 fields.
   */
  public static final int actionBarDivider = 0x7f040017;

  public static final int actionBarItemBackground = 0x7f040018;

  public static final int actionBarPopupTheme = 0x7f040019;

  public static final int actionBarSize = 0x7f04001a;

  public static final int actionBarSplitStyle = 0x7f04001b;

  public static final int actionBarStyle = 0x7f04001c;

  public static final int actionBarTabBarStyle = 0x7f04001d;

  public static final int actionBarTabStyle = 0x7f04001e;

  public static final int actionBarTabTextStyle = 0x7f04001f;

  public static final int actionBarTheme = 0x7f040020;

  public static final int actionBarWidgetTheme = 0x7f040021;

  public static final int actionButtonStyle = 0x7f040022;

  public static final int actionDropDownStyle = 0x7f040023;

  public static final int actionLayout = 0x7f040024;

  public static final int actionMenuTextAppearance = 0x7f040025;

  public static final int actionMenuTextColor = 0x7f040026;

  public static final int actionModeBackground = 0x7f040027;

  public static final int actionModeCloseButtonStyle = 0x7f040028;

  public static final int actionModeCloseDrawable = 0x7f040029;

  public static final int actionModeCopyDrawable = 0x7f04002a;

  public static final int actionModeCutDrawable = 0x7f04002b;

  public static final int actionModeFindDrawable = 0x7f04002c;

  public static final int actionModePasteDrawable = 0x7f04002d;

  public static final int actionModePopupWindowStyle = 0x7f04002e;

  public static final int actionModeSelectAllDrawable = 0x7f04002f;

  public static final int actionModeShareDrawable = 0x7f040030;

  public static final int actionModeSplitBackground = 0x7f040031;

  public static final int actionModeStyle = 0x7f040032;

  public static final int actionModeWebSearchDrawable = 0x7f040033;

  public static final int actionOverflowButtonStyle = 0x7f040034;

  public static final int actionOverflowMenuStyle = 0x7f040035;

  public static final int actionProviderClass = 0x7f040036;

  public static final int actionViewClass = 0x7f040037;

  public static final int activityChooserViewStyle = 0x7f040038;

  /**
   * 0x39, 0x3a and 0x3b fall between activityChooserViewStyle and this field, and no field in the
   * class holds them, so a lookup by one of those numbers finds no name here; the four alertDialog
   * fields then take 0x3c to 0x3f in a row.
   */
  public static final int alertDialogButtonGroupStyle = 0x7f04003c;

  public static final int alertDialogCenterButtons = 0x7f04003d;

  public static final int alertDialogStyle = 0x7f04003e;

  public static final int alertDialogTheme = 0x7f04003f;

  /**
   * 0x40 is skipped before allowStacking, and 0x44 is skipped between alphabeticModifiers and
   * animDuration; single skipped values like these recur through the class, so the next free
   * number cannot be found by adding one to the value of the field above.
   */
  public static final int allowStacking = 0x7f040041;

  /**
   * Because every field has 0x7f04 in its top 16 bits, value >>> 16 gives 32516 for each one, and
   * value & 0xFFFF gives the part that differs, here 0x0042 = 66.
   */
  public static final int alpha = 0x7f040042;

  public static final int alphabeticModifiers = 0x7f040043;

  /**
   * From animDuration at 0x45 through barLength at 0x56 the values are consecutive: 17 fields for
   * 17 values.
   */
  public static final int animDuration = 0x7f040045;

  public static final int arrowHeadLength = 0x7f040046;

  public static final int arrowShaftLength = 0x7f040047;

  public static final int aspectRatioX = 0x7f040048;

  public static final int aspectRatioY = 0x7f040049;

  public static final int autoCompleteTextViewStyle = 0x7f04004a;

  public static final int autoSizeMaxTextSize = 0x7f04004b;

  public static final int autoSizeMinTextSize = 0x7f04004c;

  public static final int autoSizePresetSizes = 0x7f04004d;

  public static final int autoSizeStepGranularity = 0x7f04004e;

  public static final int autoSizeTextType = 0x7f04004f;

  /**
   * Like every field here, background is a constant variable, so a class compiled against it
   * stores 0x7f040050 itself instead of a reference to this field; if the number changes, each
   * such class keeps the old value until it is recompiled.
   */
  public static final int background = 0x7f040050;

  public static final int backgroundPressedTint = 0x7f040051;

  public static final int backgroundSplit = 0x7f040052;

  public static final int backgroundStacked = 0x7f040053;

  public static final int backgroundTint = 0x7f040054;

  public static final int backgroundTintMode = 0x7f040055;

  public static final int barLength = 0x7f040056;

  /**
   * blockScale jumps from barLength's 0x56 to 0x61, so the ten values 0x57 through 0x60 are unused
   * in this class.
   */
  public static final int blockScale = 0x7f040061;

  /**
   * border_color and border_width are separate from inner_border_color, inner_border_width and
   * riv_border_color further down; each has its own value, so a read of one name returns only that
   * name's number.
   */
  public static final int border_color = 0x7f040063;

  public static final int border_width = 0x7f040064;

  public static final int borderlessButtonStyle = 0x7f040065;

  public static final int buttonBarButtonStyle = 0x7f04006b;

  public static final int buttonBarNegativeButtonStyle = 0x7f04006c;

  public static final int buttonBarNeutralButtonStyle = 0x7f04006d;

  public static final int buttonBarPositiveButtonStyle = 0x7f04006e;

  public static final int buttonBarStyle = 0x7f04006f;

  public static final int buttonGravity = 0x7f040070;

  public static final int buttonIconDimen = 0x7f040071;

  public static final int buttonPanelSideLayout = 0x7f040072;

  public static final int buttonSize = 0x7f040073;

  public static final int buttonStyle = 0x7f040074;

  public static final int buttonStyleSmall = 0x7f040075;

  public static final int buttonTint = 0x7f040076;

  public static final int buttonTintMode = 0x7f040077;

  /**
   * centered at 0x86 follows buttonTintMode at 0x77, which leaves fourteen values, 0x78 through
   * 0x85, unused.
   */
  public static final int centered = 0x7f040086;

  public static final int checkboxStyle = 0x7f040088;

  public static final int checkedTextViewStyle = 0x7f040089;

  public static final int circleBackgroundColor = 0x7f04008b;

  public static final int circleBackgroundFill = 0x7f04008c;

  public static final int circleCrop = 0x7f04008d;

  public static final int circleProgressColor = 0x7f04008e;

  public static final int civBorderStrokColor = 0x7f04008f;

  public static final int civBorderStrokeWidth = 0x7f040090;

  public static final int civClipCircle = 0x7f040091;

  public static final int civClipPadding = 0x7f040092;

  public static final int civClipRoundCorner = 0x7f040093;

  public static final int civHeight = 0x7f040094;

  public static final int civMaskColor = 0x7f040095;

  public static final int civTipText = 0x7f040096;

  public static final int civTipTextSize = 0x7f040097;

  public static final int civWidth = 0x7f040098;

  public static final int clipPadding = 0x7f04009a;

  public static final int closeIcon = 0x7f04009b;

  public static final int closeItemLayout = 0x7f04009c;

  public static final int collapseContentDescription = 0x7f04009d;

  public static final int collapseExpandTextColor = 0x7f04009e;

  public static final int collapseIcon = 0x7f04009f;

  /**
   * color through colorSwitchThumbNormal take 0xa3 to 0xae with no break, after 0xa0 to 0xa2 are
   * skipped following collapseIcon at 0x9f.
   */
  public static final int color = 0x7f0400a3;

  public static final int colorAccent = 0x7f0400a4;

  public static final int colorBackgroundFloating = 0x7f0400a5;

  public static final int colorButtonNormal = 0x7f0400a6;

  public static final int colorControlActivated = 0x7f0400a7;

  public static final int colorControlHighlight = 0x7f0400a8;

  public static final int colorControlNormal = 0x7f0400a9;

  public static final int colorError = 0x7f0400aa;

  public static final int colorPrimary = 0x7f0400ab;

  public static final int colorPrimaryDark = 0x7f0400ac;

  public static final int colorScheme = 0x7f0400ad;

  public static final int colorSwitchThumbNormal = 0x7f0400ae;

  /**
   * commitIcon at 0xbb follows colorSwitchThumbNormal at 0xae, which leaves twelve values, 0xaf
   * through 0xba, unused.
   */
  public static final int commitIcon = 0x7f0400bb;

  public static final int common_widget_default_item_selector = 0x7f0400bc;

  public static final int common_widget_dialog_clear_btn = 0x7f0400bd;

  public static final int common_widget_dialog_list_style = 0x7f0400be;

  /**
   * contentDescription at 0xc2 skips 0xbf to 0xc1, the six contentInset fields then run 0xc3 to
   * 0xc8, and contentTextColor at 0xd0 skips the seven values 0xc9 through 0xcf.
   */
  public static final int contentDescription = 0x7f0400c2;

  public static final int contentInsetEnd = 0x7f0400c3;

  public static final int contentInsetEndWithActions = 0x7f0400c4;

  public static final int contentInsetLeft = 0x7f0400c5;

  public static final int contentInsetRight = 0x7f0400c6;

  public static final int contentInsetStart = 0x7f0400c7;

  public static final int contentInsetStartWithNavigation = 0x7f0400c8;

  public static final int contentTextColor = 0x7f0400d0;

  public static final int contentTextSize = 0x7f0400d1;

  public static final int controlBackground = 0x7f0400d2;

  public static final int controller_layout_id = 0x7f0400d3;

  public static final int coordinatorLayoutStyle = 0x7f0400d4;

  /**
   * cornerSize, corner_radius and the four corner_*_radius fields hold the six separate values
   * 0xd5 to 0xda; riv_corner_radius and its variants further down have values of their own.
   */
  public static final int cornerSize = 0x7f0400d5;

  public static final int corner_bottom_left_radius = 0x7f0400d6;

  public static final int corner_bottom_right_radius = 0x7f0400d7;

  public static final int corner_radius = 0x7f0400d8;

  public static final int corner_top_left_radius = 0x7f0400d9;

  public static final int corner_top_right_radius = 0x7f0400da;

  public static final int customNavigationLayout = 0x7f0400e1;

  public static final int defaultQueryHint = 0x7f0400e5;

  public static final int default_artwork = 0x7f0400e6;

  public static final int dialogCornerRadius = 0x7f0400e7;

  public static final int dialogPreferredPadding = 0x7f0400e8;

  public static final int dialogTheme = 0x7f0400e9;

  public static final int displayOptions = 0x7f0400ea;

  public static final int divider = 0x7f0400eb;

  public static final int dividerHorizontal = 0x7f0400ec;

  public static final int dividerPadding = 0x7f0400ed;

  public static final int dividerVertical = 0x7f0400ee;

  public static final int drawableSize = 0x7f0400f4;

  public static final int drawerArrowStyle = 0x7f0400f5;

  public static final int dropDownListViewStyle = 0x7f0400f6;

  public static final int dropdownListPreferredItemHeight = 0x7f0400f8;

  public static final int editTextBackground = 0x7f0400f9;

  public static final int editTextColor = 0x7f0400fa;

  public static final int editTextStyle = 0x7f0400fb;

  public static final int elevation = 0x7f0400fc;

  /**
   * This is the first value at or above 0x100; it skips 0xfd, 0xfe and 0xff after elevation at
   * 0xfc.
   */
  public static final int expandActivityOverflowButtonDrawable = 0x7f040100;

  /**
   * fadeDelay at 0x10c leaves the eleven values 0x101 through 0x10b unused, and fadeLength below
   * skips 0x10d.
   */
  public static final int fadeDelay = 0x7f04010c;

  public static final int fadeLength = 0x7f04010e;

  public static final int fades = 0x7f04010f;

  public static final int fastScrollEnabled = 0x7f040110;

  public static final int fastScrollHorizontalThumbDrawable = 0x7f040111;

  public static final int fastScrollHorizontalTrackDrawable = 0x7f040112;

  public static final int fastScrollVerticalThumbDrawable = 0x7f040113;

  public static final int fastScrollVerticalTrackDrawable = 0x7f040114;

  public static final int fastforward_increment = 0x7f040115;

  public static final int fillColor = 0x7f040117;

  public static final int fillDrawable = 0x7f040118;

  public static final int firstBaselineToTopHeight = 0x7f040119;

  public static final int fixAspectRatio = 0x7f04011a;

  public static final int flagIconSize = 0x7f04011b;

  public static final int flagIconStyle = 0x7f04011c;

  public static final int flagOffsetX = 0x7f04011d;

  /**
   * font through footerPadding run 0x121 to 0x131 without a break, 17 fields in all, after 0x11e
   * to 0x120 are skipped following flagOffsetX.
   */
  public static final int font = 0x7f040121;

  public static final int fontFamily = 0x7f040122;

  public static final int fontProviderAuthority = 0x7f040123;

  public static final int fontProviderCerts = 0x7f040124;

  public static final int fontProviderFetchStrategy = 0x7f040125;

  public static final int fontProviderFetchTimeout = 0x7f040126;

  public static final int fontProviderPackage = 0x7f040127;

  public static final int fontProviderQuery = 0x7f040128;

  public static final int fontStyle = 0x7f040129;

  public static final int fontVariationSettings = 0x7f04012a;

  public static final int fontWeight = 0x7f04012b;

  public static final int footerColor = 0x7f04012c;

  public static final int footerIndicatorHeight = 0x7f04012d;

  public static final int footerIndicatorStyle = 0x7f04012e;

  public static final int footerIndicatorUnderlinePadding = 0x7f04012f;

  public static final int footerLineHeight = 0x7f040130;

  public static final int footerPadding = 0x7f040131;

  public static final int freezesAnimation = 0x7f040133;

  public static final int gapBetweenBars = 0x7f040134;

  public static final int gapWidth = 0x7f040135;

  public static final int gifSource = 0x7f040136;

  public static final int goIcon = 0x7f040137;

  public static final int guidelines = 0x7f040138;

  public static final int height = 0x7f04013a;

  public static final int hideOnContentScroll = 0x7f04013b;

  public static final int homeAsUpIndicator = 0x7f04013f;

  public static final int homeLayout = 0x7f040140;

  /**
   * Any of these constants can serve as a case label, and two labels in one switch must differ;
   * because every value here is distinct, any set of these fields can share one switch without a
   * duplicate-label error.
   */
  public static final int icon = 0x7f040141;

  public static final int iconTint = 0x7f040142;

  public static final int iconTintMode = 0x7f040143;

  public static final int iconifiedByDefault = 0x7f040144;

  public static final int imageAspectRatio = 0x7f040145;

  public static final int imageAspectRatioAdjust = 0x7f040146;

  public static final int imageButtonStyle = 0x7f040147;

  public static final int imageResource = 0x7f040148;

  public static final int indeterminateProgressStyle = 0x7f040149;

  public static final int initialActivityCount = 0x7f04014b;

  public static final int inner_border_color = 0x7f04014c;

  public static final int inner_border_width = 0x7f04014d;

  /**
   * isCircle at 0x150 and is_circle at 0x154 are separate fields with different values;
   * isShowArrow sorts between them because 'S' comes before '_' in ASCII.
   */
  public static final int isCircle = 0x7f040150;

  public static final int isLightTheme = 0x7f040151;

  public static final int isOpaque = 0x7f040152;

  public static final int isShowArrow = 0x7f040153;

  public static final int is_circle = 0x7f040154;

  public static final int is_cover_src = 0x7f040155;

  public static final int itemPadding = 0x7f040158;

  public static final int keylines = 0x7f04015b;

  /**
   * l11Text, l11Tips, l12Text and l12Tips sort ahead of l4Text because the digit 1 comes before 4,
   * and their values follow that same order, 0x15c to 0x160.
   */
  public static final int l11Text = 0x7f04015c;

  public static final int l11Tips = 0x7f04015d;

  public static final int l12Text = 0x7f04015e;

  public static final int l12Tips = 0x7f04015f;

  public static final int l4Text = 0x7f040160;

  public static final int l9Icon = 0x7f040161;

  public static final int l9IconTint = 0x7f040162;

  public static final int l9Text = 0x7f040163;

  /**
   * lastBaselineToBottomHeight at 0x16e follows l9Text at 0x163, which leaves ten values, 0x164
   * through 0x16d, unused.
   */
  public static final int lastBaselineToBottomHeight = 0x7f04016e;

  /**
   * layout comes before layoutManager, which comes before layout_anchor, because a shorter prefix
   * sorts first and 'M' comes before '_'.
   */
  public static final int layout = 0x7f040173;

  public static final int layoutManager = 0x7f040174;

  public static final int layout_anchor = 0x7f040175;

  public static final int layout_anchorGravity = 0x7f040176;

  public static final int layout_behavior = 0x7f040178;

  /**
   * Between layout_behavior at 0x178 and this field, the 43 values 0x179 through 0x1a3 are unused,
   * the widest gap in the class.
   */
  public static final int layout_dodgeInsetEdges = 0x7f0401a4;

  /**
   * layout_insetEdge at 0x1ae leaves 0x1a5 to 0x1ad unused, nine values, and layout_keyline
   * follows at 0x1af.
   */
  public static final int layout_insetEdge = 0x7f0401ae;

  public static final int layout_keyline = 0x7f0401af;

  public static final int lineHeight = 0x7f0401b4;

  public static final int linePosition = 0x7f0401b5;

  public static final int lineWidth = 0x7f0401b6;

  public static final int listChoiceBackgroundIndicator = 0x7f0401b7;

  public static final int listDividerAlertDialog = 0x7f0401b8;

  public static final int listItemLayout = 0x7f0401b9;

  public static final int listLayout = 0x7f0401ba;

  public static final int listMenuViewStyle = 0x7f0401bb;

  public static final int listPopupWindowStyle = 0x7f0401bc;

  public static final int listPreferredItemHeight = 0x7f0401bd;

  public static final int listPreferredItemHeightLarge = 0x7f0401be;

  public static final int listPreferredItemHeightSmall = 0x7f0401bf;

  public static final int listPreferredItemPaddingLeft = 0x7f0401c0;

  public static final int listPreferredItemPaddingRight = 0x7f0401c1;

  public static final int logo = 0x7f0401c3;

  public static final int logoDescription = 0x7f0401c4;

  public static final int loopCount = 0x7f0401c5;

  /**
   * The ten lottie_ fields take 0x1c6 to 0x1cf in a row, in the ASCII order of their suffixes.
   */
  public static final int lottie_autoPlay = 0x7f0401c6;

  public static final int lottie_cacheStrategy = 0x7f0401c7;

  public static final int lottie_colorFilter = 0x7f0401c8;

  public static final int lottie_enableMergePathsForKitKatAndAbove = 0x7f0401c9;

  public static final int lottie_fileName = 0x7f0401ca;

  public static final int lottie_imageAssetsFolder = 0x7f0401cb;

  public static final int lottie_loop = 0x7f0401cc;

  public static final int lottie_progress = 0x7f0401cd;

  public static final int lottie_rawRes = 0x7f0401ce;

  public static final int lottie_scale = 0x7f0401cf;

  public static final int mask_color = 0x7f0401d1;

  public static final int maxButtonHeight = 0x7f0401d3;

  public static final int maxCollapsedLines = 0x7f0401d4;

  public static final int maxHeightDimen = 0x7f0401d5;

  public static final int maxHeightRatio = 0x7f0401d6;

  public static final int maxLines = 0x7f0401d7;

  public static final int measureWithLargestChild = 0x7f0401d9;

  public static final int multiChoiceItemLayout = 0x7f0401dc;

  public static final int navigationContentDescription = 0x7f0401dd;

  public static final int navigationIcon = 0x7f0401de;

  public static final int navigationMode = 0x7f0401df;

  public static final int numericModifiers = 0x7f0401e1;

  public static final int overlapAnchor = 0x7f0401e2;

  public static final int paddingBottom = 0x7f0401e3;

  /**
   * paddingBottom2_5 sits between paddingBottom and paddingBottomNoButtons because the digit 2
   * comes before 'N'; paddingTop2_5 is placed the same way.
   */
  public static final int paddingBottom2_5 = 0x7f0401e4;

  public static final int paddingBottomNoButtons = 0x7f0401e5;

  public static final int paddingEnd = 0x7f0401e6;

  public static final int paddingStart = 0x7f0401e7;

  public static final int paddingTop = 0x7f0401e8;

  public static final int paddingTop2_5 = 0x7f0401e9;

  public static final int paddingTopNoTitle = 0x7f0401ea;

  public static final int pageColor = 0x7f0401eb;

  public static final int pageDrawable = 0x7f0401ec;

  public static final int panelBackground = 0x7f0401ed;

  public static final int panelMenuListTheme = 0x7f0401ee;

  public static final int panelMenuListWidth = 0x7f0401ef;

  /**
   * player_layout_id at 0x1f8 follows panelMenuListWidth at 0x1ef, which leaves eight values,
   * 0x1f0 through 0x1f7, unused.
   */
  public static final int player_layout_id = 0x7f0401f8;

  public static final int popupMenuStyle = 0x7f0401f9;

  public static final int popupTheme = 0x7f0401fa;

  public static final int popupWindowStyle = 0x7f0401fb;

  public static final int preserveIconSpacing = 0x7f0401fc;

  public static final int progressBarPadding = 0x7f0401fe;

  public static final int progressBarStyle = 0x7f0401ff;

  /**
   * From progressBarPadding at 0x1fe through ratingBarStyleSmall at 0x219 the values run without a
   * break, 28 fields for 28 values, and this span includes all sixteen psts fields, 0x200 to
   * 0x20f.
   */
  public static final int pstsDividerColor = 0x7f040200;

  public static final int pstsDividerPadding = 0x7f040201;

  public static final int pstsIndicatorColor = 0x7f040202;

  public static final int pstsIndicatorHeight = 0x7f040203;

  public static final int pstsIndicatorWidth = 0x7f040204;

  public static final int pstsScrollOffset = 0x7f040205;

  public static final int pstsShouldExpand = 0x7f040206;

  public static final int pstsSmoothScroll = 0x7f040207;

  public static final int pstsStickyMode = 0x7f040208;

  public static final int pstsTabBackground = 0x7f040209;

  public static final int pstsTabMarginLeft = 0x7f04020a;

  public static final int pstsTabMarginRight = 0x7f04020b;

  public static final int pstsTabPaddingLeftRight = 0x7f04020c;

  public static final int pstsTextAllCaps = 0x7f04020d;

  public static final int pstsUnderlineColor = 0x7f04020e;

  public static final int pstsUnderlineHeight = 0x7f04020f;

  public static final int ptr_content = 0x7f040210;

  public static final int ptr_header = 0x7f040211;

  public static final int ptr_pull_to_fresh = 0x7f040212;

  public static final int queryBackground = 0x7f040213;

  public static final int queryHint = 0x7f040214;

  public static final int radioButtonStyle = 0x7f040215;

  public static final int radius = 0x7f040216;

  public static final int ratingBarStyle = 0x7f040217;

  public static final int ratingBarStyleIndicator = 0x7f040218;

  public static final int ratingBarStyleSmall = 0x7f040219;

  /**
   * resize_mode at 0x21d skips 0x21a to 0x21c after ratingBarStyleSmall.
   */
  public static final int resize_mode = 0x7f04021d;

  public static final int reverseLayout = 0x7f04021e;

  public static final int rewind_increment = 0x7f04021f;

  /**
   * The twelve riv_ fields take 0x22a to 0x235 in a row, after the ten values 0x220 through 0x229
   * are skipped following rewind_increment.
   */
  public static final int riv_border_color = 0x7f04022a;

  public static final int riv_border_width = 0x7f04022b;

  public static final int riv_corner_radius = 0x7f04022c;

  public static final int riv_corner_radius_bottom_left = 0x7f04022d;

  public static final int riv_corner_radius_bottom_right = 0x7f04022e;

  public static final int riv_corner_radius_top_left = 0x7f04022f;

  public static final int riv_corner_radius_top_right = 0x7f040230;

  public static final int riv_mutate_background = 0x7f040231;

  public static final int riv_oval = 0x7f040232;

  public static final int riv_tile_mode = 0x7f040233;

  public static final int riv_tile_mode_x = 0x7f040234;

  public static final int riv_tile_mode_y = 0x7f040235;

  public static final int scopeUris = 0x7f04023a;

  public static final int searchHintIcon = 0x7f04023e;

  public static final int searchIcon = 0x7f04023f;

  public static final int searchViewStyle = 0x7f040241;

  public static final int seekBarStyle = 0x7f040247;

  public static final int selectableItemBackground = 0x7f040248;

  public static final int selectableItemBackgroundBorderless = 0x7f040249;

  public static final int selectedBold = 0x7f04024a;

  public static final int selectedColor = 0x7f04024b;

  public static final int showAsAction = 0x7f040253;

  public static final int showDividers = 0x7f040254;

  public static final int showText = 0x7f04025a;

  public static final int showTitle = 0x7f04025b;

  public static final int showType = 0x7f04025c;

  public static final int show_timeout = 0x7f04025d;

  public static final int singleChoiceItemLayout = 0x7f04025f;

  public static final int skinBackground = 0x7f040260;

  public static final int skinBackgroundMark = 0x7f040261;

  public static final int skinImageTint = 0x7f040262;

  public static final int skinTextLinkColor = 0x7f040263;

  /**
   * skin_apply, skin_enable and skin_ignore follow skinTextLinkColor because 'T' comes before '_'
   * in ASCII, and their values continue the run from 0x264 to 0x266.
   */
  public static final int skin_apply = 0x7f040264;

  public static final int skin_enable = 0x7f040265;

  public static final int skin_ignore = 0x7f040266;

  public static final int snap = 0x7f040268;

  public static final int spanCount = 0x7f04026b;

  public static final int spinBars = 0x7f04026c;

  public static final int spinnerDropDownItemStyle = 0x7f04026d;

  public static final int spinnerStyle = 0x7f04026e;

  public static final int splitTrack = 0x7f04026f;

  public static final int srcCompat = 0x7f040270;

  public static final int stackFromEnd = 0x7f040278;

  public static final int state_above_anchor = 0x7f040279;

  public static final int statusBarBackground = 0x7f04027c;

  public static final int strokeColor = 0x7f04027e;

  public static final int strokeWidth = 0x7f04027f;

  public static final int subMenuArrow = 0x7f040280;

  public static final int submitBackground = 0x7f040281;

  public static final int subtitle = 0x7f040283;

  public static final int subtitleTextAppearance = 0x7f040284;

  public static final int subtitleTextColor = 0x7f040285;

  public static final int subtitleTextStyle = 0x7f040286;

  public static final int suggestionRowLayout = 0x7f040287;

  public static final int surface_type = 0x7f040288;

  public static final int switchMinWidth = 0x7f040289;

  public static final int switchPadding = 0x7f04028a;

  public static final int switchStyle = 0x7f04028b;

  public static final int switchTextAppearance = 0x7f04028c;

  /**
   * textAllCaps at 0x29d follows switchTextAppearance at 0x28c, which leaves sixteen values, 0x28d
   * through 0x29c, unused.
   */
  public static final int textAllCaps = 0x7f04029d;

  public static final int textAppearanceLargePopupMenu = 0x7f04029e;

  public static final int textAppearanceListItem = 0x7f04029f;

  public static final int textAppearanceListItemSecondary = 0x7f0402a0;

  public static final int textAppearanceListItemSmall = 0x7f0402a1;

  public static final int textAppearancePopupMenuHeader = 0x7f0402a2;

  public static final int textAppearanceSearchResultSubtitle = 0x7f0402a3;

  public static final int textAppearanceSearchResultTitle = 0x7f0402a4;

  public static final int textAppearanceSmallPopupMenu = 0x7f0402a5;

  public static final int textCollapse = 0x7f0402a6;

  public static final int textColorAlertDialogListItem = 0x7f0402a7;

  /**
   * 0x2a8 is skipped between textColorAlertDialogListItem and textColorSearchUrl.
   */
  public static final int textColorSearchUrl = 0x7f0402a9;

  public static final int textExpand = 0x7f0402aa;

  public static final int theme = 0x7f0402ac;

  public static final int thickness = 0x7f0402ad;

  public static final int thumbTextPadding = 0x7f0402ae;

  public static final int thumbTint = 0x7f0402af;

  public static final int thumbTintMode = 0x7f0402b0;

  public static final int tickMark = 0x7f0402b1;

  public static final int tickMarkTint = 0x7f0402b2;

  public static final int tickMarkTintMode = 0x7f0402b3;

  public static final int tint = 0x7f0402b4;

  public static final int tintMode = 0x7f0402b5;

  public static final int title = 0x7f0402b6;

  public static final int titleMargin = 0x7f0402b8;

  public static final int titleMarginBottom = 0x7f0402b9;

  public static final int titleMarginEnd = 0x7f0402ba;

  public static final int titleMarginStart = 0x7f0402bb;

  public static final int titleMarginTop = 0x7f0402bc;

  public static final int titleMargins = 0x7f0402bd;

  public static final int titlePadding = 0x7f0402be;

  public static final int titleTextAppearance = 0x7f0402bf;

  public static final int titleTextColor = 0x7f0402c0;

  public static final int titleTextStyle = 0x7f0402c1;

  public static final int toolbarNavigationButtonStyle = 0x7f0402c4;

  public static final int toolbarStyle = 0x7f0402c5;

  public static final int tooltipForegroundColor = 0x7f0402c6;

  public static final int tooltipFrameBackground = 0x7f0402c7;

  public static final int tooltipText = 0x7f0402c8;

  public static final int topPadding = 0x7f0402c9;

  public static final int track = 0x7f0402cc;

  public static final int trackTint = 0x7f0402cd;

  public static final int trackTintMode = 0x7f0402ce;

  public static final int ttcIndex = 0x7f0402d1;

  /**
   * The umano fields take 0x2d9 to 0x2e5, with one skipped value, 0x2e1, between umanoPanelHeight
   * and umanoParallaxOffset.
   */
  public static final int umanoAnchorPoint = 0x7f0402d9;

  public static final int umanoClipPanel = 0x7f0402da;

  public static final int umanoDragView = 0x7f0402db;

  public static final int umanoFadeColor = 0x7f0402dc;

  public static final int umanoFlingVelocity = 0x7f0402dd;

  public static final int umanoInitialState = 0x7f0402de;

  public static final int umanoOverlay = 0x7f0402df;

  public static final int umanoPanelHeight = 0x7f0402e0;

  public static final int umanoParallaxOffset = 0x7f0402e2;

  public static final int umanoScrollInterpolator = 0x7f0402e3;

  public static final int umanoScrollableView = 0x7f0402e4;

  public static final int umanoShadowHeight = 0x7f0402e5;

  public static final int unselectedColor = 0x7f0402e6;

  public static final int use_artwork = 0x7f0402e9;

  public static final int use_controller = 0x7f0402ea;

  /**
   * viewInflaterClass at 0x2f1 leaves 0x2eb to 0x2f0 unused after use_controller, and voiceIcon
   * below leaves 0x2f2 to 0x2f7 unused in the same way.
   */
  public static final int viewInflaterClass = 0x7f0402f1;

  /**
   * From voiceIcon at 0x2f8 to windowNoTitle at 0x308 the values run without a break, 17 fields,
   * including all six vpi fields and every window field.
   */
  public static final int voiceIcon = 0x7f0402f8;

  public static final int vpiCirclePageIndicatorStyle = 0x7f0402f9;

  public static final int vpiIconPageIndicatorStyle = 0x7f0402fa;

  public static final int vpiLinePageIndicatorStyle = 0x7f0402fb;

  public static final int vpiTabPageIndicatorStyle = 0x7f0402fc;

  public static final int vpiTitlePageIndicatorStyle = 0x7f0402fd;

  public static final int vpiUnderlinePageIndicatorStyle = 0x7f0402fe;

  public static final int windowActionBar = 0x7f0402ff;

  public static final int windowActionBarOverlay = 0x7f040300;

  public static final int windowActionModeOverlay = 0x7f040301;

  public static final int windowFixedHeightMajor = 0x7f040302;

  public static final int windowFixedHeightMinor = 0x7f040303;

  public static final int windowFixedWidthMajor = 0x7f040304;

  public static final int windowFixedWidthMinor = 0x7f040305;

  public static final int windowMinWidthMajor = 0x7f040306;

  public static final int windowMinWidthMinor = 0x7f040307;

  /**
   * windowNoTitle holds the highest value, 0x7f040308 = 2130968576 + 776 = 2130969352. Between
   * 0x17 and 0x308 there are 754 possible low halves; 458 are used by fields here and 296 are not.
   */
  public static final int windowNoTitle = 0x7f040308;
}
