package a7;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.common.NewCateBean;
import com.lorlelin.juju.tools.SafeClickListener;

import f7.FilterListener;

/**
 * The goods filter in the right drawer of GoodsListActivity: manufacturer and dosage form. 确定
 * writes them into the host's conditions and closes the drawer (the host reloads when they
 * changed); 重置 clears them.
 */
public class FilterFragment extends BaseFragment {

    private EditText manufacturerView;
    private EditText dosageFormView;
    private NewCateBean category;

    public static FilterFragment newInstance() {
        Bundle args = new Bundle();
        FilterFragment fragment = new FilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_filter;
    }

    private FilterListener host() {
        return (FilterListener) getActivity();
    }

    @Override
    protected void findViews() {
        super.findViews();
        manufacturerView = findViewById(R.id.filter_manufacturer);
        dosageFormView = findViewById(R.id.filter_dosage);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        findViewById(R.id.filter_ok).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                GoodsWords words = host().getWords();
                words.manufacturer = text(manufacturerView);
                words.dosageForm = text(dosageFormView);
                host().closeFilter();
            }
        });
        findViewById(R.id.filter_reset).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                clearAll();
            }
        });
    }

    private static String text(EditText view) {
        String text = view.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }

    /** deny keeps the filter from being applied (确定 disabled) until the next call allows it. */
    public void setState(boolean deny, boolean doRequest) {
        findViewById(R.id.filter_ok).setEnabled(!deny);
    }

    /** The category chosen for the filter; apply false forgets it. */
    public void setCategory(boolean apply, NewCateBean category, boolean search) {
        this.category = apply ? category : null;
    }

    public void clearAll() {
        manufacturerView.setText("");
        dosageFormView.setText("");
        category = null;
    }

    /** Shows the host's current conditions again. */
    public void reset() {
        GoodsWords words = host().getWords();
        manufacturerView.setText(words.manufacturer);
        dosageFormView.setText(words.dosageForm);
    }

    /** The filter has no page of its own to go back from. */
    public boolean handleBack() {
        return false;
    }
}
