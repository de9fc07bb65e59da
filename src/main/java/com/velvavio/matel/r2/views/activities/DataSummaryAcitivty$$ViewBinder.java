/*
 * Binds DataSummaryAcitivty's six public view fields for ButterKnife and nulls them on unbind.
 * bind creates its unbinder through createUnbinder, then looks up each view by id, casts it to the
 * field's type and stores it, failing with the quoted field name when a view is missing or of the
 * wrong type.
 */
package com.velvavio.matel.r2.views.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvavio.matel.r2.R;

public class DataSummaryAcitivty$$ViewBinder<T extends DataSummaryAcitivty> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		DataSummaryUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// The id is recyclerview while the field is recyclerView; the description string names the
		// field.
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.etFilter, "field 'etFilter'");
		target.etFilter = finder.castView(view, R.id.etFilter, "field 'etFilter'");
		view = finder.findRequiredView(source, R.id.toolbar2, "field 'toolbar2'");
		target.toolbar2 = finder.castView(view, R.id.toolbar2, "field 'toolbar2'");
		view = finder.findRequiredView(source, R.id.relLoading, "field 'relLoading'");
		target.relLoading = finder.castView(view, R.id.relLoading, "field 'relLoading'");
		view = finder.findRequiredView(source, R.id.relFail, "field 'relFail'");
		target.relFail = finder.castView(view, R.id.relFail, "field 'relFail'");
		view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
		target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
		return unbinder;
	}

	protected DataSummaryUnbinder<T> createUnbinder(T target) {
		return new DataSummaryUnbinder<T>(target);
	}

	protected static class DataSummaryUnbinder<T extends DataSummaryAcitivty> implements Unbinder {
		private T target;

		protected DataSummaryUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// unbind works only once: it clears the fields and then drops the target, so a second
			// call throws.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			clearViews(target);
			target = null;
		}

		/**
		 * Must null exactly the fields that bind assigns, or the activity keeps holding those
		 * views.
		 */
		protected void clearViews(T target) {
			target.recyclerView = null;
			target.etFilter = null;
			target.toolbar2 = null;
			target.relLoading = null;
			target.relFail = null;
			target.tvRetry = null;
		}
	}
}
