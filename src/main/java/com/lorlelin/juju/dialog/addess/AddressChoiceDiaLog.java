/*
 * Three-column picker for province, city and area, filled from a district endpoint one level at a
 * time. setData takes the starting ids and creates the lists, initView builds one adapter on each
 * of those list objects and wires the clicks, and initData loads provinces plus the cities and
 * areas of any starting selection. Picking a province or city clears everything below it and
 * requests the next level; picking an area reports names and ids with code 101 and closes. The
 * selected ids also decide whether a late response is still applied.
 */
package com.lorlelin.juju.dialog.addess;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.address_bean.AddessItem;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import model.Region;

import model.HttpResponse;

import com.lorlelin.juju.tools.DensityUtils;

public class AddressChoiceDiaLog extends BaseXPopup {
    /**
     * Currently selected ids; -1 marks no city chosen, as set on a province click and checked
     * before an area is accepted.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private List<Region> provinces;
    private List<Region> cities;
    private List<Region> areas;

    private ListView provinceList;
    private ListView cityList;
    private ListView areaList;

    private AddressAdapter provinceAdapter;
    private AddressAdapter cityAdapter;
    private AddressAdapter areaAdapter;
    private TextView provinceView;
    private TextView cityView;
    private TextView areaView;

    public AddressChoiceDiaLog(Context context, Object... args) {
        super(context, 1, args);
    }

    @Override
    public void setData(Object... args) {
        super.setData(args);

        // args[0..2] must be boxed Integers; a null unboxes into a NullPointerException.
        this.provinceId = (Integer) args[0];
        this.cityId = (Integer) args[1];
        this.areaId = (Integer) args[2];

        // These list objects go to the adapters in initView and are later only cleared and
        // refilled, never replaced, so the adapters keep seeing the current data.
        this.provinces = new ArrayList<>();
        this.cities = new ArrayList<>();
        this.areas = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();

        // Uses the adapters, so initView must have run first. Provinces are requested with parent
        // id 1; lists are emptied and adapters notified right away, and rows appear when the
        // asynchronous responses arrive.
        this.provinces.clear();
        this.provinceAdapter.setSelectedId(this.provinceId);
        loadRegions(0, 1);

        // A starting province id of 0 or above also preloads its cities, and a city id above -1
        // its areas, so an existing address opens with all three columns filled and highlighted.
        if (this.provinceId >= 0) {
            this.cities.clear();
            this.cityAdapter.setSelectedId(this.cityId);
            loadRegions(1, this.provinceId);
            this.cityAdapter.notifyDataSetChanged();

            this.areas.clear();
            this.areaAdapter.setSelectedId(this.areaId);
            if (cityId > -1) {
                loadRegions(2, this.cityId);
            }
            this.areaAdapter.notifyDataSetChanged();
        }

        this.provinceAdapter.notifyDataSetChanged();
    }

    // level: 0 province, 1 city, 2 area; responses for a parent that is no longer selected are ignored
    private void loadRegions(int level, int pid) {
        Map rMap = new HashMap();
        rMap.put("pid", pid);
        HttpClient.getWithParams(rMap, "https://www.shop.example/api/common/district", new HttpCallback<HttpRoot<List<AddessItem>>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<List<AddessItem>>> response) {

                // AddessItem lists go straight into the List<Region> fields, which compiles only
                // because AddessItem is a Region subtype.
                List<AddessItem> addessItems = response.body().content;
                // Province responses are always applied, while city and area responses are dropped
                // unless pid still equals the current selection, e.g. picking province 5 then 7
                // quickly keeps only the cities of 7 even if the reply for 5 arrives last.
                if (level == 0) {
                    AddressChoiceDiaLog.this.provinces.clear();
                    AddressChoiceDiaLog.this.provinces.addAll(addessItems);
                    AddressChoiceDiaLog.this.provinceAdapter.notifyDataSetChanged();
                    // After filling, the header text and scroll position are recomputed from the
                    // stored id, so a preset selection shows its name and scrolls into view; an id
                    // not in the list yields "请选择" and position 0.
                    AddressChoiceDiaLog.this.provinceView.setText(getNameById(AddressChoiceDiaLog.this.provinces, AddressChoiceDiaLog.this.provinceId));
                    AddressChoiceDiaLog.this.provinceList.smoothScrollToPosition(indexOfId(AddressChoiceDiaLog.this.provinces, AddressChoiceDiaLog.this.provinceId));
                } else if (level == 1) {
                    if (pid == provinceId) {
                        AddressChoiceDiaLog.this.cities.clear();
                        AddressChoiceDiaLog.this.cities.addAll(addessItems);
                        AddressChoiceDiaLog.this.cityAdapter.notifyDataSetChanged();
                        AddressChoiceDiaLog.this.cityView.setText(getNameById(AddressChoiceDiaLog.this.cities, AddressChoiceDiaLog.this.cityId));
                        AddressChoiceDiaLog.this.cityList.smoothScrollToPosition(indexOfId(AddressChoiceDiaLog.this.cities, AddressChoiceDiaLog.this.cityId));
                    }
                } else if (level == 2) {
                    if (pid == cityId) {
                        AddressChoiceDiaLog.this.areas.clear();
                        AddressChoiceDiaLog.this.areas.addAll(addessItems);
                        AddressChoiceDiaLog.this.areaAdapter.notifyDataSetChanged();
                        AddressChoiceDiaLog.this.areaView.setText(getNameById(AddressChoiceDiaLog.this.areas, AddressChoiceDiaLog.this.areaId));
                        AddressChoiceDiaLog.this.areaList.smoothScrollToPosition(indexOfId(AddressChoiceDiaLog.this.areas, AddressChoiceDiaLog.this.areaId));
                    }
                }
            }

            // A failed request changes nothing, so the list keeps what it held, usually the empty
            // state from the last clear.
            @Override
            public void onFailure(HttpResponse<HttpRoot<List<AddessItem>>> response) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        this.provinceView = (TextView) findView(R.id.tv_province);
        this.cityView = (TextView) findView(R.id.tv_ctiy);
        this.areaView = (TextView) findView(R.id.tv_area);

        this.provinceList = (ListView) findView(R.id.lv_province);
        this.cityList = (ListView) findView(R.id.lv_ctiy);
        this.areaList = (ListView) findView(R.id.lv_area);

        this.provinceAdapter = new AddressAdapter(getContext(), this.provinces);
        this.cityAdapter = new AddressAdapter(getContext(), this.cities);
        this.areaAdapter = new AddressAdapter(getContext(), this.areas);

        this.provinceList.setAdapter(this.provinceAdapter);
        this.cityList.setAdapter(this.cityAdapter);
        this.areaList.setAdapter(this.areaAdapter);

        this.provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes provinces directly because the adapter shows that same list.
                Region region = AddressChoiceDiaLog.this.provinces.get(position);
                AddressChoiceDiaLog.this.provinceId = region.getId();
                AddressChoiceDiaLog.this.provinceView.setText(getNameById(AddressChoiceDiaLog.this.provinces, AddressChoiceDiaLog.this.provinceId));
                AddressChoiceDiaLog.this.provinceAdapter.setSelectedId(AddressChoiceDiaLog.this.provinceId);
                AddressChoiceDiaLog.this.provinceAdapter.notifyDataSetChanged();

                // A new province invalidates the chosen city and area: cityId becomes -1 before
                // the request, so the area guard applies until a city is picked, and any area
                // response still in flight no longer matches cityId.
                AddressChoiceDiaLog.this.cityView.setText("请选择");
                AddressChoiceDiaLog.this.cities.clear();
                AddressChoiceDiaLog.this.cityAdapter.setSelectedId(-1);
                AddressChoiceDiaLog.this.cityId = -1;
                loadRegions(1, AddressChoiceDiaLog.this.provinceId);
                AddressChoiceDiaLog.this.cityAdapter.notifyDataSetChanged();

                // The area header is blanked rather than set to "请选择" since no city is chosen yet;
                // areaId keeps its old value until an area is clicked.
                AddressChoiceDiaLog.this.areaView.setText("");
                AddressChoiceDiaLog.this.areas.clear();
                AddressChoiceDiaLog.this.areaAdapter.setSelectedId(-1);
                AddressChoiceDiaLog.this.areaAdapter.notifyDataSetChanged();
            }
        });
        this.cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Region region = AddressChoiceDiaLog.this.cities.get(position);
                // cityId is set to the clicked city before loadRegions, so the matching area
                // response passes its pid check.
                AddressChoiceDiaLog.this.cityId = region.getId();
                AddressChoiceDiaLog.this.cityView.setText(getNameById(AddressChoiceDiaLog.this.cities, AddressChoiceDiaLog.this.cityId));
                AddressChoiceDiaLog.this.cityAdapter.setSelectedId(AddressChoiceDiaLog.this.cityId);
                AddressChoiceDiaLog.this.cityAdapter.notifyDataSetChanged();

                AddressChoiceDiaLog.this.areaView.setText("请选择");
                AddressChoiceDiaLog.this.areas.clear();
                AddressChoiceDiaLog.this.areaAdapter.setSelectedId(-1);
                loadRegions(2, AddressChoiceDiaLog.this.cityId);
                AddressChoiceDiaLog.this.areaAdapter.notifyDataSetChanged();
            }
        });
        this.areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Refuses an area while no city is chosen, which is the state after a province
                // change until a city is picked.
                if (AddressChoiceDiaLog.this.cityId == -1) {
                    ToastUtil.show("还未选择市区");
                    return;
                }
                Region region = AddressChoiceDiaLog.this.areas.get(position);
                AddressChoiceDiaLog.this.areaId = region.getId();
                // The area name comes from the clicked region, while province and city names are
                // read back from their header views, so the callback receives whatever those
                // headers show.
                AddressChoiceDiaLog.this.areaView.setText(region.getName());
                // Event 101 carries province, city and area names in that order, followed by their
                // three ids.
                getCallback().onViewChange(101,
                        AddressChoiceDiaLog.this.provinceView.getText().toString(),
                        AddressChoiceDiaLog.this.cityView.getText().toString(),
                        AddressChoiceDiaLog.this.areaView.getText().toString(),
                        AddressChoiceDiaLog.this.provinceId, AddressChoiceDiaLog.this.cityId,
                        AddressChoiceDiaLog.this.areaId
                );
                AddressChoiceDiaLog.this.dismissPopup();
            }
        });
    }


    /**
     * Linear search by id; returns the first match's name, or "请选择" ("please select") when the id
     * is absent or the list is still empty.
     */
    public String getNameById(List<Region> regions, int id) {
        for (Region region : regions) {
            if (region.getId() == id) {
                return region.getName();
            }
        }
        return "请选择";
    }

