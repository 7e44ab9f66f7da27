/*
 * Lists fully paid advances, with one row for each ModelAdvance in the given list. Each bind shows
 * the requested amount and the paid amount, both prefixed with the KES currency string and
 * formatted through ZLFUtil, plus the disbursement date. Tapping a row passes that row's record to
 * the InterfaceAdvancesList callback with the CLOSED status. The list is held by reference and its
 * size is the row count.
 */
package com.landalio.Farmer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landalio.Farmer.Interfaces.InterfaceAdvancesList;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelAdvance;
import com.landalio.Farmer.R;

import java.util.List;

public class AdapterRVAdvancePaid extends RecyclerView.Adapter<AdapterRVAdvancePaid.RVAdvancePaidViewHolder> {
    private final Context coxContext;
    private final List<ModelAdvance> lsAdvances;
    private final InterfaceAdvancesList interAdvancesList;
    /**
     * One formatter is shared by every bind in this adapter.
     */
    private final ZLFUtil clsZLFUtil = new ZLFUtil ();

    public AdapterRVAdvancePaid(Context cxContext, InterfaceAdvancesList interfaceAdvancesList, List<ModelAdvance> listAdvanceRecords) {
        this.interAdvancesList = interfaceAdvancesList;
        this.coxContext = cxContext;
        this.lsAdvances = listAdvanceRecords;
    }

    @Override
    public int getItemCount() {
        return lsAdvances.size();
    }

    @NonNull
    @Override
    public RVAdvancePaidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but is not attached, because
        // the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout_rv_advances_paid, parent, false);
        return new RVAdvancePaidViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RVAdvancePaidViewHolder holder, int position) {
        // This uses the position being bound now. The click handler reads the list again when the
        // row is tapped.
        ModelAdvance mAdvanceRecord = lsAdvances.get(position);

        final String sAdvanceRequestedAmount;
        final String sAdvancePaidAmount;
        final String sAdvanceDateDisbursed;

        // Format Requested Amount for display
        sAdvanceRequestedAmount = coxContext.getResources().getString(R.string.sCurrencyKES) + " " + clsZLFUtil.codeToFormatMoneyValues(mAdvanceRecord.getAdvanceRequestedAmount());

        // Format Paid Amount for display
        sAdvancePaidAmount = coxContext.getResources().getString(R.string.sCurrencyKES) + " " + clsZLFUtil.codeToFormatMoneyValues(mAdvanceRecord.getAdvancePaidAmount());

        // Fetch Date Disbursed
        sAdvanceDateDisbursed = mAdvanceRecord.getAdvanceDateDisbursed();

        // Pass data to View Holder UI
        holder.txtAdvanceAmount.setText(sAdvanceRequestedAmount);
        // All three views are set on every bind, so a recycled row keeps no text from the advance
        // it showed before.
        holder.txtDisbursedDate.setText(sAdvanceDateDisbursed);
        holder.txtTotalPaidAmount.setText(sAdvancePaidAmount);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is looked up from the holder's position at click time, so a row that
                // moved after binding opens the advance it now shows. Every row here reports
                // CLOSED.
                ModelAdvance mAdvanceRecord = lsAdvances.get(holder.getAdapterPosition());

                // callback method for Activity interface
                interAdvancesList.launchAdvanceDetail(mAdvanceRecord, String.valueOf(ZLFConstants.sENUM_ADVANCE_STATUS.CLOSED));
            }
        });


    }

    /**
     * This holder finds its three views once per inflated row. The disbursement date goes into the
     * view with the id txtAdvancePaidDate.
     */
    public static class RVAdvancePaidViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtAdvanceAmount;
        private final TextView txtTotalPaidAmount;
        private final TextView txtDisbursedDate;


        public RVAdvancePaidViewHolder(View itemView) {
            super(itemView);

            txtAdvanceAmount = itemView.findViewById(R.id.txtAdvanceAmount);
            txtTotalPaidAmount = itemView.findViewById(R.id.txtAdvanceTotalPaidAmount);
            txtDisbursedDate = itemView.findViewById(R.id.txtAdvancePaidDate);
        }
    }
}
