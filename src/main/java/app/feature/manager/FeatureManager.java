/*
 * Plain fields on a shared instance: a value set through FeatureFactory's instance is what every
 * later reader of it sees.
 */
package app.feature.manager;

import cm.lib.core.in.ICMMgr;

/**
 * Keeps the tab flags that the scene config hands it, for the tab screens to read.
 */
public class FeatureManager implements ICMMgr {

    /**
     * Both flags read false until set.
     */
    private boolean moneyTabEnabled;
    private boolean novelTabEnabled;

    public void setMoneyTabEnabled(boolean enabled) {
        moneyTabEnabled = enabled;
    }

    public void setNovelTabEnabled(boolean enabled) {
        novelTabEnabled = enabled;
    }

    public boolean isMoneyTabEnabled() {
        return moneyTabEnabled;
    }

    public boolean isNovelTabEnabled() {
        return novelTabEnabled;
    }
}
