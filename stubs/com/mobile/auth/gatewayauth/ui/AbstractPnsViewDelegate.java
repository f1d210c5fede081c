// Stand-in for the phone-number one-key login SDK (a sign-in service that cannot be had here).
// Gets each registered XML layout once the page has inflated it.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
