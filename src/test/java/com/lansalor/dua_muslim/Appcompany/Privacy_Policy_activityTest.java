/*
 * Builds Privacy_Policy_activity through Robolectric's create, start and resume steps, then checks
 * that the policy TextView is on screen and holds the R.string.privacy_policy text.
 */
package com.lansalor.dua_muslim.Appcompany;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lansalor.dua_muslim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Privacy_Policy_activityTest {

    @Test
    public void showsThePolicy() {
        Privacy_Policy_activity activity = Robolectric.buildActivity(Privacy_Policy_activity.class).setup().get();
        TextView policy = activity.findViewById(R.id.policy);
        assertEquals(activity.getString(R.string.privacy_policy), policy.getText().toString());
        assertEquals(true, policy.isShown());
    }
}
