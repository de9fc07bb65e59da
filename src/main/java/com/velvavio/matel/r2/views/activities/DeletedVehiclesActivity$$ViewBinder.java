/*
 * Connects DeletedVehiclesActivity's public view fields to the views in its layout and returns an
 * object that later empties them. bind looks up each id in the source, casts the view to the
 * field's type and stores it on the target. The returned unbinder holds the target until unbind
 * nulls the same eight fields. bind must run before the activity touches any of those fields.
 */
package com.velvavio.matel.r2.views.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvavio.matel.r2.R;

public class DeletedVehiclesActivity$$ViewBinder<T extends DeletedVehiclesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it holds the same target that unbind clears
    // later; createUnbinder is the hook a subclass can override to supply its own.
    DeletedVehiclesUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view does not fit
    // the field's type. Both use the description string in the message, so a layout mismatch fails
    // here rather than as a later null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.relNodata, "field 'relNodata'");
    target.relNodata = finder.castView(view, R.id.relNodata, "field 'relNodata'");
    view = finder.findRequiredView(source, R.id.relNewMember, "field 'relNewMember'");
    target.relNewMember = finder.castView(view, R.id.relNewMember, "field 'relNewMember'");
    view = finder.findRequiredView(source, R.id.etNewMemberName, "field 'etNewMemberName'");
    target.etNewMemberName = finder.castView(view, R.id.etNewMemberName, "field 'etNewMemberName'");
    view = finder.findRequiredView(source, R.id.etNewMemberPhone, "field 'etNewMemberPhone'");
    target.etNewMemberPhone = finder.castView(view, R.id.etNewMemberPhone, "field 'etNewMemberPhone'");
    view = finder.findRequiredView(source, R.id.etFilter, "field 'etFilter'");
    target.etFilter = finder.castView(view, R.id.etFilter, "field 'etFilter'");
    view = finder.findRequiredView(source, R.id.imageButtonSearch, "field 'imageButtonSearch'");
    target.imageButtonSearch = finder.castView(view, R.id.imageButtonSearch, "field 'imageButtonSearch'");
    return unbinder;
  }

  protected DeletedVehiclesUnbinder<T> createUnbinder(T target) {
    return new DeletedVehiclesUnbinder<>(target);
  }

  protected static class DeletedVehiclesUnbinder<T extends DeletedVehiclesActivity> implements Unbinder {
    private T target;

    protected DeletedVehiclesUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null below after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference lets the activity be collected even if the unbinder outlives it.
      target = null;
    }

    protected void unbindViews(T target) {
      target.toolbar = null;
      target.recyclerview = null;
      target.relNodata = null;
      target.relNewMember = null;
      target.etNewMemberName = null;
      target.etNewMemberPhone = null;
      target.etFilter = null;
      target.imageButtonSearch = null;
    }
  }
}
