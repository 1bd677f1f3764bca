/*
 * Draws one tab for each SeckillItem, showing its time and a status label, and highlights the one
 * selected position. The selection changes through setSelectedPosition or through a click on a
 * row. Both redraw every row with notifyDataSetChanged, and only a click also notifies the
 * OnItemClickListener. Each holder remembers the position it was last bound to, so its click
 * handler knows which row was tapped.
 */
package app.seckill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.common.SeckillItem;

import java.util.List;

public class SeckillTitleAdapter extends RecyclerView.Adapter<SeckillTitleAdapter.SeckillViewHolder> {

    private List<SeckillItem> items;
    private Context context;
    /**
     * -1 means no tab is selected, because no bound position ever equals it.
     */
    private int selectedPosition = -1;
    private OnItemClickListener itemClickListener;

    public SeckillTitleAdapter(Context context, List<SeckillItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public SeckillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activit_seckill_title, parent, false);
        return new SeckillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SeckillViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Changes the highlight from code without calling the click listener.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class SeckillViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView timeView, statusView;
        private LinearLayout statusBackground;
        /**
         * Set on every bind, so it always holds the position this holder last showed.
         */
        private int position;

        public SeckillViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            statusView = itemView.findViewById(R.id.tv_status);
            statusBackground = itemView.findViewById(R.id.tv_status_bg);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;
            SeckillItem item = items.get(position);
            timeView.setText(item.getTime());

            // Status 0 shows ended, 1 shows in progress and 2 shows starting soon. Any other value
            // leaves whatever text the reused view had before.
            switch (item.getStatus()) {
                case 0:
                    statusView.setText("已结束");
                    break;
                case 1:
                    statusView.setText("抢购中");
                    break;
                case 2:
                    statusView.setText("即将开始");
                    break;
            }

            // Both branches set the same four properties, so a reused view never keeps the
            // selected style from an earlier row.
            if (selectedPosition == position) {
                // 设置选中状态背景
                statusView.setTextColor(context.getColor(R.color.C7));
                statusView.setBackgroundResource(R.drawable.bg_seckill_title);
                timeView.setTextColor(context.getColor(R.color.C8));
                statusBackground.setBackgroundResource(R.drawable.icon_radius_c0_100dp);
            } else {
                // 恢复未选中状态背景
                statusView.setTextColor(context.getColor(R.color.C2));
                statusView.setBackgroundColor(context.getColor(R.color.C7));
                timeView.setTextColor(context.getColor(R.color.C2));
                statusBackground.setBackgroundColor(context.getColor(R.color.C7));
            }
        }

        @Override
        public void onClick(View v) {
            selectedPosition = position;
            notifyDataSetChanged();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the position of the tapped row after the selection and redraw have already been
         * applied.
         */
        void onItemClick(int position);
    }
}
