package com.norvilin.file2.manager.explorer.App;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the file-manager screens and of the app screens built on them.
 */
public class BaseActivity extends AppCompatActivity {
}
