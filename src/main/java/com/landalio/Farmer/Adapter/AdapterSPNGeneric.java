/*
 * Fills a spinner from a list of any element type, choosing how to get each row's text from a code
 * string given at construction. getView and getDropDownView both call one builder, which inflates
 * the generic row layout and sets its single TextView. getItem returns the raw list element and
 * getItemId returns the position, so callers read the selection by index or by casting the item.
 */
package com.landalio.Farmer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Model.ModelCounty;
import com.landalio.Farmer.Model.ModelLoanPurpose;
import com.landalio.Farmer.Model.ModelTown;
import com.landalio.Farmer.R;

import java.util.List;

public class AdapterSPNGeneric<T> extends BaseAdapter
{
    private final Context coxContext ;
    private final List<T> lsObjects ;
    /**
     * Selects the title rule in the builder. It must match the list's element type, because each
     * case casts without checking.
     */
    private final String sSpinnerCode ;

    public AdapterSPNGeneric(Context context, List<T> objects, String spinnerCode)
    {
        coxContext = context;
        lsObjects = objects ;
        sSpinnerCode = spinnerCode ;
    }

    @Override
    public int getCount ()
    {
        // Both branches give the list size, so an empty list yields zero rows.
        return lsObjects.isEmpty() ? 0 : lsObjects.size() ;
    }

    @Override
    public Object getItem (int position)
    {
        return lsObjects.get(position) ;
    }

    @Override
    public long getItemId (int position)
    {
        return position ;
    }

    @Override
    public View getDropDownView (int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        return setUpCustomSpinnerLayout(parent, position) ;
    }

    @Override
    public View getView (int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        return setUpCustomSpinnerLayout(parent, position) ;
    }

    private View setUpCustomSpinnerLayout (final ViewGroup parent, final int position)
    {
        // A new view is inflated on every call, and convertView is not reused.
        LayoutInflater inflater = LayoutInflater.from(coxContext);
        View view = inflater.inflate(R.layout.rowlayout_spn_generic, parent, false);

        String sSpinnerTitle ;

        // The county, loan purpose and town codes cast the element to its model and read its name.
        // Any other code treats elements as Strings, so a list of models paired with an
        // unrecognised code throws ClassCastException.
        switch (sSpinnerCode)
        {
            case ZLFConstants.sSPINNER_CODE_COUNTY:
                sSpinnerTitle = ((ModelCounty) lsObjects.get(position)).getCountyName() ;
                break;

            case ZLFConstants.sSPINNER_CODE_LOAN_PURPOSE:
                sSpinnerTitle = ((ModelLoanPurpose) lsObjects.get(position)).getLoanPurposeName() ;
                break;

            case ZLFConstants.sSPINNER_CODE_TOWN:
                sSpinnerTitle = ((ModelTown) lsObjects.get(position)).getTownName() ;
                break;

            default:
                sSpinnerTitle = (String) lsObjects.get(position) ;
                break;
        }

        TextView txtSpinnerDisplayTitle = view.findViewById(R.id.txtSpinnerDisplayTitle) ;
        txtSpinnerDisplayTitle.setText(sSpinnerTitle);

        return view;
    }
}
