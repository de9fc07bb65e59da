/*
 * Backs a RecyclerView adapter with a CursorAdapter, which inflates and binds the rows.
 */
package com.androidessence.recyclerviewcursoradapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the RecyclerViewCursorAdapter library's base: mCursorAdapter is a CursorAdapter that
 * inflates the given layout and binds each row into the holder set last.
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerViewCursorViewHolder> extends RecyclerView.Adapter<VH> {

    protected CursorAdapter mCursorAdapter;
    private final Context context;
    private VH holder;

    protected RecyclerViewCursorAdapter(Context context) {
        this.context = context;
    }

    protected void setupCursorAdapter(Cursor cursor, int flags, final int layout, final boolean attachToRoot) {
        mCursorAdapter = new CursorAdapter(context, cursor, flags) {
            @Override
            public View newView(Context context, Cursor cursor, ViewGroup parent) {
                return LayoutInflater.from(context).inflate(layout, parent, attachToRoot);
            }

            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                holder.bindCursor(cursor);
            }
        };
    }

    protected void setViewHolder(VH holder) {
        this.holder = holder;
    }

    @Override
    public int getItemCount() {
        return mCursorAdapter.getCount();
    }
}
