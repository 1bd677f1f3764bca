/*
 * Describes one required qualification document type with its pictures and template link, and
 * keeps an edit flag that setEdit copies down to every picture.
 */
package com.lorlelin.juju.bean.min_bean.qual;

import com.lorlelin.juju.tools.ListUtils;

import java.util.List;

//资质认证开关
public class QualItemBean {
    public int qualifyTypeId;
    public String qualifyTypeName;
    public int qualifyTypeMust;
    public int qualifyTypeNumber;
    public List<PictureItem> qualifyPicture;
    public String qualifyTemplateUrl;
    public String qualifyTemplateTitle;

    public boolean isEdit;

    //设置编辑状态
    public void setEdit(boolean b){
        isEdit = b;
        // When ListUtils reports the picture list empty, only the item's own flag changes;
        // otherwise each PictureItem gets the same value.
        if (!ListUtils.isEmpty(qualifyPicture)){
            for( int i =0; i<qualifyPicture.size(); i++){
                qualifyPicture.get(i).isEdit = b;
            }
        }
    }



}
