/*
 * One picture slot. url and bd_url start empty, not null, and the constructor sets isEdit.
 */
package com.lorlelin.juju.bean.ywy.qual_ywy;

//业务员代传资质图片
public class PictureYwyItem {
    public String url = "";
    public String bd_url = "";
    public boolean isEdit;

    public PictureYwyItem(boolean edit) {
        isEdit = edit;
    }
}
