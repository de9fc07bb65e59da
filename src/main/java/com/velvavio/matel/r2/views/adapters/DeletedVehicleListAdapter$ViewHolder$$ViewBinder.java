/*
 * Binds and releases the twelve views of a DeletedVehicleListAdapter.ViewHolder: ten TextViews and
 * two RelativeLayouts. bind finds each required view by its id in the source, casts it to the
 * field's type, assigns it, and returns an unbinder that holds the holder. That unbinder's unbind
 * nulls the same twelve fields and can run only once.
 */
package com.velvavio.matel.r2.views.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvavio.matel.r2.R;

public class DeletedVehicleListAdapter$ViewHolder$$ViewBinder<T extends DeletedVehicleListAdapter.ViewHolder>
        implements ViewBinder<T> {
  /**
   * Because findRequiredView is used, the row layout must contain all twelve ids. The string
   * argument only names the field in the failure message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    DeletedVehicleListAdapter$ViewHolder$$ViewBinder.DeletedVehicleViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvNopol, "field 'tvNopol'");
    target.tvNopol = finder.castView(view, R.id.tvNopol, "field 'tvNopol'");
    view = finder.findRequiredView(source, R.id.tvModel, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tvModel, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.tvLeasing, "field 'tvLeasing'");
    target.tvLeasing = finder.castView(view, R.id.tvLeasing, "field 'tvLeasing'");
    view = finder.findRequiredView(source, R.id.tvSisaHutang, "field 'tvSisaHutang'");
    target.tvSisaHutang = finder.castView(view, R.id.tvSisaHutang, "field 'tvSisaHutang'");
    // The field tvAlasanHapus is filled from the view whose id is tvNamaPenghutang, matching the
    // @BindView on the holder, so the deletion reason text appears in that view.
    view = finder.findRequiredView(source, R.id.tvNamaPenghutang, "field 'tvAlasanHapus'");
    target.tvAlasanHapus = finder.castView(view, R.id.tvNamaPenghutang, "field 'tvAlasanHapus'");
    view = finder.findRequiredView(source, R.id.tvOvd, "field 'tvOvd'");
    target.tvOvd = finder.castView(view, R.id.tvOvd, "field 'tvOvd'");
    view = finder.findRequiredView(source, R.id.relNokaNosin, "field 'relNokaNosin'");
    // castView returns the field's own type, so relNokaNosin and rel get RelativeLayouts while
    // every other field gets a TextView.
    target.relNokaNosin = finder.castView(view, R.id.relNokaNosin, "field 'relNokaNosin'");
    view = finder.findRequiredView(source, R.id.tvNokaNosinLabel, "field 'tvNokaNosinLabel'");
    target.tvNokaNosinLabel = finder.castView(view, R.id.tvNokaNosinLabel, "field 'tvNokaNosinLabel'");
    view = finder.findRequiredView(source, R.id.tvNokaNosin, "field 'tvNokaNosin'");
    target.tvNokaNosin = finder.castView(view, R.id.tvNokaNosin, "field 'tvNokaNosin'");
    view = finder.findRequiredView(source, R.id.tvNoka, "field 'tvNoka'");
    target.tvNoka = finder.castView(view, R.id.tvNoka, "field 'tvNoka'");
    view = finder.findRequiredView(source, R.id.tvBatalHapus, "field 'tvBatalHapus'");
    target.tvBatalHapus = finder.castView(view, R.id.tvBatalHapus, "field 'tvBatalHapus'");
    view = finder.findRequiredView(source, R.id.rel, "field 'rel'");
    target.rel = finder.castView(view, R.id.rel, "field 'rel'");
    return unbinder;
  }

  protected DeletedVehicleListAdapter$ViewHolder$$ViewBinder.DeletedVehicleViewHolderUnbinder<T> createUnbinder(
      T target) {
    return new DeletedVehicleListAdapter$ViewHolder$$ViewBinder.DeletedVehicleViewHolderUnbinder<T>(target);
  }

  /**
   * Keeps the holder between bind and unbind. unbind is final, while unbindViews is protected so a
   * subclass can clear more fields.
   */
  protected static class DeletedVehicleViewHolderUnbinder<T extends DeletedVehicleListAdapter.ViewHolder>
          implements Unbinder {
    private T target;

    protected DeletedVehicleViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first call, so calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Must null the same twelve fields that bind sets; adding a field to bind means adding a line
     * here.
     */
    protected void unbindViews(T target) {
      target.tvNopol = null;
      target.tvModel = null;
      target.tvLeasing = null;
      target.tvSisaHutang = null;
      target.tvAlasanHapus = null;
      target.tvOvd = null;
      target.relNokaNosin = null;
      target.tvNokaNosinLabel = null;
      target.tvNokaNosin = null;
      target.tvNoka = null;
      target.tvBatalHapus = null;
      target.rel = null;
    }
  }
}
