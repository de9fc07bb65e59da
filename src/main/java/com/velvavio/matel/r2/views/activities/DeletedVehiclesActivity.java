/*
 * Lists deleted vehicles from VehicleDbHelper in a RecyclerView and lets the user narrow them by a
 * typed keyword. Every path that changes what is shown goes through loadVehicles: onResume, a
 * keystroke in etFilter, closing the filter, and a delete reported by the adapter. loadVehicles
 * refetches, swaps the adapter's data and toggles the no-data panel. onCreate must finish wiring
 * the adapter before any of these run, since loadVehicles uses it.
 */
package com.velvavio.matel.r2.views.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.db.VehicleDbHelper;
import com.velvavio.matel.r2.models.Vehicle;
import com.velvavio.matel.r2.util.AppPreferences;
import com.velvavio.matel.r2.views.adapters.DeletedVehicleListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeletedVehiclesActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;


    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    private DeletedVehicleListAdapter adapter;
    /**
     * Replaced by the result of each loadVehicles call, so the list passed to the adapter's
     * constructor is not the one held afterwards.
     */
    private List<Vehicle> vehicles = new ArrayList<>();
    @BindView(R.id.relNodata)
    public RelativeLayout relNodata;
    @BindView(R.id.relNewMember)
    public RelativeLayout relNewMember;

    @BindView(R.id.etNewMemberName)
    public EditText etNewMemberName;

    @BindView(R.id.etNewMemberPhone)
    public EditText etNewMemberPhone;
    /**
     * Set from the optional "selectable" boolean extra in readSelectableExtra, and stays false
     * when the extra is absent.
     */
    private boolean selectableMode = false;

    @BindView(R.id.etFilter)
    public EditText etFilter;

    @BindView(R.id.imageButtonSearch)
    public ImageButton imageButtonSearch;

    TextWatcher filterWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text and a lone space both count as no filter and pass null, as onResume does.
            // Any other text, two spaces included, is sent as the keyword.
            if(s==null||s.toString().equals("")||s.toString().equals(" ")){
                loadVehicles(null);
            }else{

                loadVehicles(s.toString());
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            toggleFilterVisibility();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deleted_vehicles);
        // Binding must come before every use of the bound fields below, starting with the toolbar.
        ButterKnife.bind(this);
        readSelectableExtra();
        // The toolbar becomes the action bar here, so the next line has an action bar on which to
        // show the up arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new DeletedVehicleListAdapter(this,vehicles);
        // A delete in the list reloads with a null keyword, so the shown rows are no longer
        // filtered even if text remains in etFilter.
        adapter.setListener(new DeletedVehicleListAdapter.OnVehicleDeletedListener() {
            @Override
            public void onVehicleDeleted(Vehicle deletedVehicle) {
                loadVehicles(null);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        imageButtonSearch.setOnClickListener(searchClickListener);
        etFilter.addTextChangedListener(filterWatcher);
        // Called last because it tints the toolbar, which must already be bound and installed.
        applyStatusBarColor();
    }

    private void applyStatusBarColor() {
        String colorString = AppPreferences.getStatusbarColor(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
            // status bar colour needs API 21, while the toolbar is tinted on every version.
            window.setStatusBarColor(Color.parseColor(colorString));
        }
        toolbar.setBackgroundColor(Color.parseColor(colorString));
    }

    private void toggleFilterVisibility() {
        // The filter field's visibility is the toggle state, and the button icon switches to match
        // it.
        if(etFilter.getVisibility()==View.GONE){
            etFilter.setVisibility(View.VISIBLE);
            imageButtonSearch.setImageResource(R.drawable.delete);
        }else{
            etFilter.setVisibility(View.GONE);
            imageButtonSearch.setImageResource(R.drawable.search);
            // Hiding the filter reloads the unfiltered list but keeps the typed text. Reopening
            // the filter then shows everything until the text changes again.
            loadVehicles(null);

        }
    }

    private void readSelectableExtra() {
        Bundle extras = this.getIntent().getExtras();
        if(extras!=null && extras.containsKey("selectable")){
            this.selectableMode = extras.getBoolean("selectable");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            //When home is clicked
            case android.R.id.home:
                // The up arrow enabled in onCreate behaves like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made while another screen was in front.
        loadVehicles(null);
    }


    private void loadVehicles(String keyword) {
        // The adapter is emptied before the query so that a null or empty result leaves no stale
        // rows; refresh at the end runs in both branches.
        adapter.clear();
        vehicles.clear();
        vehicles = VehicleDbHelper.getInstance(this).searchDeletedVehicles(keyword);
        // A null result is treated like an empty one: the no-data panel shows and the adapter
        // stays empty.
        if(vehicles!=null&&vehicles.size()>0){
            adapter.setVehicles(vehicles);
            relNodata.setVisibility(View.GONE);
        }else{
            relNodata.setVisibility(View.VISIBLE);
        }
        adapter.refresh();
    }


}
