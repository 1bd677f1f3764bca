package menu;

import android.content.Context;
import android.view.View;

import com.enjoy.xbase.badge.Badge;
import com.enjoy.xbase.badge.QBadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.Message;

/**
 * Marks a toolbar button (the more or message button) with a dot while there are unread messages:
 * the unread-count answer (message code 18 from ApiManager.loadUnreadMessageCount) shows the dot.
 * release() removes it and stops listening; call it when the screen ends.
 */
public class MoreMenuHelper {

    private final Badge badge;

    public MoreMenuHelper(Context context, View button) {
        badge = new QBadgeView(context).bindTarget(button);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        if (message.code == 18 && message.args.length > 0 && message.args[0] != null) {
            badge.setBadgeNumber(-1);
        }
    }

    public void release() {
        badge.setBadgeNumber(0);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
