/*
 * Shows the user's stored vehicles in a RecyclerView, with edit and delete actions on each row.
 * onBindViewHolder builds the model line from the model, warna and year, and the leasing line from
 * the company and cabang, then sets click handlers on tvEdit and tvHapus. Editing is handed
 * entirely to the OnEditListener. Deleting removes the vehicle by nopol from both
 * RealmVehicleStore and VehicleDbHelper, then calls the OnDeleteListener, which is left to update
 * the shown list.
 */
package com.velvavio.matel.r2.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.db.RealmVehicleStore;
import com.velvavio.matel.r2.db.VehicleDbHelper;
import com.velvavio.matel.r2.db.models.Vehicle;

import java.util.ArrayList;
import java.util.List;

public class MyDataRealmAdapter extends RecyclerView.Adapter<MyDataRealmAdapter.ViewHolder>{

    /**
     * Holds db.models.Vehicle entries, not the models.Vehicle class that DeletedVehicleListAdapter
     * uses.
     */
    private List<Vehicle> vehicles = new ArrayList<>();

    private Context context;

    private boolean actionsEnabled = false;

    private OnDeleteListener deleteListener;

    private OnEditListener editListener;

    /**
     * Keeps the caller's list by reference, so clear empties that same list.
     */
    public MyDataRealmAdapter(Context context, List<Vehicle> vehicles, boolean actionsEnabled) {
        this.context = context;
        this.actionsEnabled = actionsEnabled;
        this.vehicles = vehicles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_vehicle_data_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        Vehicle vehicle = vehicles.get(position);

        holder.tvNopol.setText(vehicle.getNopol());

        // Starts from the model, then appends " / " and the warna when the warna is non-empty, and
        // " / " and the year when the year is not 0. For example, "M", "W", 2015 gives "M / W /
        // 2015", while "M", "", 0 gives just "M".
        String modelText = vehicle.getModel();

        if (vehicle.getWarna() != null &&
            !vehicle.getWarna().isEmpty())
        {
            modelText += " / " + vehicle.getWarna();
        }

        if (vehicle.getYear() != 0) {
            modelText += " / " + vehicle.getYear();
        }

        holder.tvModel.setText(modelText);

        // Holds the company, then " / " and the cabang, each only when non-null and non-empty; the
        // " / " only follows a company. For example, "A" and "B" give "A / B", "" and "B" give "B".
        String leasingText = "";

        if (vehicle.getCompany() != null &&
            !vehicle.getCompany().isEmpty())
        {
            leasingText += vehicle.getCompany();
        }

        if (vehicle.getCabang() != null &&
            !vehicle.getCabang().isEmpty())
        {
            leasingText += (leasingText.isEmpty() ? "" : " / ") + vehicle.getCabang();
        }

        holder.tvLeasing.setText(leasingText);

        // Listeners are made anew on each bind, so a reused row acts on the vehicle now at its
        // position.
        holder.tvHapus.setOnClickListener(createDeleteClickListener(vehicle));

        holder.tvEdit.setOnClickListener(createEditClickListener(vehicle));
    }

    private View.OnClickListener createEditClickListener(final Vehicle vehicle)
    {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an edit listener the tap does nothing.
                if (editListener!= null) {
                    editListener.onEdit(vehicle);
                }
            }
        };
    }

    public void setEditListener(OnEditListener editListener) {
        this.editListener = editListener;
    }

    private View.OnClickListener createDeleteClickListener(final Vehicle vehicle)
    {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both stores are deleted from by nopol alone, Realm first and then
                // VehicleDbHelper, before the listener is told. The row stays in vehicles until
                // the listener or the caller removes it.
                String nopol = vehicle.getNopol();

                RealmVehicleStore.deleteVehicleByNopol(nopol);
                VehicleDbHelper.getInstance(context).deleteVehicle(nopol);

                if (deleteListener!= null) {
                    deleteListener.onDelete(vehicle);
                }
            }
        };
    }

    /**
     * Calls clear on the held list, which is the caller's list, then redraws every row.
     */
    public void clear()
    {
        this.vehicles.clear();
        notifyDataSetChanged();
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    public class ViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

        @BindView(R.id.tvNopol)
        public TextView tvNopol;

        @BindView(R.id.tvModel)
        public TextView tvModel;

        @BindView(R.id.tvLeasing)
        public TextView tvLeasing;

        @BindView(R.id.tvEdit)
        public TextView tvEdit;

        @BindView(R.id.tvHapus)
        public TextView tvHapus;

        @BindView(R.id.imageButtonDelete)
        public ImageButton imageButtonDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDeleteListener
    {
        void onDelete(Vehicle vehicle);
    }

    public interface OnEditListener
    {
        void onEdit(Vehicle vehicle);
    }
}
