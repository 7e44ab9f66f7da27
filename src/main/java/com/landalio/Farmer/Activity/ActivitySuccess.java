package com.landalio.Farmer.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.R;

/**
 * Shows the success message chosen by the ZLFConstants.sINKEY_SUCCESS_MESSAGE_CODE extra (an
 * advance request or an advance payment). Okay closes the screen.
 */
public class ActivitySuccess extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);

        try {getSupportActionBar().hide();} catch (NullPointerException np) {}

        TextView txtSuccessMessage = findViewById(R.id.txtSuccessMessage);
        Button btnSuccessOkay = findViewById(R.id.btnSuccessOkay);

        // An unknown or missing code keeps the layout's own text.
        String sSuccessMessageCode = getIntent().getStringExtra(ZLFConstants.sINKEY_SUCCESS_MESSAGE_CODE);
        if (ZLFConstants.sCODE_SUCCESS_MESSAGE_ADVANCE_REQUEST.equals(sSuccessMessageCode)) {
            txtSuccessMessage.setText(R.string.sSuccessMessageAdvanceRequest);
        } else if (ZLFConstants.sCODE_SUCCESS_MESSAGE_ADVANCE_PAYMENT.equals(sSuccessMessageCode)) {
            txtSuccessMessage.setText(R.string.sSuccessMessageAdvancePayment);
        }

        btnSuccessOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
