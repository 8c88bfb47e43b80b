/*
 * Holds the ad settings as static mutable state read by AdManager and AdSdkHelper. This covers the
 * app id and the slot code ids read when slots are built, the adsEnabled and adsBlocked switches,
 * and the counters that space out video and full-screen ads.
 */
package computer.aided.design.ad;

public class AdConfig {
    public static String defaultAppId = "YOUR_APP_KEY";
    private static String appId = "1";
    private static String interstitialCodeId = "";
    private static String fullScreenCodeId = "";
    private static String popupCodeId = "";
    private static String bannerCodeId = "";
    public static boolean adsEnabled = true;

    public static boolean adsBlocked = false;

    /**
     * With an interval of 3, AdManager shows an ad on calls 1, 5, 9 and so on. The counter climbs
     * from 1 to 4, and the call that brings it to 4 resets it to 0.
     */
    public static int videoAdInterval = 3;
    public static int videoAdCounter = 0;

    public static int fullScreenAdInterval = 3;
    public static int fullScreenAdCounter = 0;

    public static String getAppId() {
        return appId;
    }

    public static String getBannerCodeId() { return bannerCodeId; }

    public static String getPopupCodeId() {
        return popupCodeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    public static void setAppId(String appId) {
        AdConfig.appId = appId;
    }

    public static void setBannerCodeId(String bannerCodeId) { AdConfig.bannerCodeId = bannerCodeId; }

    public static void setPopupCodeId(String popupCodeId) {
        AdConfig.popupCodeId = popupCodeId;
    }

    public static void setInterstitialCodeId(String interstitialCodeId) {
        AdConfig.interstitialCodeId = interstitialCodeId;
    }

    public static void setFullScreenCodeId(String fullScreenCodeId) {
        AdConfig.fullScreenCodeId = fullScreenCodeId;
    }
}
