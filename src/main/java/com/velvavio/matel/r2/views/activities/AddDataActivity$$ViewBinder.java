/*
 * Connects AddDataActivity's public view fields to the views of its layout for ButterKnife, and
 * clears them again on unbind. bind first creates the unbinder. It then looks up each required
 * view by resource id in the source, casts it to the field's type and stores it on the target, and
 * finally returns that unbinder. The unbinder holds the target until unbind, which nulls the same
 * fields once.
 */
package com.velvavio.matel.r2.views.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvavio.matel.r2.R;

/**
 * T is bounded by AddDataActivity so that the assignments below compile against that activity's
 * public fields.
 */
public class AddDataActivity$$ViewBinder<T extends AddDataActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		// The unbinder is obtained through the overridable createUnbinder, so a subclass can
		// return an unbinder that clears further fields.
		AddDataUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// findRequiredView fails with the quoted field description when the id is missing from the
		// source, and castView fails when the view is not of the field's type. A layout change
		// therefore breaks binding here rather than leaving a field null.
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
		target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
		view = finder.findRequiredView(source, R.id.relNewDataForm, "field 'relNewDataForm'");
		target.relNewDataForm = finder.castView(view, R.id.relNewDataForm, "field 'relNewDataForm'");
		// The id relNodata is stored in the field relNoData; the description string names the
		// field, not the id.
		view = finder.findRequiredView(source, R.id.relNodata, "field 'relNoData'");
		target.relNoData = finder.castView(view, R.id.relNodata, "field 'relNoData'");
		view = finder.findRequiredView(source, R.id.etNopol, "field 'etNopol'");
		target.etNopol = finder.castView(view, R.id.etNopol, "field 'etNopol'");
		view = finder.findRequiredView(source, R.id.etModelKendaraan, "field 'etModelKendaraan'");
		target.etModelKendaraan = finder.castView(view, R.id.etModelKendaraan, "field 'etModelKendaraan'");
		view = finder.findRequiredView(source, R.id.etWarna, "field 'etWarna'");
		target.etWarna = finder.castView(view, R.id.etWarna, "field 'etWarna'");
		view = finder.findRequiredView(source, R.id.etTahun, "field 'etTahun'");
		target.etTahun = finder.castView(view, R.id.etTahun, "field 'etTahun'");
		view = finder.findRequiredView(source, R.id.etLeasing, "field 'etLeasing'");
		target.etLeasing = finder.castView(view, R.id.etLeasing, "field 'etLeasing'");
		view = finder.findRequiredView(source, R.id.etCabang, "field 'etCabang'");
		target.etCabang = finder.castView(view, R.id.etCabang, "field 'etCabang'");
		view = finder.findRequiredView(source, R.id.crdFilter, "field 'crdFilter'");
		target.crdFilter = finder.castView(view, R.id.crdFilter, "field 'crdFilter'");
		view = finder.findRequiredView(source, R.id.tvTambahkan, "field 'tvTambahkan'");
		target.tvTambahkan = finder.castView(view, R.id.tvTambahkan, "field 'tvTambahkan'");
		view = finder.findRequiredView(source, R.id.tvBatal, "field 'tvBatal'");
		target.tvBatal = finder.castView(view, R.id.tvBatal, "field 'tvBatal'");
		view = finder.findRequiredView(source, R.id.etFilter, "field 'etFilter'");
		target.etFilter = finder.castView(view, R.id.etFilter, "field 'etFilter'");
		view = finder.findRequiredView(source, R.id.imageButtonSearch, "field 'imageButtonSearch'");
		target.imageButtonSearch = finder.castView(view, R.id.imageButtonSearch, "field 'imageButtonSearch'");
		view = finder.findRequiredView(source, R.id.btnAddNewData, "field 'btnAddNewData'");
		target.btnAddNewData = finder.castView(view, R.id.btnAddNewData, "field 'btnAddNewData'");
		return unbinder;
	}

	protected AddDataUnbinder<T> createUnbinder(T target) {
		return new AddDataUnbinder<T>(target);
	}

	protected static class AddDataUnbinder<T extends AddDataActivity> implements Unbinder {
		private T target;

		protected AddDataUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second unbind throws, because target is set to null after the first call.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			clearViews(target);
			target = null;
		}

		/**
		 * Nulls the same fifteen fields that bind sets, so the activity stops holding its views
		 * after unbinding; a field added to bind must also be added here.
		 */
		protected void clearViews(T target) {
			target.recyclerview = null;
			target.relNewDataForm = null;
			target.relNoData = null;
			target.etNopol = null;
			target.etModelKendaraan = null;
			target.etWarna = null;
			target.etTahun = null;
			target.etLeasing = null;
			target.etCabang = null;
			target.crdFilter = null;
			target.tvTambahkan = null;
			target.tvBatal = null;
			target.etFilter = null;
			target.imageButtonSearch = null;
			target.btnAddNewData = null;
		}
	}
}
