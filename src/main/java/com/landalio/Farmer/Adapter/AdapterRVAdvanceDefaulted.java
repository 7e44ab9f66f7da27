/*
 * Lists defaulted advances, with one row for each ModelAdvance in the given list. Each bind shows
 * the requested amount, not the total payable, and the balance, both prefixed with the KES
 * currency string and formatted through ZLFUtil, plus the due date. Tapping a row passes that
 * row's record to the InterfaceAdvancesList callback with the DEFAULTED status. The list is held
 * by reference and its size is the row count.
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

public class AdapterRVAdvanceDefaulted extends RecyclerView.Adapter<AdapterRVAdvanceDefaulted.RVAdvanceDefaultedViewHolder> {
    private final Context coxContext;
    private final List<ModelAdvance> lsAdvances;
    private final InterfaceAdvancesList interAdvancesList;
    /**
     * One formatter is shared by every bind in this adapter.
     */
    private final ZLFUtil clsZLFUtil = new ZLFUtil();

    public AdapterRVAdvanceDefaulted(Context cxContext, InterfaceAdvancesList interfaceAdvancesList, List<ModelAdvance> listAdvanceRecords) {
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
    public RVAdvanceDefaultedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but is not attached, because
        // the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout_rv_advances_defaulted, parent, false);
        return new RVAdvanceDefaultedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RVAdvanceDefaultedViewHolder holder, int position) {
        // This uses the position being bound now. The click handler reads the list again when the
        // row is tapped.
        ModelAdvance mAdvanceRecord = lsAdvances.get(position);

        final String sAdvanceRequestedAmount;
        final String sAdvanceBalanceAmount;
        final String sAdvanceDateDue;

        // Format Requested Amount for display
        sAdvanceRequestedAmount = coxContext.getResources().getString(R.string.sCurrencyKES) + " " + clsZLFUtil.codeToFormatMoneyValues(mAdvanceRecord.getAdvanceRequestedAmount());

        // Format Balance Amount for display
        sAdvanceBalanceAmount = coxContext.getResources().getString(R.string.sCurrencyKES) + " " + clsZLFUtil.codeToFormatMoneyValues(mAdvanceRecord.getAdvanceBalanceAmount());

        // Fetch Due Date
        sAdvanceDateDue = mAdvanceRecord.getAdvanceDateDue();

        // Pass data to View Holder UI
        holder.txtAdvanceAmount.setText(sAdvanceRequestedAmount);
        // All three views are set on every bind, so a recycled row keeps no text from the advance
        // it showed before.
        holder.txtBalanceAmount.setText(sAdvanceBalanceAmount);
        holder.txtDueDate.setText(sAdvanceDateDue);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is looked up from the holder's position at click time, so a row that
                // moved after binding opens the advance it now shows. Every row here reports
                // DEFAULTED.
                ModelAdvance mAdvanceRecord = lsAdvances.get(holder.getAdapterPosition());

                // callback method for Activity interface
                interAdvancesList.launchAdvanceDetail(mAdvanceRecord, String.valueOf(ZLFConstants.sENUM_ADVANCE_STATUS.DEFAULTED));
            }
        });


    }

    /**
     * This holder finds its three views once per inflated row. The amount view receives the
     * requested amount in this list.
     */
    public static class RVAdvanceDefaultedViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtAdvanceAmount;
        private final TextView txtBalanceAmount;
        private final TextView txtDueDate;

        public RVAdvanceDefaultedViewHolder( View itemView) {
            super(itemView);

            txtAdvanceAmount = itemView.findViewById(R.id.txtAdvanceAmount);
            txtBalanceAmount = itemView.findViewById(R.id.txtAdvancePaymentBalanceAmount);
            txtDueDate = itemView.findViewById(R.id.txtAdvanceDueDate);
        }
    }
}
