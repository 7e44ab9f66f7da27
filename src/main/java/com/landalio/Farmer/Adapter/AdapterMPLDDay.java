/*
 * Shows an array of ModelMPLDDay records in a RecyclerView, with one row for each array element.
 * The RecyclerView calls onCreateViewHolder to inflate the rv_mpld_no_icon row and find its four
 * text views once. It then calls onBindViewHolder to copy the four values of the element at a
 * given position into those views.
 */
package com.landalio.Farmer.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landalio.Farmer.Model.ModelMPLDDay;
import com.landalio.Farmer.R;

/**
 * <p>
 * Adapter for the list of Milk Production records
 */

public class AdapterMPLDDay extends RecyclerView.Adapter<AdapterMPLDDay.ViewHolder> {
    /**
     * Kept as passed in. Row positions are array indexes, so row 0 shows element 0 and the array
     * length is the row count.
     */
    private ModelMPLDDay[] modelMPLDDay;

    /**
     * Constructor for AdapterMPLDDay using an array of type ModelMPLDDay
     */
    public AdapterMPLDDay(ModelMPLDDay[] modelMPLDDay) {
        this.modelMPLDDay = modelMPLDDay;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_mpld_no_icon,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All four views are set on every bind, so a recycled holder keeps no text from the row it
        // showed before.
        holder.collectionTimeText.setText(modelMPLDDay[position].getCollectionTimeText());
        holder.mpldMilkAmountMilk.setText(modelMPLDDay[position].getMpldMilkAmountMilk());
        holder.mpldProductionValue.setText(modelMPLDDay[position].getMpldProductionValue());
        holder.mpldProductionRate.setText(modelMPLDDay[position].getMpldProductionRate());
    }

    @Override
    public int getItemCount() {
        return modelMPLDDay.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView collectionTimeText;
        public TextView mpldMilkAmountMilk;
        public TextView mpldProductionValue;
        public TextView mpldProductionRate;

        /**
         * The views are found here once per inflated row, so binds do not search the view tree
         * again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            collectionTimeText = itemView.findViewById(R.id.collectionTimeText);
            mpldMilkAmountMilk = itemView.findViewById(R.id.mpldMilkAmountMilk);
            mpldProductionValue = itemView.findViewById(R.id.mpldProductionValue);
            mpldProductionRate = itemView.findViewById(R.id.mpldProductionRate);


        }
    }
}
