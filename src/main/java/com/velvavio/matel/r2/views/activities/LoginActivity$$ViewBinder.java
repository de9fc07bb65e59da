/*
 * Binds LoginActivity's eight public view fields from the layout and attaches the click handler
 * for tvSelengkapnya. It then returns an unbinder that reverses both. bind resolves each id
 * through the finder and fails with the field or method description if a view is missing or of the
 * wrong type. The unbinder keeps the target and the clickable view so that unbind can null the
 * fields and detach the listener, and it works only once.
 */
package com.velvavio.matel.r2.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvavio.matel.r2.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    LoginUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.relMessage, "field 'relMessage'");
    target.relMessage = finder.castView(view, R.id.relMessage, "field 'relMessage'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tvMoreInfo, "field 'tvMoreInfo'");
    target.tvMoreInfo = finder.castView(view, R.id.tvMoreInfo, "field 'tvMoreInfo'");
    view = finder.findRequiredView(source, R.id.relEmail, "field 'relEmail'");
    target.relEmail = finder.castView(view, R.id.relEmail, "field 'relEmail'");
    view = finder.findRequiredView(source, R.id.relWhatsapp, "field 'relWhatsapp'");
    target.relWhatsapp = finder.castView(view, R.id.relWhatsapp, "field 'relWhatsapp'");
    view = finder.findRequiredView(source, R.id.imCloseInfo, "field 'imCloseInfo'");
    target.imCloseInfo = finder.castView(view, R.id.imCloseInfo, "field 'imCloseInfo'");
    view = finder.findRequiredView(source, R.id.relInfo, "field 'relInfo'");
    target.relInfo = finder.castView(view, R.id.relInfo, "field 'relInfo'");
    view = finder.findRequiredView(source, R.id.relInfoDialog, "field 'relInfoDialog'");
    target.relInfoDialog = finder.castView(view, R.id.relInfoDialog, "field 'relInfoDialog'");
    // This view gets no field on the target; it is kept on the unbinder only so that its listener
    // can be removed later.
    view = finder.findRequiredView(source, R.id.tvSelengkapnya, "method 'onInfoLengkapClick'");
    unbinder.infoLinkView = view;
    // ButterKnife's DebouncingOnClickListener routes each accepted click to doClick, which calls
    // the activity's onInfoLengkapClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoLengkapClick();
      }
    });
    return unbinder;
  }

  protected LoginUnbinder<T> createUnbinder(T target) {
    return new LoginUnbinder<>(target);
  }

  protected static class LoginUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    /**
     * Package-visible so that bind can set it; it is null until bind has run, and unbindViews
     * dereferences it.
     */
    View infoLinkView;

    protected LoginUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.relMessage = null;
      target.tvMessage = null;
      target.tvMoreInfo = null;
      target.relEmail = null;
      target.relWhatsapp = null;
      target.imCloseInfo = null;
      target.relInfo = null;
      target.relInfoDialog = null;
      // Removing the listener detaches from the view the anonymous listener, which captures
      // target.
      infoLinkView.setOnClickListener(null);
    }
  }
}
