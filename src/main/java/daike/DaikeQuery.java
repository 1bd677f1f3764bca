/*
 * Search filter for customer qualifications: region ids, a keyword, and two optional status codes.
 */
package daike;

//客户资质查询条件 (业务员代客上传)
public class DaikeQuery {
    public int provinceId;
    public int cityId;
    public int areaId;
    public String keyword;
    public Integer qualStatus; //资质状态
    public Integer uploadStatus; //上传状态
}
