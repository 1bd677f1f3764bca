package com.lorlelin.juju.bean.ywy.qual_ywy;

import com.lorlelin.juju.bean.min_bean.qual.QualPost;

//业务员代客提交资质 (同 QualPost, 加客户 id)
public class QualYwyPost extends QualPost {
    public int clientid;
}
