package message;

public class MessageCountBean {
}
