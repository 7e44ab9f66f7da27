/*
 * Feeds a spinner with a fixed array of choices about who to pay, drawing each entry as its string
 * in a custom row. getView and getDropDownView share one builder, so the closed spinner and its
 * list look alike. getCount returns the array's length.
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

import com.landalio.Farmer.R;

public class AdapterSPNAdvanceWhoToPay extends ArrayAdapter<String>
{
    private final Context coxContext ;
    private final String[] saryWhoToPay ;

    public AdapterSPNAdvanceWhoToPay(Context context, int textViewResourceId, String[] objects)
    {
        super(context, textViewResourceId, objects) ;

        coxContext = context ;
        saryWhoToPay = objects ;
    }

    @Override
    public int getCount ()
    {
        // The base count is thrown away; the kept array's length is returned instead.
        super.getCount () ;

        return saryWhoToPay.length ;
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
        LayoutInflater inflater = LayoutInflater.from(coxContext);
        // A fresh row is inflated on each call and convertView is ignored. The position must lie
        // within the array.
        View view = inflater.inflate(R.layout.rowlayout_spn_advance_who_to_pay, parent, false);

        String sWhoToPay = saryWhoToPay[position] ;
        TextView txtAdvanceWhoToPay = view.findViewById(R.id.txtAdvanceWhoToPay) ;

        txtAdvanceWhoToPay.setText(sWhoToPay);

        return view;
    }
}
