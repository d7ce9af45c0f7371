package com.torvalio.stackedbar;

import android.app.Activity;
import android.os.Bundle;

public class GraphicalActivity extends Activity
{
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 removes the title bar. It must be requested before any setContentView.
        this.requestWindowFeature(1);
    }
}
