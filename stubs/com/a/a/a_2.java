package com.a.a;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

/**
 * Stand-in for the RecyclerView-over-CursorAdapter base: b is a CursorAdapter that inflates the
 * given layout and binds each row into the holder registered last.
 */
public abstract class a_2<VH extends b_2> extends RecyclerView.Adapter<VH> {

    protected Rows b;
    private final Context context;
    private VH holder;

    public a_2(Context context) {
        this.context = context;
    }

    protected void a(Cursor cursor, int flags, int layout, boolean autoRequery) {
        b = new Rows(context, cursor, flags, layout);
    }

    protected void a(VH holder) {
        this.holder = holder;
    }

    protected void e() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return b.getCount();
    }

    protected class Rows extends CursorAdapter {
        private final int layout;

        Rows(Context context, Cursor cursor, int flags, int layout) {
            super(context, cursor, flags);
            this.layout = layout;
        }

        public Cursor a() {
            return getCursor();
        }

        public View a(Context context, Cursor cursor, ViewGroup parent) {
            return newView(context, cursor, parent);
        }

        public void a(View view, Context context, Cursor cursor) {
            bindView(view, context, cursor);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(layout, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            holder.a(cursor);
        }
    }
}
