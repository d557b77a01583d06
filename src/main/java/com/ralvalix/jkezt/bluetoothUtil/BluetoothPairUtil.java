/*
 * Calls BluetoothDevice pairing methods by name through reflection and unboxes their Boolean
 * results.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BluetoothPairUtil {

	static String pairTag = "BluetoothPair";

	/**
	 * Looks up the public no-argument createBond method on the given class and invokes it on the
	 * device; lookup or invocation failures propagate to the caller.
	 */
	public static boolean createBond(Class btclass, BluetoothDevice btDevice)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		Method createBondMethod = btclass.getMethod("createBond");
		Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
		return returnValue.booleanValue();
	}

	/**
	 * Invokes setPin(byte[]) with the string's bytes in the platform charset; any exception is
	 * printed and not rethrown, and the method returns true either way.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static boolean setPin(Class btClass, BluetoothDevice btDevice,
								 String str) {
		try {
			Method removeBondMethod = btClass.getMethod("setPin",
					new Class[] { byte[].class });
			Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice,
					new Object[] { str.getBytes() });
			Log.e("returnValue", "" + returnValue.booleanValue());
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	// cancelPairingUserInput
	// 取消用户输入
	public static boolean cancelPairingUserInput(Class btClass,
			BluetoothDevice device) throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		// Same reflective pattern as createBond, for the no-argument cancelPairingUserInput.
		Method createBondMethod = btClass.getMethod("cancelPairingUserInput");
		Boolean returnValue = (Boolean) createBondMethod.invoke(device);
		return returnValue.booleanValue();
	}
}
