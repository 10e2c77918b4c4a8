/*
 * Declares the scene and feature switches that SceneConfigImpl fills from remote JSON, along with
 * init and parseConfig to set them up. The TAB_ constants are the entries that the hasXxxTab
 * queries look for in the tab list. Until parseConfig runs, callers get the implementation's
 * built-in defaults.
 */
package app.scene;

import cm.largeboard.core.config.ISceneConfig;
import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import java.util.List;

import org.json.JSONObject;

/**
 * 场景与本地能力开关服务。
 */
public interface SceneConfigApi extends ICMMgr, ICMObserver {

    String TAB_NEWS = "news";
    String TAB_VIDEO = "video";
    String TAB_PHOTO = "photo";
    String TAB_NOVEL = "novel";
    String TAB_JOKE = "joke";
    String TAB_WEATHER = "weather";

    String TAB_MONEY = "money";
    String TAB_SPORTS = "sports";
    String TAB_CALLSHOW = "callshow";
    String TAB_PEDOMETER = "pedometer";
    String TAB_IDIOM = "idiom";
    String TAB_ANSWER = "answer";
    String TAB_LEARNING = "learning";
    String TAB_DRINK = "drink";
    String TAB_BRAIN = "brain";
    String TAB_COOKBOOK = "cookbook";

    /**
     * ActivityCreateObserver pushes this into TaskSwitch on every activity creation.
     */
    boolean isAppTaskEnabled();

    List<String> getDefaultTags();

    boolean isBaiduEnabled();

    boolean isShowLuckyWheel();

    boolean isShowDailyCashout();

    boolean isHideRewardVideo();

    boolean isShowGame();

    boolean isNoAdChannelAllowed();

    boolean isInstalledLongEnough();

    boolean isEnabledByDefault();

    boolean isKsVideoEnabled();

    boolean hasJokeTab();

    boolean hasVideoTab();

    boolean hasWeatherTab();

    boolean hasMoneyTab();

    boolean hasNewsTab();

    boolean hasNovelTab();

    boolean isMainCleanEnabled();

    boolean isScrapingCardShown();

    boolean isAlertCloseEnabled();

    /**
     * This is not a stored flag: the implementation draws a new random number on every call, so
     * two calls in a row can disagree.
     */
    boolean shouldShowAlertAd();

    String getBaiduNewsType();

    int getAlertCloseDelay();

    /**
     * Returns null for any name that no parsed config object contained.
     */
    ISceneConfig getSceneConfig(String id);

    /**
     * The implementation mutates its list: an empty list is filled with four default tabs before
     * it is returned.
     */
    List<String> getTabList();

    /**
     * Must run before parseConfig and getSceneConfig, which use the map and feature manager created
     * here.
     */
    void init();

    void parseConfig(JSONObject data);
}
