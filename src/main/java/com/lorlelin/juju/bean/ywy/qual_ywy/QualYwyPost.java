package com.lorlelin.juju.bean.ywy.qual_ywy;

import com.lorlelin.juju.bean.min_bean.qual.PostQualBean;

import java.util.List;

//业务员代客提交资质 (同 QualPost, 加客户 id)
public class QualYwyPost {
    public int userType;
    public List<PostQualBean.ImgInfo> certificates;
    public PostQualBean.ApplyInfo applicantInformation;
    public int clientid;
}
