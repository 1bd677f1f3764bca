/*
 * Singleton whose methods each forward to EventBus.getDefault(), so posting, sticky posting and
 * subscription all go to the same default bus that code calling EventBus directly also uses.
 */
package bus;

import org.greenrobot.eventbus.EventBus;

import app.event.Message;

/**
 * The app's access to the one EventBus.
 */
public class EventBusUtil {
    private static final EventBusUtil INSTANCE = new EventBusUtil();

    public static EventBusUtil getInstance() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void postMessage(Message message) {
        EventBus.getDefault().post(message);
    }

    /**
     * The bus keeps the last sticky event of each type and also hands it to subscribers that
     * register later.
     */
    public void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
