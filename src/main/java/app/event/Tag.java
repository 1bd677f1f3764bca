/*
 * Pairs an integer code with a label; only the code has a getter.
 */
package app.event;

public class Tag {
    private int code;
    private String label;

    public Tag(int code, String label) {
        this.code= code;
        this.label= label;
    }

    public int getCode() {
        return code;
    }
}
