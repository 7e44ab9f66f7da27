/*
 * Covers the credit check that sends an advance request either to onboarding or straight to the
 * advance request screen, and the five-step onboarding stepper itself. Screens are opened with the
 * signed-in ModelUser as an extra; a tap only records the next intent, which nextStarted waits for
 * and consumes, so each route is checked by its target class and extras. Stepper helpers press the
 * bar's buttons by child position and read the current step. Dialogs are read from ShadowDialog's
 * list for the test, so counts such as confirmationsShown grow across a test. Offline behaviour
 * comes from DashboardTestBase.network.
 */
package com.landalio.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.landalio.Farmer.Activity.ActivityAdvanceRequest;
import com.landalio.Farmer.Activity.ActivityAdvances;
import com.landalio.Farmer.Activity.ActivityCustomerOnboarding;
import com.landalio.Farmer.Activity.ActivityDashboard;
import com.landalio.Farmer.Fragments.FragCustomerOnboardingLocation;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Model.ModelCustomer;
import com.landalio.Farmer.Model.ModelTown;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.ModelAPI.ModelAPIResponseCustomer;
import com.stepstone.stepper.StepperLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

/**
 * J15 (credit check before an advance) and J16 (credit onboarding). In data.json Jane's cooperative FC-1001 is
 * onboarded for credit and FC-1002 is not.
 */
public class CreditOnboardingTest extends AppTestBase {

