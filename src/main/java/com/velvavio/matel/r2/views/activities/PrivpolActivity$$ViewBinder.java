/*
 * Looks up five views in the source by id and stores each in the matching public field of a
 * PrivpolActivity. It returns an unbinder that sets those fields back to null, and a second call
 * to unbind throws because the stored target has already been cleared.
 */
package com.velvavio.matel.r2.views.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvavio.matel.r2.R;

public class PrivpolActivity$$ViewBinder<T extends PrivpolActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    PrivpolUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails with an error naming the quoted field if the id is missing or the view
    // cannot be cast to the field's type.
    target.webview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.progressbar = finder.castView(finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'");
    target.relRetry = finder.castView(finder.findRequiredView(source, R.id.relRetry, "field 'relRetry'"), R.id.relRetry, "field 'relRetry'");
    target.cardRefresh = finder.castView(finder.findRequiredView(source, R.id.cardRefresh, "field 'cardRefresh'"), R.id.cardRefresh, "field 'cardRefresh'");
    return unbinder;
  }

  protected PrivpolUnbinder<T> createUnbinder(T target) {
    return new PrivpolUnbinder<>(target);
  }

  protected static class PrivpolUnbinder<T extends PrivpolActivity> implements Unbinder {
    private T target;

    protected PrivpolUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must null the same five fields that bind assigns.
     */
    protected void clearFields(T target) {
      target.webview = null;
      target.toolbar = null;
      target.progressbar = null;
      target.relRetry = null;
      target.cardRefresh = null;
    }
  }
}
