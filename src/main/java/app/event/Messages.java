/*
 * Static helpers that post to the shared EventBusUtil: any object as it is, a Message built from a
 * code with optional arguments, or a sticky notice.
 */
package app.event;

import bus.EventBusUtil;

public class Messages {
    public static void sendMessage(Object msg){
        EventBusUtil.getInstance().post(msg);
    }

    public static void sendCode(int code){
        EventBusUtil.getInstance().postMessage(new Message(code));
    }

    public static void sendCodeWithArgs(int code, Object... args){
        EventBusUtil.getInstance().postMessage(new Message(code, args));
    }

    public static void sendNotice(Object notice) {
        EventBusUtil.getInstance().postSticky(notice);
    }

}
