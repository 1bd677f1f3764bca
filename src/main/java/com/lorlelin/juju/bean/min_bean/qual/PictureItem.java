/*
 * Holds one selectable picture with its URL fields, a watermark string and an edit flag.
 */
package com.lorlelin.juju.bean.min_bean.qual;

//图片选择
public class PictureItem {
    public String url = "";
    public String bd_url = "";
    public boolean isEdit;
    public String watermark;

    public PictureItem(boolean edit) {
        isEdit = edit;
    }
}
