/*
 * Stand-in for the Android Support Library's AppCompatActivity (com.android.support:appcompat-v7),
 * which can't be loaded here because its lifecycle dependencies aren't served. It holds only what
 * this app calls, on top of the platform's Activity and its action bar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {

    /**
     * This returns the platform ActionBar, not the support library's own ActionBar type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
