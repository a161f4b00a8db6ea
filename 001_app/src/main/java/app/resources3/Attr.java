/*
 * Integer ids for style attributes, one public static final int per attribute, looked up by name.
 * Values rise with the order of the names and no two are equal. They also skip numbers, so no id
 * can be worked out from its neighbours. Every field but skin_enable and skin_ignore is a
 * compile-time constant set inline; those two are assigned in the static block.
 */
package app.resources3;

/**
 * A value initialised inline is a constant expression that the compiler copies into each class
 * that uses it. Changing such a value means recompiling those classes as well.
 */
public final class Attr {
  /**
   * The action bar ids run from 2130968599 to 2130968609 with no gaps, one step per name.
   */
  public static final int actionBarDivider=2130968599;
  public static final int actionBarItemBackground=2130968600;
  public static final int actionBarPopupTheme=2130968601;
  public static final int actionBarSize=2130968602;
  public static final int actionBarSplitStyle=2130968603;
  public static final int actionBarStyle=2130968604;
  public static final int actionBarTabBarStyle=2130968605;
  public static final int actionBarTabStyle=2130968606;
  public static final int actionBarTabTextStyle=2130968607;
  public static final int actionBarTheme=2130968608;
  public static final int actionBarWidgetTheme=2130968609;
  /**
   * actionButtonStyle through activityChooserViewStyle continue the unbroken run, from 2130968610
   * to 2130968632.
   */
  public static final int actionButtonStyle=2130968610;
  public static final int actionDropDownStyle=2130968611;
  public static final int actionLayout=2130968612;
  public static final int actionMenuTextAppearance=2130968613;
  public static final int actionMenuTextColor=2130968614;
  public static final int actionModeBackground=2130968615;
  public static final int actionModeCloseButtonStyle=2130968616;
  public static final int actionModeCloseDrawable=2130968617;
  public static final int actionModeCopyDrawable=2130968618;
  public static final int actionModeCutDrawable=2130968619;
  public static final int actionModeFindDrawable=2130968620;
  public static final int actionModePasteDrawable=2130968621;
  public static final int actionModePopupWindowStyle=2130968622;
  public static final int actionModeSelectAllDrawable=2130968623;
  public static final int actionModeShareDrawable=2130968624;
  public static final int actionModeSplitBackground=2130968625;
  public static final int actionModeStyle=2130968626;
  public static final int actionModeWebSearchDrawable=2130968627;
  public static final int actionOverflowButtonStyle=2130968628;
  public static final int actionOverflowMenuStyle=2130968629;
  public static final int actionProviderClass=2130968630;
  public static final int actionViewClass=2130968631;
  public static final int activityChooserViewStyle=2130968632;
  /**
   * The run breaks here. alertDialogButtonGroupStyle is 2130968636, four above
   * activityChooserViewStyle's 2130968632, so an id cannot be found by adding one to the previous
   * entry.
   */
  public static final int alertDialogButtonGroupStyle=2130968636;
  public static final int alertDialogCenterButtons=2130968637;
  public static final int alertDialogStyle=2130968638;
  public static final int alertDialogTheme=2130968639;

