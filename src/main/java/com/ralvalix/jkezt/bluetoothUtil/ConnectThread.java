/*
 * Opens an RFCOMM connection to one device on a background thread. The constructor only creates
 * the socket. run blocks in connect and then posts message 2 carrying the connected socket, or
 * message 3 on any failure, to the service handler. The handler then hands the socket to a
 * ConnectedThread.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

@SuppressLint("NewApi")
public final class ConnectThread extends Thread {
	private BluetoothSocket socket;
	private Handler handler;

	public ConnectThread(Handler handler, BluetoothDevice device) {
		super();
		BluetoothSocket tmpSocket = null;
		this.handler = handler;
		try {

			if (Build.VERSION.SDK_INT >= 10) {
				// 10是2.3.3，表示Android2.3.3
				// 10以上的版本，使用createInsecureRfcommSocketToServiceRecord

				tmpSocket = device
						.createInsecureRfcommSocketToServiceRecord(BluetoothAdapterUtil.serviceUuid);
			} else {
				// 否则使用createRfcommSocketToServiceRecord
				tmpSocket = device
						.createRfcommSocketToServiceRecord(BluetoothAdapterUtil.serviceUuid);
			}

			new StringBuilder("tmpsocket:")
					.append(tmpSocket.toString());
		} catch (IOException e) {
			new StringBuilder("create() failed").append(e);
			tmpSocket = null;
		}
		// Stays null when creation failed; run then throws on connect and reports the failure as
		// message 3.
		socket = tmpSocket;
	}

	/**
	 * Called from the service thread; closing the socket unblocks a connect in progress.
	 */
	public final void cancel() {
		try {
			if (socket != null) {
				// 连接线程非空，则关闭连接
				socket.close();
				socket = null;
			}
		} catch (IOException e) {
			new StringBuilder("close() of connect socket failed").append(e);
		}
	}

	@Override
	public final void run() {
		try {
			// 尝试发起连接
			socket.connect();

			// 向消息处理器发送CONNECT_SUCCESS消息，
			// 消息对象携带已连接的socket
			Message message = handler.obtainMessage();
			message.what = 2;
			// The socket passes to the handler here; this thread keeps its reference, so a later
			// cancel closes the live connection too.
			message.obj = socket;
			message.sendToTarget();
		} catch (Exception e) {
			try {
				// 如果连接失败，则关闭Socket，停止当前线程
				if (socket != null) {
					socket.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			new StringBuilder().append(e.getMessage());

			// 向消息处理器发送CONNECT_ERROR消息
			Message message = handler
					.obtainMessage(3);
			message.sendToTarget();
		}
	}
}
