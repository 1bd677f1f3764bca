/*
 * Runs a two-page filter panel whose conditions live in the host activity. The fragment reads and
 * writes the host's GoodsWords in place and asks the host to act through FilterListener. Tapping
 * the manufacturer or dosage row records which section is open and calls applyFilter(true, true);
 * setState switches pages and, when asked, loadOptions fetches that section's values into one
 * shared list. Picking a value writes it back, refreshes the labels with reset and calls
 * applyFilter(false, false). reset and setState use views found in onCreateView, so that must have
 * run first.
 */
package a7;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.common.NewCateBean;
import com.lorlelin.juju.tools.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.request.ApiRequests;
import callback.ResponseCallback;
import f7.FilterListener;
import net.ApiRequest;

/**
 * The goods filter in the right drawer of GoodsListActivity: a main page with the manufacturer and
 * the dosage form, and an options page listing the values the server has for the chosen one
 * ("全部" clears it). The host's conditions are edited in place; closing the drawer reloads.
 */
public class FilterFragment extends Fragment {
    /**
     * Text of the first option row and of an unset condition; picking that row stores null, not
     * this text.
     */
    private static final String ALL = "全部";

    /**
     * Owns the conditions (getWords) and reacts to applyFilter, clearFilter and closeFilter.
     */
    private FilterListener host;
    private View mainPage;
    private TextView makerView;
    private TextView dosageView;
    private RecyclerView optionsView;
    /**
     * True while the options page lists manufacturers, false for dosage forms. loadOptions reads
     * it to pick the request, and the item click reads it to pick the field it writes.
     */
    private boolean makerSection;
    /**
     * One adapter serves both sections; loadOptions replaces its rows on each load.
     */
    private final BaseQuickAdapter<String, BaseViewHolder> options = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_row) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.re_text_row, item);
        }
    };

    public static FilterFragment newInstance() {
        return new FilterFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting context must implement FilterListener, or this cast throws
        // ClassCastException.
        host = (FilterListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_filter, container, false);
        mainPage = view.findViewById(R.id.filter_main);
        makerView = view.findViewById(R.id.filter_maker);
        dosageView = view.findViewById(R.id.filter_dosage);
        optionsView = view.findViewById(R.id.filter_options);
        optionsView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        optionsView.setAdapter(options);
        makerView.setOnClickListener(v -> openSection(true));
        dosageView.setOnClickListener(v -> openSection(false));
        options.setOnItemClickListener((adapter, v, position) -> {
            // Example: with rows [全部, A, B], position 0 yields null, which clears the condition,
            // and position 2 yields B.
            String value = ALL.equals(options.getItem(position)) ? null : options.getItem(position);
            if (makerSection) {
                host.getWords().manufacturer = value;
            } else {
                host.getWords().dosageForm = value;
            }
            // Updates the main-page labels from the value just written before control returns to
            // the host.
            reset();
            host.applyFilter(false, false);
        });
        view.findViewById(R.id.filter_reset).setOnClickListener(v -> host.clearFilter());
        view.findViewById(R.id.filter_ok).setOnClickListener(v -> host.closeFilter());
        // The labels show whatever conditions the host already holds whenever the view is created.
        reset();
        return view;
    }

    private void openSection(boolean maker) {
        makerSection = maker;
        // makerSection is set before this call, so loadOptions picks the matching request whenever
        // it runs.
        host.applyFilter(true, true);
    }

    /** showOptions shows the options page instead of the main one; doRequest loads its values. */
    public void setState(boolean showOptions, boolean doRequest) {
        // The two pages exclude each other: exactly one is visible after this call.
        mainPage.setVisibility(showOptions ? View.GONE : View.VISIBLE);
        optionsView.setVisibility(showOptions ? View.VISIBLE : View.GONE);
        if (doRequest) {
            loadOptions();
        }
    }

    public void setCategory(boolean apply, NewCateBean category, boolean search) {
        // Forwards apply as showOptions and search as doRequest.
        setState(apply, search);
    }

    public void clearAll() {
        // Clears both conditions in place and refreshes the labels; nothing is loaded and the host
        // is not called.
        host.getWords().manufacturer = null;
        host.getWords().dosageForm = null;
        reset();
    }

    /** Shows the host's current conditions on the main page. */
    public void reset() {
        GoodsWords words = host.getWords();
        // A null or empty condition shows 全部 alone; otherwise the prefixed value shows, e.g. 厂家：X.
        makerView.setText(TextUtils.isEmpty(words.manufacturer) ? ALL : "厂家：" + words.manufacturer);
        dosageView.setText(TextUtils.isEmpty(words.dosageForm) ? ALL : "剂型：" + words.dosageForm);
    }

    /** On the options page, back returns to the main page. */
    public boolean handleBack() {
        // optionsView is null before the view exists. Returning false lets the caller handle back
        // itself.
        if (optionsView == null || optionsView.getVisibility() != View.VISIBLE) {
            return false;
        }
        setState(false, false);
        return true;
    }

    private void loadOptions() {
        // Drops the other section's rows so they don't show while the request runs; after an error
        // the list stays empty.
        options.setNewData(null);
        ApiRequest request = makerSection
                ? ApiRequests.manufacturersSearchRequest(host.getWords())
                : ApiRequests.dosageFormSearchRequest(host.getWords());
        request.submit(new ResponseCallback<ResponseData<List<String>>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show("查询失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<List<String>> response) {
                if (response.getCode() == 200) {
                    List<String> list = new ArrayList<>();
                    // 全部 always heads the list, so a null content still leaves one row that clears
                    // the condition.
                    list.add(ALL);
                    if (response.getContent() != null) {
                        list.addAll(response.getContent());
                    }
                    options.setNewData(list);
                } else {
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }
}
