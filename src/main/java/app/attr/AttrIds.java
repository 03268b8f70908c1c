/*
 * Holds named int constants, one per attribute name, inside a final class with no methods or
 * state. Each field is a public static final int set from a literal, so Java treats it as a
 * compile-time constant and copies its value into every class that uses it. Within the table the
 * values rise in the same order as the names run alphabetically, and the table has gaps where
 * values are skipped. Changing a value or removing a name means recompiling the code that uses it,
 * because already-compiled callers keep the old number.
 */
package app.attr;

/**
 * Declared final, so the table cannot be extended by subclassing; readers refer to it only through
 * its static fields.
 */
public final class AttrIds {
	/**
	 * The first 32 names, from actionBarDivider to actionProviderClass, take consecutive values
	 * from 0x7f030000 to 0x7f03001f with no gaps.
	 */
	public static final int actionBarDivider = 0x7f030000;
	public static final int actionBarItemBackground = 0x7f030001;
	public static final int actionBarPopupTheme = 0x7f030002;
	public static final int actionBarSize = 0x7f030003;
	public static final int actionBarSplitStyle = 0x7f030004;
	public static final int actionBarStyle = 0x7f030005;
	public static final int actionBarTabBarStyle = 0x7f030006;
	public static final int actionBarTabStyle = 0x7f030007;
	public static final int actionBarTabTextStyle = 0x7f030008;
	public static final int actionBarTheme = 0x7f030009;
	public static final int actionBarWidgetTheme = 0x7f03000a;
	public static final int actionButtonStyle = 0x7f03000b;
	public static final int actionDropDownStyle = 0x7f03000c;
	public static final int actionLayout = 0x7f03000d;
	public static final int actionMenuTextAppearance = 0x7f03000e;
	public static final int actionMenuTextColor = 0x7f03000f;
	public static final int actionModeBackground = 0x7f030010;
	public static final int actionModeCloseButtonStyle = 0x7f030011;
	public static final int actionModeCloseDrawable = 0x7f030012;
	public static final int actionModeCopyDrawable = 0x7f030013;
	public static final int actionModeCutDrawable = 0x7f030014;
	public static final int actionModeFindDrawable = 0x7f030015;
	public static final int actionModePasteDrawable = 0x7f030016;
	public static final int actionModePopupWindowStyle = 0x7f030017;
	public static final int actionModeSelectAllDrawable = 0x7f030018;
	public static final int actionModeShareDrawable = 0x7f030019;
	public static final int actionModeSplitBackground = 0x7f03001a;
	public static final int actionModeStyle = 0x7f03001b;
	public static final int actionModeWebSearchDrawable = 0x7f03001c;
	public static final int actionOverflowButtonStyle = 0x7f03001d;
	public static final int actionOverflowMenuStyle = 0x7f03001e;
	public static final int actionProviderClass = 0x7f03001f;
	/**
	 * The first gap in the table: actionProviderClass is 0x7f03001f and this is 0x7f030021, so
	 * 0x7f030020 is not declared here.
	 */
	public static final int actionViewClass = 0x7f030021;
	public static final int activityChooserViewStyle = 0x7f030022;
	/**
	 * The step from 0x7f030022 to 0x7f030028 leaves five values, 0x7f030023 to 0x7f030027, unused
	 * by this table.
	 */
	public static final int alertDialogButtonGroupStyle = 0x7f030028;
	public static final int alertDialogCenterButtons = 0x7f030029;
	public static final int alertDialogStyle = 0x7f03002a;
	public static final int alertDialogTheme = 0x7f03002b;
	public static final int allowStacking = 0x7f03002c;
	public static final int alpha = 0x7f03002d;
	public static final int alphabeticModifiers = 0x7f03002e;
	/**
	 * Four values, 0x7f03002f to 0x7f030032, lie between alphabeticModifiers and arrowHeadLength
	 * without a name here.
	 */
	public static final int arrowHeadLength = 0x7f030033;
	public static final int arrowShaftLength = 0x7f030034;
	public static final int autoCompleteTextViewStyle = 0x7f030035;
	public static final int autoSizeMaxTextSize = 0x7f030036;
	public static final int autoSizeMinTextSize = 0x7f030037;
	public static final int autoSizePresetSizes = 0x7f030038;
	public static final int autoSizeStepGranularity = 0x7f030039;
	public static final int autoSizeTextType = 0x7f03003a;
	/**
	 * background sits at 0x7f03003c, one past a skipped 0x7f03003b, and the next name,
	 * backgroundSplit, jumps six values further to 0x7f030043.
	 */
	public static final int background = 0x7f03003c;
	public static final int backgroundSplit = 0x7f030043;
	public static final int backgroundStacked = 0x7f030044;
	public static final int backgroundTint = 0x7f030045;
	public static final int backgroundTintMode = 0x7f030046;
	public static final int barLength = 0x7f03004b;
	/**
	 * One of the larger gaps: barLength is 0x7f03004b and this is 0x7f030067, a difference of 0x1c
	 * (28), so 27 values in between go unnamed.
	 */
	public static final int borderlessButtonStyle = 0x7f030067;
	public static final int buttonBarButtonStyle = 0x7f030077;
	public static final int buttonBarNegativeButtonStyle = 0x7f030078;
	public static final int buttonBarNeutralButtonStyle = 0x7f030079;
	public static final int buttonBarPositiveButtonStyle = 0x7f03007a;
	public static final int buttonBarStyle = 0x7f03007b;
	public static final int buttonCompat = 0x7f03007c;
	public static final int buttonGravity = 0x7f03007d;
	public static final int buttonIconDimen = 0x7f03007e;
	public static final int buttonPanelSideLayout = 0x7f03007f;
	public static final int buttonStyle = 0x7f030081;
	public static final int buttonStyleSmall = 0x7f030082;
	public static final int buttonTint = 0x7f030083;
	public static final int buttonTintMode = 0x7f030084;
	/**
	 * From buttonTintMode at 0x7f030084 to checkboxStyle at 0x7f03008e is a difference of 10,
	 * leaving nine values out of the table.
	 */
	public static final int checkboxStyle = 0x7f03008e;
	public static final int checkedTextViewStyle = 0x7f030095;
	public static final int closeIcon = 0x7f0300ab;
	public static final int closeItemLayout = 0x7f0300b2;
	public static final int collapseContentDescription = 0x7f0300b3;
	public static final int collapseIcon = 0x7f0300b4;
	public static final int color = 0x7f0300b7;
	public static final int colorAccent = 0x7f0300b8;
	public static final int colorBackgroundFloating = 0x7f0300b9;
	public static final int colorButtonNormal = 0x7f0300ba;
	public static final int colorControlActivated = 0x7f0300bb;
	public static final int colorControlHighlight = 0x7f0300bc;
	public static final int colorControlNormal = 0x7f0300bd;
	public static final int colorError = 0x7f0300be;
	/**
	 * colorError is 0x7f0300be and colorPrimary is 0x7f0300c5, so six values between these two
	 * colour names are not declared.
	 */
	public static final int colorPrimary = 0x7f0300c5;
	public static final int colorPrimaryDark = 0x7f0300c6;
	public static final int colorSwitchThumbNormal = 0x7f0300cd;
	public static final int commitIcon = 0x7f0300da;
	public static final int contentDescription = 0x7f0300de;
	public static final int contentInsetEnd = 0x7f0300df;
	public static final int contentInsetEndWithActions = 0x7f0300e0;
	public static final int contentInsetLeft = 0x7f0300e1;
	public static final int contentInsetRight = 0x7f0300e2;
	public static final int contentInsetStart = 0x7f0300e3;
	public static final int contentInsetStartWithNavigation = 0x7f0300e4;
	public static final int controlBackground = 0x7f0300eb;
	/**
	 * controlBackground is 0x7f0300eb and this is 0x7f03011f, a difference of 0x34 (52), the
	 * second-largest jump in the table.
	 */
	public static final int customNavigationLayout = 0x7f03011f;
	public static final int defaultQueryHint = 0x7f030124;
	public static final int dialogCornerRadius = 0x7f030126;
	public static final int dialogPreferredPadding = 0x7f030127;
	public static final int dialogTheme = 0x7f030128;
	public static final int displayOptions = 0x7f030129;
	public static final int divider = 0x7f03012a;
	public static final int dividerHorizontal = 0x7f03012b;
	public static final int dividerPadding = 0x7f03012c;
	public static final int dividerVertical = 0x7f03012d;
	public static final int drawableBottomCompat = 0x7f03012e;
	public static final int drawableEndCompat = 0x7f03012f;
	public static final int drawableLeftCompat = 0x7f030130;
	public static final int drawableRightCompat = 0x7f030131;
	public static final int drawableSize = 0x7f030132;
	public static final int drawableStartCompat = 0x7f030133;
	public static final int drawableTint = 0x7f030134;
	public static final int drawableTintMode = 0x7f030135;
	public static final int drawableTopCompat = 0x7f030136;
	public static final int drawerArrowStyle = 0x7f030137;
	public static final int dropDownListViewStyle = 0x7f030138;
	public static final int dropdownListPreferredItemHeight = 0x7f030139;
	public static final int editTextBackground = 0x7f03013a;
	public static final int editTextColor = 0x7f03013b;
	public static final int editTextStyle = 0x7f03013c;
	public static final int elevation = 0x7f03013d;
	public static final int expandActivityOverflowButtonDrawable = 0x7f030150;
	public static final int firstBaselineToTopHeight = 0x7f030168;
	/**
	 * The eleven font names, from font to fontWeight, are consecutive from 0x7f030172 to
	 * 0x7f03017c, so a switch over them covers one unbroken range.
	 */
	public static final int font = 0x7f030172;
	public static final int fontFamily = 0x7f030173;
	public static final int fontProviderAuthority = 0x7f030174;
	public static final int fontProviderCerts = 0x7f030175;
	public static final int fontProviderFetchStrategy = 0x7f030176;
	public static final int fontProviderFetchTimeout = 0x7f030177;
	public static final int fontProviderPackage = 0x7f030178;
	public static final int fontProviderQuery = 0x7f030179;
	public static final int fontStyle = 0x7f03017a;
	public static final int fontVariationSettings = 0x7f03017b;
	public static final int fontWeight = 0x7f03017c;
	public static final int gapBetweenBars = 0x7f03017e;
	public static final int goIcon = 0x7f03017f;
	public static final int height = 0x7f030181;
	public static final int hideOnContentScroll = 0x7f030187;
	public static final int homeAsUpIndicator = 0x7f03018f;
	public static final int homeLayout = 0x7f030190;
	public static final int icon = 0x7f030192;
	public static final int iconTint = 0x7f030198;
	public static final int iconTintMode = 0x7f030199;
	public static final int iconifiedByDefault = 0x7f03019a;
	public static final int imageButtonStyle = 0x7f03019d;
	public static final int indeterminateProgressStyle = 0x7f03019e;
	public static final int initialActivityCount = 0x7f0301a1;
	public static final int isLightTheme = 0x7f0301a6;
	public static final int itemPadding = 0x7f0301b0;
	public static final int lastBaselineToBottomHeight = 0x7f0301c3;
	public static final int layout = 0x7f0301c4;
	/**
	 * The largest jump in the table: layout is 0x7f0301c4 and lineHeight is 0x7f030204, a
	 * difference of 0x40 (64), so 63 values are skipped.
	 */
	public static final int lineHeight = 0x7f030204;
	public static final int listChoiceBackgroundIndicator = 0x7f030206;
	public static final int listChoiceIndicatorMultipleAnimated = 0x7f030207;
	public static final int listChoiceIndicatorSingleAnimated = 0x7f030208;
	public static final int listDividerAlertDialog = 0x7f030209;
	public static final int listItemLayout = 0x7f03020a;
	public static final int listLayout = 0x7f03020b;
	public static final int listMenuViewStyle = 0x7f03020c;
	public static final int listPopupWindowStyle = 0x7f03020d;
	public static final int listPreferredItemHeight = 0x7f03020e;
	public static final int listPreferredItemHeightLarge = 0x7f03020f;
	public static final int listPreferredItemHeightSmall = 0x7f030210;
	public static final int listPreferredItemPaddingEnd = 0x7f030211;
	public static final int listPreferredItemPaddingLeft = 0x7f030212;
	public static final int listPreferredItemPaddingRight = 0x7f030213;
	public static final int listPreferredItemPaddingStart = 0x7f030214;
	public static final int logo = 0x7f030216;
	public static final int logoDescription = 0x7f030217;
	public static final int maxButtonHeight = 0x7f03022d;
	/**
	 * measureWithLargestChild and menu are adjacent at 0x7f03024f and 0x7f030250, after a gap of
	 * 0x22 (34) from maxButtonHeight.
	 */
	public static final int measureWithLargestChild = 0x7f03024f;
	public static final int menu = 0x7f030250;
	public static final int multiChoiceItemLayout = 0x7f030261;
	public static final int navigationContentDescription = 0x7f030262;
	public static final int navigationIcon = 0x7f030263;
	public static final int navigationMode = 0x7f030264;
	public static final int numericModifiers = 0x7f030268;
	public static final int overlapAnchor = 0x7f03026b;
	public static final int paddingBottomNoButtons = 0x7f03026c;
	public static final int paddingEnd = 0x7f03026d;
	public static final int paddingStart = 0x7f03026e;
	public static final int paddingTopNoTitle = 0x7f03026f;
	public static final int panelBackground = 0x7f030270;
	public static final int panelMenuListTheme = 0x7f030271;
	public static final int panelMenuListWidth = 0x7f030272;
	public static final int popupMenuStyle = 0x7f03027d;
	public static final int popupTheme = 0x7f03027e;
	public static final int popupWindowStyle = 0x7f03027f;
	public static final int preserveIconSpacing = 0x7f030281;
	public static final int progressBarPadding = 0x7f030283;
	public static final int progressBarStyle = 0x7f030284;
	/**
	 * progressBarStyle is 0x7f030284 and queryBackground is 0x7f03029f, a step of 0x1b (27) across
	 * the alphabet from "p" to "q".
	 */
	public static final int queryBackground = 0x7f03029f;
	public static final int queryHint = 0x7f0302a0;
	public static final int radioButtonStyle = 0x7f0302a1;
	public static final int ratingBarStyle = 0x7f0302a4;
	public static final int ratingBarStyleIndicator = 0x7f0302a5;
	public static final int ratingBarStyleSmall = 0x7f0302a6;
	public static final int searchHintIcon = 0x7f0302c3;
	public static final int searchIcon = 0x7f0302c4;
	public static final int searchViewStyle = 0x7f0302c5;
	public static final int seekBarStyle = 0x7f0302c6;
	public static final int selectableItemBackground = 0x7f0302c7;
	public static final int selectableItemBackgroundBorderless = 0x7f0302c8;
	public static final int showAsAction = 0x7f0302ce;
	public static final int showDividers = 0x7f0302cf;
	public static final int showText = 0x7f0302d1;
	public static final int showTitle = 0x7f0302d2;
	public static final int singleChoiceItemLayout = 0x7f0302d8;
	public static final int spinBars = 0x7f0302de;
	public static final int spinnerDropDownItemStyle = 0x7f0302df;
	public static final int spinnerStyle = 0x7f0302e0;
	public static final int splitTrack = 0x7f0302e1;
	public static final int srcCompat = 0x7f0302e2;
	/**
	 * The only name in the table with underscores; it still fits the ascending order, lying
	 * between srcCompat (0x7f0302e2) and subMenuArrow (0x7f0302f4).
	 */
	public static final int state_above_anchor = 0x7f0302e9;
	public static final int subMenuArrow = 0x7f0302f4;
	public static final int submitBackground = 0x7f0302f5;
	public static final int subtitle = 0x7f0302f6;
	public static final int subtitleTextAppearance = 0x7f0302f7;
	public static final int subtitleTextColor = 0x7f0302f8;
	public static final int subtitleTextStyle = 0x7f0302f9;
	public static final int suggestionRowLayout = 0x7f0302fa;
	public static final int switchMinWidth = 0x7f0302fc;
	public static final int switchPadding = 0x7f0302fd;
	public static final int switchStyle = 0x7f0302fe;
	public static final int switchTextAppearance = 0x7f0302ff;
	/**
	 * textAllCaps (0x7f03031a) is followed by textAppearanceLargePopupMenu at 0x7f030325, so ten
	 * values in between are not declared here.
	 */
	public static final int textAllCaps = 0x7f03031a;
	public static final int textAppearanceLargePopupMenu = 0x7f030325;
	public static final int textAppearanceListItem = 0x7f030327;
	public static final int textAppearanceListItemSecondary = 0x7f030328;
	public static final int textAppearanceListItemSmall = 0x7f030329;
	public static final int textAppearancePopupMenuHeader = 0x7f03032b;
	public static final int textAppearanceSearchResultSubtitle = 0x7f03032c;
	public static final int textAppearanceSearchResultTitle = 0x7f03032d;
	public static final int textAppearanceSmallPopupMenu = 0x7f03032e;
	public static final int textColorAlertDialogListItem = 0x7f030331;
	public static final int textColorSearchUrl = 0x7f030332;
	public static final int textLocale = 0x7f030335;
	/**
	 * Because the values rise strictly from top to bottom, no two names share a value, so any set
	 * of these constants can be used as case labels in one switch without a duplicate-label error.
	 */
	public static final int theme = 0x7f030337;
	public static final int thickness = 0x7f030339;
	public static final int thumbTextPadding = 0x7f03033a;
	public static final int thumbTint = 0x7f03033b;
	public static final int thumbTintMode = 0x7f03033c;
	public static final int tickMark = 0x7f03033d;
	public static final int tickMarkTint = 0x7f03033e;
	public static final int tickMarkTintMode = 0x7f03033f;
	public static final int tint = 0x7f030340;
	public static final int tintMode = 0x7f030341;
	public static final int title = 0x7f030342;
	public static final int titleMargin = 0x7f030345;
	public static final int titleMarginBottom = 0x7f030346;
	public static final int titleMarginEnd = 0x7f030347;
	public static final int titleMarginStart = 0x7f030348;
	public static final int titleMarginTop = 0x7f030349;
	public static final int titleMargins = 0x7f03034a;
	public static final int titleTextAppearance = 0x7f03034b;
	public static final int titleTextColor = 0x7f03034c;
	public static final int titleTextStyle = 0x7f03034d;
	public static final int toolbarNavigationButtonStyle = 0x7f03034f;
	public static final int toolbarStyle = 0x7f030350;
	public static final int tooltipForegroundColor = 0x7f030351;
	public static final int tooltipFrameBackground = 0x7f030352;
	public static final int tooltipText = 0x7f030353;
	public static final int track = 0x7f030355;
	public static final int trackTint = 0x7f030356;
	public static final int trackTintMode = 0x7f030357;
	public static final int ttcIndex = 0x7f030359;
	/**
	 * ttcIndex is 0x7f030359 and viewInflaterClass is 0x7f030360, a difference of 7 that leaves
	 * six values unnamed.
	 */
	public static final int viewInflaterClass = 0x7f030360;
	public static final int voiceIcon = 0x7f030361;
	/**
	 * The last ten names, windowActionBar to windowNoTitle, run consecutively from 0x7f030362 to
	 * 0x7f03036b.
	 */
	public static final int windowActionBar = 0x7f030362;
	public static final int windowActionBarOverlay = 0x7f030363;
	public static final int windowActionModeOverlay = 0x7f030364;
	public static final int windowFixedHeightMajor = 0x7f030365;
	public static final int windowFixedHeightMinor = 0x7f030366;
	public static final int windowFixedWidthMajor = 0x7f030367;
	public static final int windowFixedWidthMinor = 0x7f030368;
	public static final int windowMinWidthMajor = 0x7f030369;
	public static final int windowMinWidthMinor = 0x7f03036a;
	/**
	 * The largest value in the table; no name here is assigned anything above 0x7f03036b.
	 */
	public static final int windowNoTitle = 0x7f03036b;
}