  /**
   * allowStacking at 2130968641 follows alertDialogTheme at 2130968639, a gap of two.
   */
  public static final int allowStacking=2130968641;
  public static final int alpha=2130968642;
  public static final int alphabeticModifiers=2130968643;
  /**
   * arrowHeadLength jumps from alphabeticModifiers' 2130968643 to 2130968646.
   */
  public static final int arrowHeadLength=2130968646;
  public static final int arrowShaftLength=2130968647;
  public static final int autoCompleteTextViewStyle=2130968650;
  public static final int autoSizeMaxTextSize=2130968651;
  public static final int autoSizeMinTextSize=2130968652;
  public static final int autoSizePresetSizes=2130968653;
  public static final int autoSizeStepGranularity=2130968654;
  public static final int autoSizeTextType=2130968655;
  /**
   * background is 2130968656 and backgroundSplit is 2130968658, so even names that sort side by
   * side can differ by more than one.
   */
  public static final int background=2130968656;
  public static final int backgroundSplit=2130968658;
  public static final int backgroundStacked=2130968659;
  public static final int backgroundTint=2130968660;
  public static final int backgroundTintMode=2130968661;
  public static final int barLength=2130968662;
  /**
   * borderlessButtonStyle at 2130968677 sits 15 above barLength at 2130968662.
   */
  public static final int borderlessButtonStyle=2130968677;
  public static final int buttonBarButtonStyle=2130968683;
  public static final int buttonBarNegativeButtonStyle=2130968684;
  public static final int buttonBarNeutralButtonStyle=2130968685;
  public static final int buttonBarPositiveButtonStyle=2130968686;
  public static final int buttonBarStyle=2130968687;
  public static final int buttonGravity=2130968688;
  public static final int buttonIconDimen=2130968689;
  public static final int buttonPanelSideLayout=2130968690;
  public static final int buttonStyle=2130968692;
  public static final int buttonStyleSmall=2130968693;
  public static final int buttonTint=2130968694;
  public static final int buttonTintMode=2130968695;
  /**
   * checkboxStyle, at 2130968712, is 17 above buttonTintMode, at 2130968695.
   */
  public static final int checkboxStyle=2130968712;
  public static final int checkedTextViewStyle=2130968713;
  public static final int closeIcon=2130968731;
  public static final int closeItemLayout=2130968732;
  public static final int collapseContentDescription=2130968733;
  public static final int collapseIcon=2130968735;
  /**
   * color through colorPrimaryDark run from 2130968739 to 2130968748 without gaps.
   * colorSwitchThumbNormal then skips to 2130968750.
   */
  public static final int color=2130968739;
  public static final int colorAccent=2130968740;
  public static final int colorBackgroundFloating=2130968741;
  public static final int colorButtonNormal=2130968742;
  public static final int colorControlActivated=2130968743;
  public static final int colorControlHighlight=2130968744;
  public static final int colorControlNormal=2130968745;
  public static final int colorError=2130968746;
  public static final int colorPrimary=2130968747;
  public static final int colorPrimaryDark=2130968748;
  public static final int colorSwitchThumbNormal=2130968750;
  /**
   * commitIcon at 2130968763 is 13 above colorSwitchThumbNormal at 2130968750.
   */
  public static final int commitIcon=2130968763;
  public static final int contentDescription=2130968770;
  /**
   * contentInsetEnd through contentInsetStartWithNavigation run from 2130968771 to 2130968776 in
   * name order.
   */
  public static final int contentInsetEnd=2130968771;
  public static final int contentInsetEndWithActions=2130968772;
  public static final int contentInsetLeft=2130968773;
  public static final int contentInsetRight=2130968774;
  public static final int contentInsetStart=2130968775;
  public static final int contentInsetStartWithNavigation=2130968776;
  public static final int controlBackground=2130968786;
  public static final int coordinatorLayoutStyle=2130968788;

