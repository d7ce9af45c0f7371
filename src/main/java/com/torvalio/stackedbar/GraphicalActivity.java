package com.torvalio.stackedbar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class GraphicalActivity extends Activity
{
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The feature must be requested before any setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
