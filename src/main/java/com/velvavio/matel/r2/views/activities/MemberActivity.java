/*
 * Lists stored team members and lets the user add members through an inline form, delete them
 * through each row's edit button, or tap a row to return that member's name and phone to the
 * caller. onCreate binds the views, reads the "selectable" extra and builds the adapter around the
 * members list. It then wires the listeners. Every add, delete and resume calls reloadMembers,
 * which clears the adapter, queries RealmVehicleStore again and appends the results to the members
 * list before notifying the adapter.
 */
package com.velvavio.matel.r2.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.db.RealmVehicleStore;
import com.velvavio.matel.r2.db.models.TeamMember;
import com.velvavio.matel.r2.views.adapters.TeamListRealmAdapter;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class MemberActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.relNodata)
    public RelativeLayout relNodata;
    @BindView(R.id.relNewMember)
    public RelativeLayout relNewMember;
    @BindView(R.id.etNewMemberName)
    public EditText etNewMemberName;
    @BindView(R.id.etNewMemberPhone)
    public EditText etNewMemberPhone;
    @BindView(R.id.tvTambahkanNewMember)
    public TextView tvTambahkanNewMember;
    @BindView(R.id.btnTambah)
    public Button btnTambah;
    @BindView(R.id.tvBatalNewMember)
    public TextView tvBatalNewMember;

    /**
     * The same list object is handed to the adapter. reloadMembers appends query results to it and
     * then notifies the adapter, so replacing this reference would detach the two.
     */
    private List<TeamMember> members = new ArrayList<>();

    /**
     * Stays false unless the launching intent carries a "selectable" extra.
     */
    private boolean selectable = false;

    private TeamListRealmAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);
        // Must run before the adapter is built at the next steps, because the adapter receives the
        // boolean's value at construction and does not see later changes.
        readExtras();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new TeamListRealmAdapter(this, members, selectable);
        adapter.setOnItemClickListener(new TeamListRealmAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TeamMember member) {
                // The caller receives the member under the keys "memberName" and "memberPhone"
                // with result code 98, and this activity then closes.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("memberName", member.getNama());
                bundle.putString("memberPhone", member.getTelepon());
                intent.putExtras(bundle);
                setResult(98, intent);
                finish();
            }
        });

        adapter.setOnEditClickListener(new TeamListRealmAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(TeamMember member) {
                // The edit button deletes the member at once, with no confirmation, and then
                // rebuilds the list from storage.
                RealmVehicleStore.deleteTeamMember(member);
                reloadMembers();
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        // The floating button and btnTambah both open the same inline form.
        fab.setOnClickListener(showFormListener);
        btnTambah.setOnClickListener(showFormListener);

        tvBatalNewMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideNewMemberForm();
            }
        });

        tvTambahkanNewMember.setOnClickListener(saveListener);
    }

    /**
     * Hiding btnTambah while the form is open leaves only the form's own buttons to act on.
     * hideNewMemberForm reverses both changes.
     */
    private void showNewMemberForm(){
        relNewMember.setVisibility(View.VISIBLE);
        btnTambah.setVisibility(View.GONE);
    }

    private void hideNewMemberForm(){
        relNewMember.setVisibility(View.GONE);
        btnTambah.setVisibility(View.VISIBLE);
    }

    /**
     * The listener fields are initialized when the activity is constructed, before onCreate, so
     * they are already set when onCreate attaches them even though they appear later in the file.
     */
    View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The name is checked before the phone, so only the first empty field is reported.
            // Only a zero-length string is rejected: a name of "  " passes and is stored.
            if(etNewMemberName.getText().toString()==null || etNewMemberName.getText().toString().isEmpty()){
                Toast.makeText(MemberActivity.this, "Nama member harus diisi", Toast.LENGTH_SHORT).show();
            } else if(etNewMemberPhone.getText().toString()==null || etNewMemberPhone.getText().toString().isEmpty()){
                Toast.makeText(MemberActivity.this, "Nomor telepon member harus diisi", Toast.LENGTH_SHORT).show();
            } else {
                // The form is hidden but its text fields are not cleared, so the previous input is
                // still there when the form is opened again.
                RealmVehicleStore.addTeamMember(etNewMemberName.getText().toString(), etNewMemberPhone.getText().toString());
                hideNewMemberForm();
                reloadMembers();
            }
        }
    };

    View.OnClickListener showFormListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showNewMemberForm();
        }
    };

    private void readExtras(){
        Bundle b = getIntent().getExtras();
        if(b!=null){
            // With no extras, or no "selectable" key, the field keeps its false default.
            if(b.containsKey("selectable")) this.selectable = b.getBoolean("selectable");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow behaves like Back, so it closes the screen without putting any member
            // data in the result.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after every onCreate and each return to the screen, so the list reflects changes
        // made while the activity was paused.
        reloadMembers();
    }

    private void reloadMembers(){
        adapter.clearItems();
        RealmResults<TeamMember> teamMembers = RealmVehicleStore.queryTeamMembers();
        // With a null or empty query result, nothing is appended and the no-data panel is shown.
        // When at least one member exists, the panel is hidden after the rows are added.
        if(teamMembers!=null && teamMembers.size()>0){
            members.addAll(teamMembers);
            adapter.notifyDataSetChanged();
            relNodata.setVisibility(View.GONE);
        } else {
            relNodata.setVisibility(View.VISIBLE);
        }
    }

}
