package cm.lib.core.in;

/**
 * Stand-in for the CM base library's observer type: a manager that listeners are added to.
 */
public interface ICMObserver<T> {
    void addListener(T listener);
}
