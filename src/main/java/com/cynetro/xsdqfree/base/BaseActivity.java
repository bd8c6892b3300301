package com.cynetro.xsdqfree.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's plain screens; each sets its own layout and bindings.
 */
public class BaseActivity extends AppCompatActivity {
}
