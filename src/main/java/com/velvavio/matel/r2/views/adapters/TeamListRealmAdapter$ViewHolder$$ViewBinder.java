/*
 * Binds the four row views of a TeamListRealmAdapter.ViewHolder and returns an Unbinder that
 * undoes the binding. Each id is found through the Finder, cast to the field's widget type and
 * assigned to the holder. The InnerUnbinder holds the holder until unbind sets those four fields
 * back to null.
 */
package com.velvavio.matel.r2.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvavio.matel.r2.R;

public class TeamListRealmAdapter$ViewHolder$$ViewBinder<T extends TeamListRealmAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass may supply its own unbinder; it is called before
    // any view lookup.
    TeamListRealmAdapter$ViewHolder$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the layout rather than yielding null;
    // the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tvMemberName, "field 'tvMemberName'");
    target.tvMemberName = (TextView) finder.castView(view, R.id.tvMemberName, "field 'tvMemberName'");
    view = finder.findRequiredView(source, R.id.tvMemberPhone, "field 'tvMemberPhone'");
    target.tvMemberPhone = (TextView) finder.castView(view, R.id.tvMemberPhone, "field 'tvMemberPhone'");
    view = finder.findRequiredView(source, R.id.imEditMember, "field 'imEditMember'");
    target.imEditMember = (ImageView) finder.castView(view, R.id.imEditMember, "field 'imEditMember'");
    // The id relx feeds the field rel.
    view = finder.findRequiredView(source, R.id.relx, "field 'rel'");
    target.rel = (RelativeLayout) finder.castView(view, R.id.relx, "field 'rel'");
    return unbinder;
  }

  protected TeamListRealmAdapter$ViewHolder$$ViewBinder.InnerUnbinder createUnbinder(T target) {
    return new TeamListRealmAdapter$ViewHolder$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TeamListRealmAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once unbound, target is null, so a repeated unbind throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.tvMemberName = null;
      target.tvMemberPhone = null;
      target.imEditMember = null;
      target.rel = null;
    }
  }
}
