package message;

public class MessageCountBean {
    public int count; //未读消息数 (MoreMenuHelper)
}
