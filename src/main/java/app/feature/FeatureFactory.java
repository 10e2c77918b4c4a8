/*
 * Registers nothing, so each type is built as itself; ICMMgr types such as FeatureManager come
 * back shared.
 */
package app.feature;

import app.core.InstanceFactory;

/**
 * 功能模块工厂。
 */
public final class FeatureFactory extends InstanceFactory {

    private static final FeatureFactory INSTANCE = new FeatureFactory();

    private FeatureFactory() {
    }

    public static FeatureFactory getInstance() {
        return INSTANCE;
    }
}
