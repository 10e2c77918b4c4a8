/*
 * Stores scene and feature switches with built-in defaults, which parseConfig overwrites from the
 * "config" object of a response. init must run first, because it creates the scene map, the
 * default tags and the FeatureManager that parseConfig writes to. parseConfig first reads the
 * no-ad channel list, then turns every nested object into a scene, then reads the flat keys, then
 * the tab list, and finally pushes money and novel tab state to FeatureManager. The getters return
 * field values directly, except the tab queries, the install-age check and the random ad check.
 */
package app.scene;

import cm.largeboard.core.config.ISceneConfig;
import cm.lib.core.im.CMObserver;
import cm.lib.utils.UtilsInstall;
import cm.lib.utils.UtilsJson;
import cm.logic.utils.UtilsLogic;

import app.core.AppContext;
import app.core.ServiceFactory;
import app.feature.FeatureFactory;
import app.feature.manager.FeatureManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SceneConfigImpl extends CMObserver implements SceneConfigApi {

    public boolean alertCloseEnabled = true;
    /**
     * This is the probability used by shouldShowAlertAd.
     */
    public double alertCloseAdRate = 0;
    public boolean alipayEnabled = false;
    public String baiduNewsType = "baidu";
    /**
     * Compared directly with UtilsInstall.getInstalledTime, so both must use the same unit. The
     * default 0 makes isInstalledLongEnough true for any non-negative install time.
     */
    public long alertCloseSleep;
    public boolean mainCleanEnabled = true;
    public boolean ksVideoEnabled = true;
    public Map<String, ISceneConfig> sceneConfigs;
    public boolean baiduEnabled;
    public int alertCloseDelay;
    public boolean showDailyCashout;
    public boolean showScrapingCard;
    public boolean showLuckyWheel;
    public boolean showGame = false;
    public boolean hideRewardVideo = false;
    public boolean showRedPacket = false;
    public boolean showPedometer = false;
    /**
     * Becomes false when the current UtilsLogic.sChannel appears in the config's
     * no_ad_channel_list.
     */
    public boolean noAdChannelAllowed = true;
    public boolean enabledByDefault = true;
    public List<String> defaultTags;
    public boolean showCalendar = false;
    public boolean showIdiom = true;
    public boolean showCallShow = true;
    public boolean showLearning = true;
    /**
     * Replaced by each parseConfig. While it is empty, every hasXxxTab returns false until
     * getTabList inserts the defaults.
     */
    public List<String> tabList = new ArrayList<>();
    public FeatureManager featureManager;
    public boolean appTaskEnabled=true;
    @Override
    public boolean isShowDailyCashout() {
        return showDailyCashout;
    }

    @Override
    public boolean isBaiduEnabled() {
        return baiduEnabled;
    }

    @Override
    public boolean isKsVideoEnabled() {
        return ksVideoEnabled;
    }

    @Override
    public boolean isInstalledLongEnough() {
        return UtilsInstall.getInstalledTime(AppContext.getContext()) >= alertCloseSleep;
    }

    @Override
    public boolean hasNovelTab() {
        return tabList.contains(TAB_NOVEL);
    }

    @Override
    public boolean isMainCleanEnabled() {
        return mainCleanEnabled;
    }

    @Override
    public boolean hasNewsTab() {
        return tabList.contains(TAB_NEWS);
    }

    @Override
    public boolean isScrapingCardShown() {
        return showScrapingCard;
    }

    @Override
    public boolean isEnabledByDefault() {
        return enabledByDefault;
    }

    @Override
    public boolean isAlertCloseEnabled() {
        return alertCloseEnabled;
    }

    @Override
    public String getBaiduNewsType() {
        return baiduNewsType;
    }

    @Override
    public boolean isShowGame() {
        return showGame;
    }

    @Override
    public boolean isNoAdChannelAllowed() {
        return noAdChannelAllowed;
    }

    @Override
    public boolean hasVideoTab() {
        return tabList.contains(TAB_VIDEO);
    }

    @Override
    public boolean hasMoneyTab() {
        return tabList.contains(TAB_MONEY);
    }

    @Override
    public boolean shouldShowAlertAd() {
        // Math.random returns values in [0,1), so a rate of 0.3 passes about 30% of calls, a rate
        // of 1 or more always passes, and the default 0 passes only on an exact 0 draw.
        return Math.random() <= alertCloseAdRate;
    }

    @Override
    public boolean hasJokeTab() {
        return tabList.contains(TAB_JOKE);
    }

    @Override
    public List<String> getDefaultTags() {
        return defaultTags;
    }

    @Override
    public void init() {
        // Before init, sceneConfigs is null, so getSceneConfig throws NullPointerException.
        sceneConfigs = new HashMap<>();
        defaultTags = new ArrayList<>();
        defaultTags.add("cool");
        defaultTags.add("battery");

        // parseConfig uses this at its end; if it is null there, the NullPointerException is
        // caught and printed by the outer catch.
        featureManager = FeatureFactory.getInstance().createInstance(FeatureManager.class);
    }

    @Override
    public ISceneConfig getSceneConfig(String key) {
        return sceneConfigs.get(key);
    }

    @Override
    public void parseConfig(JSONObject data) {
        if (data.has("config")) {
            try {
                JSONObject json = data.getJSONObject("config");
                try {
                    List<String> noAdChannels = new ArrayList<>();
                    // If reading the list throws, the assignment below is skipped and
                    // noAdChannelAllowed keeps its previous value. A null sChannel makes it true
                    // whatever the list contains.
                    UtilsJson.JsonUnserialization(json, "no_ad_channel_list", noAdChannels, String.class, null, null);
                    noAdChannelAllowed = UtilsLogic.sChannel == null || !noAdChannels.contains(UtilsLogic.sChannel);
                } catch (Exception e) {
                }

                try {
                    // Every object value is stored as a scene; plain values such as "baidu_enable"
                    // are skipped. The map is never cleared, so names from earlier calls remain.
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String name = it.next();
                        JSONObject value = json.optJSONObject(name);
                        if (value == null) {
                            continue;
                        }
                        // A fresh config is created for each name on each call, replacing any
                        // earlier entry with the same name.
                        ISceneConfig config = ServiceFactory.getInstance().createInstance(ISceneConfig.class);
                        config.Deserialization(value);
                        sceneConfigs.put(name, config);
                    }
                } catch (Exception e) {
                }
                // getBoolean, getInt, getLong and getDouble throw on a wrong type, which skips
                // every later key, the tab list and the feature manager update.
                if (json.has("baidu_enable")) {
                    baiduEnabled = json.getBoolean("baidu_enable");
                }
                if (json.has("alert_close")) {
                    alertCloseEnabled = json.getBoolean("alert_close");
                }
                if (json.has("hb_alert_close_delayed")) {
                    alertCloseDelay = json.getInt("hb_alert_close_delayed");
                }
                if (json.has("show_daily_cashout")) {
                    showDailyCashout = json.getBoolean("show_daily_cashout");
                }
                if (json.has("alert_close_ad_rate")) {
                    alertCloseAdRate = json.getDouble("alert_close_ad_rate");
                }
                if (json.has("alipay_enable")) {
                    alipayEnabled = json.getBoolean("alipay_enable");
                }
                if (json.has("alert_close_ad_sleep")) {
                    alertCloseSleep = json.getLong("alert_close_ad_sleep");
                }
                if (json.has("show_scraping_card")) {
                    showScrapingCard = json.getBoolean("show_scraping_card");
                }
                if (json.has("show_lucky_wheel")) {
                    showLuckyWheel = json.getBoolean("show_lucky_wheel");
                }
                if (json.has("baidu_news_type")) {
                    // optString and optBoolean do not throw on an unexpected type: a non-boolean
                    // yields false, so a bad value switches the feature off instead of aborting
                    // the parse.
                    baiduNewsType = json.optString("baidu_news_type");
                }
                if (json.has("main_clean_enable")) {
                    mainCleanEnabled = json.optBoolean("main_clean_enable");
                }
                if (json.has("show_game")) {
                    showGame = json.optBoolean("show_game");
                }
                if (json.has("hide_reward_video")) {
                    hideRewardVideo = json.optBoolean("hide_reward_video");
                }

                // Unlike the keys above, these two are reassigned on every parse, and they receive
                // the current value as an argument.
                ksVideoEnabled = UtilsJson.JsonUnserialization(json, "ks_video_enable", ksVideoEnabled);
                appTaskEnabled = UtilsJson.JsonUnserialization(json, "app_task_enable", appTaskEnabled);
                try {
                    // The list is replaced before the read, so tabs from an earlier parse never
                    // carry over. If tab_list yields nothing, getTabList supplies the defaults
                    // later.
                    tabList = new ArrayList<>();
                    UtilsJson.JsonUnserialization(json, "tab_list", tabList, String.class, null, null);
                } catch (Exception e) {
                }

                // Reads tabList directly, so an empty list turns both features off. That matches
                // getTabList's defaults, which include neither money nor novel.
                featureManager.setMoneyTabEnabled(hasMoneyTab());
                featureManager.setNovelTabEnabled(hasNovelTab());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean hasWeatherTab() {
        return tabList.contains(TAB_WEATHER);
    }

    @Override
    public boolean isHideRewardVideo() {
        return hideRewardVideo;
    }

    @Override
    public int getAlertCloseDelay() {
        return alertCloseDelay;
    }

    @Override
    public List<String> getTabList() {
        // The defaults are added to the shared list in place, so afterwards hasNewsTab, hasJokeTab
        // and hasWeatherTab all return true until a later parseConfig replaces the list.
        if (tabList.size() == 0) {
            tabList.add(TAB_NEWS);
            tabList.add(TAB_PHOTO);
            tabList.add(TAB_JOKE);
            tabList.add(TAB_WEATHER);
        }
        return tabList;
    }

    @Override
    public boolean isShowLuckyWheel() {
        return showLuckyWheel;
    }

    @Override
    public boolean isAppTaskEnabled() {
        return appTaskEnabled;
    }
}
