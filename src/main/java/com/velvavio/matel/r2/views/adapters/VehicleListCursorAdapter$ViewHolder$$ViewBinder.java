/*
 * Wires the nine row views of a VehicleListCursorAdapter.ViewHolder and later clears them. bind
 * first creates the unbinder, then for each view id looks the view up in the source through the
 * Finder and casts it into the holder field of the same name. The returned unbinder keeps the
 * holder only until its first unbind, which nulls the same nine fields. A second unbind throws.
 */
package com.velvavio.matel.r2.views.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvavio.matel.r2.R;

public class VehicleListCursorAdapter$ViewHolder$$ViewBinder<T extends VehicleListCursorAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // The string passed with each id names the holder field, so the Finder can say which field a
    // missing or wrongly typed view belongs to.
    view = finder.findRequiredView(source, R.id.tvNopol, "field 'tvNopol'");
    target.tvNopol = finder.castView(view, R.id.tvNopol, "field 'tvNopol'");
    view = finder.findRequiredView(source, R.id.tvModel, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tvModel, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.tvLeasing, "field 'tvLeasing'");
    target.tvLeasing = finder.castView(view, R.id.tvLeasing, "field 'tvLeasing'");
    view = finder.findRequiredView(source, R.id.tvSisaHutang, "field 'tvSisaHutang'");
    target.tvSisaHutang = finder.castView(view, R.id.tvSisaHutang, "field 'tvSisaHutang'");
    view = finder.findRequiredView(source, R.id.relNokaNosin, "field 'relNokaNosin'");
    target.relNokaNosin = finder.castView(view, R.id.relNokaNosin, "field 'relNokaNosin'");
    view = finder.findRequiredView(source, R.id.tvNokaNosinLabel, "field 'tvNokaNosinLabel'");
    target.tvNokaNosinLabel = finder.castView(view, R.id.tvNokaNosinLabel, "field 'tvNokaNosinLabel'");
    view = finder.findRequiredView(source, R.id.tvNokaNosin, "field 'tvNokaNosin'");
    target.tvNokaNosin = finder.castView(view, R.id.tvNokaNosin, "field 'tvNokaNosin'");
    view = finder.findRequiredView(source, R.id.tvMyData, "field 'tvMyData'");
    target.tvMyData = finder.castView(view, R.id.tvMyData, "field 'tvMyData'");
    view = finder.findRequiredView(source, R.id.rel, "field 'rel'");
    target.rel = finder.castView(view, R.id.rel, "field 'rel'");
    return unbinder;
  }

  /**
   * bind returns whatever this hook yields, so a subclass can supply an unbinder whose unbindViews
   * also clears extra fields.
   */
  protected CursorViewHolderUnbinder<T> createUnbinder(T target) {
    return new CursorViewHolderUnbinder<T>(target);
  }

  protected static class CursorViewHolderUnbinder<T extends VehicleListCursorAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected CursorViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check turns a second unbind into an IllegalStateException instead of a silent
      // no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Dropping the reference releases the holder and arms the guard above for any later call.
      target = null;
    }

    /**
     * This must clear exactly the fields that bind sets: all nine, including both RelativeLayouts.
     */
    protected void unbindViews(T target) {
      target.tvNopol = null;
      target.tvModel = null;
      target.tvLeasing = null;
      target.tvSisaHutang = null;
      target.relNokaNosin = null;
      target.tvNokaNosinLabel = null;
      target.tvNokaNosin = null;
      target.tvMyData = null;
      target.rel = null;
    }
  }
}
