/*
 * Shows Vehicle rows in a RecyclerView: plate number, an HTML line with model, company and any
 * positive outstanding balance, an optional identifier line and a marker for user-added entries.
 * setInfoType picks which identifier the optional line shows and rebinds all rows. A tap on a row
 * is passed to the item listener, if one is set. The adapter holds the caller's list object, so
 * clearItems empties that list as well.
 */
package com.velvavio.matel.r2.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvavio.matel.r2.AppConfig;
import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.models.Vehicle;

import java.util.ArrayList;
import java.util.List;

public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.ViewHolder> {
    private List<Vehicle> items = new ArrayList<>();
    /**
     * Chooses the optional line: "Nopol" hides it, "Noka" shows the frame number, and any other
     * value shows the engine number. It must not be null, since onBindViewHolder calls equals on
     * it.
     */
    private String infoType = "Nopol";
    private Context context;
    private OnItemClickListener itemClickListener;

    public VehicleListAdapter(Context context,List<Vehicle> items) {
        this.context = context;
        // The list is kept by reference, not copied, so the caller's later changes need a notify
        // call to show.
        this.items = items;
    }

    public void setInfoType(String infoType){
        this.infoType = infoType;
        // notifyDataSetChanged makes RecyclerView rebind every visible row under the new mode.
        notifyDataSetChanged();
    }

    @Override
    public VehicleListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.vehicle_list_item, parent, false);
        return new VehicleListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VehicleListAdapter.ViewHolder holder, int position) {
        final Vehicle vehicle_model = items.get(position);
        // With model M and company C this gives "M | " followed by C wrapped in a colored font tag
        // and strong, so the company shows bold and tinted.
        String infoUnit = vehicle_model.getModel()+" | <font color='#FFC800'><strong>"+vehicle_model.getCompany()+"</strong></font>";
        // A balance of 0 or less adds nothing; a positive one adds a line break and "Saldo: " with
        // the amount formatted by AppConfig.numberFormat.
        if (vehicle_model.getSisaHutang()>0)
            infoUnit+="<br/>Saldo: "+ AppConfig.numberFormat.format(vehicle_model.getSisaHutang());
        // Html.fromHtml turns the font, strong and br tags into styled text for the TextView.
        holder.tvInfoUnit.setText(Html.fromHtml(infoUnit));
        holder.tvNopol.setText(vehicle_model.getNopol());

        if (infoType.equals("Nopol")){
            holder.relNokaNosin.setVisibility(View.GONE);
        }else{
            holder.relNokaNosin.setVisibility(View.VISIBLE);
            // The label repeats the mode, for example "Noka:" when infoType is "Noka".
            holder.tvNokaNosinLabel.setText(infoType+":");
            if (infoType.equals("Noka")){
                holder.tvNokaNosin.setText(vehicle_model.getNomorRangka());
            }else{
                holder.tvNokaNosin.setText(vehicle_model.getNomorMesin());
            }
        }

        // Both branches set visibility because holders are recycled; a marker left visible by a
        // user-added vehicle would otherwise stay on the next row bound to this holder.
        if (vehicle_model.isAddedByUser()){
            holder.tvMyData.setVisibility(View.VISIBLE);
        }else{
            holder.tvMyData.setVisibility(View.GONE);
        }
        // Each bind sets a new listener for this row's vehicle, replacing the one left from the
        // holder's previous item.
        holder.rel.setOnClickListener(createItemClickListener(vehicle_model));
    }

    private View.OnClickListener createItemClickListener(final Vehicle vehicle) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set before or after rows are
                // bound; with none set, taps do nothing.
                if (itemClickListener!=null){
                    itemClickListener.onItemClick(vehicle);
                }
            }
        };
    }

    public void clearItems(){
        // Since items is the caller's list, this empties it for the caller too; the notify call
        // then shows zero rows.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNopol) public TextView tvNopol;
        @BindView(R.id.tvModel) public TextView tvModel;
        @BindView(R.id.tvLeasing) public TextView tvLeasing;
        @BindView(R.id.tvInfoUnit) public TextView tvInfoUnit;
        @BindView(R.id.tvSisaHutang) public TextView tvSisaHutang;
        @BindView(R.id.relNokaNosin) public RelativeLayout relNokaNosin;
        @BindView(R.id.tvNokaNosinLabel) public TextView tvNokaNosinLabel;
        @BindView(R.id.tvNokaNosin) public TextView tvNokaNosin;
        @BindView(R.id.tvMyData) public TextView tvMyData;
        @BindView(R.id.rel) public RelativeLayout rel;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the ten annotated fields from itemView; onBindViewHolder uses these fields,
            // and none of them is set without this call.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Vehicle item);
    }
}
