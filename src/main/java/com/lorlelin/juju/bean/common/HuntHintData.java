/*
 * Mutable hint row: huntMsg, itemType and type have getters and setters, while huntKey and title
 * have only setters and are read as fields.
 */
package com.lorlelin.juju.bean.common;

public class HuntHintData {
    public ItemName huntMsg;
    /**
     * itemType and type are separate ints, each with its own getter and setter.
     */
    public int itemType;
    public int type;
    public String huntKey;
    public String title;

    public ItemName getHuntMsg() {
        return huntMsg;
    }

    public int getItemType() {
        return itemType;
    }

    public int getType() {
        return type;
    }

    public void setHuntKey(String huntKey) {
        this.huntKey = huntKey;
    }

    public void setHuntMsg(ItemName huntMsg) {
        this.huntMsg = huntMsg;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
