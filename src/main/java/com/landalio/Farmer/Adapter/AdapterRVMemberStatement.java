package com.landalio.Farmer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelMemberStatement;
import com.landalio.Farmer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists statement lines, each with a date, a description, one debit or credit amount and the
 * account balance.
 */
public class AdapterRVMemberStatement extends RecyclerView.Adapter<AdapterRVMemberStatement.RVMemberStatementViewHolder> {
    private final Context coxContext;
    private final List<ModelMemberStatement> lsMemberStatement;
    private final ZLFUtil clsZLFUtil = new ZLFUtil();

    public AdapterRVMemberStatement(Context cxContext, List<ModelMemberStatement> listMemberStatement) {
        this.coxContext = cxContext;
        this.lsMemberStatement = listMemberStatement;
    }

    @Override
    public int getItemCount() {
        return lsMemberStatement.size();
    }

    @NonNull
    @Override
    public RVMemberStatementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout_rv_member_statement, parent, false);
        return new RVMemberStatementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RVMemberStatementViewHolder holder, int position) {
        ModelMemberStatement clsMemberStatement = lsMemberStatement.get(position);

        final String sStatementDate;
        final String sStatementDescription;
        // Not final because both the debit and the credit branch below may assign it.
        String sStatementDebitCredit;
        final String sStatementAccountBalance;

        // Format Date for display
        // Retrieve incoming date as string
        final String sTransactionDate = clsMemberStatement.getsStatementTransactionDate();

        // Format incoming String to Date object
        final SimpleDateFormat sdfTransactionDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Stays null when parsing fails, and the date text then becomes empty instead of the row
        // failing.
        Date dTransactionDate = null;
        try {
            // The string must start in the form yyyy-MM-dd HH:mm:ss; parse reads from the start
            // and ignores any text after the seconds.
            dTransactionDate = sdfTransactionDate.parse(sTransactionDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Format Transaction Date for display
        // The weekday and month names come from the device locale, so the same record reads
        // differently on devices set to different languages.
        sStatementDate = dTransactionDate != null ? new SimpleDateFormat(ZLFConstants.sDATEFORMAT_SIMPLE_DATE, Locale.getDefault()).format(dTransactionDate) : "";

        // Display description on the statement
        sStatementDescription = clsMemberStatement.getsStatementDescription();

        // Retrieve transaction amount
        final double dDebitAmount = clsMemberStatement.getdStatementDebit();
        final double dCreditAmount = clsMemberStatement.getdStatementCredit();
        // The balance is shown as stored; it is not recomputed from the debit and credit here.
        final double dAccountBalance = clsMemberStatement.getdStatementAccountBalance();

        // A debit shows in green and a credit in red. A line with neither hides the amount, so a
        // recycled row shows no amount of another line.
        holder.txtStatementDebitCredit.setVisibility(View.GONE);
        if (dDebitAmount > 0.00) {
            // configure text colour to show statement is debit
            sStatementDebitCredit = "Dr: KShs. " + clsZLFUtil.codeToFormatMoneyValues(dDebitAmount);
            holder.txtStatementDebitCredit.setVisibility(View.VISIBLE);
            holder.txtStatementDebitCredit.setText(sStatementDebitCredit);
            holder.txtStatementDebitCredit.setTextColor(ContextCompat.getColor(coxContext, android.R.color.holo_green_light));

        }

        // Runs after the debit check, so when both amounts are positive the credit text and colour
        // are what remain.
        if (dCreditAmount > 0.00) {
            // configure text colour to show statement is credit
            sStatementDebitCredit = "Cr: KShs. " + clsZLFUtil.codeToFormatMoneyValues(dCreditAmount);
            holder.txtStatementDebitCredit.setVisibility(View.VISIBLE);
            holder.txtStatementDebitCredit.setText(sStatementDebitCredit);
            holder.txtStatementDebitCredit.setTextColor(ContextCompat.getColor(coxContext, android.R.color.holo_red_light));
        }

        // Display account balance (after processing the transaction)
        sStatementAccountBalance = "Account Balance: KShs. " + clsZLFUtil.codeToFormatMoneyValues(dAccountBalance);

        // Pass data to the view holder
        holder.txtStatementDate.setText(sStatementDate);
        holder.txtStatementDescription.setText(sStatementDescription);
        holder.txtStatementAccountBalance.setText(sStatementAccountBalance);
    }

    /**
     * Static holder; its four views are found once per inflated row.
     */
    public static class RVMemberStatementViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtStatementDate;
        private final TextView txtStatementDescription;
        private final TextView txtStatementAccountBalance;
        private final TextView txtStatementDebitCredit;

        public RVMemberStatementViewHolder(@NonNull View itemView) {
            super(itemView);

            txtStatementDate = itemView.findViewById(R.id.txtMemberStatementDate);
            txtStatementDescription = itemView.findViewById(R.id.txtMemberStatementDescription);
            txtStatementAccountBalance = itemView.findViewById(R.id.txtMemberStatementBalance);
            txtStatementDebitCredit = itemView.findViewById(R.id.txtMemberStatementDebitCredit);
        }
    }
}
