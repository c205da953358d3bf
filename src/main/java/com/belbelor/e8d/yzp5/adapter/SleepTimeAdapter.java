/*
 * Shows an array of sleep-time strings in a RecyclerView, one row per entry. Each holder binds its
 * text and divider views when it is created. onBindViewHolder sets the text, hides the divider on
 * the last row, and sends text taps to the optional listener as the row's current adapter
 * position.
 */
package com.belbelor.e8d.yzp5.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelor.e8d.yzp5.R;

public class SleepTimeAdapter extends RecyclerView.Adapter<SleepTimeAdapter.ViewHolder> {

    /**
     * The constructor stores this array as given. getItemCount reads its length on each call, so a
     * null array fails there.
     */
    public String[] items;
    public OnItemClickListener listener;

    public SleepTimeAdapter(String[] items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SleepTimeAdapter.ViewHolder holder, int position) {
        holder.tvSleepTime.setText(items[position]);
        // Both branches are needed because holders are recycled. A holder that once showed the
        // last row would otherwise keep its divider hidden at other positions.
        if (items.length - 1 == position){
            holder.viewDiv.setVisibility(View.GONE);
        } else {
            holder.viewDiv.setVisibility(View.VISIBLE);
        }
        holder.tvSleepTime.setOnClickListener(v->{
            if (listener != null) {
                // The position is read at click time rather than captured at bind time, so it
                // follows rows that have moved. RecyclerView returns NO_POSITION (-1) for a holder
                // no longer bound to a row.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public SleepTimeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The false argument leaves attaching the row to RecyclerView, while the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_time, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewDiv) public View viewDiv;
        @BindView(R.id.tvSleepTime) public TextView tvSleepTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
