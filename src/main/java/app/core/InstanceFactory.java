/*
 * Subclasses register interface-to-class pairs in their constructors; createInstance then builds
 * the resolved class reflectively and caches ICMMgr types.
 */
package app.core;

import cm.lib.core.in.ICMMgr;

import java.util.HashMap;
import java.util.Map;

/**
 * The rule that the app's factories share: a type that extends ICMMgr is one shared instance per
 * factory, any other type is a new instance on each call. An interface maps to the class
 * registered for it.
 */
public class InstanceFactory {

    private final Map<Class<?>, Class<?>> implementations = new HashMap<>();
    /**
     * Keyed by requested type, so an interface and its class each get their own shared object.
     */
    private final Map<Class<?>, Object> sharedInstances = new HashMap<>();

    protected void register(Class<?> type, Class<?> implementation) {
        implementations.put(type, implementation);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T createInstance(Class<T> type) {
        Object instance = sharedInstances.get(type);
        if (instance == null) {
            // An unregistered type is built as itself, so interfaces and classes without a
            // no-argument constructor end in IllegalArgumentException.
            Class<?> implementation = implementations.containsKey(type) ? implementations.get(type) : type;
            try {
                instance = implementation.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create " + type.getName(), e);
            }
            // Checked on the requested type: an interface mapped to an ICMMgr class is shared only
            // if it extends ICMMgr itself.
            if (ICMMgr.class.isAssignableFrom(type)) {
                sharedInstances.put(type, instance);
            }
        }
        return (T) instance;
    }
}
