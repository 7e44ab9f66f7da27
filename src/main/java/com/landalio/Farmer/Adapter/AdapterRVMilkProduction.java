/*
 * Shows milk production records in a RecyclerView, one row per record in the list given to the
 * constructor. onCreateViewHolder inflates the row layout, and the holder looks up its four
 * TextViews once. onBindViewHolder then only formats the record at the given position and sets the
 * text. The adapter keeps the caller's list itself, so later edits to that list reach the rows
 * only after the caller notifies the adapter.
 */
package com.landalio.Farmer.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landalio.Farmer.Model.ModelMilkProduction;
import com.landalio.Farmer.R;

import java.util.List;

public class AdapterRVMilkProduction extends RecyclerView.Adapter<AdapterRVMilkProduction.RVMilkProductionViewHolder>
{
    /**
     * This is the same list object the caller passed in. getItemCount and onBindViewHolder both
     * read it, so it must not be null.
     */
    private List<ModelMilkProduction> lsMilkProductionRecords ;

    public AdapterRVMilkProduction (List<ModelMilkProduction> listMilkProductionRecords)
    {
        lsMilkProductionRecords = listMilkProductionRecords ;
    }

    @Override
    public int getItemCount ()
    {
        return lsMilkProductionRecords.size() ;
    }

    @Override
    public RVMilkProductionViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowlayout_rv_milk_production, parent, false) ;

        return new RVMilkProductionViewHolder (itemView) ;
    }

    @Override
    public void onBindViewHolder (RVMilkProductionViewHolder holder, int position)
    {
        ModelMilkProduction clsMilkProductionRecord = lsMilkProductionRecords.get(position) ;

        // Values are joined to fixed text with no number formatting. For example, a quantity of
        // 12.5 reads "12.5L" and a total value of 500.5 reads "KSh. 500.5/-". The rate line puts
        // "Rate: " in front of the same currency pattern.
        String sMilkProductionQuantity = clsMilkProductionRecord.getdMilkProductionQuantity() + "L" ;
        String sMilkProductionDate = clsMilkProductionRecord.getsMilkProductionDate() ;
        String sMilkProductionTotalValue = "KSh. " + clsMilkProductionRecord.getdMilkProductionTotalValue() + "/-" ;
        String sMilkProductionRate = "Rate: KSh. " + clsMilkProductionRecord.getdMilkProductionRate() + "/-" ;

        holder.txtMilkQuantity.setText(sMilkProductionQuantity);
        holder.txtMilkProductionDate.setText(sMilkProductionDate);
        holder.txtMilkMoney.setText(sMilkProductionTotalValue);
        holder.txtMilkProductionRate.setText(sMilkProductionRate);
    }

    public class RVMilkProductionViewHolder extends RecyclerView.ViewHolder
    {
        private TextView txtMilkQuantity;
        private TextView txtMilkProductionDate;
        private TextView txtMilkMoney;
        private TextView txtMilkProductionRate;

        public RVMilkProductionViewHolder(View itemView)
        {
            super(itemView) ;

            // Each holder finds its views once, here, so binding a recycled row skips the lookup.
            txtMilkQuantity = itemView.findViewById(R.id.txtMilkProductionQuantity) ;
            txtMilkProductionDate = itemView.findViewById(R.id.txtMilkProductionDate) ;
            txtMilkMoney = itemView.findViewById(R.id.txtMilkProductionMoney) ;
            txtMilkProductionRate = itemView.findViewById(R.id.txtMilkProductionRate) ;
        }
    }

}
