/*
 * Binds the ten views of a VehicleListAdapter.ViewHolder from a vehicle row layout and returns an
 * Unbinder that later releases them. bind fetches each id through the Finder, casts it to the
 * matching TextView or RelativeLayout type and assigns it to the holder field. The InnerUnbinder
 * keeps the holder until unbind, which nulls the same ten fields and then drops its own reference.
 */
package com.velvavio.matel.r2.views.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvavio.matel.r2.R;

public class VehicleListAdapter$ViewHolder$$ViewBinder<T extends VehicleListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first through the protected createUnbinder, which a subclass may
    // override to return its own type.
    VehicleListAdapter$ViewHolder$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when an id is absent instead of returning null, so every field is
    // set once bind returns; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tvNopol, "field 'tvNopol'");
    target.tvNopol = (TextView) finder.castView(view, R.id.tvNopol, "field 'tvNopol'");
    view = finder.findRequiredView(source, R.id.tvModel, "field 'tvModel'");
    target.tvModel = (TextView) finder.castView(view, R.id.tvModel, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.tvLeasing, "field 'tvLeasing'");
    target.tvLeasing = (TextView) finder.castView(view, R.id.tvLeasing, "field 'tvLeasing'");
    view = finder.findRequiredView(source, R.id.tvInfoUnit, "field 'tvInfoUnit'");
    target.tvInfoUnit = (TextView) finder.castView(view, R.id.tvInfoUnit, "field 'tvInfoUnit'");
    view = finder.findRequiredView(source, R.id.tvSisaHutang, "field 'tvSisaHutang'");
    target.tvSisaHutang = (TextView) finder.castView(view, R.id.tvSisaHutang, "field 'tvSisaHutang'");
    // relNokaNosin is the container whose visibility the adapter toggles; the label and value
    // views inside it follow.
    view = finder.findRequiredView(source, R.id.relNokaNosin, "field 'relNokaNosin'");
    target.relNokaNosin = (RelativeLayout) finder.castView(view, R.id.relNokaNosin, "field 'relNokaNosin'");
    view = finder.findRequiredView(source, R.id.tvNokaNosinLabel, "field 'tvNokaNosinLabel'");
    target.tvNokaNosinLabel = (TextView) finder.castView(view, R.id.tvNokaNosinLabel, "field 'tvNokaNosinLabel'");
    view = finder.findRequiredView(source, R.id.tvNokaNosin, "field 'tvNokaNosin'");
    target.tvNokaNosin = (TextView) finder.castView(view, R.id.tvNokaNosin, "field 'tvNokaNosin'");
    view = finder.findRequiredView(source, R.id.tvMyData, "field 'tvMyData'");
    target.tvMyData = (TextView) finder.castView(view, R.id.tvMyData, "field 'tvMyData'");
    // rel is the row's clickable area, where the adapter attaches the item click listener.
    view = finder.findRequiredView(source, R.id.rel, "field 'rel'");
    target.rel = (RelativeLayout) finder.castView(view, R.id.rel, "field 'rel'");
    return unbinder;
  }

  protected VehicleListAdapter$ViewHolder$$ViewBinder.InnerUnbinder createUnbinder(T target) {
    return new VehicleListAdapter$ViewHolder$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends VehicleListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After a first unbind target is null, so a second call throws rather than clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * This must null exactly the fields that bind assigns; a field added to bind but not here
     * keeps its view after unbind.
     */
    protected void unbindViews(T target) {
      target.tvNopol = null;
      target.tvModel = null;
      target.tvLeasing = null;
      target.tvInfoUnit = null;
      target.tvSisaHutang = null;
      target.relNokaNosin = null;
      target.tvNokaNosinLabel = null;
      target.tvNokaNosin = null;
      target.tvMyData = null;
      target.rel = null;
    }
  }
}
