/*
 * Lists TeamMember rows with name and phone in a RecyclerView, either in select mode, where the
 * edit icon is hidden and a row tap goes to the item listener, or in edit mode, where the visible
 * edit icon sends its member to the edit listener. The mode is set once by the constructor. The
 * adapter works on the caller's list object directly, so clearItems empties that same list and
 * then asks RecyclerView to redraw.
 */
package com.velvavio.matel.r2.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.db.models.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class TeamListRealmAdapter extends RecyclerView.Adapter<TeamListRealmAdapter.ViewHolder> {
    /**
     * The empty list here is replaced by the constructor's argument, so items ends up as the very
     * list object the caller passed.
     */
    private List<TeamMember> items = new ArrayList<>();
    /**
     * This default is overwritten by the constructor and no setter changes it later.
     */
    private boolean selectMode = false;

    private Context context;
    private OnItemClickListener itemClickListener;
    private OnEditClickListener editClickListener;

    public TeamListRealmAdapter(Context context,List<TeamMember> items,boolean selectMode) {
        this.context = context;
        this.selectMode = selectMode;
        this.items = items;
    }

    @Override
    public TeamListRealmAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.team_member_list_item, parent, false);
        return new TeamListRealmAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TeamListRealmAdapter.ViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, as supplied by RecyclerView.
        final TeamMember member = items.get(position);
        holder.tvMemberName.setText(member.getNama());
        holder.tvMemberPhone.setText(member.getTelepon());

        // In select mode the whole row takes the click; in edit mode only the edit icon does.
        if (selectMode){
            holder.imEditMember.setVisibility(View.GONE);
            holder.rel.setOnClickListener(createItemClickListener(member));
        }else{
            holder.imEditMember.setVisibility(View.VISIBLE);
            // Checked at bind time, so the edit listener must be set before rows bind to reach
            // them; rows bound earlier get no icon listener from this call.
            if (editClickListener!=null){
                holder.imEditMember.setOnClickListener(createEditClickListener(member));
            }
        }
    }

    private View.OnClickListener createEditClickListener(final TeamMember member) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editClickListener.onEditClick(member);
            }
        };
    }

    private View.OnClickListener createItemClickListener(final TeamMember member) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item listener is read when the row is tapped, so registering it after
                // binding still works.
                if (itemClickListener!=null){
                    itemClickListener.onItemClick(member);
                }
            }
        };
    }

    /**
     * Because items is the caller's list, clear() empties it for the caller too;
     * notifyDataSetChanged then makes RecyclerView rebind, and getItemCount reports 0.
     */
    public void clearItems(){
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

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.editClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMemberName) public TextView tvMemberName;
        @BindView(R.id.tvMemberPhone) public TextView tvMemberPhone;
        @BindView(R.id.imEditMember) public ImageView imEditMember;
        @BindView(R.id.relx) public RelativeLayout rel;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView; onBindViewHolder relies on all of
            // them being set.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TeamMember item);
    }

    public interface OnEditClickListener {
        void onEditClick(TeamMember item);
    }
}
