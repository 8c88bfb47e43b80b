package computer.aided.design.view.wallpaper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter that reports a tap on an item's view to onItemClick.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Called with the adapter position of the tapped item and its item view.
     */
    public abstract void onItemClick(int position, View view);

    /**
     * RecyclerView always binds through this form, which then calls the two-argument
     * onBindViewHolder. Subclasses override that one without calling super, so the listener is
     * set here. The position is read at tap time, so it stays right after items move.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        holder.itemView.setOnClickListener(view -> {
            int current = holder.getBindingAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                onItemClick(current, view);
            }
        });
        super.onBindViewHolder(holder, position, payloads);
    }
}
