/*
 * Binds and releases the six views of a MyDataRealmAdapter.ViewHolder: five TextViews and one
 * ImageButton. bind finds each view by its id in the source, casts it to the field's type, assigns
 * it, and returns an unbinder that holds the holder. That unbinder's single allowed unbind call
 * nulls the same six fields.
 */
package com.velvavio.matel.r2.views.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvavio.matel.r2.R;

public class MyDataRealmAdapter$ViewHolder$$ViewBinder<T extends MyDataRealmAdapter.ViewHolder>
        implements ViewBinder<T> {
  /**
   * findRequiredView makes all six ids mandatory in the row layout. The unbinder is made before
   * the lookups and returned after them.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    MyDataRealmAdapter$ViewHolder$$ViewBinder.MyDataViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvNopol, "field 'tvNopol'");
    target.tvNopol = finder.castView(view, R.id.tvNopol, "field 'tvNopol'");
    view = finder.findRequiredView(source, R.id.tvModel, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tvModel, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.tvLeasing, "field 'tvLeasing'");
    target.tvLeasing = finder.castView(view, R.id.tvLeasing, "field 'tvLeasing'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.tvHapus, "field 'tvHapus'");
    target.tvHapus = finder.castView(view, R.id.tvHapus, "field 'tvHapus'");
    // castView returns the field's type, so the view with this id must be an ImageButton.
    view = finder.findRequiredView(source, R.id.imageButtonDelete, "field 'imageButtonDelete'");
    target.imageButtonDelete = finder.castView(view, R.id.imageButtonDelete, "field 'imageButtonDelete'");
    return unbinder;
  }

  protected MyDataRealmAdapter$ViewHolder$$ViewBinder.MyDataViewHolderUnbinder<T> createUnbinder(
          T target) {
    return new MyDataRealmAdapter$ViewHolder$$ViewBinder.MyDataViewHolderUnbinder<T>(target);
  }

  protected static class MyDataViewHolderUnbinder<T extends MyDataRealmAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected MyDataViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears exactly the fields bind sets; the two lists must change together.
     */
    protected void unbindViews(T target) {
      target.tvNopol = null;
      target.tvModel = null;
      target.tvLeasing = null;
      target.tvEdit = null;
      target.tvHapus = null;
      target.imageButtonDelete = null;
    }
  }
}
