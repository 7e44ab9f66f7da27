/*
 * Shows a fixed, three-row list of morning, afternoon and evening milk collections, with volume,
 * amount and rate text built in code. The action bar shows a literal title and an Up arrow that
 * acts like Back.
 */
package com.landalio.Farmer.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalio.Farmer.Adapter.AdapterMPLDDay;
import com.landalio.Farmer.Model.ModelMPLDDay;
import com.landalio.Farmer.R;

public class ActivityMilkProductionListDetailDay extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milk_production_list_detail_day);

        //Hard coded data of the Milk Collection.
        ModelMPLDDay clsMPLDDay1 = new ModelMPLDDay("Morning", "64L", "KSh. 10,214" , "Ksh.20/L");
        ModelMPLDDay clsMPLDDay2 = new ModelMPLDDay("Afternoon", "56L", "KSh. 10,214" , "Ksh.20/L");
        ModelMPLDDay clsMPLDDay3 = new ModelMPLDDay("Evening", "48L", "KSh. 10,214" , "Ksh.20/L");

        // Row order in this array is the display order: morning, afternoon, evening.
        ModelMPLDDay[] scMPLD = {clsMPLDDay1, clsMPLDDay2, clsMPLDDay3};

        RecyclerView recyclerView = findViewById(R.id.recyclerViewMPLDay);
        AdapterMPLDDay adapterMPLD = new AdapterMPLDDay(scMPLD);

        // The three rows never change, so the list size is fixed.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterMPLD);

        //Initialise the Action Bar
        ActionBar clsActivityActionBar = getSupportActionBar();
        if(clsActivityActionBar != null){
            // A literal title, unlike the other screens, which load theirs from string resources.
            clsActivityActionBar.setTitle("Milk Production");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int intClickedMenuOption = item.getItemId();

        if(intClickedMenuOption == android.R.id.home){
            //The Up button behaves like the Back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
