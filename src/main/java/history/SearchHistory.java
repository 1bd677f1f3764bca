/*
 * Row class of DatabaseManager's SearchHistory table: its four private fields become columns,
 * which DatabaseManager reads and writes by reflection, not through these accessors.
 */
package history;

//搜索历史 (数据库表)
public class SearchHistory {
    private int type;
    private String key;
    private int hintId;
    private int time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getHintId() {
        return hintId;
    }

    public void setHintId(int hintId) {
        this.hintId = hintId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
