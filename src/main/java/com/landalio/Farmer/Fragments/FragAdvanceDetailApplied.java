package com.landalio.Farmer.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelAdvance;
import com.landalio.Farmer.R;

/**
 * Shows an applied (PENDING) advance received through the fragment arguments. It is not disbursed
 * yet, so only the request, its charges and where it will be paid out are shown.
 */
public class FragAdvanceDetailApplied extends Fragment {
    /* App Data Context and Helper Class Objects */
    private ModelAdvance clsSelectedAdvance;
    private ZLFUtil clsZLFUtil;

    /* UI Elements */
    private TextView txtAdvanceAmount;
    private TextView txtAdvanceStatus;
    private TextView txtDateRequested;
    private TextView txtAdvanceFees;
    private TextView txtInterestAmount;
    private TextView txtDisbursementChannel;
    private TextView txtDisbursementAccount;
    private TextView txtRequestReason;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Getting the selected advance passed from the Previous Screen
        Bundle args = this.getArguments();
        if (args != null)
            clsSelectedAdvance = (ModelAdvance) args.getSerializable(ZLFConstants.sBUNKEY_DATA_MODEL_ADVANCE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflating the fragment layout
        View vFragmentLayout = inflater.inflate(R.layout.fragment_advance_detail_applied, container, false);

        // Initializing UI Elements and Layout and Views
        initializeVariablesAndUIObjects(vFragmentLayout);

        return vFragmentLayout;
    }

    /**
     * This function initializes the Variables
     * and UI Objects used in this class.
     *
     * @param fragmentLayout The inflated fragment layout
     */
    private void initializeVariablesAndUIObjects(View fragmentLayout) {
        clsZLFUtil = new ZLFUtil();

        txtAdvanceAmount = fragmentLayout.findViewById(R.id.txtAdvanceDetailAmount);
        txtAdvanceStatus = fragmentLayout.findViewById(R.id.txtAdvanceDetailStatus);
        txtDateRequested = fragmentLayout.findViewById(R.id.txtAdvanceDetailDateRequested);
        txtAdvanceFees = fragmentLayout.findViewById(R.id.txtAdvanceDetailFees);
        txtInterestAmount = fragmentLayout.findViewById(R.id.txtAdvanceDetailInterest);
        txtDisbursementChannel = fragmentLayout.findViewById(R.id.txtAdvanceDetailDisbursementChannel);
        txtDisbursementAccount = fragmentLayout.findViewById(R.id.txtAdvanceDetailDisbursementAccount);
        txtRequestReason = fragmentLayout.findViewById(R.id.txtAdvanceDetailRequestReason);

        // Displaying the received data onto the UI Elements
        if (clsSelectedAdvance != null)
            displayAdvanceDetailData(clsSelectedAdvance);
    }

    /**
     * This function displays the advance details on UI Elements
     *
     * @param advanceToDisplay The selected advance to display
     */
    private void displayAdvanceDetailData(ModelAdvance advanceToDisplay) {
        String sCurrency = getResources().getString(R.string.sCurrencyKES) + " ";

        String sFormattedTotalPayableAmount = sCurrency + clsZLFUtil.codeToFormatMoneyValues(advanceToDisplay.getAdvanceTotalPayableAmount());
        String sFormattedFeesAmount = sCurrency + clsZLFUtil.codeToFormatMoneyValues(advanceToDisplay.getAdvanceChargesAmount());
        // Same "<currency> <amount>(<rate>% pd.)" form as the current advance's detail.
        String sFormattedInterestAmount = sCurrency + clsZLFUtil.codeToFormatMoneyValues(advanceToDisplay.getAdvanceInterestAmount())
                + "(" + clsZLFUtil.codeToFormatInterestRate(advanceToDisplay.getAdvanceInterestRate()) + "% pd.)";

        txtAdvanceAmount.setText(sFormattedTotalPayableAmount);
        txtAdvanceStatus.setText(advanceToDisplay.getAdvanceStatus());
        txtDateRequested.setText(advanceToDisplay.getAdvanceDateRequested());
        txtAdvanceFees.setText(sFormattedFeesAmount);
        txtInterestAmount.setText(sFormattedInterestAmount);
        txtDisbursementChannel.setText(advanceToDisplay.getAdvanceDisbursementChannel());
        txtDisbursementAccount.setText(advanceToDisplay.getAdvanceDisbursementAccount());
        txtRequestReason.setText(advanceToDisplay.getAdvanceRequestReason());
    }
}
