/*
 * Lists vehicles stored in Realm and lets the user add or edit one through an inline form, writing
 * each save both to Realm and to an SQLite row through VehicleDbHelper. onCreate binds the views,
 * wires the adapter's edit and delete callbacks and the buttons, and loads the list.
 * filterVehicles then reloads the list from Realm after every save, delete, closing of the filter
 * or filter keystroke. selectedVehicle is the shared state that picks the mode: null means the
 * form adds a new record, non-null means it edits that vehicle. The writers read the form fields,
 * so the fields are cleared only after both stores are written.
 */
package com.velvavio.matel.r2.views.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.db.RealmVehicleStore;
import com.velvavio.matel.r2.db.VehicleDbHelper;
import com.velvavio.matel.r2.db.models.Vehicle;
import com.velvavio.matel.r2.util.AppPreferences;
import com.velvavio.matel.r2.views.adapters.MyDataRealmAdapter;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class AddDataActivity extends AppCompatActivity {
	/**
	 * These fields are public because AddDataActivity$$ViewBinder assigns and clears them
	 * directly; they are null before ButterKnife.bind runs in onCreate and after unbinding.
	 */
	@BindView(R.id.recyclerview)
	public RecyclerView recyclerview;
	@BindView(R.id.crdFilter)
	public CardView crdFilter;
	@BindView(R.id.relNewDataForm)
	public RelativeLayout relNewDataForm;
	@BindView(R.id.relNodata)
	public RelativeLayout relNoData;
	@BindView(R.id.etNopol)
	public EditText etNopol;
	@BindView(R.id.etModelKendaraan)
	public EditText etModelKendaraan;
	@BindView(R.id.etWarna)
	public EditText etWarna;
	@BindView(R.id.etTahun)
	public EditText etTahun;
	@BindView(R.id.etLeasing)
	public EditText etLeasing;
	@BindView(R.id.etCabang)
	public EditText etCabang;
	@BindView(R.id.tvTambahkan)
	public TextView tvTambahkan;
	@BindView(R.id.tvBatal)
	public TextView tvBatal;
	@BindView(R.id.etFilter)
	public EditText etFilter;
	@BindView(R.id.imageButtonSearch)
	public ImageButton imageButtonSearch;
	@BindView(R.id.btnAddNewData)
	public Button btnAddNewData;

	private MyDataRealmAdapter adapter;
	/**
	 * The list handed to the adapter; filterVehicles appends query results to it and then notifies
	 * the adapter.
	 */
	private List<Vehicle> vehicles = new ArrayList<>();
	/**
	 * The vehicle being edited, or null while adding; the adapter's edit callback sets it, and it
	 * is reset to null on cancel and after each save.
	 */
	Vehicle selectedVehicle = null;

	TextWatcher filterWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
			// Empty text or a single space shows every vehicle; any other text is a
			// case-insensitive substring search on nopol, so typing "12" matches a stored nopol
			// "B1234CD".
			if (sequence != null && !sequence.toString().equals("") && !sequence.toString().equals(" "))
				filterVehicles(sequence.toString());
			else
				filterVehicles(null);
		}

		@Override
		public void afterTextChanged(Editable editable) {

		}
	};

	View.OnClickListener searchClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			toggleFilter();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_data);
		ButterKnife.bind(this);

		adapter = new MyDataRealmAdapter(this, vehicles, false);
		adapter.setDeleteListener(new MyDataRealmAdapter.OnDeleteListener() {
			@Override
			public void onDelete(Vehicle vehicle) {
				// After a delete the whole list is reloaded without the filter, even if etFilter
				// still holds search text.
				filterVehicles(null);
			}
		});
		adapter.setEditListener(new MyDataRealmAdapter.OnEditListener() {
			@Override
			public void onEdit(Vehicle vehicle) {
				// Remembering the vehicle switches saveForm to its update path.
				selectedVehicle = vehicle;
				showVehicleForm(selectedVehicle);
			}
		});
		recyclerview.setLayoutManager(new LinearLayoutManager(this));
		recyclerview.setAdapter(adapter);

		// The first load shows every stored vehicle, or the relNoData panel if there are none.
		filterVehicles(null);

		btnAddNewData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the form for selectedVehicle, which is null after a save or cancel, so a
				// null here gives an empty add form.
				showVehicleForm(selectedVehicle);
			}
		});

		tvTambahkan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				saveForm();
			}
		});
		tvBatal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancelling restores the list controls, empties the form and drops the selection,
				// so the next save inserts instead of updating.
				relNewDataForm.setVisibility(View.GONE);
				btnAddNewData.setVisibility(View.VISIBLE);
				crdFilter.setVisibility(View.VISIBLE);

				etNopol.setText(null);
				etModelKendaraan.setText(null);
				etLeasing.setText(null);
				etTahun.setText(null);
				etWarna.setText(null);
				etCabang.setText(null);

				selectedVehicle = null;
			}
		});

		imageButtonSearch.setOnClickListener(searchClickListener);
		etFilter.addTextChangedListener(filterWatcher);

		applyStatusBarColor();
	}

	/**
	 * Color.parseColor throws IllegalArgumentException if the stored value is not a color string;
	 * the status bar color can only be set from Lollipop on, so older devices keep the theme's
	 * color.
	 */
	private void applyStatusBarColor() {
		String statusbarColor = AppPreferences.getStatusbarColor(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(Color.parseColor(statusbarColor));
		}
	}

	/**
	 * Switch to the data form. pre-filled with the provided vehicle's information.
	 *
	 * @param vehicle the selected {@link Vehicle} that will be edited.
	 */
	void showVehicleForm(Vehicle vehicle) {
		// Edit mode copies the vehicle into the fields and disables etNopol, because nopol is the
		// key used to find and replace the record on save; add mode enables it again, since an
		// earlier edit may have left it disabled.
		if (vehicle != null) {
			etNopol.setText(vehicle.getNopol());
			etModelKendaraan.setText(vehicle.getModel());
			etLeasing.setText(vehicle.getCompany());
			etTahun.setText(String.valueOf(vehicle.getYear()));
			etWarna.setText(vehicle.getWarna());
			etCabang.setText(vehicle.getCabang());
			etNopol.setEnabled(false);

			tvTambahkan.setText("UBAH");
		} else {
			etNopol.setEnabled(true);
			tvTambahkan.setText("TAMBAHKAN");
		}
		relNewDataForm.setVisibility(View.VISIBLE);
		btnAddNewData.setVisibility(View.GONE);
		crdFilter.setVisibility(View.GONE);
	}

	private void toggleFilter() {
		// Opening shows the text field and swaps the icon to the delete drawable; closing hides
		// the field and reloads every vehicle without clearing the text typed in etFilter.
		if (etFilter.getVisibility() == View.GONE) {
			etFilter.setVisibility(View.VISIBLE);
			imageButtonSearch.setImageResource(R.drawable.delete);
		} else {
			etFilter.setVisibility(View.GONE);
			imageButtonSearch.setImageResource(R.drawable.search);
			filterVehicles(null);
		}
	}

	private void saveForm() {
		// Nothing is written unless validateForm passes, and validateForm shows its own toast when
		// it fails.
		if (validateForm()) {

			//update the data
			if (selectedVehicle != null) {
				// Both edit steps read the form fields, so they run before clearForm. The SQLite
				// row is deleted by the vehicle's stored nopol and inserted again, while Realm
				// updates the object found by that same nopol.
				replaceVehicleRecord(selectedVehicle);
				updateVehicle(selectedVehicle);
			} else { //save new data
				// New records go to Realm first and then to SQLite, both keyed by the same
				// normalized nopol.
				insertVehicleInRealm();
				insertVehicleRecord();
			}
			clearForm();
			relNewDataForm.setVisibility(View.GONE);
			btnAddNewData.setVisibility(View.VISIBLE);
			crdFilter.setVisibility(View.VISIBLE);
			selectedVehicle = null;

			// The reload ignores any filter text, so the saved vehicle appears in the full list.
			filterVehicles(null);
		}
	}

	private void updateVehicle(Vehicle vehicle) {
		Realm realm = Realm.getDefaultInstance();
		realm.beginTransaction();
		// Nopol is normalized as in the other writers: " b 12 cd " becomes "B 12 CD" after
		// upper-casing and trimming, then "B12CD" once the spaces are removed.
		String nopol = etNopol.getText().toString().toUpperCase().trim().replace(" ", "");
		Vehicle updated;
		// On the save path vehicle is selectedVehicle, which is non-null there, so the record is
		// looked up by its stored nopol.
		if (vehicle == null) {
			updated = realm.createObject(Vehicle.class, nopol);
		} else {
			updated = realm.where(Vehicle.class).equalTo("nopol", vehicle.getNopol()).findFirst();
		}
		updated.setCompany(etLeasing.getText().toString());
		updated.setModel(etModelKendaraan.getText().toString());
		updated.setWarna(etWarna.getText().toString());
		// Year is optional; a blank field, or one that is not a number, leaves the stored year
		// unchanged.
		if (!isBlank(etTahun)) {
			try {
				updated.setYear(Integer.parseInt(etTahun.getText().toString()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		updated.setCabang(etCabang.getText().toString());

		// Every field is set inside one transaction, which is committed before the Realm instance
		// is closed.
		updated.setAddedByUser(true);
		realm.copyToRealmOrUpdate(updated);
		realm.commitTransaction();
		realm.close();
	}

	private void replaceVehicleRecord(Vehicle vehicle) {
		// The row is rebuilt entirely from the form; etNopol is disabled in edit mode, so its text
		// is the vehicle's nopol as it was displayed, normalized again here.
		String nopol = etNopol.getText().toString().toUpperCase().trim().replace(" ", "");
		int year = 0;
		if (!isBlank(etTahun)) {
			try {
				year = Integer.parseInt(etTahun.getText().toString());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		// replace the existing record of the edited vehicle
		VehicleDbHelper.getInstance(this).deleteVehicle(vehicle.getNopol());
		// A blank year, or one that is not a number, is passed as 0 to the SQLite row.
		VehicleDbHelper.getInstance(this).insertVehicleRow(nopol,
				etModelKendaraan.getText().toString(),
				etWarna.getText().toString(),
				year,
				etLeasing.getText().toString(),
				etCabang.getText().toString(),
				true);
	}

	private void insertVehicleRecord() {
		String nopol = etNopol.getText().toString().toUpperCase().trim().replace(" ", "");
		// As in replaceVehicleRecord, a year such as "20x5" logs the NumberFormatException and the
		// row gets 0.
		int year = 0;
		if (!isBlank(etTahun)) {
			try {
				year = Integer.parseInt(etTahun.getText().toString());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		VehicleDbHelper.getInstance(this).insertVehicleRow(nopol,
				etModelKendaraan.getText().toString(),
				etWarna.getText().toString(),
				year,
				etLeasing.getText().toString(),
				etCabang.getText().toString(),
				true);
	}

	private void insertVehicleInRealm() {
		Realm realm = Realm.getDefaultInstance();
		realm.beginTransaction();
		// Realm's createObject with a primary-key value throws if that key already exists; before
		// this path runs, validateForm looks the nopol up through RealmVehicleStore.
		Vehicle vehicle = realm.createObject(Vehicle.class, etNopol.getText().toString().toUpperCase().trim().replace(" ", ""));

		vehicle.setCompany(etLeasing.getText().toString());
		vehicle.setModel(etModelKendaraan.getText().toString());
		vehicle.setWarna(etWarna.getText().toString());
		// A blank or non-numeric year is skipped, so setYear is never called for the new object.
		if (!isBlank(etTahun)) {
			try {
				vehicle.setYear(Integer.parseInt(etTahun.getText().toString()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		vehicle.setCabang(etCabang.getText().toString());

		vehicle.setAddedByUser(true);
		realm.copyToRealm(vehicle);
		realm.commitTransaction();
		realm.close();
	}

	private boolean validateForm() {
		boolean validated = false;

		// The checks run in order, and only the first failing one shows a toast. Nopol, model and
		// leasing must be non-blank, and when adding (selectedVehicle null) no vehicle may already
		// exist with the typed nopol. Warna, year and cabang are optional.
		if (isBlank(etNopol)) {
			Toast.makeText(this, "Nopol tidak boleh kosong.", Toast.LENGTH_SHORT).show();
		} else if (isBlank(etModelKendaraan)) {
			Toast.makeText(this, "Model kendaraan tidak boleh kosong.", Toast.LENGTH_SHORT).show();
		} else if (isBlank(etLeasing)) {
			Toast.makeText(this, "Leasing tidak boleh kosong.", Toast.LENGTH_SHORT).show();
		} else if (selectedVehicle == null && RealmVehicleStore.findVehicle(etNopol.getText().toString()) != null) {
			Toast.makeText(this, "Sudah ada kendaaraan dengan nopol " + etNopol.getText().toString() + ".", Toast.LENGTH_SHORT).show();
		} else {
			validated = true;
		}
		return validated;
	}

	private boolean isBlank(EditText text) {
		// Whitespace-only text counts as blank, so "   " fails the required-field checks.
		return text.getText() == null || text.getText().toString() == null || text.getText().toString().trim().isEmpty();
	}

	private void clearForm() {
		etNopol.setText(null);
		etModelKendaraan.setText(null);
		etCabang.setText(null);
		etLeasing.setText(null);
		etTahun.setText(null);
		etWarna.setText(null);
	}

	/**
	 * Search in the database and reload the results. if nopol is null,
	 * the search is not applied.
	 *
	 * @param nopol the nopol to search for, or null for all vehicles
	 */
	private void filterVehicles(String nopol) {
		// The adapter is cleared before the query runs, and the results are then appended to
		// vehicles, the list the adapter was built with.
		adapter.clear();
		Realm realm = Realm.getDefaultInstance();
		RealmResults<Vehicle> realmResults;
		if (nopol == null) {
			realmResults = realm.where(Vehicle.class).findAll();
		} else {
			// Case-insensitive substring match on nopol: "cd" finds "B12CD".
			realmResults = realm.where(Vehicle.class).contains("nopol", nopol, Case.INSENSITIVE).findAll();
		}
		// No match shows the relNoData panel; any match hides it.
		if (realmResults != null && realmResults.size() > 0) {
			vehicles.addAll(realmResults);
			adapter.notifyDataSetChanged();
			relNoData.setVisibility(View.GONE);
		} else {
			relNoData.setVisibility(View.VISIBLE);
		}
	}
}
