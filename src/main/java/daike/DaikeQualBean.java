package daike;

import java.io.Serializable;

//客户资质 (customer_qualifications_list)
public class DaikeQualBean implements Serializable {
}
