package com.lansalor.dua_muslim;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.lansalor.dua_muslim.Appcompany.Privacy_Policy_activity;

/**
 * Shows the prompt views for notification and overlay permissions and starts FloatingWidgetService
 * once overlays are allowed. It also hosts the toolbar menu.
 */
public class FlatFragment extends AppCompatActivity {

    private LinearLayout startWidgetButton;
    private static final int PERMISSION_POST_NOTIFICATIONS = 1;
    private LinearLayout flatgagmentButton,quotesButton;
    private TextView textViewNotification;

    private TextView textView;

    // Request code for the draw-over-other-apps permission screen
    private static final int DRAW_OVER_OTHER_APP_PERMISSION_REQUEST_CODE = 1222;

    private void openFlatgagment() {

        Intent intent = new Intent(getApplicationContext(), Flatgagment.class);
        startActivity(intent);
    }

    private void openQuotesactivity() {

        Intent intent = new Intent(getApplicationContext(), Quotesactivity.class);
        startActivity(intent);
    }



    // FOR DRAW OVER OTHER PERMISSION
    private void startFloatingWidgetService() {

        startService(new Intent(FlatFragment.this, FloatingWidgetService.class));

    }
    //CHECK PERMISSION OF DRAW OVER OTHER DONE OR NOT CALLED FROM CREATE
    public void createFloatingWidget() {
        //Check if the application has draw over other apps permission or not?
        //This permission is by default available for API<23. But for API > 23
        //you have to ask for the permission in runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            // Only on API 23+ without overlay permission. The prompt view stays visible until
            // onActivityResult sees the permission granted.
            overlayPrompt.setVisibility(View.VISIBLE);

            //If the draw over permission is not available open the settings screen
            //to grant the permission.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            // The settings screen returns no grant flag, so onActivityResult reads canDrawOverlays
            // again instead of resultCode.
            startActivityForResult(intent, DRAW_OVER_OTHER_APP_PERMISSION_REQUEST_CODE);
        } else {
            overlayPrompt.setVisibility(View.GONE);
            startFloatingWidgetService();
        }
    }



    //INITIALIZE ALL COMPONENTS WHICH CALLS IN CREATE METHOD
    private  RelativeLayout notificationPrompt,overlayPrompt;

    /**
     * Returns false when there is no active network. A network that is still connecting counts as
     * online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    //CHECK IF DRAW OVER OTHER DONE OR NOT CALLED FROM CREATE
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);


        // Both createFloatingWidget() and createFloatingWidgetKeepingPrompt() use this code, so either path toggles
        // overlayPrompt here. Below API 23 nothing happens.
        if (requestCode == DRAW_OVER_OTHER_APP_PERMISSION_REQUEST_CODE) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (Settings.canDrawOverlays(this)) {
                    overlayPrompt.setVisibility(View.GONE);

                    startFloatingWidgetService();

                } else {
                    overlayPrompt.setVisibility(View.VISIBLE);
                    Toast.makeText(this, getResources().getString(R.string.warningtoast), Toast.LENGTH_SHORT).show();

                }
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_flat);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is only non-null because setSupportActionBar ran first.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RelativeLayout relativeLayout = findViewById(R.id.banner);
        AdAdmob adAdmob = new AdAdmob(FlatFragment.this);
        adAdmob.BannerAd(relativeLayout, FlatFragment.this);
        AdAdmob.FullscreenAd_Counter(FlatFragment.this);

        textViewNotification = findViewById(R.id.fication);
        textView = findViewById(R.id.yourextd);
        //OBJECT CONTAINER FOR NOTIFICATION
        notificationPrompt = findViewById(R.id.create_floating);
        overlayPrompt = findViewById(R.id.create_floating1);


        startWidgetButton =  findViewById(R.id.create_floating2);
        flatgagmentButton =  findViewById(R.id.create_flatgagment);
        quotesButton =  findViewById(R.id.create_quotes);


        notificationPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives later in onRequestPermissionsResult, so the returned boolean
                // is unused here.
                requestNotificationPermission();

            }
        });

        overlayPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createFloatingWidget();
            }
        });

        startWidgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike createFloatingWidget(), this never shows or hides
                // overlayPrompt before asking.
                createFloatingWidgetKeepingPrompt();
            }
        });

        flatgagmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openFlatgagment();

            }
        });

        quotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openQuotesactivity();

            }
        });



    }
    //FOR MENU TOOLBAR
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    //FOR MENU TOOLBAR
    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {

        switch (item.getItemId())
        {
            case android.R.id.home:

                onBackPressed();
                return true;
            case R.id.privacy:
                Intent intent = new Intent(getApplicationContext(),  Privacy_Policy_activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;

            case R.id.rate:
                // Rate and share only leave the app when a network is active. Otherwise a centred
                // toast is shown and the item still counts as handled.
                if (isOnline()){
                    Intent v = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "http://play.google.com/store/apps/details?id=" +getPackageName()));
                    v.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    v.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(v);
                }else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.share:
                if (isOnline()){
                    Intent intent1 = new Intent(Intent.ACTION_SEND);
                    intent1.setType("text/plain");
                    intent1.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a great Athan Prayer application. Check it out:" + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(intent1, "Share with Friends"));
                }else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                return true;


            default:return super.onOptionsItemSelected(item);
        }
    }

    //NEXT CODE AFTER CHECK PERMISSION NOTIFICATION
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults, as when the request is cancelled, is treated as a denial and
        // keeps the prompt view visible.
        if (requestCode == PERMISSION_POST_NOTIFICATIONS)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // The user granted the POST_NOTIFICATIONS permission, allow the user to receive notifications.
                notificationPrompt.setVisibility(View.GONE);


            }
            else
                {
                // The user denied the POST_NOTIFICATIONS permission, inform the user that they haven't allowed notifications.
                    notificationPrompt.setVisibility(View.VISIBLE);
            }
        }

    }

    //VERY IMPORTANT FOR CHECK PERMISSION OF NOTIFICATION FOR API 33
    public boolean requestNotificationPermission() {
        boolean isPermissionGranted;

        // POST_NOTIFICATIONS is a runtime permission only from API 33. Older devices skip the
        // request and always return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check if the POST_NOTIFICATIONS permission has been granted.
            isPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;

            if (!isPermissionGranted) {
                // The permission is not granted. Show a warning message to the user.
                // Show a message to the user, ask them to grant the permission.
                notificationPrompt.setVisibility(View.VISIBLE);
                // Returns false at once. The user's choice is handled only in
                // onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_POST_NOTIFICATIONS);

                // Notifications are disabled.
                return false;
            } else {
                // The permission is granted.
                notificationPrompt.setVisibility(View.GONE);
                // Notifications are enabled.
                return true;
            }
        }

        // For devices with API less than 33, no need to request permission, notifications are allowed by default.
        notificationPrompt.setVisibility(View.GONE);
        return true;
    }

    /**
     * Same as createFloatingWidget() but leaves the prompt view untouched. Without overlay
     * permission it opens settings, otherwise it starts the service.
     */
    public void createFloatingWidgetKeepingPrompt() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {

            //If the draw over permission is not available open the settings screen
            //to grant the permission.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, DRAW_OVER_OTHER_APP_PERMISSION_REQUEST_CODE);
        } else {
            startFloatingWidgetService();
        }
    }

}
