/*
 * Starts adapter discovery when run by the delayed start command; does nothing when the device has
 * no Bluetooth adapter.
 */
package com.ralvalix.jkezt.bluetoothUtil;

final class StartDiscoveryTask implements Runnable
{
	final ServiceCommandReceiver receiver;

	StartDiscoveryTask(ServiceCommandReceiver commandReceiver)
	{
		this.receiver = commandReceiver;
	}

	@Override
	public final void run()
	{
		if (BluetoothClientService.bluetoothAdapter != null)
		{
			BluetoothClientService.bluetoothAdapter.startDiscovery();
		}
	}
}
