package com.landalio.Farmer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelResetPassword;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.R;
import com.landalio.Farmer.User.UserRead;

//region User Profile Activity Class (ActivityUserProfile)
//Activity to read the user's profile

public class ActivityUserProfile extends AppCompatActivity {

    //region DECLARATIONS
    //  region Global variables

    private static final String sLOG_TAG = ActivityUserProfile.class.getSimpleName();

    // Objects
    private ModelUser clsUserSelectedCooperative;
    private ZLFUtil clsZLFUtil; //landalio farmer Utilities class object

    private UserRead clsUserRead;

    // Other
    private Context coxContext;

    // Views
    private ConstraintLayout conslayMainContentLayout;
    private ProgressBar pbProgressBar;

    private TextView txtMemberNumber;
    private TextView txtUserFullName;
    private TextView txtLocation;
    private TextView txtPhoneNumber;
    private TextView txtEmailAddress;
    //endregion
    //endregion

    //region ACTIVITY LIFE CYCLES
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        //region Initialize context variable
        coxContext = getApplicationContext();
        //endregion

        //region Initialize the action bar
        ActionBar clsActionBar = getSupportActionBar();

        // getSupportActionBar() can be null depending on the theme, so the title, icon and Up
        // arrow are only set when a bar exists.
        if (clsActionBar != null) {
            clsActionBar.setTitle(coxContext.getResources().getString(R.string.activity_user_profile));
            clsActionBar.setIcon(R.drawable.menu_account);

            //Enable the 'Up' navigation
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //endregion

        //region Call method to initialize variables and UI objects
        initializeVariablesAndUIObjects();
        //endregion
    }

    //endregion

    //region CLASS METHODS
    //  region Initialize variables and user interface objects
    private void initializeVariablesAndUIObjects() {
        //region Initialize objects
        clsUserRead = new UserRead(this);
        clsZLFUtil = new ZLFUtil();
        //endregion

        //region Initialize views
        conslayMainContentLayout = findViewById(R.id.conslayUserProfileMainContent);

        //region Initialize 'Progress Bar' view
        pbProgressBar = findViewById(R.id.pbUserProfile);
        //endregion

        //region Initialize 'Text View' and other views
        // Text views
        txtMemberNumber = findViewById(R.id.txtUserProfileMemberNumber);
        txtUserFullName = findViewById(R.id.txtUserProfileFullName);
        txtLocation = findViewById(R.id.txtUserProfileLocation);
        txtPhoneNumber = findViewById(R.id.txtUserProfilePhoneNumber);
        txtEmailAddress = findViewById(R.id.txtUserProfileEmailAddress);
        //endregion

        //region Initialize buttons
        Button btnChangePassword = findViewById(R.id.btnUserProfileChangePassword);
        Button btnLogOut = findViewById(R.id.btnUserProfileLogOut);

        btnChangePassword.setOnClickListener(clkUserProfile); // Change password
        // Both buttons share one listener, which dispatches on the view id.
        btnLogOut.setOnClickListener(clkUserProfile); // Log out
        //endregion

        //region Get intent data
        // Retrieve the serialized clsUserSelectedCooperative object
        clsUserSelectedCooperative = (ModelUser) getIntent().getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER);
        // Only whether the model came in is logged, never its personal data.
        Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - clsUserSelectedCooperative: " + (clsUserSelectedCooperative != null ? "[REDACTED]" : "null"));
        //endregion

