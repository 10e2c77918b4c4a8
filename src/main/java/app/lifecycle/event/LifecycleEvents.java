package app.lifecycle.event;

/**
 * Listener type of the lifecycle observer.
 */
public interface LifecycleEvents {
}
