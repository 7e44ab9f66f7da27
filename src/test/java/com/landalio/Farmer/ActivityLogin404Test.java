package com.landalio.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.landalio.Farmer.Activity.ActivityLogin404;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLogin404Test {

    @Test
    public void showsItsLayoutWithTheAppThemeAndHidesTheActionBar() {
        ActivityLogin404 activity = Robolectric.setupActivity(ActivityLogin404.class);
        TextView message = activity.findViewById(R.id.txtLogin404);
        assertEquals(activity.getString(R.string.txtLogin404), message.getText().toString());
        assertFalse(activity.getSupportActionBar().isShowing());
    }
}
