// A small stand-in for the material-stepper library (com.stepstone.stepper), written for this
// project: only the members the onboarding screens use.
package com.stepstone.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

/**
 * Shows one step at a time above a bar with Back and Next/Complete buttons.
 *
 * The step fragments are added with this layout's own id as their container; views added to this
 * layout from outside go into the content area above the bar. A step's fragment is created when it
 * is first reached and then kept (hidden, not destroyed) while the user moves between steps, so
 * its view and input survive.
 */
public class StepperLayout extends LinearLayout {

    public interface StepperListener {

        void onCompleted(View completeButton);

        void onError(VerificationError verificationError);

        void onStepSelected(int newStepPosition);

        void onReturn();
    }

    private static final String sTAG_STEP = "com.stepstone.stepper.StepperLayout.step:";

    private static final StepperListener NULL_LISTENER = new StepperListener() {
        @Override
        public void onCompleted(View completeButton) {
        }

        @Override
        public void onError(VerificationError verificationError) {
        }

        @Override
        public void onStepSelected(int newStepPosition) {
        }

        @Override
        public void onReturn() {
        }
    };

    private final FrameLayout mContent;
    private final Button mBackButton;
    private final Button mNextButton;
    private boolean mBuilt;

    private AbstractFragmentStepAdapter mAdapter;
    private StepperListener mListener = NULL_LISTENER;
    private int mCurrentStepPosition;

    public StepperLayout(Context context) {
        this(context, null);
    }

    public StepperLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        if (getId() == View.NO_ID) {
            setId(View.generateViewId());
        }

        mContent = new FrameLayout(context);
        super.addView(mContent, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout llBar = new LinearLayout(context);
        llBar.setOrientation(HORIZONTAL);
        mBackButton = new Button(context);
        mBackButton.setText("Back");
        mNextButton = new Button(context);
        mNextButton.setText("Next");
        llBar.addView(mBackButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        llBar.addView(mNextButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        super.addView(llBar, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mBuilt = true;

        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        mNextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        mAdapter = adapter;
        mCurrentStepPosition = 0;
        if (adapter.getCount() == 0) {
            return;
        }
        showStep(0);
        post(new Runnable() {
            @Override
            public void run() {
                notifyStepSelected();
            }
        });
    }

    public void setListener(StepperListener listener) {
        mListener = listener != null ? listener : NULL_LISTENER;
    }

    public int getCurrentStepPosition() {
        return mCurrentStepPosition;
    }

    private void onNextClicked() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        Step step = findStep(mCurrentStepPosition);
        if (step == null) {
            return;
        }
        VerificationError error = step.verifyStep();
        if (error != null) {
            step.onError(error);
            mListener.onError(error);
            return;
        }
        if (mCurrentStepPosition >= mAdapter.getCount() - 1) {
            mListener.onCompleted(mNextButton);
            return;
        }
        showStep(mCurrentStepPosition + 1);
        notifyStepSelected();
    }

    private void onBackClicked() {
        if (mAdapter == null || mCurrentStepPosition <= 0) {
            mListener.onReturn();
            return;
        }
        showStep(mCurrentStepPosition - 1);
        notifyStepSelected();
    }

    private void notifyStepSelected() {
        mListener.onStepSelected(mCurrentStepPosition);
        Step step = findStep(mCurrentStepPosition);
        if (step != null) {
            step.onSelected();
        }
    }

    /**
     * Shows the step at position, adding its fragment on first use (a fragment already in the
     * FragmentManager under the step's tag, e.g. after the activity was recreated, is reused) and
     * hiding every other step.
     */
    private void showStep(int position) {
        FragmentManager fm = mAdapter.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(sTAG_STEP + position);
        if (fragment == null) {
            Step step = mAdapter.createStep(position);
            if (!(step instanceof Fragment)) {
                throw new IllegalStateException("Step " + position + " is not a Fragment");
            }
            fragment = (Fragment) step;
            ft.add(getId(), fragment, sTAG_STEP + position);
        }
        ft.show(fragment);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Fragment other = fm.findFragmentByTag(sTAG_STEP + i);
            if (i != position && other != null) {
                ft.hide(other);
            }
        }
        ft.commitNowAllowingStateLoss();

        mCurrentStepPosition = position;
        mNextButton.setText(position == mAdapter.getCount() - 1 ? "Complete" : "Next");
    }

    private Step findStep(int position) {
        Fragment fragment = mAdapter.getFragmentManager().findFragmentByTag(sTAG_STEP + position);
        return fragment instanceof Step ? (Step) fragment : null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mBuilt) {
            // Step views (added by the FragmentManager to this container) go into the content area.
            mContent.addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public void removeView(View view) {
        if (view != null && view.getParent() == mContent) {
            mContent.removeView(view);
        } else {
            super.removeView(view);
        }
    }
}
