/*
 * Lists current advances, with one row for each ModelAdvance in the given list. Each bind shows
 * the total payable amount and the balance, each prefixed with the KES currency string and
 * formatted through ZLFUtil, plus the due date. Tapping a row passes that row's record to the
 * InterfaceAdvancesList callback with the APPROVED status. The list is held by reference and its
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

public class AdapterRVAdvanceCurrent extends RecyclerView.Adapter<AdapterRVAdvanceCurrent.RVAdvanceCurrentViewHolder> {
    private final Context coxContext;
    private final List<ModelAdvance> lsAdvances;
    private final InterfaceAdvancesList interAdvancesList;
    /**
     * One formatter is shared by every bind in this adapter.
     */
    private final ZLFUtil clsZLFUtil = new ZLFUtil();

    public AdapterRVAdvanceCurrent(Context cxContext, InterfaceAdvancesList interfaceAdvancesList, List<ModelAdvance> listAdvanceRecords) {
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
    public RVAdvanceCurrentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but is not attached, because
        // the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout_rv_advances_current, parent, false);
        return new RVAdvanceCurrentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RVAdvanceCurrentViewHolder holder, int position) {
        // This uses the position being bound now. The click handler reads the list again when the
        // row is tapped.
        ModelAdvance mAdvanceRecord = lsAdvances.get(position);

        final String sAdvanceTotalAmount;
        final String sAdvanceBalanceAmount;
        final String sAdvanceDateDue;

        // Format Total Payable Amount for display
        sAdvanceTotalAmount = coxContext.getResources().getString(R.string.sCurrencyKES) + " " + clsZLFUtil.codeToFormatMoneyValues(mAdvanceRecord.getAdvanceTotalPayableAmount());

        // Format Balance Amount for display
        sAdvanceBalanceAmount = coxContext.getResources().getString(R.string.sCurrencyKES) + " " + clsZLFUtil.codeToFormatMoneyValues(mAdvanceRecord.getAdvanceBalanceAmount());

        // Fetch Due Date
        sAdvanceDateDue = mAdvanceRecord.getAdvanceDateDue();

        // Pass data to View Holder UI
        holder.txtAdvanceAmount.setText(sAdvanceTotalAmount);
        // All three views are set on every bind, so a recycled row keeps no text from the advance
        // it showed before.
        holder.txtBalanceAmount.setText(sAdvanceBalanceAmount);
        holder.txtDueDate.setText(sAdvanceDateDue);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is looked up from the holder's position at click time, so a row that
                // moved after binding opens the advance it now shows. Every row here reports
                // APPROVED.
                ModelAdvance mAdvanceRecord = lsAdvances.get(holder.getAdapterPosition());

                // callback method for Activity interface
                interAdvancesList.launchAdvanceDetail(mAdvanceRecord, String.valueOf(ZLFConstants.sENUM_ADVANCE_STATUS.APPROVED));
            }
        });
    }

    /**
     * This holder finds its three views once per inflated row. The balance view has the id
     * txtAdvancePaymentBalanceAmount.
     */
    public static class RVAdvanceCurrentViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtAdvanceAmount;
        private final TextView txtBalanceAmount;
        private final TextView txtDueDate;

        public RVAdvanceCurrentViewHolder(@NonNull View itemView) {
            super(itemView);

            txtAdvanceAmount = itemView.findViewById(R.id.txtAdvanceAmount);
            txtBalanceAmount = itemView.findViewById(R.id.txtAdvancePaymentBalanceAmount);
            txtDueDate = itemView.findViewById(R.id.txtAdvanceDueDate);
        }
    }
}
