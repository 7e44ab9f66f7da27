// A small stand-in for the material-stepper library (com.stepstone.stepper), written for this
// project: only the members the onboarding screens use.
package com.stepstone.stepper;

public class VerificationError {

    private final String mErrorMessage;

    public VerificationError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
