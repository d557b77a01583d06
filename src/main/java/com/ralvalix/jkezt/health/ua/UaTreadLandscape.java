/*
 * Activity subclass with no members, so it behaves as a plain Activity.
 */
package com.ralvalix.jkezt.health.ua;

import android.app.Activity;

public class UaTreadLandscape extends Activity{
}
