package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for android.support.v7.app.AppCompatActivity: the support FragmentActivity.
 */
public class AppCompatActivity extends FragmentActivity {
}
