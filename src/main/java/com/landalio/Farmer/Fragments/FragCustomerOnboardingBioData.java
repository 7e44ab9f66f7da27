/*
 * Collects a customer's identity details as one step of a stepstone stepper: ID document type and
 * number, first and last name, date of birth and gender. onAttach takes the host activity as the
 * InterfaceCustomerOnboarding callback and reads an optional ModelUser from the arguments.
 * onCreateView restores any saved birth date, then initializeVariablesAndUIObjects binds the
 * views, prefills the ID number and names, builds the date picker and fills both spinners. When
 * the stepper calls verifyStep, validateUserInput checks the fields, and only on success does a
 * ModelCustomer go to the host. calDateOfBirth is shared by the picker listener, the click
 * handler, verifyStep and onSaveInstanceState.
 */
package com.landalio.Farmer.Fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Adapter.AdapterSPNGeneric;
import com.landalio.Farmer.Interfaces.InterfaceCustomerOnboarding;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelCustomer;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FragCustomerOnboardingBioData
        extends Fragment
        implements Step{
    private static final String sLOG_TAG = "FragCustomerOnboardingBioData";



    //Initialize Variables and UI Objects
    private Context coxContext;
    private LinearLayout lilayMainContentLayout;
    private ProgressBar pbProgressBar;
    /**
     * Optional source of prefill values; null when the fragment has no arguments or the key is
     * absent. Only the ID number and the two names are read from it.
     */
    private ModelUser clsUserSelectedCooperative;
    private Spinner spnIDDocumentType;
    private EditText edNationalIDNumber, edFirstName, edLastName, edDateOfBirth;
    private Spinner spnGender;


    //Callback Interfaces
    private InterfaceCustomerOnboarding interCustomerOnboarding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast uses getActivity(), not the passed context. A host that does not implement
        // InterfaceCustomerOnboarding fails here with a new ClassCastException carrying the same
        // message, instead of failing later inside verifyStep.
        try {
            interCustomerOnboarding = (InterfaceCustomerOnboarding) getActivity();
        }
        catch (ClassCastException classCastException) {
            throw new ClassCastException(classCastException.getMessage());
        }
        this.coxContext = context;

        // Arguments are optional; without them clsUserSelectedCooperative stays null and the
        // fields are not prefilled.
        Bundle bunArgs = getArguments();
        if (bunArgs != null) {
            //Retrieve any and all Bundle args sent to this class from other classes
            this.clsUserSelectedCooperative = (ModelUser)bunArgs.getSerializable(
                    ZLFConstants.sBUNKEY_DATA_MODEL_COOPERATIVE_FARMER);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate layout
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View vwFragmentLayout = inflater.inflate(R.layout.fragment_customer_onboarding_biodata, container, false);

        //A recreated fragment takes back the birth date that was picked, as its date field takes back its text
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState. A restored non-null
            // calendar is kept by configureDateOfBirthDatePicker, which creates a fresh one only
            // when this field is null.
            this.calDateOfBirth = (Calendar) savedInstanceState.getSerializable("com.landalio.Farmer.BUNKEY_DATE_OF_BIRTH");
        }

        //Initialize Variables & UI Objects
        this.initializeVariablesAndUIObjects(vwFragmentLayout);

        return vwFragmentLayout;
    }


    private void initializeVariablesAndUIObjects(View vwFragmentLayout) {
        this.lilayMainContentLayout = vwFragmentLayout.findViewById(R.id.lilayCustomerOnboardingMainContent);
        this.pbProgressBar = vwFragmentLayout.findViewById(R.id.pbCustomerOnboarding);

        this.edNationalIDNumber = vwFragmentLayout.findViewById(R.id.edCustomerOnboardingIDNumber);
        this.edFirstName = vwFragmentLayout.findViewById(R.id.edCustomerOnboardingFirstName);
        this.edLastName = vwFragmentLayout.findViewById(R.id.edCustomerOnboardingLastName);
        this.edDateOfBirth = vwFragmentLayout.findViewById(R.id.edCustomerOnboardingDateOfBirth);
        // Tapping the date field is how a birth date is entered; clkCustomerOnboarding opens the
        // picker when it sees this view's ID.
        this.edDateOfBirth.setOnClickListener(this.clkCustomerOnboarding);

        this.spnIDDocumentType = vwFragmentLayout.findViewById(R.id.spnCustomerOnboardingIDDocumentType);
        this.spnGender = vwFragmentLayout.findViewById(R.id.spnCustomerOnboardingGender);


        // configureDateOfBirthDatePicker must run before the date field can be clicked. The click
        // handler reads calDateOfBirth and odslDateSetListener, and both stay null until it runs.
        this.prefillDataFieldsOnUI();
        this.configureDateOfBirthDatePicker();
        this.populateIDDocumentTypeSpinner();
        this.populateGenderSpinner();

        // Logs only whether a ModelUser arrived, never its contents.
        Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - clsUserSelectedCooperative: " + (this.clsUserSelectedCooperative != null ? "[REDACTED]" : "null"));
    }
    /**
     * Copies the ID number and both names from the argument model; document type, gender and birth
     * date are not prefilled. Does nothing when no model was passed.
     */
    private void prefillDataFieldsOnUI() {
        if (clsUserSelectedCooperative != null) {
            String sUserNationalIDNumber = clsUserSelectedCooperative.getsUserNationalIdNumber();
            String sUserFirstName = clsUserSelectedCooperative.getsUserFirstName();
            String sUserLastName = clsUserSelectedCooperative.getsUserLastName();

            this.edNationalIDNumber.setText(sUserNationalIDNumber);
            this.edFirstName.setText(sUserFirstName);
            this.edLastName.setText(sUserLastName);
        }
    }
    private void populateIDDocumentTypeSpinner() {
        // These labels are mapped to the API's document type values on submit.
        List<String> arrIDTypes = Arrays.asList(ZLFConstants.sID_DOCUMENT_TYPE_NATIONAL,ZLFConstants.sID_DOCUMENT_TYPE_PASSPORT);
        // The list order sets the spinner positions, so the national ID label sits at position 0
        // and is the one a spinner shows selected by default.
        AdapterSPNGeneric adapterIDTypes = new AdapterSPNGeneric<>(this.coxContext, arrIDTypes, "");
        this.spnIDDocumentType.setAdapter(adapterIDTypes);
    }
    private void populateGenderSpinner() {
        // Gender labels come from a string array resource; verifyStep uppercases the chosen label
        // before storing it.
        List<String> arrGender = Arrays.asList(getResources().getStringArray(R.array.saryGender));
        AdapterSPNGeneric adapterGender = new AdapterSPNGeneric<>(this.coxContext, arrGender, "");
        this.spnGender.setAdapter(adapterGender);
    }


    private void configureDateOfBirthDatePicker() {
        // The calendar starts at the current date, so the dialog first opens on today. A picked
        // date stays in this instance and its saved state, so a recreated view keeps it and
        // reopening the dialog shows the last pick.
        if (this.calDateOfBirth == null) {
            this.calDateOfBirth = Calendar.getInstance(Locale.getDefault());
        }
        // The listener writes the picked date into the shared calendar and shows it in the text
        // field. DatePicker months are zero-based like Calendar.MONTH, so a pick in March arrives
        // as 2 and is stored as is. Hour and minute keep whatever the calendar held when it was
        // created.
        odslDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker dpDatePicker, int iYear, int iMonth, int iDayOfMonth) {
                calDateOfBirth.set(Calendar.YEAR, iYear);
                calDateOfBirth.set(Calendar.MONTH, iMonth);
                calDateOfBirth.set(Calendar.DAY_OF_MONTH, iDayOfMonth);

                // The shown text uses sDATEFORMAT_SIMPLE_DATE, while verifyStep formats the same
                // calendar with sDATEFORMAT_DATE_OF_BIRTH; the text serves only for display and
                // for the emptiness check.
                SimpleDateFormat sdfDateTime = new SimpleDateFormat(ZLFConstants.sDATEFORMAT_SIMPLE_DATE, Locale.getDefault());
                edDateOfBirth.setText(sdfDateTime.format(calDateOfBirth.getTime()));
            }
        };
    }
    /**
     * Handles only the date field's ID; clicks from any other view fall through. The dialog opens
     * on the calendar's date, which is today until a date is picked.
     */
    private final View.OnClickListener clkCustomerOnboarding =new View.OnClickListener() {
        @Override
        public void onClick(View vwCurrentView) {
            switch (vwCurrentView.getId()) {
                case R.id.edCustomerOnboardingDateOfBirth:
                    //Launch a DatePickerDialog
                    new DatePickerDialog(
                            coxContext,
                            odslDateSetListener,
                            calDateOfBirth.get(Calendar.YEAR),
                            calDateOfBirth.get(Calendar.MONTH),
                            calDateOfBirth.get(Calendar.DAY_OF_MONTH)).show();
                    break;
            }
        }
    };
    /**
     * Null until restored in onCreateView or created in configureDateOfBirthDatePicker; holds the
     * birth date that verifyStep submits.
     */
    private Calendar calDateOfBirth;

    /**
     * Rebuilt on each view creation; it reaches calDateOfBirth and edDateOfBirth through the
     * fragment's fields, so it writes to the current view's date field.
     */
    private DatePickerDialog.OnDateSetListener odslDateSetListener;



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Calendar is Serializable, so it fits in a Bundle; a null calendar is stored as null and
        // onCreateView then leaves the field null.
        outState.putSerializable("com.landalio.Farmer.BUNKEY_DATE_OF_BIRTH", this.calDateOfBirth);
    }



    @Override
    public VerificationError verifyStep() {
        if (this.validateUserInput()) {
            ModelCustomer clsNewCustomer = new ModelCustomer();
            // validateUserInput has already rejected a null selection, so getSelectedItem() is not
            // null here. The label text itself is stored as the document type.
            clsNewCustomer.setCustomerDocumentType(spnIDDocumentType.getSelectedItem().toString());
            clsNewCustomer.setCustomerDocumentNumber(edNationalIDNumber.getText().toString());
            clsNewCustomer.setCustomerFirstName(edFirstName.getText().toString());
            clsNewCustomer.setCustomerLastName(edLastName.getText().toString());
            // The stored birth date comes from calDateOfBirth, not from the text in edDateOfBirth. A
            // date picked as 5 March 1985 is sent as "1985-03-05".
            clsNewCustomer.setCustomerDateOfBirth(ZLFUtil.formatDateAndTime(ZLFConstants.sDATEFORMAT_DATE_OF_BIRTH, calDateOfBirth.getTime()));
            // Uppercased with the default locale, so a label such as Female is stored as FEMALE.
            clsNewCustomer.setCustomerGender(spnGender.getSelectedItem().toString().toUpperCase(Locale.getDefault()));
            // The host receives a ModelCustomer holding only the bio fields; the contact and
            // emergency steps send their own partial models through other methods of the same
            // interface.
            this.interCustomerOnboarding.packageCustomerOnboardingBioData(clsNewCustomer);
            // In the stepstone stepper a null VerificationError means the step is valid and the
            // stepper may move on.
            return null;
        }
        else {
            // Only a general message goes to the stepper; the specific message is already on the
            // failing field or in a dialog.
            return new VerificationError(this.coxContext.getResources().getString(R.string.errResolveErrors));
        }
    }
    @Override
    public void onSelected() {
    }
    @Override
    public void onError(VerificationError error) {
    }
    /**
     * Checks run in a fixed order and stop at the first failure, so one call flags at most one
     * problem. With first and last name both empty, only the first name gets an error. The four
     * field errors are cleared together only when every check passes.
     */
    private boolean validateUserInput() {
        if (TextUtils.isEmpty(this.edNationalIDNumber.getText())) {
            this.edNationalIDNumber.setError(this.getResources().getString(R.string.errNullNationalIdNumber));
            return false;
        }
        else if (TextUtils.isEmpty(this.edFirstName.getText())) {
            this.edFirstName.setError(this.getResources().getString(R.string.errNullFirstName));
            return false;
        }
        else if (TextUtils.isEmpty(this.edLastName.getText())) {
            this.edLastName.setError(this.getResources().getString(R.string.errNullLastName));
            return false;
        }
        else if (TextUtils.isEmpty(this.edDateOfBirth.getText())) {
            this.edDateOfBirth.setError(this.getResources().getString(R.string.errNullDateOfBirth));
            return false;
        }
        else if (spnIDDocumentType.getSelectedItem() == null) {
            this.showErrorDialog(coxContext.getResources().getString(R.string.errNoSelectedIDDocumentType));
            return false;
        }
        else if (spnGender.getSelectedItem() == null) {
            this.showErrorDialog(coxContext.getResources().getString(R.string.errNoSelectedGender));
            return false;
        }
        else {
            this.edNationalIDNumber.setError(null);
            this.edFirstName.setError(null);
            this.edLastName.setError(null);
            this.edDateOfBirth.setError(null);
            return true;
        }
    }

    /**
     * Shows a cancelable dialog built from the dg_general_error layout with the given message; the
     * Okay button dismisses it. An empty message leaves the layout's own text in place.
     */
    private void showErrorDialog(String sErrorMessage) {
        View vwDialogView = LayoutInflater.from(coxContext).inflate(R.layout.dg_general_error, null, false);
        AlertDialog.Builder bldGeneralError = new AlertDialog.Builder(coxContext);
        bldGeneralError.setView(vwDialogView);
        bldGeneralError.setCancelable(true);
        AlertDialog adgError = bldGeneralError.create();
        // The message is set after show() on the same inflated view the dialog already displays,
        // so the change still appears.
        adgError.show();

        //Populate Error Msg
        if (!TextUtils.isEmpty(sErrorMessage)) {
            ((TextView) vwDialogView.findViewById(R.id.txtGeneralErrorMessage)).setText(sErrorMessage);
        }

        //Get UI View references
        Button btnGeneralErrorOkay = vwDialogView.findViewById(R.id.btnGeneralErrorOkay);
        // adgError is effectively final, so the anonymous listener can dismiss it.
        btnGeneralErrorOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Dismiss the error dialog
                adgError.dismiss();
            }
        });
    }
}
