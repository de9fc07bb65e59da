/*
 * Shows a list of LeasingCabangCount entries in a RecyclerView, one row per entry with its
 * leasing, cabang and jumlah. onCreateViewHolder inflates the row layout, and the ViewHolder
 * constructor binds the row's three TextViews through ButterKnife. onBindViewHolder then fills
 * them from the entry at the given position.
 */
package com.velvavio.matel.r2.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.api.models.LeasingCabangCounts;

import java.util.ArrayList;
import java.util.List;

public class DataSummaryPerLeasingCabangAdapter extends RecyclerView.Adapter<DataSummaryPerLeasingCabangAdapter.ViewHolder>{

    private List<LeasingCabangCounts.LeasingCabangCount> counts = new ArrayList<>();

    private Context context;

    /**
     * Keeps the caller's list itself in place of the empty default, so later changes to that list
     * show once the adapter is notified. The list must not be null, because getItemCount calls
     * size on it.
     */
    public DataSummaryPerLeasingCabangAdapter(Context context, List<LeasingCabangCounts.LeasingCabangCount> counts) {
        this.context = context;
        this.counts = counts;
    }

    @Override
    public DataSummaryPerLeasingCabangAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.data_summary_per_leasing_cabang, parent, false);
        return new DataSummaryPerLeasingCabangAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataSummaryPerLeasingCabangAdapter.ViewHolder holder, int position)
    {
        LeasingCabangCounts.LeasingCabangCount count = counts.get(position);
        holder.tvLeasing.setText(count.getLeasing());
        holder.tvCabang.setText(count.getCabang());
        // String.valueOf turns the count into text before it is shown, e.g. 12 becomes "12".
        holder.tvJumlah.setText(String.valueOf(count.getJumlah()));
    }

    @Override
    public int getItemCount() {
        return  counts.size();
    }

    public class ViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

        @BindView(R.id.tvLeasing)
        public TextView tvLeasing;

        @BindView(R.id.tvCabang)
        public TextView tvCabang;

        @BindView(R.id.tvJumlah)
        public TextView tvJumlah;

        public ViewHolder(View itemView)
        {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
