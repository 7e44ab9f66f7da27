/*
 * Sets up the milk production screen as swipeable pages with tabs that follow each other both
 * ways. The user passed in the intent is forwarded to the page adapter. Pager swipes update the
 * selected tab through TabLayoutOnPageChangeListener, and tab taps move the pager through the tab
 * listener.
 */
package com.landalio.Farmer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Adapter.AdapterVPRMilkProduction;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.R;

public class ActivityMilkProduction extends AppCompatActivity{

    private static final String sLOG_TAG = ActivityMilkProduction.class.getSimpleName();

    private Context coxContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milk_production);

        coxContext = this.getApplicationContext();

        //Initialise the Action Bar
        ActionBar clsActivityActionBar = getSupportActionBar();
        if(clsActivityActionBar != null){
            clsActivityActionBar.setTitle(coxContext.getResources().getString(R.string.activity_milk_production));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        initializeVariablesAndUIObjects();
    }

    private void initializeVariablesAndUIObjects(){

        Intent intent = getIntent();
        // May be null if the extra is missing; it is passed to the adapter as is.
        ModelUser clsUserSelectedCooperative = (ModelUser) intent.getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER);

        Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - clsUserSelectedCooperative: " + (clsUserSelectedCooperative != null ? "[REDACTED]" : "null"));

        final TabLayout tabLayout = findViewById(R.id.tablayMilkProductionTabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The page count is taken from the tabs already declared in the layout at this point, so
        // each tab has exactly one page.
        AdapterVPRMilkProduction adapter = new AdapterVPRMilkProduction(
                getSupportFragmentManager(),
                tabLayout.getTabCount(),
                clsUserSelectedCooperative
        );

        final ViewPager vprMilkProduction = findViewById(R.id.vprMilkProduction);
        vprMilkProduction.setAdapter(adapter);

        // Pager to tabs: a swipe selects the matching tab.
        vprMilkProduction.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs to pager: a tap shows the page at the tab's index, which matches because
                // the counts are equal.
                vprMilkProduction.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        int intClickedMenuOption = item.getItemId();

        if(intClickedMenuOption == android.R.id.home){
            //The Up button behaves like the Back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