        //region Display the selected user's profile
        if (clsUserSelectedCooperative != null) {
            // Fields are filled only when a model with a non-null member number arrived; otherwise
            // the text views keep their layout defaults.
            if (clsUserSelectedCooperative.getsUserMemberNumber() != null) {
                // Display the farmer's profile
                codeToDisplayUserProfileData();
            }
        }
        //endregion

    }
    //  endregion

    //endregion

    //region Code to display the user's profile data
    /**
     * Code to display the user's profile data.
     */
    private void codeToDisplayUserProfileData() {
        // Null and empty values are handled alike. Member number "M1" shows as the label, a space
        // and "M1"; a missing number shows the label and the not-applicable initials. Names are
        // ordered last, first, surname, so first "A", last "B", surname "C" gives "B A C". First
        // "A" and last "B" without a surname gives "A B". The address is joined with commas:
        // physical "P", sub-county "S", county "K" gives "P, S, K". Only P and S gives "P, S".
        String sUserMemberNumber = clsUserSelectedCooperative.getsUserMemberNumber(), sUserMemberNumberToDisplay,
                sUserName,
                sUserAddress,
                sUserPhoneNumber = clsUserSelectedCooperative.getsUserPhoneNumber(), sUserPhoneNumberToDisplay,
                sUserEmailAddress = clsUserSelectedCooperative.getsUserEmailAddress(), sUserEmailAddressToDisplay;
        String sUserFirstName = clsUserSelectedCooperative.getsUserFirstName();
        String sUserLastName = clsUserSelectedCooperative.getsUserLastName();
        String sUserSurname = clsUserSelectedCooperative.getsUserSurname();
        String sUserLocationPhysicalAddress = clsUserSelectedCooperative.getsUserLocationPhysicalAddress();
        String sUserLocationSubCounty = clsUserSelectedCooperative.getsUserLocationSubCounty();
        String sUserLocationCounty = clsUserSelectedCooperative.getsUserLocationCounty();

        //region Format variables before displaying them on the UI
        //region Format the member number
        if (sUserMemberNumber != null) {
            if (!sUserMemberNumber.equalsIgnoreCase("")) {
                sUserMemberNumberToDisplay = coxContext.getResources().getString(R.string.sMemberNumberLabel) + " " + sUserMemberNumber;
            } else {
                sUserMemberNumberToDisplay = coxContext.getResources().getString(R.string.sMemberNumberLabel) + " " + coxContext.getResources().getString(R.string.sNotApplicableInitials);
            }
        } else {
            sUserMemberNumberToDisplay = coxContext.getResources().getString(R.string.sMemberNumberLabel)  + " " + coxContext.getResources().getString(R.string.sNotApplicableInitials);
        }
        //endregion

        //region Format the user's full name (last name, first name, surname)
        if ( (sUserFirstName != null && !sUserFirstName.equalsIgnoreCase(""))
                && (sUserLastName != null && !sUserLastName.equalsIgnoreCase(""))
                && (sUserSurname != null && !sUserSurname.equalsIgnoreCase(""))) {
            // User Names - Last Name, First Name, Surname (None of the name fields are empty or null)
            sUserName = sUserLastName + " " + sUserFirstName + " " + sUserSurname;
        } else if (sUserFirstName != null && !sUserFirstName.equalsIgnoreCase("")) {
            // First name is not empty
            if (sUserLastName != null && !sUserLastName.equalsIgnoreCase("")) {
                // First name and last name are not empty
                if (sUserSurname != null && !sUserSurname.equalsIgnoreCase("")) {
                    sUserName = coxContext.getResources().getString(R.string.sUnknownFarmer);
                } else {
                    //First name and last name are not empty, but surname is
                    sUserName = sUserFirstName + " " + sUserLastName;
                }
            } else {
                //First name is not empty, but last name is
                sUserName = sUserFirstName + " " + sUserSurname;
            }
        } else {
            // User's last name and surname
            sUserName = sUserLastName + " " + sUserSurname;
        }
        //endregion

        //region Format address (physical address, sub-county, county)
        if ( (sUserLocationPhysicalAddress != null && !sUserLocationPhysicalAddress.equalsIgnoreCase(""))
                && (sUserLocationSubCounty != null && !sUserLocationSubCounty.equalsIgnoreCase(""))
                && (sUserLocationCounty != null && !sUserLocationCounty.equalsIgnoreCase(""))) {
            // User Address - Physical Address, Sub-county, County (None of the address fields are empty or null)
            sUserAddress = sUserLocationPhysicalAddress + ", " + sUserLocationSubCounty + ", " + sUserLocationCounty;
        } else if (sUserLocationPhysicalAddress != null && !sUserLocationPhysicalAddress.equalsIgnoreCase("")) {
            // Physical address is not empty
            if (sUserLocationSubCounty != null && !sUserLocationSubCounty.equalsIgnoreCase("")) {
                // Physical address and sub-county are not empty
                if (sUserLocationCounty != null && !sUserLocationCounty.equalsIgnoreCase("")) {
                    sUserAddress = coxContext.getResources().getString(R.string.sUnknownLocation);
                } else {
                    //Physical address and sub-county are not empty, but county is
                    sUserAddress = sUserLocationPhysicalAddress + ", " + sUserLocationSubCounty;
                }
            } else {
                //Physical address is not empty, but sub-county is
                sUserAddress = sUserLocationPhysicalAddress + ", " + sUserLocationCounty;
            }
        } else {
            // Sub-county and County
            sUserAddress = sUserLocationSubCounty + ", " + sUserLocationCounty;
        }
        //endregion

        //region Format the phone number
        if (sUserPhoneNumber != null && !sUserPhoneNumber.equalsIgnoreCase("")) {
            // The phone number is shown exactly as stored, with no reformatting.
            sUserPhoneNumberToDisplay = sUserPhoneNumber;
        } else {
            sUserPhoneNumberToDisplay = coxContext.getResources().getString(R.string.sUnknownPhoneNumber);
        }
        //endregion

        //region Format the email address
        if (sUserEmailAddress != null && !sUserEmailAddress.equalsIgnoreCase("")) {
            sUserEmailAddressToDisplay = sUserEmailAddress;
        } else {
            sUserEmailAddressToDisplay = coxContext.getResources().getString(R.string.sUnknownEmailAddress);
        }
        //endregion

        //endregion

        //region Set the formatted values to the corresponding text views
        txtMemberNumber.setText(sUserMemberNumberToDisplay);
        txtUserFullName.setText(sUserName);
        txtLocation.setText(sUserAddress);
        txtPhoneNumber.setText(sUserPhoneNumberToDisplay);
        txtEmailAddress.setText(sUserEmailAddressToDisplay);
        //endregion
    }
    //endregion

    //region Code to start the reset password OTP activity
    // Code to start the reset password OTP activity
    private void codeToStartActivityResetPasswordOTP() {
        // Start 'Activity Reset Password OTP' from this activity
        Intent clsIntent = new Intent(this, ActivityResetPasswordOTP.class);

        // The reset screen reads the member's national ID from this model; the profile is not
        // finished, so Back from the reset flow returns here.
        ModelResetPassword clsResetPassword = new ModelResetPassword();
        clsResetPassword.setsUserNationalIDNumber(clsUserSelectedCooperative != null ? clsUserSelectedCooperative.getsUserNationalIdNumber() : null);
        clsIntent.putExtra(ZLFConstants.sINKEY_DATA_MODEL_RESET_PASSWORD, clsResetPassword);
        startActivity(clsIntent);
    }
    //endregion

    //region Code to log out or sign out the user
    // Code to log out or sign out the user by closing all activities in this task
    private void codeToLogOutUser() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity. This method clears nothing else.
        finishAffinity();
    }
    //endregion

    //region 'User Profile' activity code to deal with buttons
    //  region 'User Profile' - Click Listeners
    private final View.OnClickListener clkUserProfile = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int iViewId = view.getId();

            if (iViewId == R.id.btnUserProfileChangePassword) { //Change password
                //region Change password

                // Call method to start the reset password with OTP activity.
                codeToStartActivityResetPasswordOTP();

                //endregion
            }  else if (iViewId == R.id.btnUserProfileLogOut) { //Log out/Sign out
                //region Log out/Sign out

                // Call method to log out/Sign out the user
                codeToLogOutUser();

                //endregion
            }

        }
    };
    //endregion
    //endregion

    //region ACTION ITEM
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the Up arrow enabled in onCreate. It is handled as Back,
            // returning to the previous activity instead of starting a new parent instance.
            case android.R.id.home:
                //region 'Up' navigation
                onBackPressed();
                // Returning true consumes the event so the superclass does not handle Up again.
                return true;
            //endregion
            default:
                // Any other menu item is left to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }
    //endregion
}
//endregion
