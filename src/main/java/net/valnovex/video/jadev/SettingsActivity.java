/*
 * Theme picker that lists every registered Scoop flavor in a vertical RecyclerView, with the
 * current flavor marked. Tapping a flavor makes Scoop select it, sets RESULT_OK for the opener,
 * and restarts this screen without animation so the new colors cover every widget. The toolbar
 * title comes from an intent extra or from saved state; when it is empty, a string resource is
 * used instead.
 */
package net.valnovex.video.jadev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.ftinc.scoop.Flavor;
import com.ftinc.scoop.Scoop;
import com.ftinc.scoop.ui.FlavorRecyclerAdapter;

public class SettingsActivity extends AppCompatActivity implements FlavorRecyclerAdapter.OnItemClickListener {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private FlavorRecyclerAdapter adapter;

    /**
     * Kept so it survives recreation: onSaveInstanceState stores it under the same key that
     * readTitle reads.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Scoop.getInstance().apply(this);
        setContentView(R.layout.activity_scoop_settings);

        readTitle(savedInstanceState);

        setupToolbar();
        setupRecycler();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("com.ftinc.scoop.intent.EXTRA_TITLE", title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The up arrow (android.R.id.home) closes the screen; any other item goes to the default
        // handling.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onItemClick(View v, Flavor flavor, int position) {
        // The adapter is told as well, so the list marks the new flavor before the screen
        // restarts.
        Scoop.getInstance().choose(flavor);
        adapter.setCurrentFlavor(flavor);

        // this is cheap and dirty way of updating the theme: we recreate the activity
        // so the change reaches the entire widget colors

        Intent intent = new Intent(this, SettingsActivity.class);
        // The result is set before finish so the activity that opened this one gets RESULT_OK and
        // recreates itself with the new theme.
        setResult(Activity.RESULT_OK);
        finish();
        startActivity(intent);
        // Zero enter and exit animations make the restart look like an in-place refresh rather
        // than a new screen.
        overridePendingTransition(0, 0);
    }

    /**
     * Saved state is checked after the intent, so a restored title overrides the extra. When
     * neither is present the title stays null and setupToolbar falls back to the resource.
     */
    private void readTitle(Bundle savedInstanceState){
        if (getIntent() != null){
            title = getIntent().getStringExtra("com.ftinc.scoop.intent.EXTRA_TITLE");
        }

        if (savedInstanceState != null){
            title = savedInstanceState.getString("com.ftinc.scoop.intent.EXTRA_TITLE");
        }
    }

    private void setupToolbar(){
        // The layout's R.id.appbar toolbar is installed only when the theme gives no action bar;
        // its navigation icon then closes the screen.
        if (getSupportActionBar() == null) {
            toolbar = (Toolbar) findViewById(R.id.appbar);
            setSupportActionBar(toolbar);
            toolbar.setVisibility(View.VISIBLE);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        if (TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(R.string.activity_settings);
        }else {
            getSupportActionBar().setTitle(title);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void setupRecycler(){
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        adapter = new FlavorRecyclerAdapter(this);
        // Passes this activity, which implements FlavorRecyclerAdapter.OnItemClickListener, so that
        // onItemClick is called back.
        adapter.setOnItemClickListener(this);
        // The current flavor is set before the items are added so the list marks it on first bind.
        adapter.setCurrentFlavor(Scoop.getInstance().getCurrentFlavor());
        adapter.addAll(Scoop.getInstance().getFlavors());
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

}
