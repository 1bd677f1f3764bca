/*
 * Shows switchable accounts in an item_text_row list; convert puts each account's username into
 * re_text_row.
 */
package l8;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.min_bean.AccountItem;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 可切换的账号,每行一个账号名.
 */
public class AccountAdapter extends BaseQuickAdapter<AccountItem, BaseViewHolder> {
    public AccountAdapter(List<AccountItem> data) {
        super(R.layout.item_text_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountItem item) {
        helper.setText(R.id.re_text_row, item.username);
    }
}
