/*
 * Checks the delay picker. The main screen's create_flatgagment button opens Flatgagment with no
 * radio button checked. Each choice then stores its delay in milliseconds under "delay_value" in
 * MyPrefs, and a newly opened screen checks the stored choice.
 */
package com.lansalor.dua_muslim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlatgagmentTest {

    /**
     * Each call builds a new activity, so the checked button comes only from stored preferences
     * and not from a previous instance's state.
     */
    private static RadioGroup open(Intent intent) {
        return Robolectric.buildActivity(Flatgagment.class, intent).setup().get().findViewById(R.id.delayRadioGroup);
    }

    @Test
    public void storesEachChosenDelayInMillisecondsAndChecksItOnReturn() {
        FlatFragment main = Robolectric.buildActivity(FlatFragment.class).setup().get();
        main.findViewById(R.id.create_flatgagment).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Flatgagment.class.getName(), intent.getComponent().getClassName());
        // -1 is RadioGroup's value when nothing is checked.
        assertEquals(-1, open(intent).getCheckedRadioButtonId());

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        int[] ids = {R.id.delay5Sec, R.id.delay1Min, R.id.delay5Min, R.id.delay10Min, R.id.delay15Min,
                R.id.delay20Min, R.id.delay25Min, R.id.delay30Min, R.id.delay60Min, R.id.delay120Min};
        // Seconds for each id in the same order. The stored value is seconds times 1000, so
        // delay1Min gives 60000.
        int[] seconds = {5, 60, 300, 600, 900, 1200, 1500, 1800, 3600, 7200};
        for (int i = 0; i < ids.length; i++) {
            open(intent).check(ids[i]);
            assertEquals(seconds[i] * 1000, prefs.getInt("delay_value", 0));
            assertEquals(ids[i], open(intent).getCheckedRadioButtonId());
        }
    }
}
