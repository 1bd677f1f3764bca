package menu;

import android.content.Context;
import android.view.View;

import com.enjoy.xbase.badge.Badge;
import com.enjoy.xbase.badge.QBadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.Message;
import message.MessageCountBean;

/**
 * Shows the number of unread messages on a toolbar button (the more or message button): the
 * unread-count answer (message code 18 from ApiManager.loadUnreadMessageCount) sets it, 0 hides it.
 * release() removes it and stops listening; call it when the screen ends.
 */
public class MoreMenuHelper {

    private final Badge badge;

    public MoreMenuHelper(Context context, View button) {
        badge = new QBadgeView(context).bindTarget(button);
        badge.setBadgeNumber(0);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        if (message.code == 18 && message.args.length > 0 && message.args[0] instanceof MessageCountBean) {
            badge.setBadgeNumber(((MessageCountBean) message.args[0]).count);
        }
    }

    public void release() {
        badge.setBadgeNumber(0);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
