package f7;

import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.common.NewCateBean;

/**
 * The host of the goods filter drawer (GoodsListActivity): the conditions the filter edits, and
 * the calls that apply, clear, close and refresh it.
 */
public interface FilterListener {
    GoodsWords getWords();

    void applyFilter(boolean deny, boolean doRequest);

    void clearFilter();

    void closeFilter();

    void applyCategory(boolean apply, NewCateBean root, boolean search);

    void refreshFilter();
}
