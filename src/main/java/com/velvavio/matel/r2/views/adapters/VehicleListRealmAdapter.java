/*
 * Shows a list of db-model Vehicle objects in a RecyclerView. It uses the same row layout as the
 * cursor adapter but binds only five of its views. onCreateViewHolder inflates the row and binds
 * the holder's fields. onBindViewHolder takes the vehicle at the position and fills number, model,
 * company and remaining debt. Clicks on each row's rel view go to the one listener the adapter
 * holds.
 */
package com.velvavio.matel.r2.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvavio.matel.r2.AppConfig;
import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.db.models.Vehicle;

import java.util.List;

public class VehicleListRealmAdapter extends RecyclerView.Adapter<VehicleListRealmAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list is stored as given, so the count and the bound rows always read its
     * current contents.
     */
    private List<Vehicle> vehicles;
    private RealmVehicleClickListener listener;

    public VehicleListRealmAdapter(Context context, List<Vehicle> vehicles) {
        this.context = context;
        this.vehicles = vehicles;
    }

    @Override
    public VehicleListRealmAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, and false leaves attaching the
        // view to the RecyclerView.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.vehicle_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VehicleListRealmAdapter.ViewHolder holder, int position) {
        Vehicle vehicle = vehicles.get(position);
        holder.tvNopol.setText(vehicle.getNopol());
        holder.tvModel.setText(vehicle.getModel());
        holder.tvLeasing.setText(vehicle.getCompany());

        // Both branches set visibility because holders are reused. A debt of 0 or less hides the
        // field and resets it to "0".
        if(vehicle.getSisaHutang() > 0) {
            holder.tvSisaHutang.setVisibility(View.VISIBLE);
            holder.tvSisaHutang.setText(AppConfig.numberFormat.format(vehicle.getSisaHutang()));
        } else {
            holder.tvSisaHutang.setVisibility(View.GONE);
            holder.tvSisaHutang.setText("0");
        }

        // A new listener on each bind captures this position's vehicle, so a reused row never
        // reports an earlier vehicle.
        holder.rel.setOnClickListener(createClickListener(vehicle));
    }

    private View.OnClickListener createClickListener(final Vehicle vehicle) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up when the click happens, so one set later still
                // applies. With none set, the click does nothing.
                if(listener != null) listener.onVehicleClick(vehicle);
            }
        };
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    public void setListener(RealmVehicleClickListener listener) {
        this.listener = listener;
    }

    public interface RealmVehicleClickListener {
        void onVehicleClick(Vehicle vehicle);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvNopol)
        public TextView tvNopol;

        @BindView(R.id.tvModel)
        public TextView tvModel;

        @BindView(R.id.tvLeasing)
        public TextView tvLeasing;

        @BindView(R.id.tvSisaHutang)
        public TextView tvSisaHutang;

        @BindView(R.id.rel)
        public RelativeLayout rel;

        public ViewHolder(View view) {
            super(view);

            // Assigns the five @BindView fields from the inflated row; each id must be present in
            // the layout.
            ButterKnife.bind(this, view);
        }
    }
}
