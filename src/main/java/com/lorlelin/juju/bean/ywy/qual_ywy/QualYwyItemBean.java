/*
 * One qualification type with its id, name and number, its list of picture slots, and an isEdit
 * flag.
 */
package com.lorlelin.juju.bean.ywy.qual_ywy;

import java.util.List;

//业务员代传资质项
public class QualYwyItemBean {
    public int qualifyTypeId;
    public String qualifyTypeName;
    public int qualifyTypeNumber;
    public List<PictureYwyItem> qualifyPicture;
    public boolean isEdit;
}
