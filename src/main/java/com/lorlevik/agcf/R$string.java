/*
 * Maps text resource names to integer identifiers, 246 in all, numbered from Alt at 2131296256 to
 * zero at 2131296501. Each field's value is exactly one above the one before it, so declaration
 * order is value order. Names starting with an uppercase letter come first, then the lowercase
 * ones, and digits inside names sort as text. Many names also exist in R$id with other values: a
 * view lookup needs the R$id field, and text needs the field here.
 */
package com.lorlevik.agcf;

public final class R$string
{
    public static final int Alt = 2131296256;
    public static final int BackSlash = 2131296257;
    /**
     * Backspace here (2131296258) and backspace in R$id (2131492897) differ in both case and
     * class.
     */
    public static final int Backspace = 2131296258;
    public static final int Bluetooth = 2131296259;
    public static final int Caps_Lock = 2131296260;
    public static final int Comma = 2131296261;
    public static final int Down = 2131296262;
    public static final int Enter = 2131296263;
    public static final int Equals = 2131296264;
    public static final int Forward_Slash = 2131296265;
    /**
     * LBrk and RBrk (2131296266, 2131296300) stand where R$id uses leftBracket and rightBracket;
     * the names differ, so neither can be built from the other.
     */
    public static final int LBrk = 2131296266;
    /**
     * L_Shift sorts after LBrk and before Left because underscore falls between uppercase and
     * lowercase letters in character order. That puts L_Shift at 2131296267.
     */
    public static final int L_Shift = 2131296267;
    public static final int Left = 2131296268;
    public static final int Left_Alt = 2131296269;
    public static final int Left_Ctrl = 2131296270;
    public static final int Minus = 2131296271;
    /**
     * NumPad_0 to NumPad_9 run from 2131296272 to 2131296281 in digit order, unlike the numpad ids
     * in R$id. NumPad_Dot, NumPad_Enter, NumPad_Plus and NumPad_S follow at 2131296282 to
     * 2131296285.
     */
    public static final int NumPad_0 = 2131296272;
    public static final int NumPad_1 = 2131296273;
    public static final int NumPad_2 = 2131296274;
    public static final int NumPad_3 = 2131296275;
    public static final int NumPad_4 = 2131296276;
    public static final int NumPad_5 = 2131296277;
    public static final int NumPad_6 = 2131296278;
    public static final int NumPad_7 = 2131296279;
    public static final int NumPad_8 = 2131296280;
    public static final int NumPad_9 = 2131296281;
    public static final int NumPad_Dot = 2131296282;
    public static final int NumPad_Enter = 2131296283;
    public static final int NumPad_Plus = 2131296284;
    public static final int NumPad_S = 2131296285;
    /**
     * Number_0 to Number_9 (2131296286 to 2131296295) are separate entries from the spelled-out
     * zero to nine further down.
     */
    public static final int Number_0 = 2131296286;
    public static final int Number_1 = 2131296287;
    public static final int Number_2 = 2131296288;
    public static final int Number_3 = 2131296289;
    public static final int Number_4 = 2131296290;
    public static final int Number_5 = 2131296291;
    public static final int Number_6 = 2131296292;
    public static final int Number_7 = 2131296293;
    public static final int Number_8 = 2131296294;
    public static final int Number_9 = 2131296295;
    public static final int OKGotIt = 2131296296;
    /**
     * PageDown and PageUp (2131296297, 2131296298) are distinct from pageDown and pageUp
     * (2131296409, 2131296410) in this same class; the pairs differ only in the case of the first
     * letter.
     */
    public static final int PageDown = 2131296297;
    public static final int PageUp = 2131296298;
    public static final int Period = 2131296299;
    public static final int RBrk = 2131296300;
    public static final int R_Shift = 2131296301;
    public static final int Right = 2131296302;
    public static final int Right_Alt = 2131296303;
    public static final int Right_Ctrl = 2131296304;
    /**
     * Space (2131296305) and SpaceBar (2131296306) are two entries; the key view in R$id is
     * spaceBar, with a lowercase s.
     */
    public static final int Space = 2131296305;
    public static final int SpaceBar = 2131296306;
    public static final int Tab = 2131296307;
    public static final int Up = 2131296308;
    /**
     * WiFi, with its uppercase W, is the last uppercase name at 2131296309, while the names
     * starting wiFi or wifi sort near the end of the class.
     */
    public static final int WiFi = 2131296309;
    /**
     * a through z here are not the same ints as a through z in R$id; this a is 2131296310, while
     * R$id.a is 2131492915.
     */
    public static final int a = 2131296310;
    public static final int addAll = 2131296311;
    public static final int addSampleProfiles = 2131296312;
    public static final int addSelected = 2131296313;
    public static final int appName = 2131296314;
    /**
     * b is 2131296315, not a + 1, because addAll, addSampleProfiles, addSelected and appName sort
     * between a and b.
     */
    public static final int b = 2131296315;
    public static final int back_to_exit = 2131296316;
    public static final int billing_error = 2131296317;
    public static final int billing_init_error = 2131296318;
    public static final int bluetoothDenied = 2131296319;
    public static final int bluetoothTransfer = 2131296320;
    public static final int btError = 2131296321;
    public static final int btInstructionsTextHelp = 2131296322;
    public static final int buttonpadDescription = 2131296323;
    public static final int buyProVersion = 2131296324;
    public static final int c = 2131296325;
    public static final int cancel = 2131296326;
    public static final int checkout = 2131296327;
    public static final int closeHelp = 2131296328;
    public static final int confirmProfileDelete = 2131296329;
    public static final int connectPCToHotspot = 2131296330;
    public static final int connect_to_wifi = 2131296331;
    public static final int connectionPromptInstruction = 2131296332;
    public static final int connections = 2131296333;
    public static final int control = 2131296334;
    public static final int createHotspotButtonTitle = 2131296335;
    public static final int createHotspotQuestion = 2131296336;
    public static final int d = 2131296337;
    public static final int defaultConnectionChanged = 2131296338;
    public static final int delete = 2131296339;
    public static final int disableWiFiAP = 2131296340;
    public static final int discovering = 2131296341;
    public static final int dontShowAgain = 2131296342;
    public static final int downloadNote = 2131296343;
    public static final int e = 2131296344;
    public static final int eight = 2131296345;
    /**
     * empty, downloadNote and delete also exist in R$id with different values.
     */
    public static final int empty = 2131296346;
    public static final int end = 2131296347;
    public static final int error_SDCardMounter = 2131296348;
    public static final int esc = 2131296349;
    public static final int f = 2131296350;
    /**
     * f1 comes before f10, f11 and f12, which come before f2. So f1 + 1 is f10 (2131296352), and
     * f2 = 2131296355 is larger than f12 = 2131296354.
     */
    public static final int f1 = 2131296351;
    public static final int f10 = 2131296352;
    public static final int f11 = 2131296353;
    public static final int f12 = 2131296354;
    public static final int f2 = 2131296355;
    public static final int f3 = 2131296356;
    public static final int f4 = 2131296357;
    public static final int f5 = 2131296358;
    public static final int f6 = 2131296359;
    public static final int f7 = 2131296360;
    public static final int f8 = 2131296361;
    public static final int f9 = 2131296362;
    public static final int failed = 2131296363;
    public static final int finish = 2131296364;
    public static final int five = 2131296365;
    public static final int four = 2131296366;
    public static final int fps = 2131296367;
    public static final int g = 2131296368;
    /**
     * ga_trackingId is the identifier of a string resource, not the tracking value itself.
     */
    public static final int ga_trackingId = 2131296369;
    public static final int getServerTitle = 2131296370;
    public static final int goBack = 2131296371;
    public static final int h = 2131296372;
    public static final int high = 2131296373;
    public static final int home = 2131296374;
    public static final int hostNotResolved = 2131296375;
    public static final int hotspot = 2131296376;
    public static final int hotspotEnabling = 2131296377;
    public static final int hotspotStarted = 2131296378;
    public static final int i = 2131296379;
    public static final int insert = 2131296380;
    public static final int ipAddressTitle = 2131296381;
    public static final int ipAddressTitleHint = 2131296382;
    public static final int j = 2131296383;
    public static final int joystickDescription = 2131296384;
    public static final int k = 2131296385;
    public static final int keyboardBack = 2131296386;
    public static final int l = 2131296387;
    public static final int lastProfile = 2131296388;
    public static final int licenseInvalid = 2131296389;
    public static final int licenseInvalidText = 2131296390;
    public static final int low = 2131296391;
    public static final int m = 2131296392;
    public static final int moreOptions = 2131296393;
    public static final int motionSensorHelp = 2131296394;
    public static final int motionSenstivity = 2131296395;
    public static final int n = 2131296396;
    public static final int newProfile = 2131296397;
    public static final int newProfileHelpText = 2131296398;
    public static final int nextHelp = 2131296399;
    public static final int nine = 2131296400;
    public static final int noConnectionFound = 2131296401;
    public static final int noOfConnectionsAdded = 2131296402;
    public static final int noProfilesError = 2131296403;
    public static final int noThanks = 2131296404;
    public static final int o = 2131296405;
    /**
     * one (2131296406) is followed by or before p, so the spelled-out digits one to nine are not
     * consecutive values here, unlike in R$id.
     */
    public static final int one = 2131296406;
    public static final int or = 2131296407;
    public static final int p = 2131296408;
    public static final int pageDown = 2131296409;
    public static final int pageUp = 2131296410;
    public static final int pairRequest = 2131296411;
    public static final int pairingFailed = 2131296412;
    /**
     * play here is a text id at 2131296413; R$drawable.play, R$id.play and R$layout.play are other
     * ints with the same name.
     */
    public static final int play = 2131296413;
    public static final int pressVolUp = 2131296414;
    public static final int proVersionAvailableText = 2131296415;
    public static final int proVersionAvailableTitle = 2131296416;
    public static final int profileDelete = 2131296417;
    public static final int profileKeep = 2131296418;
    public static final int profileLimitText = 2131296419;
    public static final int profileLimitTitle = 2131296420;
    public static final int profileSaveMessage = 2131296421;
    public static final int profileSaveTitle = 2131296422;
    public static final int profiles = 2131296423;
    public static final int purchase_successfull = 2131296424;
    public static final int q = 2131296425;
    public static final int qrCodeCancelled = 2131296426;
    public static final int qrCodeError = 2131296427;
    public static final int r = 2131296428;
    public static final int racingGame = 2131296429;
    /**
     * rateNoThanks, rateNow, rateRemindLater and ratingMessage match names in R$id; these values
     * identify text, and the R$id ones identify views.
     */
    public static final int rateNoThanks = 2131296430;
    public static final int rateNow = 2131296431;
    public static final int rateRemindLater = 2131296432;
    public static final int ratingMessage = 2131296433;
    /**
     * remindLater and noThanks are separate entries from rateRemindLater and rateNoThanks, each
     * with its own value.
     */
    public static final int remindLater = 2131296434;
    public static final int runSetup = 2131296435;
    public static final int s = 2131296436;
    public static final int saveProfileText = 2131296437;
    public static final int saveToSD = 2131296438;
    public static final int scan = 2131296439;
    public static final int scanLabel = 2131296440;
    public static final int scanning = 2131296441;
    public static final int scroll = 2131296442;
    public static final int semiColon = 2131296443;
    public static final int sendServer = 2131296444;
    public static final int sendTo = 2131296445;
    public static final int sensitivity = 2131296446;
    public static final int serverInternetLink = 2131296447;
    public static final int serverNameTitle = 2131296448;
    public static final int serverOpen = 2131296449;
    public static final int setupSaveNote = 2131296450;
    public static final int setup_breadcrumb = 2131296451;
    public static final int seven = 2131296452;
    public static final int singleQuote = 2131296453;
    public static final int six = 2131296454;
    /**
     * skip, skipSetupMessage and skipSetupTitle take 2131296455 to 2131296457, so a shorter name
     * sorts before longer ones that start with it.
     */
    public static final int skip = 2131296455;
    public static final int skipSetupMessage = 2131296456;
    public static final int skipSetupTitle = 2131296457;
    public static final int slideToNextScreenCue = 2131296458;
    public static final int startScan = 2131296459;
    public static final int success = 2131296460;
    public static final int t = 2131296461;
    /**
     * ten (2131296462) has no counterpart among the spelled-out digits in R$id, which stop at nine
     * and zero.
     */
    public static final int ten = 2131296462;
    public static final int three = 2131296463;
    public static final int tilde = 2131296464;
    public static final int timeOutError = 2131296465;
    /**
     * tip1 to tip6 are consecutive, 2131296466 to 2131296471, so tip1 + k equals the value of
     * tip(k + 1) for k from 0 to 5.
     */
    public static final int tip1 = 2131296466;
    public static final int tip2 = 2131296467;
    public static final int tip3 = 2131296468;
    public static final int tip4 = 2131296469;
    public static final int tip5 = 2131296470;
    public static final int tip6 = 2131296471;
    /**
     * toggleKeyboard, toggleSensor and toggleVibration are text ids at 2131296472 to 2131296474;
     * the matching R$id names are toggleKeyboard, toggleSensor and toggleVibrate.
     */
    public static final int toggleKeyboard = 2131296472;
    public static final int toggleSensor = 2131296473;
    public static final int toggleVibration = 2131296474;
    public static final int touchpadDescription = 2131296475;
    public static final int transferSetupApp = 2131296476;
    public static final int turnOnBT = 2131296477;
    public static final int turnOnWiFi = 2131296478;
    public static final int turnOnWifiAP = 2131296479;
    public static final int two = 2131296480;
    public static final int u = 2131296481;
    public static final int unableToResolveHostFallback = 2131296482;
    public static final int unexpectedError = 2131296483;
    public static final int unsupportedServerVersion = 2131296484;
    public static final int upgraadeServer = 2131296485;
    public static final int v = 2131296486;
    public static final int w = 2131296487;
    public static final int welcomeSetupTitle = 2131296488;
    public static final int wiFiError = 2131296489;
    public static final int wiFiInstructionsTextHelp = 2131296490;
    public static final int wifiApWait = 2131296491;
    public static final int wifiConnecting = 2131296492;
    public static final int wifiDenied = 2131296493;
    public static final int wifiNoSavedNetwork = 2131296494;
    public static final int wifiOn = 2131296495;
    public static final int wifiTurnOnError = 2131296496;
    public static final int wifiWillBeClosed = 2131296497;
    public static final int x = 2131296498;
    public static final int y = 2131296499;
    public static final int z = 2131296500;
    /**
     * zero ends the class at 2131296501, after z at 2131296500, because the longer name sorts
     * after the single letter.
     */
    public static final int zero = 2131296501;
}
