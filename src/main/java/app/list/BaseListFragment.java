/*
 * Hosts a RecyclerView built in code, with its own inner adapter over a private item list;
 * subclasses supply only the per-row hooks. setData copies the given objects into that list and
 * redraws, and setExpanded switches between all rows and the first COLLAPSED_COUNT. Each holder
 * wires its row, cart and report views once, at creation, to openDetail, addToCart and openReport.
 * Binding calls loadImage and then the abstract convert; the other hooks do nothing unless
 * overridden.
 */
package app.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods rows of an order. Subclasses fill each row in convert() and act on its taps: the row opens
 * the detail, its buttons add the goods to the cart or open the report. Collapsed, only the first
 * COLLAPSED_COUNT rows show.
 */
public abstract class BaseListFragment extends Fragment {
    /**
     * With five items collapsed, getItemCount returns 2; with one item it returns 1.
     */
    private static final int COLLAPSED_COUNT = 2;
    /**
     * setData clears and refills this list, so later changes to the caller's list don't reach the
     * adapter.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Starts expanded, so every row shows until setExpanded(false).
     */
    private boolean expanded = true;

    private final RecyclerView.Adapter<ItemHolder> adapter = new RecyclerView.Adapter<ItemHolder>() {
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final ItemHolder holder = new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_goods_order, parent, false));
            // The position is read at click time rather than bind time, so the tap reaches the
            // current item. NO_POSITION, e.g. during a pending layout update, drops the tap.
            holder.itemView.setOnClickListener(v -> { int p = holder.getAdapterPosition(); if (p != RecyclerView.NO_POSITION) openDetail(items.get(p)); });
            holder.cartView.setOnClickListener(v -> { int p = holder.getAdapterPosition(); if (p != RecyclerView.NO_POSITION) addToCart(items.get(p)); });
            holder.reportView.setOnClickListener(v -> { int p = holder.getAdapterPosition(); if (p != RecyclerView.NO_POSITION) openReport(items.get(p)); });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            loadImage(holder.image, items.get(position));
            convert(holder, items.get(position));
        }

        @Override
        public int getItemCount() {
            // Collapsing hides rows past the limit without removing them from items.
            return expanded ? items.size() : Math.min(items.size(), COLLAPSED_COUNT);
        }
    };

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final View contentLayout;
        public final ImageView image;
        public final TextView nameText;
        public final TextView manufacturerText;
        public final TextView specText;
        public final TextView expiryText;
        public final TextView productionDateText;
        public final TextView priceText;
        public final TextView quantityText;
        public final TextView discountText;
        public final TextView deliveryText;
        public final View reportView;
        public final View giftLabel;
        public final LinearLayout giftContainer;
        /**
         * Package-private, unlike the other views; its clicks always go to addToCart.
         */
        final View cartView;

        public ItemHolder(View view) {
            super(view);
            contentLayout = view.findViewById(R.id.ogl_content);
            image = view.findViewById(R.id.ogl_img);
            nameText = view.findViewById(R.id.ogl_name);
            manufacturerText = view.findViewById(R.id.ogl_maker);
            specText = view.findViewById(R.id.ogl_spec);
            expiryText = view.findViewById(R.id.ogl_expiry);
            productionDateText = view.findViewById(R.id.ogl_date);
            priceText = view.findViewById(R.id.ogl_price);
            quantityText = view.findViewById(R.id.ogl_num);
            discountText = view.findViewById(R.id.ogl_discount);
            deliveryText = view.findViewById(R.id.ogl_delivery);
            reportView = view.findViewById(R.id.ogl_report);
            giftLabel = view.findViewById(R.id.ogl_gift_label);
            giftContainer = view.findViewById(R.id.ogl_gifts);
            cartView = view.findViewById(R.id.ogl_cart);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Turned off so the list moves with an enclosing scroll container rather than scrolling on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public void setData(List<Object> data) {
        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live internal list. Edits to it show only after setData or setExpanded notifies
     * the adapter.
     */
    public List<Object> getDriverInfos() {
        return items;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // A full refresh, because getItemCount switches between the full size and the limit.
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs for each bound row after loadImage. Holders are recycled, so every view it touches must
     * be set on every call.
     */
    public abstract void convert(ItemHolder holder, Object item);

    /**
     * This hook and the three after it do nothing by default; a subclass overrides the ones it
     * needs.
     */
    public void loadImage(ImageView view, Object item) {
    }

    public void addToCart(Object item) {
    }

    public void openDetail(Object item) {
    }

    public void openReport(Object item) {
    }
}
