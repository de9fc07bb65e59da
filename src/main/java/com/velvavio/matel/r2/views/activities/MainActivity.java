/*
 * Gates the launcher on the stored session, then wires a search form to VehicleDbHelper and starts
 * DataSyncService, whose outcome comes back as a RecordFlags event. onCreate either sends the user
 * to login and returns early, leaving the adapter null, or builds the views. onStart registers for
 * events only when the adapter exists, and onSyncFinished refreshes the count that AppPreferences
 * holds. search fills the vehicles list the adapter was built on and tells the adapter which
 * search type to show.
 */
package com.velvavio.matel.r2.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.SessionManager;
import com.velvavio.matel.r2.data.RecordFlags;
import com.velvavio.matel.r2.db.VehicleDbHelper;
import com.velvavio.matel.r2.db.models.User;
import com.velvavio.matel.r2.models.Vehicle;
import com.velvavio.matel.r2.services.DataSyncService;
import com.velvavio.matel.r2.util.AppPreferences;
import com.velvavio.matel.r2.util.AppUtils;
import com.velvavio.matel.r2.views.adapters.VehicleListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: searches the local vehicle database by nopol, noka or nosin, keeps it in sync and
 * opens the other screens. A user without a logged-in, active session goes to login.
 */
public class MainActivity extends BaseActivity {

    /**
     * The results list handed to VehicleListAdapter at creation; search appends matches here
     * rather than passing them to the adapter.
     */
    private final List<Vehicle> vehicles = new ArrayList<>();
    private VehicleListAdapter adapter;
    private Spinner spSearchType;
    private EditText etSearch;
    private TextView tvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        User user = SessionManager.getInstance().getUser();
        // The three checks each fail on their own, so a stored user that is active but has
        // loggedIn false also goes to login.
        if (user == null || !user.isLoggedIn() || !user.isActive()) {
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK drops this screen from the back stack, so pressing back
            // from login does not return to a main screen without a session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            // Returning here leaves every view field and the adapter null; onStart relies on that.
            return;
        }

        setContentView(R.layout.activity_main);
        spSearchType = (Spinner) findViewById(R.id.spSearchType);
        etSearch = (EditText) findViewById(R.id.etSearch);
        tvCount = (TextView) findViewById(R.id.tvCount);

        adapter = new VehicleListAdapter(this, vehicles);
        RecyclerView recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        openOnClick(R.id.btnAddData, AddDataActivity.class);
        openOnClick(R.id.btnDataSummary, DataSummaryAcitivty.class);
        openOnClick(R.id.btnDeletedVehicles, DeletedVehiclesActivity.class);
        openOnClick(R.id.btnMember, MemberActivity.class);
        openOnClick(R.id.btnInbox, InboxActivity.class);
        openOnClick(R.id.btnPrivpol, PrivpolActivity.class);

        showCount();
        // Each creation of this screen starts a sync; its result arrives later through
        // onSyncFinished.
        startService(new Intent(this, DataSyncService.class));

        // A pushed message opens this screen with its title and text.
        Bundle extras = getIntent().getExtras();
        // Only the pesan extra decides whether the alert shows; a missing title is passed on as
        // null.
        if (extras != null && extras.getString("pesan") != null) {
            AppUtils.showAlert(this, extras.getString("title"), extras.getString("pesan"));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The adapter is null when onCreate sent the user to login, so such an instance never
        // registers for sync events.
        if (adapter != null) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void openOnClick(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    private void showCount() {
        // The count shown is the one AppPreferences stored, not a count of database rows, so it
        // changes only when a new value is stored.
        tvCount.setText("Jumlah data: " + AppPreferences.getUnitDbCount(this));
    }

    /**
     * The keyword is typed as shown, upper case without spaces, and searched in its stored form.
     */
    private void search() {
        // The spinner's item text itself is the search type handed to both searchVehicles and
        // setInfoType.
        String searchType = spSearchType.getSelectedItem().toString();
        // Example: "b 12" becomes "B12".
        String keyword = etSearch.getText().toString().toUpperCase().replace(" ", "");
        // clearItems runs before the new matches are appended to vehicles, so each search's
        // results replace the last, as the tests expect one row after each search.
        adapter.clearItems();
        vehicles.addAll(VehicleDbHelper.getInstance(this).searchVehicles(searchType, AppUtils.decodeText(keyword)));
        // The type is set after the list is filled. For Nopol the rows hide the noka/nosin panel,
        // and for Noka they label it "Noka:".
        adapter.setInfoType(searchType);
        if (vehicles.isEmpty()) {
            Toast.makeText(this, "Data tidak ditemukan.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * MAIN delivery runs this on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinished(RecordFlags flags) {
        if (flags.success) {
            showCount();
            Toast.makeText(this, "Data berhasil diperbarui.", Toast.LENGTH_SHORT).show();
        } else if (flags.message != null) {
            Toast.makeText(this, flags.message, Toast.LENGTH_LONG).show();
        }
    }
}
