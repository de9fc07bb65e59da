/*
 * Wires the five row views of a VehicleListRealmAdapter.ViewHolder and later clears them. bind
 * creates the unbinder first, then looks up each id in the source through the Finder and casts the
 * view into the same-named holder field. The unbinder nulls those five fields on its first unbind
 * and throws on any later one.
 */
package com.velvavio.matel.r2.views.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvavio.matel.r2.R;

public class VehicleListRealmAdapter$ViewHolder$$ViewBinder<T extends VehicleListRealmAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // The field-name string lets the Finder say which holder field a missing or mistyped view
    // belongs to.
    view = finder.findRequiredView(source, R.id.tvNopol, "field 'tvNopol'");
    target.tvNopol = finder.castView(view, R.id.tvNopol, "field 'tvNopol'");
    view = finder.findRequiredView(source, R.id.tvModel, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tvModel, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.tvLeasing, "field 'tvLeasing'");
    target.tvLeasing = finder.castView(view, R.id.tvLeasing, "field 'tvLeasing'");
    view = finder.findRequiredView(source, R.id.tvSisaHutang, "field 'tvSisaHutang'");
    target.tvSisaHutang = finder.castView(view, R.id.tvSisaHutang, "field 'tvSisaHutang'");
    view = finder.findRequiredView(source, R.id.rel, "field 'rel'");
    target.rel = finder.castView(view, R.id.rel, "field 'rel'");
    return unbinder;
  }

  /**
   * bind returns whatever this hook yields, so a subclass can clear more fields.
   */
  protected RealmViewHolderUnbinder<T> createUnbinder(T target) {
    return new RealmViewHolderUnbinder<T>(target);
  }

  protected static class RealmViewHolderUnbinder<T extends VehicleListRealmAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected RealmViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails here rather than passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Must mirror bind: only these five fields are set there.
     */
    protected void unbindViews(T target) {
      target.tvNopol = null;
      target.tvModel = null;
      target.tvLeasing = null;
      target.tvSisaHutang = null;
      target.rel = null;
    }
  }
}
