/*
 * Binds and releases the three TextViews of a DataSummaryPerLeasingCabangAdapter.ViewHolder. bind
 * looks up each view by its id in the source, casts it to the field's type and stores it in the
 * holder, then returns an unbinder that holds the same holder. Calling unbind on that unbinder
 * nulls those fields, and it can be called only once.
 */
package com.velvavio.matel.r2.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvavio.matel.r2.R;

public class DataSummaryPerLeasingCabangAdapter$ViewHolder$$ViewBinder<T extends DataSummaryPerLeasingCabangAdapter.ViewHolder>
        implements ViewBinder<T> {
  /**
   * findRequiredView makes all three ids mandatory, so a layout missing one fails here instead of
   * leaving a null field. The unbinder is created first but is returned only after every field is
   * set.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    DataSummaryPerLeasingCabangAdapter$ViewHolder$$ViewBinder.DataSummaryViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvLeasing, "field 'tvLeasing'");
    target.tvLeasing = finder.castView(view, R.id.tvLeasing, "field 'tvLeasing'");
    view = finder.findRequiredView(source, R.id.tvCabang, "field 'tvCabang'");
    target.tvCabang = finder.castView(view, R.id.tvCabang, "field 'tvCabang'");
    view = finder.findRequiredView(source, R.id.tvJumlah, "field 'tvJumlah'");
    target.tvJumlah = finder.castView(view, R.id.tvJumlah, "field 'tvJumlah'");
    return unbinder;
  }

  protected DataSummaryPerLeasingCabangAdapter$ViewHolder$$ViewBinder.DataSummaryViewHolderUnbinder<T> createUnbinder(
      T target) {
    return new DataSummaryPerLeasingCabangAdapter$ViewHolder$$ViewBinder.DataSummaryViewHolderUnbinder<T>(target);
  }

  protected static class DataSummaryViewHolderUnbinder<T extends DataSummaryPerLeasingCabangAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected DataSummaryViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first call target is null, so a second unbind throws instead of clearing the
      // holder twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears exactly the three fields bind sets, so a field added to bind needs a matching line
     * here.
     */
    protected void unbindViews(T target) {
      target.tvLeasing = null;
      target.tvCabang = null;
      target.tvJumlah = null;
    }
  }
}
