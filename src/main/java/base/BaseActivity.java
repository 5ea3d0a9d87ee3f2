package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain AppCompat base of the screens that need nothing from the app's presenter base.
 */
public class BaseActivity extends AppCompatActivity {
}
