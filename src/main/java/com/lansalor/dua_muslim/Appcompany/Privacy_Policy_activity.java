package com.lansalor.dua_muslim.Appcompany;

import android.app.Activity;
import android.os.Bundle;

import com.lansalor.dua_muslim.R;

/**
 * Shows the app's privacy policy, opened from the main screen's menu.
 */
public class Privacy_Policy_activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }
}
