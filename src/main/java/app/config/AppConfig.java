package app.config;

/**
 * Static, non-final settings: any code can reassign them at run time, and the values shown here
 * are only the starting defaults.
 */
public final class AppConfig {

    public static int timeoutSeconds = 120;
    public static int startUpPageTime = 10;
    public static int forceVersion = 1;
    public static boolean showFirstStartAd = true;
    public static String priorityCountry = "US";
    public static String forceTextContent = "";

    // Package opened in the store from the home dialog; empty means this app
    public static String targetPackage = "";

    public static boolean extraAdSwitch = true;

    // 1: cancelling the home dialog exits the app; 0: confirming closes the dialog
    public static int dialogMode = 0;
    public static String userIp = "";

    public static int launchCount = 0;
    public static int scrollThreshold = 50;
    public static String userCountry = "";

    // Blacklist configuration
    public static String blacklistedPackages = "com.google.android.gms,com.google.android.gsf,com.android.vending,com.dorrolio.tool";
}
