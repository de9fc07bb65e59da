/*
 * Binds the four row views of a NoteListRealmAdapter.ViewHolder and returns an Unbinder that later
 * clears them. bind looks up each id through the Finder, casts the view to the field's widget type
 * and stores it on the holder. The returned InnerUnbinder keeps that holder until unbind nulls the
 * same four fields.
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

public class NoteListRealmAdapter$ViewHolder$$ViewBinder<T extends NoteListRealmAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, through createUnbinder; that method is protected, so
    // a subclass may return a different unbinder.
    NoteListRealmAdapter$ViewHolder$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so after bind each
    // field is non-null; the string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tvMemberName, "field 'tvMemberName'");
    target.tvMemberName = (TextView) finder.castView(view, R.id.tvMemberName, "field 'tvMemberName'");
    view = finder.findRequiredView(source, R.id.tvMemberPhone, "field 'tvMemberPhone'");
    target.tvMemberPhone = (TextView) finder.castView(view, R.id.tvMemberPhone, "field 'tvMemberPhone'");
    view = finder.findRequiredView(source, R.id.imEditMember, "field 'imEditMember'");
    target.imEditMember = (ImageView) finder.castView(view, R.id.imEditMember, "field 'imEditMember'");
    // The layout id relx fills the field named rel; the message names the field, not the id.
    view = finder.findRequiredView(source, R.id.relx, "field 'rel'");
    target.rel = (RelativeLayout) finder.castView(view, R.id.relx, "field 'rel'");
    return unbinder;
  }

  protected NoteListRealmAdapter$ViewHolder$$ViewBinder.InnerUnbinder createUnbinder(T target) {
    return new NoteListRealmAdapter$ViewHolder$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NoteListRealmAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one sets target to null after clearing the
      // views.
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
