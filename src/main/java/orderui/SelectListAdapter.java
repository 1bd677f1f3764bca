package orderui;

import com.lorlelin.juju.R;

import java.util.List;

import o2.b_2;
import o2.c_2;

public class SelectListAdapter extends b_2<String, c_2> {

    private String selected;

    public SelectListAdapter(List<String> data) {
        super(R.layout.re_pop_blist, data);
    }

    @Override
    protected void r(c_2 helper, String item) {
        helper.l(R.id.re_blist_text, item);
        // The first row hides its divider line and every other row shows it.
        if (helper.getLayoutPosition() == 0) helper.j(R.id.re_blist_line, false);
        else helper.j(R.id.re_blist_line, true);
        // The row whose text equals the selected value is tinted C1; all others get C3.
        if (selected.equals(item))
            helper.m(R.id.re_blist_text, x.getColor(R.color.C1));
        else
            helper.m(R.id.re_blist_text, x.getColor(R.color.C3));
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
