/*
 * Empty Activity subclass that declares no members and so keeps the default Activity behaviour.
 */
package com.ralvalix.jkezt.health.tpt;

import android.app.Activity;

public class TptTreadLandscape extends Activity{
}
