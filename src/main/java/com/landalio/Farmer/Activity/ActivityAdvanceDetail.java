package com.landalio.Farmer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.landalio.Farmer.Fragments.FragAdvanceDetailApplied;
import com.landalio.Farmer.Fragments.FragAdvanceDetailCurrent;
import com.landalio.Farmer.Fragments.FragAdvanceDetailDefaulted;
import com.landalio.Farmer.Fragments.FragAdvanceDetailPaid;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Misc.ZLFUtil;
import com.landalio.Farmer.Model.ModelAdvance;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.R;

/**
 * Shows one advance in detail by putting one of four fragments into the container, chosen by the
 * status string passed in the intent. The cooperative model is read here but is only logged.
 */
public class ActivityAdvanceDetail extends AppCompatActivity {

    //----------Class/API Variables----------
    private static final String sLOG_TAG = ActivityAdvanceDetail.class.getSimpleName();


    //----------Objects Variables----------
    private ZLFUtil clsZLFUtil;
    private Gson gson;
    private ModelUser clsUserSelectedCooperative;


    //----------UI Variables----------
    private int iFragmentContainerViewId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_advance_detail);

        this.initializeVariablesAndUIObjects();
    }



    private void initializeVariablesAndUIObjects() {
        this.clsZLFUtil = new ZLFUtil();
        // Gson is only used here to turn the models into log text.
        this.gson = this.clsZLFUtil.codeToBuildGson();
        // All four start methods add their fragment to this one container.
        this.iFragmentContainerViewId = R.id.fcvAdvanceDetailFragmentContainer;

        //Get the user's cooperative model, the selected advance model and the advance status passed in the intent
        Intent intent = this.getIntent();
        // These keys must match the ones the sending activity used. A missing extra gives null,
        // and an extra of another type fails the cast.
        this.clsUserSelectedCooperative = (ModelUser) intent.getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_COOPERATIVE_FARMER);
        ModelAdvance clsSelectedAdvance = (ModelAdvance) intent.getSerializableExtra(ZLFConstants.sINKEY_DATA_MODEL_ADVANCE);
        String sAdvanceStatus = intent.getStringExtra(ZLFConstants.sINKEY_ADVANCE_STATUS);

        //Log values of the variables pushed in the intent, start no fragment if the advance or its status is missing
        Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - clsUserSelectedCooperative: " + (this.clsUserSelectedCooperative != null ? "[REDACTED]" : "null"));
        Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - clsSelectedAdvance: " + this.gson.toJson(clsSelectedAdvance));
        Log.e(sLOG_TAG, "initializeVariablesAndUIObjects() - sAdvanceStatus: " + sAdvanceStatus);
        // If the advance is missing, or the status is null or blank, no fragment is added and the
        // container stays empty. A status that matches none of the four values below also adds
        // nothing. After a recreation the restored fragment stays and no second one is added.
        if (clsSelectedAdvance != null && sAdvanceStatus != null && !sAdvanceStatus.equalsIgnoreCase("")
                && this.getSupportFragmentManager().findFragmentById(this.iFragmentContainerViewId) == null) {
            /*
                Depending on the Advance Status, start a specific fragment
                If the Advance is Pending, start the FragAdvanceDetailApplied
                If the Advance is Approved, start the FragAdvanceDetailCurrent
                If the Advance is Closed, start the FragAdvanceDetailPaid
                If the Advance is Defaulted, start the FragAdvanceDetailDefaulted
            */
            if (sAdvanceStatus.equalsIgnoreCase(String.valueOf(ZLFConstants.sENUM_ADVANCE_STATUS.PENDING))) {
                // Each status is compared with the text of an enum constant, ignoring case, so
                // "pending" and "PENDING" start the same fragment.
                this.startFragmentAdvanceDetailApplied(clsSelectedAdvance);
            }
            else if (sAdvanceStatus.equalsIgnoreCase(String.valueOf(ZLFConstants.sENUM_ADVANCE_STATUS.APPROVED))) {
                this.startFragmentAdvanceDetailCurrent(clsSelectedAdvance);
            }
            else if (sAdvanceStatus.equalsIgnoreCase(String.valueOf(ZLFConstants.sENUM_ADVANCE_STATUS.CLOSED))) {
                this.startFragmentAdvanceDetailPaid(clsSelectedAdvance);
            }
            else if (sAdvanceStatus.equalsIgnoreCase(String.valueOf(ZLFConstants.sENUM_ADVANCE_STATUS.DEFAULTED))) {
                this.startFragmentAdvanceDetailDefaulted(clsSelectedAdvance);
            }
        }
    }



    //----------Custom Class Methods----------
    private void startFragmentAdvanceDetailApplied(ModelAdvance clsSelectedAdvance) {
        //Pack the ModelAdvance with the Advance data to be shown, into a bundle to be passed to the Fragment.
        Bundle bunFragAdvanceDetailAppliedArgs = new Bundle();
        // All four fragments receive the advance under this same bundle key.
        bunFragAdvanceDetailAppliedArgs.putSerializable(ZLFConstants.sBUNKEY_DATA_MODEL_ADVANCE, clsSelectedAdvance);

        FragmentManager fragManager = this.getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragManager.beginTransaction();

        //Add the fragment to the container
        fragTransaction.add(this.iFragmentContainerViewId, FragAdvanceDetailApplied.class, bunFragAdvanceDetailAppliedArgs, null);
        // Passing the class and its arguments lets the FragmentManager create the fragment itself
        // and give it the same bundle again if it is recreated.
        fragTransaction.commit();
    }


    private void startFragmentAdvanceDetailCurrent(ModelAdvance clsSelectedAdvance) {
        //Pack the ModelAdvance with the Advance data to be shown, into a bundle to be passed to the Fragment.
        Bundle bunFragAdvanceDetailCurrentArgs = new Bundle();
        bunFragAdvanceDetailCurrentArgs.putSerializable(ZLFConstants.sBUNKEY_DATA_MODEL_ADVANCE, clsSelectedAdvance);

        FragmentManager fragManager = this.getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragManager.beginTransaction();

        //Add the fragment to the container
        fragTransaction.add(this.iFragmentContainerViewId, FragAdvanceDetailCurrent.class, bunFragAdvanceDetailCurrentArgs, null);
        fragTransaction.commit();
    }


    private void startFragmentAdvanceDetailPaid(ModelAdvance clsSelectedAdvance) {
        //Pack the ModelAdvance with the Advance data to be shown, into a bundle to be passed to the Fragment.
        Bundle bunFragAdvanceDetailPaidArgs = new Bundle();
        bunFragAdvanceDetailPaidArgs.putSerializable(ZLFConstants.sBUNKEY_DATA_MODEL_ADVANCE, clsSelectedAdvance);

        FragmentManager fragManager = this.getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragManager.beginTransaction();

        //Add the fragment to the container
        fragTransaction.add(this.iFragmentContainerViewId, FragAdvanceDetailPaid.class, bunFragAdvanceDetailPaidArgs, null);
        fragTransaction.commit();
    }


    private void startFragmentAdvanceDetailDefaulted(ModelAdvance clsSelectedAdvance) {
        //Pack the ModelAdvance with the Advance data to be shown, into a bundle to be passed to the Fragment.
        Bundle bunFragAdvanceDetailDefaultedArgs = new Bundle();
        bunFragAdvanceDetailDefaultedArgs.putSerializable(ZLFConstants.sBUNKEY_DATA_MODEL_ADVANCE, clsSelectedAdvance);

        FragmentManager fragManager = this.getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragManager.beginTransaction();

        //Add the fragment to the container
        fragTransaction.add(this.iFragmentContainerViewId, FragAdvanceDetailDefaulted.class, bunFragAdvanceDetailDefaultedArgs, null);
        fragTransaction.commit();
    }
}
