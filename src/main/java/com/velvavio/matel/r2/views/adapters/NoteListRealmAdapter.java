/*
 * Shows TeamMember rows, each with name and phone, in a RecyclerView, in one of two modes fixed at
 * construction. In select mode the edit icon is hidden and a tap on the whole row reports that
 * member to the item listener. Otherwise the edit icon is shown and a tap on it reports the member
 * to the edit listener. The adapter keeps the caller's list by reference and reads it on every
 * count and bind, so changes to that list show only after the caller notifies the adapter.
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

import java.util.List;

public class NoteListRealmAdapter extends RecyclerView.Adapter<NoteListRealmAdapter.ViewHolder> {
    private List<TeamMember> items;
    /**
     * No setter changes this, so the mode stays as passed to the constructor for the adapter's
     * lifetime.
     */
    private boolean selectMode;

    private Context context;
    private OnItemClickListener itemClickListener;
    private OnEditClickListener editClickListener;

    public NoteListRealmAdapter(Context context, List<TeamMember> items, boolean selectMode) {
        this.context = context;
        this.items = items;
        this.selectMode = selectMode;
    }

    @Override
    public NoteListRealmAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.team_member_list_item, parent, false);
        return new NoteListRealmAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NoteListRealmAdapter.ViewHolder holder, int position) {
        // RecyclerView passes a position from 0 to getItemCount() - 1, so this read stays inside
        // the list.
        final TeamMember member = items.get(position);
        holder.tvMemberName.setText(member.getNama());
        holder.tvMemberPhone.setText(member.getTelepon());

        // Select mode gives the click to the whole row; edit mode gives it only to the edit icon.
        if (selectMode){
            holder.imEditMember.setVisibility(View.GONE);
            holder.rel.setOnClickListener(createItemClickListener(member));
        }else{
            holder.imEditMember.setVisibility(View.VISIBLE);
            // The edit listener is checked here at bind time, so a listener registered after rows
            // are bound reaches only rows bound later.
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
                // The item listener is checked at click time, so it may be registered before or
                // after the rows are bound.
                if (itemClickListener!=null){
                    itemClickListener.onItemClick(member);
                }
            }
        };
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
            // Fills the four annotated fields from itemView; without this call they stay null and
            // onBindViewHolder fails on its first setText.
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
