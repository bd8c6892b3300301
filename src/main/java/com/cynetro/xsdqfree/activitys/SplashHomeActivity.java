package com.cynetro.xsdqfree.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Entry activity that starts SplashActivity (with the launch extras, e.g. a push "extras" payload
 * or "open_rank") and finishes itself, so it is not left on the back stack.
 */
public class SplashHomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }
}
