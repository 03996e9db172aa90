/*
 * Shows VipProductItem rows in a RecyclerView, one item_vip_product view per item, and forwards
 * row taps to a listener. The caller owns the list and each item's select flag; the adapter reads
 * them only when a row is bound. After changing either, the caller must notify the adapter for
 * rows to update.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.face.secret.faceapp.R;

import java.util.List;

/**
 * The products of a VIP page: price and free trial days, the selected one marked. A tap goes to
 * the OnItemClickListener.
 */
public class UpgradeItemAdapter extends RecyclerView.Adapter<UpgradeItemAdapter.ViewHolder> {
    private final Context context;
    private final List<VipProductItem> items;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public UpgradeItemAdapter(Context context, List<VipProductItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        VipProductItem item = items.get(position);
        // Mirrors the item's select flag as the row's selected state, so a rebound row shows the
        // current choice.
        holder.itemView.setSelected(item.isSelect());
        holder.priceView.setText(item.getPrice());
        // An empty or null freeDay hides the label and clears its text; "3" shows vip_free_days
        // formatted with 3.
        boolean free = !TextUtils.isEmpty(item.getFreeDay());
        holder.freeDayView.setVisibility(free ? View.VISIBLE : View.GONE);
        holder.freeDayView.setText(free ? context.getString(R.string.vip_free_days, item.getFreeDay()) : "");
        // A new listener replaces the old one on each bind, so a recycled row never reports its
        // former item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, not at bind time, so it follows moves; it
                    // is NO_POSITION (-1) if the row was removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is read on every layout pass.
        return items.size();
    }

    /**
     * Finds the price and free-day views once per row, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView priceView;
        final TextView freeDayView;

        ViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_product_price);
            freeDayView = itemView.findViewById(R.id.tv_product_free_day);
        }
    }
}