    /**
     * Returns the first matching index, else 0: for ids [11, 12, 13], id 13 gives 2 and id 99
     * gives 0, so an unknown selection scrolls to the top.
     */
    public int indexOfId(List<Region> regions, int id) {
        int pos = 0;
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).getId() == id) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.deft_address_choice;
    }

    /**
     * Adapter over a list it shares with the dialog, highlighting the row whose id equals
     * selectedId; -1 highlights nothing as long as no region has that id.
     */
    class AddressAdapter extends BaseAdapter {
        private Context context;
        private List<Region> items;
        private int selectedId = -1;

        public AddressAdapter(Context context, List<Region> items) {
            this.context = context;
            this.selectedId = -1;
            this.items = items;
        }

        public void setSelectedId(int selectedId) {
            this.selectedId = selectedId;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; the click handlers read regions from the lists by
            // position, not by this id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row as a TextView; new rows are built in code at 28dp high with
            // centered 13sp text.
            TextView textView = (TextView) convertView;
            if (convertView == null) {
                textView = new TextView(context);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(context, 28.0F)));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(13);
            }
            Region region = items.get(position);
            textView.setText(region.getName());

            // Both branches set a color because a recycled row keeps the color of the region it
            // showed before.
            if (region.getId() == selectedId) {
                textView.setTextColor(AddressChoiceDiaLog.this.getContext().getColor(R.color.C1));
            } else {
                textView.setTextColor(AddressChoiceDiaLog.this.getContext().getColor(R.color.C4));
            }

            return textView;
        }

    }
}
