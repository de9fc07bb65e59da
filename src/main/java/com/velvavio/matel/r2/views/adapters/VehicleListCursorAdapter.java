/*
 * Shows vehicle rows from a database cursor in a RecyclerView by wrapping a cursor adapter.
 * onCreateViewHolder inflates each row through the wrapped adapter. onBindViewHolder moves the
 * cursor to the row, registers the holder, and asks the wrapped adapter to bind, so the holder's
 * bindCursor builds a Vehicle from the current row and fills the views. labelMode is shared by all
 * rows and decides whether an extra number line appears. Clicks on each row's rel view go to the
 * single listener the adapter holds.
 */
package com.velvavio.matel.r2.views.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidessence.recyclerviewcursoradapter.RecyclerViewCursorAdapter;
import com.androidessence.recyclerviewcursoradapter.RecyclerViewCursorViewHolder;

import com.velvavio.matel.r2.AppConfig;
import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.models.Vehicle;

public class VehicleListCursorAdapter extends RecyclerViewCursorAdapter<VehicleListCursorAdapter.ViewHolder> {

    /**
     * "Nopol" hides the extra line. "Noka" shows getNomorRangka, and any other value shows
     * getNomorMesin. The mode plus a colon is the label, so "Noka" becomes "Noka:".
     */
    private String labelMode = "Nopol";

    /**
     * Cursor-backed adapters on Android expect a column named _id, so nopol is aliased to it.
     * kendaraan.* still supplies every column for Vehicle.fromCursor.
     */
    public static String[] projection = {
            "kendaraan.nopol as _id",
            "kendaraan.*"
    };

    private Context context;
    private VehicleClickListener listener;

    public VehicleListCursorAdapter(Context context) {
        super(context);
        this.context = context;
        // no cursor yet; each row is inflated from vehicle_list_item
        setupCursorAdapter(null, 0, R.layout.vehicle_list_item, false);
    }

    /**
     * notifyDataSetChanged rebinds the visible rows, so they switch to the new mode at once.
     */
    public void setLabelMode(String labelMode) {
        this.labelMode = labelMode;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view comes from the layout given to setupCursorAdapter in the constructor.
        return new ViewHolder(
                mCursorAdapter.newView(context, mCursorAdapter.getCursor(), parent)
        );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // bindView reads whatever row the cursor points at, so the cursor must be positioned
        // before binding.
        mCursorAdapter.getCursor().moveToPosition(position);
        // the holder is registered first so the wrapped cursor adapter binds into it
        setViewHolder(holder);
        // The view argument is null because the binding goes into the holder registered above,
        // which already has its views.
        mCursorAdapter.bindView(null, context, mCursorAdapter.getCursor());
    }

    public class ViewHolder extends RecyclerViewCursorViewHolder {

        @BindView(R.id.tvNopol)
        public TextView tvNopol;

        @BindView(R.id.tvModel)
        public TextView tvModel;

        @BindView(R.id.tvLeasing)
        public TextView tvLeasing;

        @BindView(R.id.tvSisaHutang)
        public TextView tvSisaHutang;

        @BindView(R.id.relNokaNosin)
        public RelativeLayout relNokaNosin;

        @BindView(R.id.tvNokaNosinLabel)
        public TextView tvNokaNosinLabel;

        @BindView(R.id.tvNokaNosin)
        public TextView tvNokaNosin;

        @BindView(R.id.tvMyData)
        public TextView tvMyData;

        @BindView(R.id.rel)
        public RelativeLayout rel;

        public ViewHolder(View view) {
            super(view);

            // Fills the nine @BindView fields from the row view; the layout must contain every one
            // of those ids.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindCursor(Cursor cursor) {
            // If this yields null, nothing below runs and the row keeps whatever its previous
            // binding set.
            Vehicle vehicle = Vehicle.fromCursor(cursor);

            if(vehicle != null) {
                // getColumnIndex returns -1 when the cursor has no date column, so the added-on
                // value is only set when the column exists.
                int index = cursor.getColumnIndex("date");
                if(index >= 0) {
                    vehicle.setAddedOn(cursor.getString(index));
                }

                tvNopol.setText(vehicle.getNopol());
                tvModel.setText(vehicle.getModel());
                tvLeasing.setText(vehicle.getCompany());

                // Both branches set visibility because holders are reused. A debt of 0 or less
                // hides the field and resets its text to "0".
                if(vehicle.getSisaHutang() > 0) {
                    tvSisaHutang.setVisibility(View.VISIBLE);
                    tvSisaHutang.setText(AppConfig.numberFormat.format(vehicle.getSisaHutang()));
                } else {
                    tvSisaHutang.setVisibility(View.GONE);
                    tvSisaHutang.setText("0");
                }

                if(labelMode.equals("Nopol")) {
                    relNokaNosin.setVisibility(View.GONE);
                } else {
                    relNokaNosin.setVisibility(View.VISIBLE);
                    tvNokaNosinLabel.setText(labelMode + ":");

                    if(labelMode.equals("Noka")) {
                        tvNokaNosin.setText(vehicle.getNomorRangka());
                    } else {
                        tvNokaNosin.setText(vehicle.getNomorMesin());
                    }
                }

                if(vehicle.isAddedByUser()) {
                    tvMyData.setVisibility(View.VISIBLE);
                } else {
                    tvMyData.setVisibility(View.GONE);
                }

                // A fresh listener per bind captures this row's vehicle, so a reused holder
                // reports the vehicle it currently shows.
                rel.setOnClickListener(createClickListener(vehicle));
            }
        }
    }

    private View.OnClickListener createClickListener(final Vehicle vehicle) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener also affects rows already
                // bound. With no listener, clicks are ignored.
                if(listener != null) listener.onVehicleClick(vehicle);
            }
        };
    }

    public void setListener(VehicleClickListener listener) {
        this.listener = listener;
    }

    public interface VehicleClickListener {
        void onVehicleClick(Vehicle vehicle);
    }
}
