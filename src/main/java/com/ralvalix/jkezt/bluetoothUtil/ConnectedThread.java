/*
 * Owns a connected socket. run reads it in a loop and posts each chunk as message 4 to the service
 * handler, then posts message 5 once a read fails, which includes the socket being closed. write2
 * sends bytes on the caller's thread.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;

public final class ConnectedThread extends Thread
{
	private BluetoothSocket socket;
	// 添加一个状态变量
	public volatile boolean running = true;

	private Handler handler;

	public ConnectedThread(Handler handler, BluetoothSocket socket)
	{
		super();
		this.handler = handler;
		this.socket = socket;
	}

	// 关闭客户端连接
	public final void close2()
	{
		try
		{
			if (socket != null)
			{
				// 如果线程非空，则关闭连接
				socket.close();
				socket = null;
			}
		} catch (IOException e)
		{
			new StringBuilder("close() of connect socket failed").append(e);
		}
	}

	public final void write2(byte[] sentData)
	{
		// Does nothing once close2 has run.
		if (socket != null)
		{
			try
			{
				socket.getOutputStream().write(sentData);
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void run()
	{
		int bytesRead;
		// Reused for every read; at most 1024 bytes are taken per read.
		byte[] adataBuf = new byte[1024];

		// 获取接收数据流
		InputStream istream = null;
		try
		{
			istream = socket.getInputStream();
		} catch (IOException e1)
		{
			e1.printStackTrace();
		}
		while (true)
		{
			try
			{
				bytesRead = istream.read(adataBuf);
				if (bytesRead > 0)
				{
					// Copies the bytes read into a new array, since the shared buffer may be
					// overwritten by the next read before the handler uses it; a read of 7 bytes
					// yields a 7-byte packet.
					byte[] databytes = new byte[bytesRead];
					for (int iLoop = 0; iLoop < bytesRead; iLoop++)
					{
						databytes[iLoop] = adataBuf[iLoop];
					}
					Message msg = new Message();
					msg.obj = databytes;
					msg.what = 4;
					handler.sendMessage(msg);
				}
			} catch (IOException e)
			{
				try
				{
					istream.close();
				} catch (IOException e1)
				{
					e1.printStackTrace();
				}
				// 客户端socket一旦关闭，必然会在上面产生一个IO异常，来关闭ConnectedThread线程。
				// 此时，会执行下面消息处理器的断开连接消息。
				// 最终会返回到客户端ACTION_DISCONNECT。
				Message msg = new Message();
				msg.obj = 0;
				msg.what = 5;
				handler.sendMessage(msg);
				break;
			}
		}

	}
}
