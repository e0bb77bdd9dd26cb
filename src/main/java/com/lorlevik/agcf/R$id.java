/*
 * Maps view and element names to integer identifiers, one per field, that layouts and code use to
 * pick out a view. Values do not follow declaration order: a is 2131492915 while b is 2131492933,
 * and the range runs from downloadNote at 2131492864 to toggleKeyboard at 2131493053. Many names,
 * such as a, play, delete, empty and PageDown, also appear in R$string or other classes with
 * different values. All are plain ints, so the class must be chosen along with the name.
 */
package com.lorlevik.agcf;

public final class R$id
{
    /**
     * CloseHelp (2131492986) and helpCloseButton (2131492999) are two separate identifiers, and
     * R$string.closeHelp is a third, unrelated int.
     */
    public static final int CloseHelp = 2131492986;
    /**
     * insert, home, PageUp, delete, end and PageDown take 2131492954 to 2131492959 in that order,
     * so value order here is not the declaration order.
     */
    public static final int PageDown = 2131492959;
    public static final int PageUp = 2131492956;
    /**
     * ScrollViewBottom (2131493017) and scrollViewTop (2131493011) differ in the case of their
     * first letter as well as their ending, so each must be spelled exactly as declared.
     */
    public static final int ScrollViewBottom = 2131493017;
    /**
     * The four Tilt ids run from 2131493001 to 2131493004 in the order TiltUp, TiltDown, TiltLeft,
     * TiltRight.
     */
    public static final int TiltDown = 2131493002;
    public static final int TiltLeft = 2131493003;
    public static final int TiltRight = 2131493004;
    public static final int TiltUp = 2131493001;
    /**
     * a through z here share names with fields in R$string but not values, so R$id.a (2131492915)
     * and R$string.a (2131296310) cannot be swapped.
     */
    public static final int a = 2131492915;
    public static final int b = 2131492933;
    public static final int back = 2131492970;
    public static final int backSlash = 2131492912;
    public static final int backspace = 2131492897;
    public static final int buttonCenter = 2131492980;
    public static final int buttonPadArrow = 2131492979;
    public static final int buttonPadBottomLeft = 2131492991;
    public static final int buttonPadBottomRight = 2131492992;
    public static final int buttonPadHelp = 2131492981;
    public static final int buttonPadTopLeft = 2131492990;
    public static final int buttonPadTopRight = 2131492989;
    public static final int buttonPadView = 2131493013;
    public static final int c = 2131492931;
    public static final int cal_sensor = 2131493051;
    public static final int cancelBar = 2131493046;
    public static final int cancelButton = 2131493048;
    public static final int cancelText = 2131493047;
    public static final int capsLock = 2131492914;
    public static final int comma = 2131492936;
    public static final int container = 2131493009;
    public static final int containerWrapper = 2131493008;
    public static final int contentText = 2131493044;
    public static final int d = 2131492917;
    public static final int delete = 2131492957;
    public static final int down = 2131492949;
    /**
     * downloadNote has the lowest value in this class. serverInternalLink, keyboardSwitcher,
     * mainKeyboardWrapper and mainKeyboard follow at 2131492865 to 2131492868.
     */
    public static final int downloadNote = 2131492864;
    public static final int e = 2131492902;
    /**
     * The spelled-out digits run from one = 2131492885 up to nine = 2131492893, then zero =
     * 2131492894, so zero is the largest of the ten by value.
     */
    public static final int eight = 2131492892;
    public static final int empty = 2131492971;
    public static final int end = 2131492958;
    public static final int equals = 2131492896;
    public static final int esc = 2131492870;
    public static final int extendedKeyboard = 2131492953;
    public static final int f = 2131492918;
    /**
     * f1 to f12 run from 2131492871 to 2131492882 in numeric order, although the declarations
     * place f10, f11 and f12 before f2.
     */
    public static final int f1 = 2131492871;
    public static final int f10 = 2131492880;
    public static final int f11 = 2131492881;
    public static final int f12 = 2131492882;
    public static final int f2 = 2131492872;
    public static final int f3 = 2131492873;
    public static final int f4 = 2131492874;
    public static final int f5 = 2131492875;
    public static final int f6 = 2131492876;
    public static final int f7 = 2131492877;
    public static final int f8 = 2131492878;
    public static final int f9 = 2131492879;
    public static final int fifthRow = 2131492927;
    public static final int firstRow = 2131492869;
    public static final int five = 2131492889;
    /**
     * forthRow (2131492963) and fourthRow (2131492913) are two distinct identifiers; a lookup with
     * one never returns the view carrying the other.
     */
    public static final int forthRow = 2131492963;
    public static final int forwardSlash = 2131492938;
    public static final int four = 2131492888;
    public static final int fourthRow = 2131492913;
    public static final int fullstop = 2131492937;
    public static final int g = 2131492919;
    public static final int getServer = 2131493043;
    public static final int h = 2131492920;
    public static final int handle_base = 2131492993;
    public static final int helpCloseButton = 2131492999;
    public static final int helpOverlay = 2131492997;
    public static final int helpScreen = 2131493020;
    public static final int helpText = 2131492998;
    public static final int helpViewSwitcher = 2131492975;
    public static final int home = 2131492955;
    public static final int i = 2131492907;
    public static final int insert = 2131492954;
    public static final int j = 2131492921;
    public static final int joystick = 2131492994;
    public static final int joystickHelp = 2131492978;
    public static final int joystickUpArrow = 2131492977;
    public static final int k = 2131492922;
    public static final int keybdBuyPro = 2131492952;
    public static final int keyboardPane = 2131492951;
    public static final int keyboardSwitcher = 2131492866;
    public static final int keyboardView = 2131493018;
    public static final int l = 2131492923;
    public static final int left = 2131492948;
    public static final int leftAlt = 2131492943;
    public static final int leftBracket = 2131492910;
    public static final int leftClick = 2131493014;
    public static final int leftControl = 2131492942;
    public static final int leftShift = 2131492928;
    public static final int m = 2131492935;
    public static final int mainKeyboard = 2131492868;
    public static final int mainKeyboardWrapper = 2131492867;
    public static final int menu = 2131493019;
    public static final int minus = 2131492895;
    public static final int moreOptions = 2131493007;
    /**
     * motionSensitivityText (2131493023) sits just below motionSensitivity (2131493024); each
     * names its own element.
     */
    public static final int motionSensitivity = 2131493024;
    public static final int motionSensitivityText = 2131493023;
    public static final int motionSensorHelp = 2131493006;
    public static final int n = 2131492934;
    public static final int nextButton = 2131492947;
    public static final int nextHelpCue = 2131492982;
    public static final int nextScreenCue = 2131492995;
    public static final int nine = 2131492893;
    /**
     * The numpad ids rise in the order 7, 8, 9, 4, 5, 6, 1, 2, 3, then numpad0 at 2131492972 and
     * numpadEnter at 2131492973. forthRow, back and empty take the gaps at 2131492963, 2131492970
     * and 2131492971.
     */
    public static final int numpad0 = 2131492972;
    public static final int numpad1 = 2131492967;
    public static final int numpad2 = 2131492968;
    public static final int numpad3 = 2131492969;
    public static final int numpad4 = 2131492964;
    public static final int numpad5 = 2131492965;
    public static final int numpad6 = 2131492966;
    public static final int numpad7 = 2131492960;
    public static final int numpad8 = 2131492961;
    public static final int numpad9 = 2131492962;
    public static final int numpadEnter = 2131492973;
    public static final int o = 2131492908;
    public static final int one = 2131492885;
    public static final int overScrollEffect1 = 2131493010;
    public static final int p = 2131492909;
    /**
     * play (2131493042), playButton (2131493022) and play_progress_blob (2131493021) are three ids
     * here, and R$drawable, R$layout and R$string each declare their own play with another value.
     */
    public static final int play = 2131493042;
    public static final int playButton = 2131493022;
    public static final int play_progress_blob = 2131493021;
    /**
     * profileActions, profileEdit, profileDelete and profileAdd take 2131493037 to 2131493040 in
     * that order.
     */
    public static final int profileActions = 2131493037;
    public static final int profileAdd = 2131493040;
    public static final int profileDelete = 2131493039;
    public static final int profileEdit = 2131493038;
    public static final int profileExtraCancel = 2131493027;
    public static final int profileExtraOK = 2131493028;
    public static final int profilePickerWrapper = 2131493029;
    public static final int profiles = 2131493036;
    public static final int profilesList = 2131492974;
    public static final int q = 2131492900;
    public static final int r = 2131492903;
    /**
     * rateNow, rateNoThanks and rateRemindLater (2131493031 to 2131493033) share names with
     * R$string fields; these values find the views, and the R$string ones name their text.
     */
    public static final int rateNoThanks = 2131493032;
    public static final int rateNow = 2131493031;
    public static final int rateRemindLater = 2131493033;
    public static final int ratingMessage = 2131493030;
    public static final int returnKey = 2131492926;
    public static final int rev_orientation = 2131493052;
    public static final int rightAlt = 2131492945;
    public static final int rightBracket = 2131492911;
    public static final int rightButton = 2131492950;
    public static final int rightClick = 2131493015;
    public static final int rightControl = 2131492946;
    public static final int rightShift = 2131492939;
    public static final int root = 2131492987;
    public static final int s = 2131492916;
    public static final int saveProfile = 2131493005;
    public static final int scrollViewTop = 2131493011;
    public static final int secondRow = 2131492883;
    public static final int semiColon = 2131492924;
    public static final int seperation = 2131493035;
    public static final int serverInternalLink = 2131492865;
    public static final int seven = 2131492891;
    public static final int singleQuote = 2131492925;
    public static final int six = 2131492890;
    public static final int sixthRow = 2131492941;
    public static final int slideFinger = 2131492996;
    public static final int spaceBar = 2131492944;
    /**
     * step1 (2131492976) and step2 (2131492983) are separate from step1RelativeLayout (2131492988)
     * and step2RelativeLayout (2131493000).
     */
    public static final int step1 = 2131492976;
    public static final int step1RelativeLayout = 2131492988;
    public static final int step2 = 2131492983;
    public static final int step2RelativeLayout = 2131493000;
    public static final int t = 2131492904;
    public static final int tab = 2131492899;
    public static final int taskCountdownProgress = 2131493045;
    public static final int thirdRow = 2131492898;
    public static final int three = 2131492887;
    public static final int tilde = 2131492884;
    public static final int toggleKeyboard = 2131493053;
    public static final int toggleScroll = 2131493026;
    public static final int toggleScrollText = 2131493025;
    /**
     * toggleSensor, toggleVibrate, cal_sensor, rev_orientation and toggleKeyboard hold the five
     * highest values, 2131493049 to 2131493053. The matching R$string text id is toggleVibration,
     * not toggleVibrate.
     */
    public static final int toggleSensor = 2131493049;
    public static final int toggleVibrate = 2131493050;
    public static final int touchLocation = 2131493016;
    public static final int touchPad = 2131493012;
    public static final int touchPadArrow = 2131492984;
    public static final int touchPadDescription = 2131492985;
    public static final int two = 2131492886;
    public static final int u = 2131492906;
    public static final int up = 2131492940;
    public static final int v = 2131492932;
    /**
     * versionCode is a view identifier like the rest of this class, not a version number.
     */
    public static final int versionCode = 2131493041;
    public static final int w = 2131492901;
    public static final int wrapper = 2131493034;
    public static final int x = 2131492930;
    public static final int y = 2131492905;
    public static final int z = 2131492929;
    public static final int zero = 2131492894;
}
