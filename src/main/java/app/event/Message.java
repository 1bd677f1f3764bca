/*
 * Holds an integer event code and its optional arguments, both publicly mutable.
 */
package app.event;

public class Message {
    public int code;
    public Object[] args;

    public Message(int code, Object... args) {
        this.code = code;
        this.args= args;
    }
}
