/*
 * Contract for an object whose setup starts with a call to init.
 */
package app.lifecycle.event;

public interface LifecycleHandler {
    void init();
}
