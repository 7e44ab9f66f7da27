// A small stand-in for the material-stepper library (com.stepstone.stepper), written for this
// project: only the members the onboarding screens use.
package com.stepstone.stepper.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;

/**
 * Supplies the steps of a StepperLayout. Each step must be an androidx Fragment implementing Step;
 * the StepperLayout adds it through this adapter's FragmentManager.
 */
public abstract class AbstractFragmentStepAdapter {

    protected final FragmentManager mFragmentManager;

    public AbstractFragmentStepAdapter(FragmentManager fm, Context context) {
        this.mFragmentManager = fm;
    }

    public abstract Step createStep(int position);

    public abstract int getCount();

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }
}