  /**
   * customNavigationLayout at 2130968801 is 13 above coordinatorLayoutStyle at 2130968788.
   */
  public static final int customNavigationLayout=2130968801;
  public static final int defaultQueryHint=2130968805;
  public static final int dialogCornerRadius=2130968807;
  public static final int dialogPreferredPadding=2130968808;
  public static final int dialogTheme=2130968809;
  public static final int displayOptions=2130968810;
  public static final int divider=2130968811;
  public static final int dividerHorizontal=2130968812;
  public static final int dividerPadding=2130968813;
  public static final int dividerVertical=2130968814;
  /**
   * drawableSize at 2130968820 is six above dividerVertical at 2130968814.
   */
  public static final int drawableSize=2130968820;
  public static final int drawerArrowStyle=2130968821;
  public static final int dropDownListViewStyle=2130968822;
  public static final int dropdownListPreferredItemHeight=2130968824;
  public static final int editTextBackground=2130968825;
  public static final int editTextColor=2130968826;
  public static final int editTextStyle=2130968827;
  public static final int elevation=2130968828;
  public static final int expandActivityOverflowButtonDrawable=2130968832;
  /**
   * firstBaselineToTopHeight at 2130968857 is 25 above expandActivityOverflowButtonDrawable at
   * 2130968832.
   */
  public static final int firstBaselineToTopHeight=2130968857;
  /**
   * font through fontWeight form an unbroken run, from 2130968865 to 2130968875.
   */
  public static final int font=2130968865;
  public static final int fontFamily=2130968866;
  public static final int fontProviderAuthority=2130968867;
  public static final int fontProviderCerts=2130968868;
  public static final int fontProviderFetchStrategy=2130968869;
  public static final int fontProviderFetchTimeout=2130968870;
  public static final int fontProviderPackage=2130968871;
  public static final int fontProviderQuery=2130968872;
  public static final int fontStyle=2130968873;
  public static final int fontVariationSettings=2130968874;
  public static final int fontWeight=2130968875;
  public static final int gapBetweenBars=2130968884;
  public static final int goIcon=2130968887;
  public static final int height=2130968890;
  public static final int hideOnContentScroll=2130968891;
  public static final int homeAsUpIndicator=2130968895;
  public static final int homeLayout=2130968896;
  public static final int icon=2130968897;
  public static final int iconTint=2130968898;
  public static final int iconTintMode=2130968899;
  public static final int iconifiedByDefault=2130968900;
  public static final int imageButtonStyle=2130968903;
  public static final int indeterminateProgressStyle=2130968905;
  public static final int initialActivityCount=2130968907;
  public static final int isLightTheme=2130968913;
  public static final int itemPadding=2130968920;
  public static final int keylines=2130968923;
  public static final int lastBaselineToBottomHeight=2130968942;
  /**
   * The layout_ names follow the same ordering rule. layout_behavior is 2130968952 and
   * layout_dodgeInsetEdges is 2130968996, a gap of 44.
   */
  public static final int layout=2130968947;
  public static final int layout_anchor=2130968949;
  public static final int layout_anchorGravity=2130968950;
  public static final int layout_behavior=2130968952;
  public static final int layout_dodgeInsetEdges=2130968996;
  public static final int layout_insetEdge=2130969006;
  public static final int layout_keyline=2130969007;
  public static final int lineHeight=2130969012;
  /**
   * listChoiceBackgroundIndicator through listPreferredItemPaddingRight are consecutive, from
   * 2130969015 to 2130969025.
   */
  public static final int listChoiceBackgroundIndicator=2130969015;
  public static final int listDividerAlertDialog=2130969016;
  public static final int listItemLayout=2130969017;
  public static final int listLayout=2130969018;
  public static final int listMenuViewStyle=2130969019;
  public static final int listPopupWindowStyle=2130969020;
  public static final int listPreferredItemHeight=2130969021;
  public static final int listPreferredItemHeightLarge=2130969022;
  public static final int listPreferredItemHeightSmall=2130969023;
  public static final int listPreferredItemPaddingLeft=2130969024;
  public static final int listPreferredItemPaddingRight=2130969025;
  public static final int logo=2130969027;
  public static final int logoDescription=2130969028;
  public static final int maxButtonHeight=2130969043;
  public static final int measureWithLargestChild=2130969049;
  public static final int multiChoiceItemLayout=2130969052;
  public static final int navigationContentDescription=2130969053;
  public static final int navigationIcon=2130969054;
  public static final int navigationMode=2130969055;
  public static final int numericModifiers=2130969057;
  public static final int overlapAnchor=2130969058;
  public static final int paddingBottomNoButtons=2130969061;
  public static final int paddingEnd=2130969062;
  public static final int paddingStart=2130969063;
  public static final int paddingTopNoTitle=2130969066;
  public static final int panelBackground=2130969069;
  public static final int panelMenuListTheme=2130969070;
  public static final int panelMenuListWidth=2130969071;
  public static final int popupMenuStyle=2130969081;
  public static final int popupTheme=2130969082;
  public static final int popupWindowStyle=2130969083;
  public static final int preserveIconSpacing=2130969084;
  public static final int progressBarPadding=2130969086;
  public static final int progressBarStyle=2130969087;
  /**
   * queryBackground at 2130969107 is 20 above progressBarStyle at 2130969087.
   */
  public static final int queryBackground=2130969107;
  public static final int queryHint=2130969108;
  public static final int radioButtonStyle=2130969109;
  public static final int ratingBarStyle=2130969111;
  public static final int ratingBarStyleIndicator=2130969112;
  public static final int ratingBarStyleSmall=2130969113;
  /**
   * searchHintIcon at 2130969150 is 37 above ratingBarStyleSmall at 2130969113.
   */
  public static final int searchHintIcon=2130969150;
  public static final int searchIcon=2130969151;
  public static final int searchViewStyle=2130969153;
  public static final int seekBarStyle=2130969159;
  public static final int selectableItemBackground=2130969160;
  public static final int selectableItemBackgroundBorderless=2130969161;
  public static final int showAsAction=2130969171;
  public static final int showDividers=2130969172;
  public static final int showText=2130969178;
  public static final int showTitle=2130969179;
  public static final int singleChoiceItemLayout=2130969183;
  /**
   * skin_apply is an inline constant, 2130969188. The next two skin_ fields are blank finals that
   * the static block must assign exactly once, or the class will not compile.
   */
  public static final int skin_apply=2130969188;
  /**
   * With no inline value, this field is not a constant expression. It cannot serve as a switch
   * case label or an annotation value. Each read goes through the field, so the first read
   * triggers Attr's class initialisation.
   */
  public static final int skin_enable;
  public static final int skin_ignore;
  public static final int spinBars=2130969196;
  public static final int spinnerDropDownItemStyle=2130969197;
  public static final int spinnerStyle=2130969198;
  public static final int splitTrack=2130969199;
  public static final int srcCompat=2130969200;
  public static final int state_above_anchor=2130969209;
  public static final int statusBarBackground=2130969212;
  public static final int subMenuArrow=2130969216;
  public static final int submitBackground=2130969217;
  public static final int subtitle=2130969219;
  public static final int subtitleTextAppearance=2130969220;
  public static final int subtitleTextColor=2130969221;
  public static final int subtitleTextStyle=2130969222;
  public static final int suggestionRowLayout=2130969223;
  public static final int switchMinWidth=2130969225;
  public static final int switchPadding=2130969226;
  public static final int switchStyle=2130969227;
  public static final int switchTextAppearance=2130969228;
  /**
   * textAllCaps through textAppearanceSmallPopupMenu are consecutive, from 2130969245 to
   * 2130969253.
   */
  public static final int textAllCaps=2130969245;
  public static final int textAppearanceLargePopupMenu=2130969246;
  public static final int textAppearanceListItem=2130969247;
  public static final int textAppearanceListItemSecondary=2130969248;
  public static final int textAppearanceListItemSmall=2130969249;
  public static final int textAppearancePopupMenuHeader=2130969250;
  public static final int textAppearanceSearchResultSubtitle=2130969251;
  public static final int textAppearanceSearchResultTitle=2130969252;
  public static final int textAppearanceSmallPopupMenu=2130969253;
  public static final int textColorAlertDialogListItem=2130969255;
  public static final int textColorSearchUrl=2130969257;
  /**
   * theme through title run from 2130969260 to 2130969270, one step per name.
   */
  public static final int theme=2130969260;
  public static final int thickness=2130969261;
  public static final int thumbTextPadding=2130969262;
  public static final int thumbTint=2130969263;
  public static final int thumbTintMode=2130969264;
  public static final int tickMark=2130969265;
  public static final int tickMarkTint=2130969266;
  public static final int tickMarkTintMode=2130969267;
  public static final int tint=2130969268;
  public static final int tintMode=2130969269;
  public static final int title=2130969270;
  public static final int titleMargin=2130969272;
  public static final int titleMarginBottom=2130969273;
  public static final int titleMarginEnd=2130969274;
  public static final int titleMarginStart=2130969275;
  public static final int titleMarginTop=2130969276;
  public static final int titleMargins=2130969277;
  public static final int titleTextAppearance=2130969279;
  public static final int titleTextColor=2130969280;
  public static final int titleTextStyle=2130969281;
  public static final int toolbarNavigationButtonStyle=2130969284;
  public static final int toolbarStyle=2130969285;
  public static final int tooltipForegroundColor=2130969286;
  public static final int tooltipFrameBackground=2130969287;
  public static final int tooltipText=2130969288;
  public static final int track=2130969292;
  public static final int trackTint=2130969293;
  public static final int trackTintMode=2130969294;
  public static final int ttcIndex=2130969297;
  /**
   * viewInflaterClass, at 2130969329, is 32 above ttcIndex, at 2130969297.
   */
  public static final int viewInflaterClass=2130969329;
  public static final int voiceIcon=2130969336;
  /**
   * The window ids end the class with a consecutive run from 2130969343 to 2130969352, the largest
   * value here.
   */
  public static final int windowActionBar=2130969343;
  public static final int windowActionBarOverlay=2130969344;
  public static final int windowActionModeOverlay=2130969345;
  public static final int windowFixedHeightMajor=2130969346;
  public static final int windowFixedHeightMinor=2130969347;
  public static final int windowFixedWidthMajor=2130969348;
  public static final int windowFixedWidthMinor=2130969349;
  public static final int windowMinWidthMajor=2130969350;
  public static final int windowMinWidthMinor=2130969351;
  public static final int windowNoTitle=2130969352;

  static {
    // Runs once when Attr is initialised, before any read of skin_enable or skin_ignore. Both
    // values, 2130969189 and 2130969190, fall between skin_apply at 2130969188 and spinBars at
    // 2130969196, so name order and value order still agree.
    skin_enable=2130969189;
    skin_ignore=2130969190;
  }
}
