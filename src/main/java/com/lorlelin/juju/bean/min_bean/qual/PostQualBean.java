/*
 * Groups the nested payloads for submitting qualification documents: ImgInfo pairs a certificate
 * type id with a picture string, and ApplyInfo carries an int type plus the legal and agent ID and
 * entrustment file strings. QualPost combines both kinds.
 */
package com.lorlelin.juju.bean.min_bean.qual;

//提交资质证件信息
public class PostQualBean {

    public static class ImgInfo {
        public int typeId;
        public String picture;

        public ImgInfo(int typeId, String picture) {
            this.typeId = typeId;
            this.picture = picture;
        }
    }

    public static class ApplyInfo {
        public int type;
        public String legalHeadFile;
        public String legalBackFile;
        public String agentHeadFile;
        public String agentBackFile;
        public String agentEntrustFile;
    }

}