    /**
     * Explicit intent naming the screen and carrying the farmer model under the same key the
     * screens read.
     */
    private static Intent with(Class<?> screen, ModelUser user) {
        return new Intent(context(), screen).putExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER, user);
    }

    private static Intent nextStarted(Activity a) {
        // peek waits without consuming; get then removes the intent, so a later call on the same
        // activity sees only later starts.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static Intent requestAdvanceOnDashboard(ModelUser user) {
        ActivityDashboard a = open(ActivityDashboard.class, with(ActivityDashboard.class, user));
        a.findViewById(R.id.btnDashboardRequestAdvance).performClick();
        return nextStarted(a);
    }

    private static Intent requestAdvanceOnAdvances(ModelUser user) {
        ActivityAdvances a = open(ActivityAdvances.class, with(ActivityAdvances.class, user));
        // The looper is run until the request button can be found, and only then is it tapped.
        waitFor(() -> a.findViewById(R.id.btnAdvancesRequest) != null);
        a.findViewById(R.id.btnAdvancesRequest).performClick();
        return nextStarted(a);
    }

    /**
     * Checks the target screen and that the forwarded farmer model is the same membership,
     * compared by farmer code.
     */
    private static void assertOpens(Class<?> screen, ModelUser user, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(user.getsUserFarmerCode(), ((ModelUser) started
                .getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER)).getsUserFarmerCode());
    }

    private static ModelCustomer creditCustomer(Intent started) {
        // Gives null when the intent has no such extra.
        return (ModelCustomer) started.getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_CREDIT_CUSTOMER);
    }

    /** The stepper's bar: Back (0), then Next or Complete (1). */
    private static void press(Activity a, int iButton) {
        // The button bar is taken to be the stepper's last child, and the index picks a button
        // within it.
        StepperLayout stepper = a.findViewById(R.id.slayCustomerOnboardingStepperLayout);
        ((ViewGroup) stepper.getChildAt(stepper.getChildCount() - 1)).getChildAt(iButton).performClick();
    }

    private static void next(Activity a) {
        press(a, 1);
    }

    /**
     * Zero-based: 0 is the bio-data step, 1 contact, 2 location, 3 emergency contact and 4 the
     * last step.
     */
    private static int step(Activity a) {
        return ((StepperLayout) a.findViewById(R.id.slayCustomerOnboardingStepperLayout)).getCurrentStepPosition();
    }

    /**
     * Taps the field to open the picker, sets 5 March 1985 and confirms. Calendar months are
     * zero-based, which is why the saved value later reads 1985-03-05. The final idle lets the
     * field update before the caller goes on.
     */
    private static void pickDateOfBirth(Activity a) {
        a.findViewById(R.id.edCustomerOnboardingDateOfBirth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1985, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(Activity a, int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
    }

    private static String latestDialogText(int id) {
        // Reads from the dialog shown most recently, which may be an error or a confirmation
        // dialog depending on the id asked for.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static long confirmationsShown() {
        // Counts every confirmation shown so far in the test, dismissed ones included, by the
        // presence of its message view; error dialogs and the date picker do not have that view.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.txtConfirmationDialogMessage) != null).count();
    }

    @Test
    public void creditCheckOpensOnboardingOrTheAdvanceRequest() throws Exception {
        // A membership without credit onboarding: both entry points must open onboarding.
        ModelUser notOnboarded = signIn("FC-1002");
        assertOpens(ActivityCustomerOnboarding.class, notOnboarded, requestAdvanceOnDashboard(notOnboarded));
        assertOpens(ActivityCustomerOnboarding.class, notOnboarded, requestAdvanceOnAdvances(notOnboarded));

        ModelUser onboarded = signIn("FC-1001");
        // An onboarded membership: both entry points open the advance request and carry the
        // customer record found by the check.
        Intent fromDashboard = requestAdvanceOnDashboard(onboarded);
        assertOpens(ActivityAdvanceRequest.class, onboarded, fromDashboard);
        assertEquals("FC-1001", creditCustomer(fromDashboard).getCustomerFarmerCode());
        Intent fromAdvances = requestAdvanceOnAdvances(onboarded);
        assertOpens(ActivityAdvanceRequest.class, onboarded, fromAdvances);
        assertTrue(creditCustomer(fromAdvances).isCustomerOnboardingComplete());
        // The national ID must not reach the log under either screen's tag.
        assertNotLogged("ActivityDashboard", "12345678");
        assertNotLogged("ActivityAdvances", "12345678", "Wanjiru");
    }

    @Test
    public void onboardingWalksFiveStepsSubmitsOnceAndProceedsToTheAdvanceRequest() throws Exception {
        ModelUser user = signIn("FC-1002");
        // Onboarding starts from the exact intent the dashboard produced, extras included.
        Activity a = open(ActivityCustomerOnboarding.class, requestAdvanceOnDashboard(user));

        // Position 1 of each spinner; the saved record later shows PASSPORT and FEMALE for these
        // choices.
        select(a, R.id.spnCustomerOnboardingIDDocumentType, 1);
        select(a, R.id.spnCustomerOnboardingGender, 1);
        pickDateOfBirth(a);
        next(a);
        // Back from step 1 must return to step 0 before the walk goes forward again.
        press(a, 0);
        assertEquals(0, step(a));
        // Through contact info to the location step with the phone left as it came; it is later
        // saved as +254712345678.
        next(a);
        next(a);
        Spinner spnCounty = a.findViewById(R.id.spnCustomerOnboardingResidenceCounty);
        Spinner spnTown = a.findViewById(R.id.spnCustomerOnboardingResidenceTown);
        // Four towns are listed before a county is picked; county index 2 must narrow the list to
        // two, the second being Kasarani.
        waitFor(() -> spnTown.getCount() == 4);
        spnCounty.setSelection(2);
        waitFor(() -> spnTown.getCount() == 2 && ((ModelTown) spnTown.getItemAtPosition(1)).getTownName().equals("Kasarani"));
        // The chosen town is later stored as town id 4702.
        spnTown.setSelection(1);
        next(a);
        type(a, R.id.edCustomerOnboardingEmergencyContactName, "Mary Wanjiru");
        type(a, R.id.edCustomerOnboardingEmergencyContactPhone, "0722000111");
        type(a, R.id.edCustomerOnboardingEmergencyContactRelationship, "Sister");
        next(a);
        select(a, R.id.spnCustomerOnboardingMaritalStatus, 1);
        select(a, R.id.spnCustomerOnboardingEducationLevel, 1);
        select(a, R.id.spnCustomerOnboardingDownloadReason, 1);
        // Step 4 is the last, so this Next acts as Complete and submits.
        assertEquals(4, step(a));
        next(a);

        // Exactly one confirmation, so the submission showed its success dialog only once.
        waitFor(() -> confirmationsShown() == 1);
        assertEquals(context().getString(R.string.dgOnboardingSuccessProceedAdvance), latestDialogText(R.id.txtConfirmationDialogMessage));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmationDialogPositive).performClick();
        assertOpens(ActivityAdvanceRequest.class, user, nextStarted(a));
        // Onboarding finishes when it hands over, so Back does not return to it.
        assertTrue(a.isFinishing());

        // A new request from the dashboard now passes the credit check, and its customer record
        // holds what was submitted, with the labels turned into API values such as MARRIED and
        // ACCESS_LOAN.
        Intent afterwards = requestAdvanceOnDashboard(user);
        assertOpens(ActivityAdvanceRequest.class, user, afterwards);
        ModelCustomer c = creditCustomer(afterwards);
        assertEquals("PASSPORT", c.getCustomerDocumentType());
        assertEquals("FEMALE", c.getCustomerGender());
        assertEquals("1985-03-05", c.getCustomerDateOfBirth());
        assertEquals("+254712345678", c.getCustomerPhoneNumber());
        assertEquals(4702, c.getCustomerTownId());
        assertEquals("Mary Wanjiru", c.getCustomerEmergencyName());
        assertEquals("MARRIED", c.getCustomerMaritalStatus());
        assertEquals("SECONDARY", c.getCustomerEducationalLevel());
        assertEquals("ACCESS_LOAN", c.getCustomerJoiningReason());
        // Still one confirmation, so the second check added no dialog.
        assertEquals(1, confirmationsShown());
        assertNotLogged("ActivityCustomerOnboarding", "12345678", "Wanjiru");
        assertNotLogged("FragCustomerOnboardingLocation", "12345678", "Wanjiru");
    }

    @Test
    public void anEmptyRequiredFieldStopsItsStepWithItsError() throws Exception {
        Activity a = open(ActivityCustomerOnboarding.class, with(ActivityCustomerOnboarding.class, signIn("FC-1002")));

        int[][] bio = {{R.id.edCustomerOnboardingIDNumber, R.string.errNullNationalIdNumber},
                {R.id.edCustomerOnboardingFirstName, R.string.errNullFirstName},
                {R.id.edCustomerOnboardingLastName, R.string.errNullLastName},
                {R.id.edCustomerOnboardingDateOfBirth, R.string.errNullDateOfBirth}};
        int[][] emergency = {{R.id.edCustomerOnboardingEmergencyContactName, R.string.errNullFullName},
                {R.id.edCustomerOnboardingEmergencyContactPhone, R.string.errNullPhoneNumber},
                {R.id.edCustomerOnboardingEmergencyContactRelationship, R.string.errNullRelationship}};
        // The three text fields arrive filled, so they are cleared first to let each one be
        // checked on its own.
        for (int i = 0; i < 3; i++) {
            type(a, bio[i][0], "");
        }
        // Each Next must stay on step 0 with that field's error; filling the field then moves the
        // failure on to the next one.
        for (int i = 0; i < 3; i++) {
            assertStopsAt(a, 0, bio[i]);
            type(a, bio[i][0], "x");
        }
        // With the three text fields filled, only the empty date of birth still blocks step 0.
        assertStopsAt(a, 0, bio[3]);
        pickDateOfBirth(a);
        next(a);
        type(a, R.id.edCustomerOnboardingPhoneNumber, "");
        assertStopsAt(a, 1, new int[]{R.id.edCustomerOnboardingPhoneNumber, R.string.errNullPhoneNumber});
        type(a, R.id.edCustomerOnboardingPhoneNumber, "0712345678");
        next(a);

        // Next while the counties are still on their way: no county chosen yet.
        next(a);
        // With no county chosen, the location step reports through the general error dialog
        // instead of a field error, and stays on step 2.
        assertEquals(2, step(a));
        assertEquals(context().getString(R.string.errNoSelectedResidenceCounty), latestDialogText(R.id.txtGeneralErrorMessage));
        Spinner spnTown = a.findViewById(R.id.spnCustomerOnboardingResidenceTown);
        // Once the towns have loaded a selection exists, so the next Next can pass.
        waitFor(() -> spnTown.getSelectedItem() != null);
        next(a);

        // The emergency fields start empty, so each one in turn blocks step 3 until it is filled.
        for (int[] field : emergency) {
            assertStopsAt(a, 3, field);
            type(a, field[0], "x");
        }
        next(a);
        assertEquals(4, step(a));
    }

    @Test
    public void aPickedBirthDateOutlivesTheScreenBeingRecreated() throws Exception {
        ActivityController<ActivityCustomerOnboarding> c = Robolectric.buildActivity(ActivityCustomerOnboarding.class,
                with(ActivityCustomerOnboarding.class, signIn("FC-1002"))).setup();
        pickDateOfBirth(c.get());
        // recreate rebuilds the activity; reopening the picker must show the date picked before,
        // so the pick has to survive the rebuild.
        c.recreate();
        c.get().findViewById(R.id.edCustomerOnboardingDateOfBirth).performClick();
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(1985, picker.getYear());
        assertEquals(Calendar.MARCH, picker.getMonth());
        assertEquals(5, picker.getDayOfMonth());
    }

    /**
     * Finds the location fragment wherever it sits in the stepper and returns its main content,
     * whose visibility the offline checks assert.
     */
    private static View locationForm(FragmentActivity a) {
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FragCustomerOnboardingLocation)
                .findFirst().orElseThrow().requireView().findViewById(R.id.lilayCustomerOnboardingMainContent);
    }

    private static FragmentActivity toLocationStep(ModelUser user) {
        FragmentActivity a = open(ActivityCustomerOnboarding.class, with(ActivityCustomerOnboarding.class, user));
        // Bio data needs only the date, since the other fields arrive filled; two Nexts then land
        // on step 2.
        pickDateOfBirth(a);
        next(a);
        next(a);
        assertEquals(2, step(a));
        return a;
    }

    @Test
    public void theLocationStepStaysInViewOfflineAndOffersOnlyTheTownsOfTheCountyChosen() throws Exception {
        ModelUser user = signIn("FC-1002");
        DashboardTestBase.network(false);
        // Offline before the step opens: the location form must still be visible.
        assertEquals(View.VISIBLE, locationForm(toLocationStep(user)).getVisibility());

        DashboardTestBase.network(true);
        FragmentActivity a = toLocationStep(user);
        Spinner spnCounty = a.findViewById(R.id.spnCustomerOnboardingResidenceCounty);
        Spinner spnTown = a.findViewById(R.id.spnCustomerOnboardingResidenceTown);
        waitFor(() -> spnTown.getCount() == 4);
        spnCounty.setSelection(3); // a county with no towns
        // Zero towns and the form still visible.
        waitFor(() -> spnTown.getCount() == 0 && locationForm(a).getVisibility() == View.VISIBLE);

        DashboardTestBase.network(false);
        spnCounty.setSelection(1);
        // Offline after a county change; idleFor lets 500 ms of delayed looper work run before
        // checking that the form still shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, locationForm(a).getVisibility());
    }

    private static void assertStopsAt(Activity a, int iStep, int[] field) {
        next(a);
        assertEquals(iStep, step(a));
        // String.valueOf turns a missing error into "null", so the compare fails instead of
        // throwing.
        assertEquals(context().getString(field[1]), String.valueOf(((EditText) a.findViewById(field[0])).getError()));
    }

    /** The labels of the steps, as the steps hand them over, against the API values the request carries. */
    @Test
    public void submissionMapsEachLabelToItsApiValue() throws Exception {
        // The five package methods are called directly in step order with labels as the steps
        // would pass them; after the fifth, a confirmation appears.
        ActivityCustomerOnboarding a = open(ActivityCustomerOnboarding.class, with(ActivityCustomerOnboarding.class, signIn("FC-1002")));
        // Each row holds label and expected API value for document type, marital status, education
        // level and joining reason, in that order.
        String[][] cases = {
                {"National ID", "NATIONALID", "Single", "SINGLE", "Primary School", "PRIMARY", "To sell milk to the cooperative", "SALE_MILK"},
                {"Passport", "PASSPORT", "Separated/Divorced", "SEPARATED", "Technical & Vocational Education Training", "TECHNICAL_INSTITUTE", "Both of the above", "BOTH"},
                {"National ID", "NATIONALID", "Engaged", "ENGAGED", "College/University", "UNIVERSITY", "To access advances", "ACCESS_LOAN"},
                {"Passport", "PASSPORT", "Not Married", "NEVER_MARRIED", "None of the above", "NONE", "Both of the above", "BOTH"},
                {"National ID", "NATIONALID", "Do not wish to disclose", "NONE_DISCLOSURE", "High/Secondary School", "SECONDARY", "To access advances", "ACCESS_LOAN"}};
        for (String[] c : cases) {
            ModelCustomer steps = new ModelCustomer();
            steps.setCustomerDocumentType(c[0]);
            steps.setCustomerDocumentNumber("12345678");
            steps.setCustomerFirstName("Jane");
            steps.setCustomerLastName("Wanjiru");
            steps.setCustomerGender("FEMALE");
            steps.setCustomerDateOfBirth("1985-03-05");
            steps.setCustomerPhoneNumber("+254712345678");
            steps.setCustomerTownId(2201);
            steps.setCustomerEmergencyName("Mary Wanjiru");
            steps.setCustomerEmergencyPhoneNumber("0722000111");
            steps.setCustomerEmergencyRelationship("Sister");
            steps.setCustomerMaritalStatus(c[2]);
            steps.setCustomerEducationalLevel(c[4]);
            steps.setCustomerJoiningReason(c[6]);
            // Shown dialogs pile up over the loop, so the count before each submission is the
            // baseline.
            long lShown = confirmationsShown();
            a.packageCustomerOnboardingBioData(steps);
            a.packageCustomerOnboardingContactInfo(steps);
            a.packageCustomerOnboardingLocationInfo(steps);
            a.packageCustomerOnboardingEmergencyInfo(steps);
            a.packageCustomerOnboardingOtherInfo(steps);
            waitFor(() -> confirmationsShown() == lShown + 1);

            // Reads back what the backend stored for this membership, so the labels are checked
            // against the values the request carried.
            ModelAPIResponseCustomer.ModelAPIResponseCustomerData sent =
                    api(token()).apiGETCreditVerifyCustomerOnboarding("FC-1002").execute().body().getData();
            assertEquals(c[1], sent.getDocument_type());
            assertEquals(c[3], sent.getMarital_status());
            assertEquals(c[5], sent.getEducational_level());
            assertEquals(c[7], sent.getJoining_reason());
        }
    }
}
