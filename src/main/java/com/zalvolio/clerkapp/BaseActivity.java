/*
 * Installs the layout's toolbar as the action bar, then sets its title and whether the back arrow
 * shows.
 */
package com.zalvolio.clerkapp;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Screens with a toolbar in their layout (id toolbar) that serves as their action bar.
 */
public class BaseActivity extends AppCompatActivity {

    public void setToolbar(String title, boolean showBack) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns this toolbar only after setSupportActionBar has run, so
        // these calls must come after it.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
    }
}
