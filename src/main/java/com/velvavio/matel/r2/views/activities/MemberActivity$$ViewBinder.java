/*
 * Looks up ten views in the source by id and stores each in the matching public field of a
 * MemberActivity, then returns an unbinder that sets those same fields back to null. bind must run
 * before the activity touches any of these fields, and the returned unbinder may be used only
 * once.
 */
package com.velvavio.matel.r2.views.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvavio.matel.r2.R;

public class MemberActivity$$ViewBinder<T extends MemberActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the protected createUnbinder, so a subclass can supply its own
    // unbinder with extra fields to clear.
    MemberUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // source. castView then casts the found view to the field's declared type, so a layout whose
    // view has a different class fails here, not later.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.fab = finder.castView(finder.findRequiredView(source, R.id.fab, "field 'fab'"), R.id.fab, "field 'fab'");
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.relNodata = finder.castView(finder.findRequiredView(source, R.id.relNodata, "field 'relNodata'"), R.id.relNodata, "field 'relNodata'");
    target.relNewMember = finder.castView(finder.findRequiredView(source, R.id.relNewMember, "field 'relNewMember'"), R.id.relNewMember, "field 'relNewMember'");
    target.etNewMemberName = finder.castView(finder.findRequiredView(source, R.id.etNewMemberName, "field 'etNewMemberName'"), R.id.etNewMemberName, "field 'etNewMemberName'");
    target.etNewMemberPhone = finder.castView(finder.findRequiredView(source, R.id.etNewMemberPhone, "field 'etNewMemberPhone'"), R.id.etNewMemberPhone, "field 'etNewMemberPhone'");
    target.tvTambahkanNewMember = finder.castView(finder.findRequiredView(source, R.id.tvTambahkanNewMember, "field 'tvTambahkanNewMember'"), R.id.tvTambahkanNewMember, "field 'tvTambahkanNewMember'");
    target.btnTambah = finder.castView(finder.findRequiredView(source, R.id.btnTambah, "field 'btnTambah'"), R.id.btnTambah, "field 'btnTambah'");
    target.tvBatalNewMember = finder.castView(finder.findRequiredView(source, R.id.tvBatalNewMember, "field 'tvBatalNewMember'"), R.id.tvBatalNewMember, "field 'tvBatalNewMember'");
    return unbinder;
  }

  protected MemberUnbinder<T> createUnbinder(T target) {
    return new MemberUnbinder<>(target);
  }

  protected static class MemberUnbinder<T extends MemberActivity> implements Unbinder {
    private T target;

    protected MemberUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null after clearing makes a second unbind throw instead of silently
     * clearing nothing.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must null every field that bind assigns, so that no view outlives the unbind through the
     * activity.
     */
    protected void clearFields(T target) {
      target.toolbar = null;
      target.fab = null;
      target.recyclerview = null;
      target.relNodata = null;
      target.relNewMember = null;
      target.etNewMemberName = null;
      target.etNewMemberPhone = null;
      target.tvTambahkanNewMember = null;
      target.btnTambah = null;
      target.tvBatalNewMember = null;
    }
  }
}
