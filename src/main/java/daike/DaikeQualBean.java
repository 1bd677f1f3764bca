package daike;

import java.io.Serializable;

//客户资质 (customer_qualifications_list)
public class DaikeQualBean implements Serializable {
    public int id; //客户id (clientid)
    public String business_name;
    public String mobile;
    public String status; //资质状态
}
