/*
 * Feeds a spinner with advance accounts, showing each one as a line of text built according to the
 * account's type. getView and getDropDownView both hand off to one private builder, so the closed
 * spinner and its drop-down list render the same row. The builder reads from the ArrayList kept
 * here, and getCount returns that list's size.
 */
package com.landalio.Farmer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Model.ModelAdvanceAccount;
import com.landalio.Farmer.R;

import java.util.ArrayList;

public class AdapterSPNAdvanceAccount extends ArrayAdapter<ModelAdvanceAccount>
{
    private Context coxContext ;
    private ArrayList<ModelAdvanceAccount> arylAdvanceAccounts ;

    public AdapterSPNAdvanceAccount(Context context, int textViewResourceId, ArrayList<ModelAdvanceAccount> objects)
    {
        super(context, textViewResourceId, objects) ;

        coxContext = context ;
        arylAdvanceAccounts = objects ;
    }

    @Override
    public int getCount ()
    {
        // The base count is computed and thrown away; the size returned comes from the kept list.
        super.getCount () ;

        return arylAdvanceAccounts.size() ;
    }

    @Override
    public View getDropDownView (int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        return codeToSetUpCustomSpinnerLayout(parent, position) ;
    }

    @Override
    public View getView (int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        super.getView(position, convertView, parent) ;

        return codeToSetUpCustomSpinnerLayout(parent, position) ;
    }

    private View codeToSetUpCustomSpinnerLayout (ViewGroup parent, int position)
    {
        // A new row is inflated on every call, and convertView is not reused.
        LayoutInflater inflater = LayoutInflater.from(coxContext);
        View view = inflater.inflate(R.layout.rowlayout_spn_advance_account, parent, false);

        ModelAdvanceAccount clsAdvanceAccount = arylAdvanceAccounts.get(position) ;
        TextView txtAdvanceAccountName = view.findViewById(R.id.txtAdvanceAccountName) ;

        String sAccountName = "" ;

        // The account type is matched, ignoring case, against the string form of each enum
        // constant. A bank account shows the bank name and account number, and an MPESA account
        // shows the account name and phone number. Any other type leaves the text empty.
        if (clsAdvanceAccount.getsUserAccountType().equalsIgnoreCase(ZLFConstants.sENUM_ADVANCE_ACCOUNT_TYPE.BANK.toString()))
            sAccountName = clsAdvanceAccount.getsUserBankName() + " - " + clsAdvanceAccount.getsUserBankAccountNumber() ;

        if (clsAdvanceAccount.getsUserAccountType().equalsIgnoreCase(ZLFConstants.sENUM_ADVANCE_ACCOUNT_TYPE.MPESA.toString()))
            sAccountName = clsAdvanceAccount.getsUserBankAccountName() + " - " + clsAdvanceAccount.getsUserPhoneNumber() ;

        txtAdvanceAccountName.setText(sAccountName);

        return view;
    }
}
