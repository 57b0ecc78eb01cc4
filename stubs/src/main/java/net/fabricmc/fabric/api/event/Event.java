// Stand-in for Fabric API's Event: a list of listeners and an invoker that calls them in order.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final Class<? super T> type;
    private final Function<T[], T> invokerFactory;
    private final List<T> listeners = new ArrayList<>();
    private volatile T invoker;

    public Event(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.type = type;
        this.invokerFactory = invokerFactory;
        rebuild();
    }

    /** The callback that runs every registered listener. */
    public final T invoker() {
        return invoker;
    }

    /**
     * Listeners here all run in registration order; Fabric also lets them register in ordered
     * phases.
     */
    public void register(T listener) {
        if (listener == null) throw new NullPointerException("listener");
        synchronized (listeners) {
            listeners.add(listener);
            rebuild();
        }
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        T[] array = (T[]) Array.newInstance(type, listeners.size());
        invoker = invokerFactory.apply(listeners.toArray(array));
    }
}
