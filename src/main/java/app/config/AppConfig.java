/*
 * Holds build, channel, external-link and runtime switch constants that other classes read
 * statically; the private constructor prevents creating instances.
 */
package app.config;

/**
 * 应用构建期配置。
 */
public final class AppConfig {
    // region 构建与渠道信息
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.delighted.news.elder";
    public static final String BUILD_TYPE = "release";
    /**
     * DebugTapHandler shows this joined with BUILD_TYPE as "<APP_TAG>_release".
     */
    public static final String APP_TAG = "word_l2XIAOMICampaign_1";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.1";

    public static final String PRODUCT_FLAVOR = "word_l2";
    public static final String CHANNEL = "XIAOMI";
    public static final String CAMPAIGN = "campaign_1";
    /**
     * Other build-specific keys in this class follow the same pattern and are read as plain
     * strings wherever they are used.
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String UI_VERSION = "UI_10";
    // endregion
    // region 外部地址与 SDK 标识
    public static final String PRIVACY_URL ="http://h5.app.example/h5/Privacy/app/privacy_L2.html";
    public static final String USER_AGREEMENT_URL ="http://h5.app.example/h5/User/app/use_L2.html";
    /**
     * WechatLogin passes this id both when creating the IWXAPI and when registering the app, so
     * the two calls always agree.
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    // endregion
    public static final String READING_DOMAIN = "readingnews.publisher.example";
    public static final String DOMAIN = "publisher.example";
    public static final boolean ANALYTICS_ENABLED = true;
    // region 运行配置
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    public static final boolean PROXY_ENABLED = false;
    public static final String EXTRA_PARAM_1 = "";
    public static final String EXTRA_PARAM_2 = "";
    // endregion

    private AppConfig() {
    }
}
