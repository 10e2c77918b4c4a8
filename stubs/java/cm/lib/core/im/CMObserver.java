package cm.lib.core.im;

import cm.lib.core.in.ICMObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the CM base library's observer: keeps the added listeners and hands each of them
 * to a notification.
 */
public class CMObserver<T> implements ICMObserver<T> {

    public interface INotifier<T> {
        void onNotify(T listener);
    }

    private final List<T> listeners = new ArrayList<>();

    @Override
    public synchronized void addListener(T listener) {
        listeners.add(listener);
    }

    public void notifyListener(INotifier<T> notifier) {
        List<T> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (T listener : copy) {
            notifier.onNotify(listener);
        }
    }
}
