/*
 * Empty Activity subclass with no behavior beyond Activity itself.
 */
package com.ralvalix.jkezt.health.chol;

import android.app.Activity;

public class CholTreadLandscape extends Activity {

}
