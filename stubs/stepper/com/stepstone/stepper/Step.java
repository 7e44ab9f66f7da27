// A small stand-in for the material-stepper library (com.stepstone.stepper), written for this
// project: only the members the onboarding screens use.
package com.stepstone.stepper;

/**
 * One page of a StepperLayout.
 */
public interface Step {

    /**
     * Called once per Next/Complete click on this step; null lets the stepper move on.
     */
    VerificationError verifyStep();

    void onSelected();

    void onError(VerificationError error);
}
