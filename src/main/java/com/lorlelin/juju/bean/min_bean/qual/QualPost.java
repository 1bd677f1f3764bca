/*
 * Request body for qualification submission: user type, certificate images, applicant information.
 */
package com.lorlelin.juju.bean.min_bean.qual;

import java.util.List;

public class QualPost {
    public int userType;
    public List<PostQualBean.ImgInfo> certificates;
    public PostQualBean.ApplyInfo applicantInformation;
}
