package rendaren;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.ywy.StaBean;

import java.util.List;

import o2.b_2;
import o2.c_2;

public class SalesmanStatAdapter extends b_2<StaBean,c_2> {
    public SalesmanStatAdapter( List<StaBean> list) {
        super(R.layout.re_sta_item, list);
    }

    @Override
    protected void r(c_2 viewHolder, StaBean item) {

        viewHolder.l(R.id.sta_name, item.salesmanName);
        viewHolder.l(R.id.sta_bumen, item.department);
        viewHolder.l(R.id.sta_kehu, item.buyerCount + "");
        viewHolder.l(R.id.sta_xiaoshou, item.salesVolume + "");
        viewHolder.l(R.id.sta_yjin, item.tal_commission + "");
    }
}
