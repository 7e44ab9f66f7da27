/*
 * Lists applied-for advances, with one row for each ModelAdvance in the given list. Each bind
 * formats the total payable amount as the KES currency string plus the ZLFUtil-formatted value. It
 * also shows the requested date and shows the status in both a text and a badge. Tapping a row
 * passes that row's record to the InterfaceAdvancesList callback with the PENDING status. The list
 * is held by reference, so the row count follows its current size.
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

public class AdapterRVAdvanceApplied extends RecyclerView.Adapter<AdapterRVAdvanceApplied.RVAdvanceAppliedViewHolder> {
    private final Context coxContext;
    /**
     * One formatter is shared by every bind of this adapter instead of being created for each row.
     */
    private final ZLFUtil clsZLFUtil = new ZLFUtil();
    private final List<ModelAdvance> lsAdvances;
    private final InterfaceAdvancesList interAdvancesList;


    /**
     * The callback and context are kept for the adapter's lifetime. The context is used only to
     * read the currency string resource.
     */
    public AdapterRVAdvanceApplied(Context cxContext, InterfaceAdvancesList interfaceAdvancesList, List<ModelAdvance> listAdvanceRecords) {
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
    public RVAdvanceAppliedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params, but attachToRoot is false
        // because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout_rv_advances_applied, parent, false);
        return new RVAdvanceAppliedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RVAdvanceAppliedViewHolder holder, int position) {
        // This uses the position the RecyclerView binds now. The click handler looks the record up
        // again later.
        ModelAdvance mAdvanceRecord = lsAdvances.get(position);

        final String sAdvanceTotalAmount;
        final String sAdvanceRequestedDate;
        final String sAdvanceStatus;

        // Format Total Payable Amount for display
        sAdvanceTotalAmount = coxContext.getResources().getString(R.string.sCurrencyKES) + " " + clsZLFUtil.codeToFormatMoneyValues(mAdvanceRecord.getAdvanceTotalPayableAmount());

        // Fetch Date Requested to display
        sAdvanceRequestedDate = mAdvanceRecord.getAdvanceDateRequested();

        // Set Advance Status (defaults to PENDING when missing)
        sAdvanceStatus = mAdvanceRecord.getAdvanceStatus() == null
                ? String.valueOf(ZLFConstants.sENUM_ADVANCE_STATUS.PENDING)
                : mAdvanceRecord.getAdvanceStatus();

        // Pass data into the ViewHolder
        holder.txtAdvanceAmount.setText(sAdvanceTotalAmount);
        holder.txtRequestedDate.setText(sAdvanceRequestedDate);
        holder.txtAdvanceStatus.setText(sAdvanceStatus);
        // The same status string fills both the text and the badge, so they always match. A
        // missing status shows as PENDING in both.
        holder.txtAdvanceStatusBadge.setText(sAdvanceStatus);

        // Handle click listener on advance item record
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is read from the holder's position at click time, not from the
                // bind-time record above. A row that moved since it was bound therefore opens the
                // record it shows now. Every row in this list reports PENDING, whatever status it
                // displays.
                ModelAdvance mAdvanceRecord = lsAdvances.get(holder.getAdapterPosition());

                // callback method for Activity interface
                interAdvancesList.launchAdvanceDetail(mAdvanceRecord, String.valueOf(ZLFConstants.sENUM_ADVANCE_STATUS.PENDING));
            }
        });

    }

    /**
     * This holder finds its four views once per inflated row, and binds then only set their text.
     */
    public static class RVAdvanceAppliedViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtAdvanceAmount;
        private final TextView txtRequestedDate;
        private final TextView txtAdvanceStatus;
        private final TextView txtAdvanceStatusBadge;

        public RVAdvanceAppliedViewHolder(@NonNull View itemView) {
            super(itemView);

            txtAdvanceAmount = itemView.findViewById(R.id.txtAdvanceAmount);
            txtRequestedDate = itemView.findViewById(R.id.txtAdvanceRequestedDate);
            txtAdvanceStatus = itemView.findViewById(R.id.txtAdvanceStatus);
            txtAdvanceStatusBadge = itemView.findViewById(R.id.txtAdvanceStatusBadge);
        }

    }
}
