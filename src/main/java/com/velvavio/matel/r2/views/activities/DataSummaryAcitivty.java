/*
 * Shows leasing and cabang counts fetched from the API and filters them as the user types.
 * loadSummary sends the session token and device IMEI, then takes one of three outcomes: it fills
 * the lists, shows the failure panel with its retry link, or restarts at LoginActivity when
 * AppUtils.checkLoginStatus rejects the returned user. Two lists are kept: allCounts holds the
 * last response, and counts, the adapter's list, holds what is shown. filterCounts rebuilds counts
 * from allCounts on each keystroke.
 */
package com.velvavio.matel.r2.views.activities;

import android.content.Intent;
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.SessionManager;
import com.velvavio.matel.r2.api.models.LeasingCabangCounts;
import com.velvavio.matel.r2.models.User;
import com.velvavio.matel.r2.util.AppPreferences;
import com.velvavio.matel.r2.util.AppUtils;
import com.velvavio.matel.r2.views.adapters.DataSummaryPerLeasingCabangAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class DataSummaryAcitivty extends AppCompatActivity {
    /**
     * The displayed rows; the adapter holds this same list object, so it is cleared and refilled
     * in place and never reassigned.
     */
    private List<LeasingCabangCounts.LeasingCabangCount> counts;
    private DataSummaryPerLeasingCabangAdapter adapter;
    /**
     * Unfiltered rows from the last successful response; filterCounts reads only from here.
     */
    private List<LeasingCabangCounts.LeasingCabangCount> allCounts = new ArrayList<>();

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.etFilter)
    public EditText etFilter;
    @BindView(R.id.toolbar2)
    public Toolbar toolbar2;
    @BindView(R.id.relLoading)
    public RelativeLayout relLoading;
    @BindView(R.id.relFail)
    public RelativeLayout relFail;
    @BindView(R.id.tvRetry)
    public TextView tvRetry;

    private TextWatcher filterWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change reruns the filter, including deleting all text, and empty text restores
            // the full list.
            if (s != null) {
                filterCounts(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_summary);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar2);
        // The up arrow enabled here is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        counts = new ArrayList<>();
        adapter = new DataSummaryPerLeasingCabangAdapter(this, counts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSummary();
            }
        });

        etFilter.addTextChangedListener(filterWatcher);

        applyThemeColor();

        loadSummary();
    }

    /**
     * The same stored color is parsed for the status bar (Lollipop and later only) and for the
     * toolbar background on all versions.
     */
    private void applyThemeColor() {
        String color = AppPreferences.getStatusbarColor(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor(color));
        }
        toolbar2.setBackgroundColor(Color.parseColor(color));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void filterCounts(String filter) {
        counts.clear();
        // Matching is case-insensitive on leasing, on cabang, or on both joined by a space. With
        // leasing "Alpha" and cabang "North", the filter "ha no" matches only through the joined
        // text "alpha north".
        if (filter.length() == 0) {
            counts.addAll(allCounts);
            adapter.notifyDataSetChanged();
        } else {
            for (LeasingCabangCounts.LeasingCabangCount count : allCounts) {
                if (count.getLeasing().toLowerCase().contains(filter.toLowerCase())
                        || count.getCabang().toLowerCase().contains(filter.toLowerCase())
                        || (count.getLeasing() + " " + count.getCabang()).toLowerCase().contains(filter.toLowerCase())) {
                    counts.add(count);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void loadSummary() {
        // Retry calls this method again, so the fail panel is hidden and the loading panel shown
        // before each request.
        relLoading.setVisibility(View.VISIBLE);
        relFail.setVisibility(View.GONE);

        Call<LeasingCabangCounts> call = AppUtils.createApiService().getLeasingCabangCounts(SessionManager.getInstance().getToken(), AppUtils.getDeviceImei(this));
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they change views directly.
        call.enqueue(new Callback<LeasingCabangCounts>() {
            @Override
            public void onResponse(Call<LeasingCabangCounts> call, Response<LeasingCabangCounts> response) {
                // A null body, which Retrofit gives for an unsuccessful HTTP status, is handled
                // the same way as a network failure.
                if (response != null && response.body() != null) {
                    User user = response.body().getUser();
                    // The response carries the user; if the login check rejects it, the login
                    // screen is started and this activity finishes.
                    if (!AppUtils.checkLoginStatus(DataSummaryAcitivty.this, user)) {
                        redirectToLogin();
                        finish();
                    } else {
                        allCounts.clear();
                        counts.clear();
                        // Both lists receive the fresh data, so any text left in etFilter is not
                        // applied again until it changes.
                        allCounts.addAll(response.body().getData());
                        counts.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        relLoading.setVisibility(View.GONE);
                    }
                } else {//else failure
                    relLoading.setVisibility(View.GONE);
                    relFail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<LeasingCabangCounts> call, Throwable t) {
                relLoading.setVisibility(View.GONE);
                relFail.setVisibility(View.VISIBLE);
            }
        });
    }

    private void redirectToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK makes the login screen the only activity in a fresh
        // task, so back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // msg carries the inactive-account text only when the session has a user whose isActive is
        // false; otherwise the extra is null.
        bundle.putString("msg", SessionManager.getInstance().getUser() != null && !SessionManager.getInstance().getUser().isActive() ? "Akun anda saat ini sedang tidak aktif. Aktifkan kembali user anda dengan melakukan pembayaran. Klik untuk info lebih lanjut." : null);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
