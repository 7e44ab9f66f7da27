/*
 * Shows the details of one advance and lets the user go on to pay it. onAttach pulls the advance
 * out of the fragment arguments. onCreateView inflates the layout and hands it to
 * initializeVariablesAndUIObjects, which binds every text view, hooks the pay button and, when an
 * advance was received, fills the views through displayAdvanceDetailData. The pay button opens the
 * payment screen with the same advance and closes the host activity. The display step depends on
 * onAttach having run first, which the fragment lifecycle ensures before onCreateView.
 */
package com.landalio.Farmer.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.landalio.Farmer.Activity.ActivityAdvancePayment;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelAdvance;
import com.landalio.Farmer.R;

public class FragAdvanceDetailCurrent extends Fragment {
    /* App Data Context and Helper Class Objects */
    private ModelAdvance clsSelectedAdvance;
    /**
     * Created in initializeVariablesAndUIObjects before the display call. displayAdvanceDetailData
     * relies on that order to format amounts.
     */
    private ZLFUtil clsZLFUtil;

    /* UI Elements */
    private TextView txtAdvanceAmount;
    /**
     * displayAdvanceDetailData changes only this view's background, and only for a non-defaulted
     * advance; a defaulted one keeps whatever background the layout gives it.
     */
    private TextView txtAdvanceStatus;
    private TextView txtBalanceAmount;
    private TextView txtPaidAmount;
    private TextView txtDateRequested;
    private TextView txtDateDisbursed;
    private TextView txtDateDue;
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
        // With no arguments the advance stays null. The views then keep their layout defaults, and
        // the pay button passes a null advance onward.
        if (args != null)
            clsSelectedAdvance = (ModelAdvance) args.getSerializable(ZLFConstants.sBUNKEY_DATA_MODEL_ADVANCE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflating the fragment layout
        View vFragmentLayout = inflater.inflate(R.layout.fragment_advance_detail_current, container, false);

        // Initializing UI Elements and Layout and Views
        initializeVariablesAndUIObjects(vFragmentLayout);

        // Returning the intantiated View
        return vFragmentLayout;
    }

