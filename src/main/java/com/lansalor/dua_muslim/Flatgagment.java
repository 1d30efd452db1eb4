/*
 * Lets the user pick a delay from a radio group and stores it in the "MyPrefs" preferences under
 * "delay_value", in milliseconds. On create it reads the stored value, turns it into seconds and
 * checks the matching button. After that, each new choice is turned back into milliseconds and
 * saved.
 */
package com.lansalor.dua_muslim;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioGroup;

public class Flatgagment extends Activity {


    private RadioGroup delayRadioGroup;
    /**
     * Used only when nothing is stored yet. Since 30000 / 1000 = 30 matches no case below, no
     * button starts checked.
     */
    private int defaultDelay = 30000; // Default delay value in milliseconds

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gagment);

        sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // This single editor is kept in a field and reused for every later selection.
        editor = sharedPreferences.edit();

        delayRadioGroup = findViewById(R.id.delayRadioGroup);

        // Get the saved delay value and check the corresponding RadioButton
        int savedDelay = sharedPreferences.getInt("delay_value", defaultDelay);
        // Integer division drops any leftover milliseconds, so a stored 5500 becomes 5 and checks
        // the 5-second button. Any value not listed leaves the group unchecked.
        switch (savedDelay / 1000) {
            case 5:
                delayRadioGroup.check(R.id.delay5Sec);
                break;
            case 60:
                delayRadioGroup.check(R.id.delay1Min);
                break;
            case 300:
                delayRadioGroup.check(R.id.delay5Min);
                break;
            case 600:
                delayRadioGroup.check(R.id.delay10Min);
                break;
            case 900:
                delayRadioGroup.check(R.id.delay15Min);
                break;
            case 1200:
                delayRadioGroup.check(R.id.delay20Min);
                break;
            case 1500:
                delayRadioGroup.check(R.id.delay25Min);
                break;
            case 1800:
                delayRadioGroup.check(R.id.delay30Min);
                break;
            case 3600:
                delayRadioGroup.check(R.id.delay60Min);
                break;
            case 7200:
                delayRadioGroup.check(R.id.delay120Min);
                break;
        }

        // The listener is attached after the initial check(), so restoring the saved choice does
        // not fire it or write the value again.
        delayRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id that matches no case leaves delay at 0, so 0 ms is saved.
                int delay = 0;
                switch (checkedId) {
                    case R.id.delay5Sec:
                        delay = 5;
                        break;
                    case R.id.delay1Min:
                        delay = 60;
                        break;
                    case R.id.delay5Min:
                        delay = 300;
                        break;
                    case R.id.delay10Min:
                        delay = 600;
                        break;
                    case R.id.delay15Min:
                        delay = 900;
                        break;
                    case R.id.delay20Min:
                        delay = 1200;
                        break;
                    case R.id.delay25Min:
                        delay = 1500;
                        break;
                    case R.id.delay30Min:
                        delay = 1800;
                        break;
                    case R.id.delay60Min:
                        delay = 3600;
                        break;
                    case R.id.delay120Min:
                        delay = 7200;
                        break;
                }

                // The largest choice gives 7200 * 1000 = 7,200,000 ms, which fits in an int.
                int delayInMillis = delay * 1000; // Convert seconds to milliseconds
                editor.putInt("delay_value", delayInMillis);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
            }
        });
    }
}
