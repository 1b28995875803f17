package cn.valvalio.xtsdk.core.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the full-screen meeting screens, which set up their window and content themselves.
 */
public abstract class NormalBaseActivity extends AppCompatActivity {
}
