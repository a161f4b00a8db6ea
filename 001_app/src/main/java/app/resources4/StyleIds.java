/*
 * Gives each style used by the program a named integer identifier, so other code can write
 * StyleIds.SomeName instead of a raw number. Nothing is computed and no method exists: every
 * member is a public static final int that is read and never changed. Most fields carry their
 * value inline and are therefore compile-time constants. Dialog, Dialog_FullScreen,
 * MyDatePickerStyle and MyDatePickerStyle_b are declared blank and assigned in the static
 * initializer at the end, so callers see them differently. Declarations follow the character-code
 * order of their names, while the numbers follow an order of their own.
 */
package app.resources4;

/**
 * 样式id常量类
 */

public final class StyleIds {
    /**
     * An inline literal makes this a constant variable under the Java language rules, so the
     * compiler copies 2131755008 into every class that reads StyleIds.AlertDialog_AppCompat rather
     * than loading it from here at run time. If this number is edited, every class that uses the
     * field must be recompiled or it keeps the old value. The same property lets the field appear
     * as a switch case label or an annotation element value, which the four fields assigned in the
     * static block cannot do.
     */
    public static final int AlertDialog_AppCompat = 2131755008;
    public static final int AlertDialog_AppCompat_Light = 2131755009;
    public static final int Animation_AppCompat_Dialog = 2131755011;
    public static final int Animation_AppCompat_DropDownUp = 2131755012;
    public static final int Animation_AppCompat_Tooltip = 2131755013;
    /**
     * AppBaseTheme lands between the Animation_ and Base_ entries because names are compared one
     * character at a time by code. In 'Animation' against 'AppBaseTheme' the second characters 'n'
     * (110) and 'p' (112) decide, and 'A' (65) sorts before 'B' (66). Its value 2131755015 also
     * falls between its neighbours 2131755013 and 2131755017, but the two orders do not agree
     * everywhere in the class.
     */
    public static final int AppBaseTheme = 2131755015;
    /**
     * Many Base_ names have a twin without the prefix further down, for example
     * Base_TextAppearance_AppCompat_Body1 (2131755026) and TextAppearance_AppCompat_Body1
     * (2131755269). They are independent ints with different values, and nothing in this class
     * links them. Editing one leaves the other unchanged, and code that picks one of the pair
     * receives only that exact number.
     */
    public static final int Base_AlertDialog_AppCompat = 2131755017;
    public static final int Base_AlertDialog_AppCompat_Light = 2131755018;
    public static final int Base_Animation_AppCompat_Dialog = 2131755019;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131755020;
    public static final int Base_Animation_AppCompat_Tooltip = 2131755021;
    /**
     * Here the declaration order and the value order disagree:
     * Base_DialogWindowTitleBackground_AppCompat holds 2131755024 yet sits above
     * Base_DialogWindowTitle_AppCompat, which holds 2131755023. After the shared text
     * 'Base_DialogWindowTitle' the next characters are 'B' (66) and '_' (95), and 66 is smaller,
     * so the longer name comes first. Any lookup that assumes values rise from one declaration to
     * the next would go wrong at this pair.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131755024;
    public static final int Base_DialogWindowTitle_AppCompat = 2131755023;
    /**
     * From Base_TextAppearance_AppCompat (2131755025) to
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title (2131755072), each field is exactly one
     * above the field before it, 48 fields in all. Within this run, name order and value order
     * match. For example, Base_TextAppearance_AppCompat_Display3 is the eighth field and holds
     * 2131755025 + 7 = 2131755032.
     */
    public static final int Base_TextAppearance_AppCompat = 2131755025;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131755026;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131755027;
    public static final int Base_TextAppearance_AppCompat_Button = 2131755028;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131755029;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131755030;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131755031;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131755032;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131755033;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131755034;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131755035;
    public static final int Base_TextAppearance_AppCompat_Large = 2131755036;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131755037;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131755038;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131755039;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131755040;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131755041;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131755042;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131755043;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131755044;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131755045;
    public static final int Base_TextAppearance_AppCompat_Small = 2131755046;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131755047;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131755048;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131755049;
    public static final int Base_TextAppearance_AppCompat_Title = 2131755050;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131755051;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2131755052;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131755053;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131755054;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131755055;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131755056;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131755057;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131755058;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131755059;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131755060;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131755061;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131755062;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131755063;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131755064;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131755065;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131755066;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131755067;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131755068;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131755069;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131755070;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131755071;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131755072;
    /**
     * The Base_ThemeOverlay_ fields (2131755087 to 2131755093) are declared before the Base_Theme_
     * fields (2131755073 to 2131755086) even though their numbers are larger. The names first
     * differ after 'Base_Theme', where 'O' (79) sorts before '_' (95). The same rule puts
     * ThemeOverlay_ before Theme_ further down, so the value range of a related group cannot be
     * read off from its position.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131755087;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131755088;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131755089;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131755090;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131755091;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131755092;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131755093;
    public static final int Base_Theme_AppCompat = 2131755073;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131755074;
    public static final int Base_Theme_AppCompat_Dialog = 2131755075;
    /**
     * Base_Theme_AppCompat_DialogWhenLarge (2131755079) precedes Base_Theme_AppCompat_Dialog_Alert
     * (2131755076) because, after 'Dialog', the character 'W' (87) is smaller than '_' (95). The
     * Dialog_ variants that follow count up from 2131755076 to 2131755078. The Light version here
     * and the DayNight and plain Theme_ versions further down repeat this arrangement.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131755079;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131755076;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131755077;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131755078;
    public static final int Base_Theme_AppCompat_Light = 2131755080;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131755081;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131755082;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131755086;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131755083;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131755084;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131755085;
    /**
     * Base_V21_ThemeOverlay_AppCompat_Dialog (2131755099) sits above Base_V21_Theme_AppCompat
     * (2131755095) for the same 'O'-before-'_' reason seen with Base_ThemeOverlay_. The other
     * Base_V21_ entries count up from 2131755095 to 2131755098.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131755099;
    public static final int Base_V21_Theme_AppCompat = 2131755095;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131755096;
    public static final int Base_V21_Theme_AppCompat_Light = 2131755097;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131755098;
    public static final int Base_V22_Theme_AppCompat = 2131755101;
    public static final int Base_V22_Theme_AppCompat_Light = 2131755102;
    public static final int Base_V23_Theme_AppCompat = 2131755103;
    public static final int Base_V23_Theme_AppCompat_Light = 2131755104;
    public static final int Base_V26_Theme_AppCompat = 2131755105;
    public static final int Base_V26_Theme_AppCompat_Light = 2131755106;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2131755107;
    public static final int Base_V28_Theme_AppCompat = 2131755109;
    public static final int Base_V28_Theme_AppCompat_Light = 2131755110;
    /**
     * The Base_V7_ entries come after the Base_V28_ ones because names are compared as text, not
     * as numbers. 'V2…' and 'V7…' differ at the digit, and '2' (50) is less than '7' (55), so V21,
     * V22, V23, V26 and V28 all precede V7. Their values (2131755111 to 2131755118) are also
     * higher than the V28 ones (2131755109 and 2131755110), so here both orders happen to agree.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131755115;
    public static final int Base_V7_Theme_AppCompat = 2131755111;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131755112;
    public static final int Base_V7_Theme_AppCompat_Light = 2131755113;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131755114;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131755116;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131755117;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2131755118;
    /**
     * The Base_Widget_AppCompat_ fields run from 2131755119 to 2131755175, mostly one apart in
     * declaration order. The ButtonBar pair is the exception, as described at that pair.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131755119;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131755120;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131755121;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131755122;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131755123;
    public static final int Base_Widget_AppCompat_ActionButton = 2131755124;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131755125;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131755126;
    public static final int Base_Widget_AppCompat_ActionMode = 2131755127;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131755128;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131755129;
    public static final int Base_Widget_AppCompat_Button = 2131755130;
    /**
     * Base_Widget_AppCompat_ButtonBar (2131755136) and its AlertDialog variant (2131755137) are
     * declared before Button_Borderless (2131755131) through Button_Small (2131755135). After
     * 'Button' the next characters are 'B' (66) and '_' (95), so the ButtonBar names sort first
     * even though their values are higher. The Widget_AppCompat_ButtonBar fields further down
     * follow the same layout.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131755136;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131755137;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131755131;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131755132;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131755133;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131755134;
    public static final int Base_Widget_AppCompat_Button_Small = 2131755135;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131755138;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131755139;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131755140;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131755141;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131755142;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131755143;
    public static final int Base_Widget_AppCompat_EditText = 2131755144;
    public static final int Base_Widget_AppCompat_ImageButton = 2131755145;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131755146;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131755147;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131755148;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131755149;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131755150;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131755151;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131755152;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131755153;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131755154;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131755155;
    public static final int Base_Widget_AppCompat_ListView = 2131755156;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131755157;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131755158;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131755159;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131755160;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131755161;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131755162;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131755163;
    public static final int Base_Widget_AppCompat_RatingBar = 2131755164;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131755165;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131755166;
    public static final int Base_Widget_AppCompat_SearchView = 2131755167;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131755168;
    public static final int Base_Widget_AppCompat_SeekBar = 2131755169;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131755170;
    public static final int Base_Widget_AppCompat_Spinner = 2131755171;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131755172;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131755173;
    public static final int Base_Widget_AppCompat_Toolbar = 2131755174;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131755175;
    public static final int CheckBoxAppTheme = 2131755184;
    public static final int CustomCheckBox = 2131755185;
    public static final int CustomDialogStyle = 2131755186;
    public static final int CustomTabPageIndicator = 2131755187;
    public static final int CustomTabPageIndicator_Text = 2131755188;
    /**
     * Dialog is a blank final: it has no initializer here and gets 2131755189 in the static block
     * at the end of the class. Java requires such a field to be assigned exactly once there, so
     * deleting or duplicating that assignment stops compilation. Because it is not a constant
     * variable, callers read it from this class at run time, which first triggers this class's
     * static initialization. It cannot be a switch case label or an annotation value, and a change
     * to its number takes effect without recompiling the classes that read it.
     */
    public static final int Dialog;
    /**
     * DialogNoSpace (2131755190) lies between Dialog (2131755189) and Dialog_FullScreen
     * (2131755192) both by name, since 'N' (78) sorts before '_' (95), and by value. Unlike its
     * two neighbours, it is an ordinary inlined constant.
     */
    public static final int DialogNoSpace = 2131755190;
    /**
     * Dialog_FullScreen is the second blank final. The static block fills it in with 2131755192,
     * so it follows the same run-time rules as Dialog, including that it cannot be used where a
     * constant expression is required.
     */
    public static final int Dialog_FullScreen;
    public static final int EditTextStyle_Alignment = 2131755193;
    /**
     * The seven ExoMediaButton fields hold consecutive values, from 2131755194 for the bare name
     * to 2131755200 for ExoMediaButton_Rewind. Their order follows the suffixes FastForward, Next,
     * Pause, Play, Previous and Rewind.
     */
    public static final int ExoMediaButton = 2131755194;
    public static final int ExoMediaButton_FastForward = 2131755195;
    public static final int ExoMediaButton_Next = 2131755196;
    public static final int ExoMediaButton_Pause = 2131755197;
    public static final int ExoMediaButton_Play = 2131755198;
    public static final int ExoMediaButton_Previous = 2131755199;
    public static final int ExoMediaButton_Rewind = 2131755200;
    /**
     * The four LinkAppTheme fields are not consecutive: they hold 2131755203, 2131755206,
     * 2131755208 and 2131755209. Code must reach each one by its name rather than by adding to the
     * value of LinkAppTheme.
     */
    public static final int LinkAppTheme = 2131755203;
    public static final int LinkAppTheme_NoTitleBar = 2131755206;
    public static final int LinkAppTheme_Translucent = 2131755208;
    public static final int LinkAppTheme_Translucent_NoTitleBar = 2131755209;
    /**
     * MyDatePickerStyle and MyDatePickerStyle_b are blank finals, set to 2131755226 and 2131755227
     * in the static block. Like Dialog, they are looked up at run time and cannot appear as switch
     * case labels. A switch over style ids that needs them has to compare them with if-else
     * instead.
     */
    public static final int MyDatePickerStyle;
    public static final int MyDatePickerStyle_b;
    public static final int PhoenixTheme = 2131755230;
    /**
     * The ten Platform_ fields are consecutive, 2131755231 through 2131755240, in the same order
     * as their names.
     */
    public static final int Platform_AppCompat = 2131755231;
    public static final int Platform_AppCompat_Light = 2131755232;
    public static final int Platform_ThemeOverlay_AppCompat = 2131755233;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131755234;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131755235;
    public static final int Platform_V21_AppCompat = 2131755236;
    public static final int Platform_V21_AppCompat_Light = 2131755237;
    public static final int Platform_V25_AppCompat = 2131755238;
    public static final int Platform_V25_AppCompat_Light = 2131755239;
    public static final int Platform_Widget_AppCompat_Spinner = 2131755240;
    public static final int PopTipsStyle = 2131755242;
    public static final int RolePopAnimation = 2131755243;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131755244;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131755245;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131755246;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131755247;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131755248;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131755249;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131755250;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131755251;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131755252;
    /**
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon (2131755258) is declared before the
     * Search_DropDown fields (2131755253 to 2131755257) because, after 'Search', the character 'V'
     * (86) is smaller than '_' (95). Its value is nonetheless the largest in the RtlOverlay_
     * group.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131755258;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131755253;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131755254;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131755255;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131755256;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131755257;
    /**
     * RtlTextStyle and its five suffixed variants take consecutive values from 2131755259 to
     * 2131755264, starting one above the highest RtlOverlay_ value.
     */
    public static final int RtlTextStyle = 2131755259;
    public static final int RtlTextStyle_bottom = 2131755260;
    public static final int RtlTextStyle_center_vertical = 2131755261;
    public static final int RtlTextStyle_end = 2131755262;
    public static final int RtlTextStyle_end_bottom = 2131755263;
    public static final int RtlTextStyle_end_center_vertical = 2131755264;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131755265;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131755266;
    public static final int SettingCheckBox = 2131755267;
    /**
     * The 48 TextAppearance_AppCompat_ fields count up by one, from 2131755268 to 2131755315. They
     * are not a fixed distance from their Base_ twins. TextAppearance_AppCompat_Body1 is
     * 2131755269 − 2131755026 = 243 above Base_TextAppearance_AppCompat_Body1, while
     * TextAppearance_AppCompat_Light_Widget_PopupMenu_Large (2131755283) is 245 above
     * Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large (2131755038).
     */
    public static final int TextAppearance_AppCompat = 2131755268;
    public static final int TextAppearance_AppCompat_Body1 = 2131755269;
    public static final int TextAppearance_AppCompat_Body2 = 2131755270;
    public static final int TextAppearance_AppCompat_Button = 2131755271;
    public static final int TextAppearance_AppCompat_Caption = 2131755272;
    public static final int TextAppearance_AppCompat_Display1 = 2131755273;
    public static final int TextAppearance_AppCompat_Display2 = 2131755274;
    public static final int TextAppearance_AppCompat_Display3 = 2131755275;
    public static final int TextAppearance_AppCompat_Display4 = 2131755276;
    public static final int TextAppearance_AppCompat_Headline = 2131755277;
    public static final int TextAppearance_AppCompat_Inverse = 2131755278;
    public static final int TextAppearance_AppCompat_Large = 2131755279;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131755280;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131755281;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131755282;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131755283;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131755284;
    public static final int TextAppearance_AppCompat_Medium = 2131755285;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131755286;
    public static final int TextAppearance_AppCompat_Menu = 2131755287;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131755288;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131755289;
    public static final int TextAppearance_AppCompat_Small = 2131755290;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131755291;
    public static final int TextAppearance_AppCompat_Subhead = 2131755292;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131755293;
    public static final int TextAppearance_AppCompat_Title = 2131755294;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131755295;
    public static final int TextAppearance_AppCompat_Tooltip = 2131755296;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131755297;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131755298;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131755299;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131755300;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131755301;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131755302;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131755303;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131755304;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131755305;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131755306;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131755307;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131755308;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131755309;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131755310;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131755311;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131755312;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131755313;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131755314;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131755315;
    /**
     * The ten TextAppearance_Compat_Notification fields run consecutively from 2131755316 to
     * 2131755325. As a result, the Info, Line2, Time and Title entries each sit directly before
     * their _Media variant, one value apart.
     */
    public static final int TextAppearance_Compat_Notification = 2131755316;
    public static final int TextAppearance_Compat_Notification_Info = 2131755317;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131755318;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131755319;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755320;
    public static final int TextAppearance_Compat_Notification_Media = 2131755321;
    public static final int TextAppearance_Compat_Notification_Time = 2131755322;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131755323;
    public static final int TextAppearance_Compat_Notification_Title = 2131755324;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131755325;
    public static final int TextAppearance_TabPageIndicator = 2131755333;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131755334;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131755335;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131755336;
    public static final int TextViewStyle_TextDirection = 2131755337;
    /**
     * ThemeOverlay_AppCompat_ (2131755367 to 2131755373) precedes Theme_AppCompat_ (2131755338 to
     * 2131755358) and Theme_PageIndicatorDefaults (2131755366) by name while holding larger
     * numbers. This is the same 'O'-before-'_' effect seen among the Base_ themes.
     */
    public static final int ThemeOverlay_AppCompat = 2131755367;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131755368;
    public static final int ThemeOverlay_AppCompat_Dark = 2131755369;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131755370;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131755371;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131755372;
    public static final int ThemeOverlay_AppCompat_Light = 2131755373;
    /**
     * Inside Theme_AppCompat_, the DialogWhenLarge entries come before the Dialog_ ones by name
     * but after them by value. For DayNight the values appear as 2131755342, 2131755345,
     * 2131755343, 2131755344, and for plain Dialog as 2131755347, 2131755350, 2131755348,
     * 2131755349.
     */
    public static final int Theme_AppCompat = 2131755338;
    public static final int Theme_AppCompat_CompactMenu = 2131755339;
    public static final int Theme_AppCompat_DayNight = 2131755340;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131755341;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131755342;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131755345;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131755343;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131755344;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131755346;
    public static final int Theme_AppCompat_Dialog = 2131755347;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131755350;
    public static final int Theme_AppCompat_Dialog_Alert = 2131755348;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131755349;
    public static final int Theme_AppCompat_Light = 2131755351;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131755352;
    public static final int Theme_AppCompat_Light_Dialog = 2131755353;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131755356;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131755354;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131755355;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131755357;
    public static final int Theme_AppCompat_NoActionBar = 2131755358;
    public static final int Theme_PageIndicatorDefaults = 2131755366;
    /**
     * Widget (2131755376) is a name on its own and also the start of every later Widget_ field. A
     * name always sorts before any longer name that begins with it, which is why it heads the
     * group.
     */
    public static final int Widget = 2131755376;
    public static final int Widget_AppCompat_ActionBar = 2131755377;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131755378;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131755379;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131755380;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131755381;
    public static final int Widget_AppCompat_ActionButton = 2131755382;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131755383;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131755384;
    public static final int Widget_AppCompat_ActionMode = 2131755385;
    public static final int Widget_AppCompat_ActivityChooserView = 2131755386;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131755387;
    public static final int Widget_AppCompat_Button = 2131755388;
    public static final int Widget_AppCompat_ButtonBar = 2131755394;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131755395;
    public static final int Widget_AppCompat_Button_Borderless = 2131755389;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131755390;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131755391;
    public static final int Widget_AppCompat_Button_Colored = 2131755392;
    public static final int Widget_AppCompat_Button_Small = 2131755393;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131755396;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131755397;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131755398;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131755399;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131755400;
    public static final int Widget_AppCompat_EditText = 2131755401;
    public static final int Widget_AppCompat_ImageButton = 2131755402;
    public static final int Widget_AppCompat_Light_ActionBar = 2131755403;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131755404;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131755405;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131755406;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131755407;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131755408;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131755409;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131755410;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131755411;
    public static final int Widget_AppCompat_Light_ActionButton = 2131755412;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131755413;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131755414;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131755415;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131755416;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131755417;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131755418;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131755419;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131755420;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131755421;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131755422;
    public static final int Widget_AppCompat_Light_SearchView = 2131755423;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131755424;
    public static final int Widget_AppCompat_ListMenuView = 2131755425;
    public static final int Widget_AppCompat_ListPopupWindow = 2131755426;
    public static final int Widget_AppCompat_ListView = 2131755427;
    public static final int Widget_AppCompat_ListView_DropDown = 2131755428;
    public static final int Widget_AppCompat_ListView_Menu = 2131755429;
    public static final int Widget_AppCompat_PopupMenu = 2131755430;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131755431;
    public static final int Widget_AppCompat_PopupWindow = 2131755432;
    public static final int Widget_AppCompat_ProgressBar = 2131755433;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131755434;
    public static final int Widget_AppCompat_RatingBar = 2131755435;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131755436;
    public static final int Widget_AppCompat_RatingBar_Small = 2131755437;
    public static final int Widget_AppCompat_SearchView = 2131755438;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131755439;
    public static final int Widget_AppCompat_SeekBar = 2131755440;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131755441;
    public static final int Widget_AppCompat_Spinner = 2131755442;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131755443;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131755444;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131755445;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131755446;
    public static final int Widget_AppCompat_Toolbar = 2131755447;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131755448;
    /**
     * Widget_Compat_ and the remaining Widget_ fields sort after Widget_AppCompat_ because 'C'
     * (67) follows 'A' (65). Their values, 2131755449 up to 2131755467, also continue above the
     * last Widget_AppCompat_ value, 2131755448.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131755449;
    public static final int Widget_Compat_NotificationActionText = 2131755450;
    public static final int Widget_IconPageIndicator = 2131755462;
    public static final int Widget_Support_CoordinatorLayout = 2131755466;
    public static final int Widget_TabPageIndicator = 2131755467;
    /**
     * Lowercase names start here and come after every uppercase name because lowercase letters
     * such as 'a' (97) have higher codes than 'A' to 'Z' (65 to 90). Every value from here on is
     * larger than any value in the uppercase part. The first is 2131755474, which is 7 above
     * Widget_TabPageIndicator.
     */
    public static final int animation_toast = 2131755474;
    public static final int base_edit = 2131755475;
    public static final int chat_message_check = 2131755498;
    public static final int chat_progress_parent_style = 2131755504;
    public static final int chat_progress_white_style = 2131755505;
    /**
     * The common_ fields, from common_btn_style (2131755548) to common_viewmore_style_comment4
     * (2131755571), rise in step with their names but not always by one. For example,
     * common_input_style_l4 is 2131755559 and the next field, common_line_style_l5, is 2131755561.
     * common_bubble_ follows common_btn_ because, after 'common_b', 't' (116) sorts before 'u'
     * (117).
     */
    public static final int common_btn_style = 2131755548;
    public static final int common_btn_style_b1 = 2131755549;
    public static final int common_btn_style_b2 = 2131755550;
    public static final int common_btn_style_b3 = 2131755551;
    public static final int common_btn_style_b6 = 2131755552;
    public static final int common_btn_style_b6_2 = 2131755553;
    public static final int common_btn_text = 2131755554;
    public static final int common_bubble_style_b4_1 = 2131755555;
    public static final int common_bubble_style_b4_2 = 2131755556;
    public static final int common_bubble_text_style_b4_1 = 2131755557;
    public static final int common_bubble_text_style_b4_2 = 2131755558;
    public static final int common_input_style_l4 = 2131755559;
    public static final int common_line_style_l5 = 2131755561;
    public static final int common_line_style_l6 = 2131755562;
    public static final int common_style_post3_1 = 2131755564;
    public static final int common_text_style_l10 = 2131755565;
    public static final int common_tv_style_feed1 = 2131755566;
    public static final int common_tv_style_feed3_8 = 2131755567;
    public static final int common_tv_style_post2_1 = 2131755568;
    public static final int common_tv_style_post2_2 = 2131755569;
    public static final int common_tv_style_post6 = 2131755570;
    public static final int common_viewmore_style_comment4 = 2131755571;
    /**
     * default_dialog_list_style and the dialog_ fields take values from 2131755576 to 2131755589
     * in name order. dialog_btn_divider_horizontal precedes the dialog_button_ fields because,
     * after 'dialog_b', the character 't' (116) sorts before 'u' (117).
     */
    public static final int default_dialog_list_style = 2131755576;
    public static final int dialog_btn_divider_horizontal = 2131755578;
    public static final int dialog_button_style = 2131755579;
    public static final int dialog_button_style_minor = 2131755580;
    public static final int dialog_button_style_minor_nocorner = 2131755581;
    public static final int dialog_button_style_minor_vertical = 2131755582;
    public static final int dialog_button_style_primary = 2131755583;
    public static final int dialog_button_style_primary_nocorner = 2131755584;
    public static final int dialog_button_style_primary_vertical = 2131755585;
    public static final int dialog_content_style = 2131755586;
    public static final int dialog_main_layout_style = 2131755588;
    public static final int dialog_title_style = 2131755589;
    /**
     * The general_ fields run from 2131755592 to 2131755602 in name order. general_btn_text and
     * its level_1 variant follow every general_btn_style field because 's' (115) precedes 't'
     * (116).
     */
    public static final int general_btn_style = 2131755592;
    public static final int general_btn_style_level_1 = 2131755593;
    public static final int general_btn_style_level_2 = 2131755594;
    public static final int general_btn_style_transparent = 2131755596;
    public static final int general_btn_style_warning = 2131755597;
    public static final int general_btn_style_white = 2131755598;
    public static final int general_btn_text = 2131755599;
    public static final int general_btn_text_level_1 = 2131755600;
    public static final int general_divider_style = 2131755602;
    public static final int moment_btn_layout = 2131755608;
    /**
     * The red_unread_ fields (2131755626 and 2131755627) precede the regist_ fields (2131755628 to
     * 2131755632) since 'd' (100) sorts before 'g' (103). They are separate from the unread_red_
     * fields at the end of the class, which hold 2131755744 and 2131755745.
     */
    public static final int red_unread_dot_view = 2131755626;
    public static final int red_unread_text_view_cnt = 2131755627;
    public static final int regist_customDialogStyle = 2131755628;
    public static final int regist_dialog_content_style = 2131755629;
    public static final int regist_dialog_main_layout_style = 2131755630;
    public static final int regist_dialog_title_style = 2131755631;
    public static final int regist_dialog_title_two_style = 2131755632;
    /**
     * The search_ fields hold 2131755633 to 2131755635, starting one above
     * regist_dialog_title_two_style.
     */
    public static final int search_input_background = 2131755633;
    public static final int search_input_edit = 2131755634;
    public static final int search_main_input_background = 2131755635;
    /**
     * skin_circle_page_indicator_style (2131755644) heads the skin_ group because 'c' sorts before
     * 't'. The skin_t fields start one above it.
     */
    public static final int skin_circle_page_indicator_style = 2131755644;
    /**
     * The 36 skin_t fields, from skin_t1_10 (2131755645) to skin_t5_22 (2131755680), are
     * consecutive. The 36 plain t fields further down, from t1_10 (2131755682) to t5_22
     * (2131755717), carry the same suffixes in the same order and are also consecutive. Each plain
     * field is therefore exactly 37 above its skin_ twin: t3_14 is 2131755699 and skin_t3_14 is
     * 2131755662. Nothing in the class enforces this link, so code should name the field it wants
     * rather than add or subtract 37.
     */
    public static final int skin_t1_10 = 2131755645;
    public static final int skin_t1_12 = 2131755646;
    public static final int skin_t1_14 = 2131755647;
    public static final int skin_t1_15 = 2131755648;
    public static final int skin_t1_16 = 2131755649;
    public static final int skin_t1_18 = 2131755650;
    public static final int skin_t1_20 = 2131755651;
    public static final int skin_t1_22 = 2131755652;
    public static final int skin_t2_10 = 2131755653;
    public static final int skin_t2_12 = 2131755654;
    public static final int skin_t2_14 = 2131755655;
    public static final int skin_t2_16 = 2131755656;
    public static final int skin_t2_18 = 2131755657;
    public static final int skin_t2_20 = 2131755658;
    public static final int skin_t2_22 = 2131755659;
    public static final int skin_t3_10 = 2131755660;
    public static final int skin_t3_12 = 2131755661;
    public static final int skin_t3_14 = 2131755662;
    public static final int skin_t3_16 = 2131755663;
    public static final int skin_t3_18 = 2131755664;
    public static final int skin_t3_20 = 2131755665;
    public static final int skin_t3_22 = 2131755666;
    public static final int skin_t4_10 = 2131755667;
    public static final int skin_t4_12 = 2131755668;
    public static final int skin_t4_14 = 2131755669;
    public static final int skin_t4_16 = 2131755670;
    public static final int skin_t4_18 = 2131755671;
    public static final int skin_t4_20 = 2131755672;
    public static final int skin_t4_22 = 2131755673;
    public static final int skin_t5_10 = 2131755674;
    public static final int skin_t5_12 = 2131755675;
    public static final int skin_t5_14 = 2131755676;
    public static final int skin_t5_16 = 2131755677;
    public static final int skin_t5_18 = 2131755678;
    public static final int skin_t5_20 = 2131755679;
    public static final int skin_t5_22 = 2131755680;
    /**
     * t1_10 follows every skin_ field because 's' (115) sorts before 't' (116). Its value,
     * 2131755682, is two above skin_t5_22.
     */
    public static final int t1_10 = 2131755682;
    public static final int t1_12 = 2131755683;
    public static final int t1_14 = 2131755684;
    public static final int t1_15 = 2131755685;
    public static final int t1_16 = 2131755686;
    public static final int t1_18 = 2131755687;
    public static final int t1_20 = 2131755688;
    public static final int t1_22 = 2131755689;
    public static final int t2_10 = 2131755690;
    public static final int t2_12 = 2131755691;
    public static final int t2_14 = 2131755692;
    public static final int t2_16 = 2131755693;
    public static final int t2_18 = 2131755694;
    public static final int t2_20 = 2131755695;
    public static final int t2_22 = 2131755696;
    public static final int t3_10 = 2131755697;
    public static final int t3_12 = 2131755698;
    public static final int t3_14 = 2131755699;
    public static final int t3_16 = 2131755700;
    public static final int t3_18 = 2131755701;
    public static final int t3_20 = 2131755702;
    public static final int t3_22 = 2131755703;
    public static final int t4_10 = 2131755704;
    public static final int t4_12 = 2131755705;
    public static final int t4_14 = 2131755706;
    public static final int t4_16 = 2131755707;
    public static final int t4_18 = 2131755708;
    public static final int t4_20 = 2131755709;
    public static final int t4_22 = 2131755710;
    public static final int t5_10 = 2131755711;
    public static final int t5_12 = 2131755712;
    public static final int t5_14 = 2131755713;
    public static final int t5_16 = 2131755714;
    public static final int t5_18 = 2131755715;
    public static final int t5_20 = 2131755716;
    public static final int t5_22 = 2131755717;
    /**
     * The txt_t names compare as text, so txt_t10 and txt_t11 come between txt_t1 and txt_t2.
     * After 'txt_t1' the shorter name ends first, and after 'txt_t' the digit '1' (49) sorts
     * before '2' (50). The values follow the same order: 2131755735 for txt_t1, 2131755736 for
     * txt_t10, 2131755738 for txt_t2, up to 2131755743 for txt_t7. So txt_t2 is not txt_t1 + 1.
     */
    public static final int txt_t1 = 2131755735;
    public static final int txt_t10 = 2131755736;
    public static final int txt_t11 = 2131755737;
    public static final int txt_t2 = 2131755738;
    public static final int txt_t3 = 2131755739;
    public static final int txt_t4 = 2131755740;
    public static final int txt_t5 = 2131755741;
    public static final int txt_t6 = 2131755742;
    public static final int txt_t7 = 2131755743;
    /**
     * unread_red_dot_main and unread_red_text_cnt_main close the list. 2131755745 is the largest
     * value in the class and is still 15727902 below Integer.MAX_VALUE. Because the smallest value
     * is 2131755008, every id is a positive int.
     */
    public static final int unread_red_dot_main = 2131755744;
    public static final int unread_red_text_cnt_main = 2131755745;

    static {
        // This static block runs once, when the class is first initialized, and assigns the four
        // blank finals; the inline constants above need no such step because the compiler fixes
        // them. It gives Dialog 2131755189, Dialog_FullScreen 2131755192, MyDatePickerStyle
        // 2131755226 and MyDatePickerStyle_b 2131755227, each between the inline values of its
        // name neighbours. Moving any of them to an inline initializer would turn it into a
        // constant that callers copy at compile time.
        Dialog = 2131755189;
        Dialog_FullScreen = 2131755192;
        MyDatePickerStyle = 2131755226;
        MyDatePickerStyle_b = 2131755227;
    }
}
