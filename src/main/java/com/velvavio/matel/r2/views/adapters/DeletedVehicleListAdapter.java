/*
 * Lists vehicles in a RecyclerView and lets the user cancel each one's deletion. onBindViewHolder
 * fills a row from the Vehicle at its position: the sisa hutang amount, the year, the engine and
 * frame numbers and a label for the deletion status. It also attaches a click handler to
 * tvBatalHapus. That handler restores the vehicle through VehicleDbHelper, queues a recordDeletion
 * call to the API, and then calls the registered OnVehicleDeletedListener. The shown list changes
 * only through clear, setVehicles, or changes the caller makes to its own list followed by
 * refresh.
 */
package com.velvavio.matel.r2.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvavio.matel.r2.AppConfig;
import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.SessionManager;
import com.velvavio.matel.r2.db.VehicleDbHelper;
import com.velvavio.matel.r2.models.Vehicle;
import com.velvavio.matel.r2.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class DeletedVehicleListAdapter extends RecyclerView.Adapter<DeletedVehicleListAdapter.ViewHolder>{

    private List<Vehicle> vehicles = new ArrayList<>();

    private Context context;

    /**
     * Null until setListener is called; a click without a listener still restores the vehicle but
     * notifies no one.
     */
    private OnVehicleDeletedListener listener;

    /**
     * Stores the caller's list itself, not a copy, so clear empties that same list and refresh
     * shows changes the caller made to it.
     */
    public DeletedVehicleListAdapter(Context context, List<Vehicle> vehicles) {
        this.context = context;
        this.vehicles = vehicles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.deleted_vehicle_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        Vehicle vehicle = vehicles.get(position);
        holder.tvNopol.setText(vehicle.getNopol());
        holder.tvModel.setText(vehicle.getModel());
        holder.tvLeasing.setText(vehicle.getCompany());

        // Rows are reused, so both branches set the visibility and the text. For example, a value
        // of 0 hides the view, while a positive value shows it formatted with
        // AppConfig.numberFormat.
        if (vehicle.getSisaHutang() > 0) {
            holder.tvSisaHutang.setVisibility(View.VISIBLE);
            holder.tvSisaHutang.setText(AppConfig.numberFormat.format(vehicle.getSisaHutang()));
        } else {
            holder.tvSisaHutang.setVisibility(View.GONE);
            holder.tvSisaHutang.setText("0");
        }

        // A year of 0 shows as "-"; any other year shows as its digits, e.g. 2015 gives "2015".
        holder.tvOvd.setText(vehicle.getYear() == 0 ? "-": String.valueOf(vehicle.getYear()));

        // Set to VISIBLE on every bind, so every row shows the engine and frame numbers.
        holder.relNokaNosin.setVisibility(View.VISIBLE);
        holder.tvNokaNosin.setText(vehicle.getNomorMesin());
        holder.tvNoka.setText(vehicle.getNomorRangka());

        // Statuses 1 to 4 each get a fixed label. Any other value sets empty text, so a reused row
        // never keeps the previous vehicle's label.
        if (vehicle.getDeletionStatus() == 1)
        {
            holder.tvAlasanHapus.setText("Lepas Lancar");
        }
        else if (vehicle.getDeletionStatus() == 2)
        {
            holder.tvAlasanHapus.setText("Sudah Ditarik");
        }
        else if (vehicle.getDeletionStatus() == 3)
        {
            holder.tvAlasanHapus.setText("Sudah Lelang");
        }
        else if (vehicle.getDeletionStatus() == 4)
        {
            holder.tvAlasanHapus.setText("Lain-Lain");
        }
        else
        {
            holder.tvAlasanHapus.setText("");
        }

        // A new listener is made on each bind, so a click acts on the vehicle now at this position
        // and not on the one the reused row showed earlier.
        holder.tvBatalHapus.setOnClickListener(createCancelDeleteListener(vehicle));
    }

    private View.OnClickListener createCancelDeleteListener(final Vehicle vehicle)
    {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local restore runs first and finishes before the server call is queued. The
                // listener is therefore called before any server answer arrives.
                VehicleDbHelper.getInstance(context).restoreVehicle(vehicle);

                restoreVehicle(vehicle);

                if (listener != null)
                {
                    listener.onVehicleDeleted(vehicle);
                }
            }
        };
    }

    /**
     * Sends the username, the device IMEI and the nopol to recordDeletion.
     */
    private void restoreVehicle(Vehicle vehicle)
    {
        // enqueue returns at once and runs the request off the calling thread. If the request
        // fails, the local restore stays in place and nothing is retried.
        Call<ResponseBody> call = AppUtils.createApiService().recordDeletion(
                SessionManager.getInstance().getUsername(),
                AppUtils.getDeviceImei(context),
                vehicle.getNopol(),
                1,
                null);

        // The server's answer is not used.
        call.enqueue(new Callback<ResponseBody>()
        {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
            }
        });
    }

    public void setListener(OnVehicleDeletedListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the list given to the constructor or to setVehicles, which is the caller's list,
     * then redraws every row.
     */
    public void clear()
    {
        this.vehicles.clear();
        notifyDataSetChanged();
    }

    /**
     * Only notifies the RecyclerView; call it after changing the held list from outside.
     */
    public void refresh()
    {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    /**
     * Swaps in the new list by reference and leaves the old list unchanged.
     */
    public void setVehicles(List<Vehicle> vehicles)
    {
        this.vehicles = vehicles;
        notifyDataSetChanged();
    }

    public class ViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

        @BindView(R.id.tvNopol)
        public TextView tvNopol;

        @BindView(R.id.tvModel)
        public TextView tvModel;

        @BindView(R.id.tvLeasing)
        public TextView tvLeasing;

        @BindView(R.id.tvSisaHutang)
        public TextView tvSisaHutang;

        @BindView(R.id.tvNamaPenghutang)
        public TextView tvAlasanHapus;

        @BindView(R.id.tvOvd)
        public TextView tvOvd;

        @BindView(R.id.relNokaNosin)
        public RelativeLayout relNokaNosin;

        @BindView(R.id.tvNokaNosinLabel)
        public TextView tvNokaNosinLabel;

        @BindView(R.id.tvNokaNosin)
        public TextView tvNokaNosin;

        @BindView(R.id.tvNoka)
        public TextView tvNoka;

        @BindView(R.id.tvBatalHapus)
        public TextView tvBatalHapus;

        @BindView(R.id.rel)
        public RelativeLayout rel;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnVehicleDeletedListener
    {
        void onVehicleDeleted(Vehicle vehicle);
    }
}
