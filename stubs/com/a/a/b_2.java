package com.a.a;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Stand-in for the cursor adapter base's view holder: it is handed the row the cursor is on. */
public abstract class b_2 extends RecyclerView.ViewHolder {

    public b_2(View itemView) {
        super(itemView);
    }

    public abstract void a(Cursor cursor);
}
