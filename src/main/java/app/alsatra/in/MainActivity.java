/*
 * Activity that inherits all its behavior from Capacitor's BridgeActivity, overriding nothing.
 */
package app.alsatra.in;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
}