    /**
     * This function initializes the Variables
     * and UI Objects used in this class.
     *
     * @param fragmentLayout The inflated fragment layout
     */
    private void initializeVariablesAndUIObjects(View fragmentLayout) {
        // App Data Context and Helper Class Objects
        clsZLFUtil = new ZLFUtil();

        // UI Elements
        txtAdvanceAmount = fragmentLayout.findViewById(R.id.txtAdvanceDetailAmount);
        txtAdvanceStatus = fragmentLayout.findViewById(R.id.txtAdvanceDetailStatus);
        txtBalanceAmount = fragmentLayout.findViewById(R.id.txtAdvanceDetailBalance);
        txtPaidAmount = fragmentLayout.findViewById(R.id.txtAdvanceDetailPaidAmount);
        txtDateRequested = fragmentLayout.findViewById(R.id.txtAdvanceDetailDateRequested);
        txtDateDisbursed = fragmentLayout.findViewById(R.id.txtAdvanceDetailDateDisbursed);
        txtDateDue = fragmentLayout.findViewById(R.id.txtAdvanceDetailDateDue);
        txtAdvanceFees = fragmentLayout.findViewById(R.id.txtAdvanceDetailFees);
        txtInterestAmount = fragmentLayout.findViewById(R.id.txtAdvanceDetailInterest);
        txtDisbursementChannel = fragmentLayout.findViewById(R.id.txtAdvanceDetailDisbursementChannel);
        txtDisbursementAccount = fragmentLayout.findViewById(R.id.txtAdvanceDetailDisbursementAccount);
        txtRequestReason = fragmentLayout.findViewById(R.id.txtAdvanceDetailRequestReason);
        // The button stays local because only its listener is needed. clkAdvanceDetail is a field
        // initialised when the fragment is constructed, so it is already non-null here even though
        // it is declared further down.
        Button btnPayAdvance = fragmentLayout.findViewById(R.id.btnAdvanceDetailPay);

        // Hooking up the click listeners to the buttons
        btnPayAdvance.setOnClickListener(clkAdvanceDetail);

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
        // Text Variables for the advance details
        String
                sFormattedTotalPayableAmount,
                sFormattedBalanceAmount,
                sFormattedPaidAmount,
                sFormattedFeesAmount,
                sFormattedInterestAmount,
                sAdvanceStatus,
                sDateRequested,
                sDateDisbursed,
                sDateDue,
                sDisbursementAccount,
                sDisbursementChannel,
                sRequestReason;

        // Numeric Advance Details
        double
                dAdvanceTotalPayableAmount,
                dAdvanceBalanceAmount,
                dAdvancePaidAmount,
                dAdvanceFeesAmount,
                dAdvanceInterestAmount,
                dAdvanceInterestRate;

        // Extracting the advance details from the advance provided
        dAdvanceTotalPayableAmount = advanceToDisplay.getAdvanceTotalPayableAmount();
        // Each money line is the currency string, a space, then the value formatted by ZLFUtil;
        // the same pattern repeats for the balance, paid, fees and interest amounts.
        sFormattedTotalPayableAmount = getResources().getString(R.string.sCurrencyKES) + " " + clsZLFUtil.codeToFormatMoneyValues(dAdvanceTotalPayableAmount);
        dAdvanceBalanceAmount = advanceToDisplay.getAdvanceBalanceAmount();
        sFormattedBalanceAmount = getResources().getString(R.string.sCurrencyKES) + " " + clsZLFUtil.codeToFormatMoneyValues(dAdvanceBalanceAmount);
        dAdvancePaidAmount = advanceToDisplay.getAdvancePaidAmount();
        sFormattedPaidAmount = getResources().getString(R.string.sCurrencyKES) + " " + clsZLFUtil.codeToFormatMoneyValues(dAdvancePaidAmount);
        // The fees line reads the advance's charges amount.
        dAdvanceFeesAmount = advanceToDisplay.getAdvanceChargesAmount();
        sFormattedFeesAmount = getResources().getString(R.string.sCurrencyKES) + " " + clsZLFUtil.codeToFormatMoneyValues(dAdvanceFeesAmount);
        dAdvanceInterestAmount = advanceToDisplay.getAdvanceInterestAmount();
        sFormattedInterestAmount = getResources().getString(R.string.sCurrencyKES) + " " + clsZLFUtil.codeToFormatMoneyValues(dAdvanceInterestAmount);
        dAdvanceInterestRate = advanceToDisplay.getAdvanceInterestRate();
        // The rate is appended with no space before it, giving the shape <currency>
        // <amount>(<rate>% pd.).
        sFormattedInterestAmount += "(" + clsZLFUtil.codeToFormatInterestRate(dAdvanceInterestRate) + "% pd.)";
        // The status must be non-null, since equalsIgnoreCase is called on it. The comparison
        // ignores case, so "defaulted" and "DEFAULTED" are both treated as defaulted.
        sAdvanceStatus = advanceToDisplay.getAdvanceStatus();
        // Checking if the Advance is Defaulted
        if (!sAdvanceStatus.equalsIgnoreCase(ZLFConstants.sENUM_ADVANCE_STATUS.DEFAULTED.toString())) {
            // Since the Advance is not Defaulted,
            // the background color is brand_primary.
            txtAdvanceStatus.setBackgroundColor(getResources().getColor(R.color.brand_primary));
        }
        // Dates, channel, account and reason are shown exactly as the advance holds them, with no
        // formatting.
        sDateRequested = advanceToDisplay.getAdvanceDateRequested();
        sDateDisbursed = advanceToDisplay.getAdvanceDateDisbursed();
        sDateDue = advanceToDisplay.getAdvanceDateDue();
        sDisbursementChannel = advanceToDisplay.getAdvanceDisbursementChannel();
        sDisbursementAccount = advanceToDisplay.getAdvanceDisbursementAccount();
        sRequestReason = advanceToDisplay.getAdvanceRequestReason();


        // Setting the data onto the UI Elements
        txtAdvanceAmount.setText(sFormattedTotalPayableAmount);
        txtAdvanceStatus.setText(sAdvanceStatus);
        txtBalanceAmount.setText(sFormattedBalanceAmount);
        txtPaidAmount.setText(sFormattedPaidAmount);
        txtDateRequested.setText(sDateRequested);
        txtDateDisbursed.setText(sDateDisbursed);
        txtDateDue.setText(sDateDue);
        txtAdvanceFees.setText(sFormattedFeesAmount);
        txtInterestAmount.setText(sFormattedInterestAmount);
        txtDisbursementChannel.setText(sDisbursementChannel);
        txtDisbursementAccount.setText(sDisbursementAccount);
        txtRequestReason.setText(sRequestReason);
    }

    /**
     * This function starts the Payment Activity
     */
    private void startAdvancePaymentActivity() {
        // Starting the Advance Payment Activity
        Intent inActivityAdvancePayment = new Intent(getActivity(), ActivityAdvancePayment.class);
        // The same advance received in the arguments is forwarded as an extra, so
        // ActivityAdvancePayment works on the object this screen showed.
        inActivityAdvancePayment.putExtra(ZLFConstants.sINKEY_DATA_MODEL_ADVANCE, clsSelectedAdvance);
        // The payment screen is started before the host activity finishes. Finishing removes the
        // host from the back stack, so going back from payment does not return to this detail
        // view.
        startActivity(inActivityAdvancePayment);

        // Finishing the Current Activity
        if (getActivity() != null)
            getActivity().finish();
    }

    // Click Listener for the View
    private final View.OnClickListener clkAdvanceDetail = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The id check lets this one listener be shared across views; only the pay button id
            // does anything, and any other view is ignored.
            if (view.getId() == R.id.btnAdvanceDetailPay) {
                // Starting the Advance Payment Activity
                startAdvancePaymentActivity();
            }
        }
    };
}
