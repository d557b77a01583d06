/*
 * Receives the status and data messages from both worker threads on the thread it was created on,
 * and turns them into the service's outgoing broadcasts. Code 2 takes the connected socket and
 * starts a ConnectedThread that posts back to this same handler. Codes 3 and 5 report a connect
 * error and a disconnect, and code 4 carries one packet. Packets are routed to a parser picked by
 * substring of AppState.deviceName, and the parsed result is broadcast under a blood pressure,
 * blood sugar or scale action.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.device.AsciiSugarParser;
import com.ralvalix.jkezt.device.BloodPressureParser2;
import com.ralvalix.jkezt.device.BloodSugarParser;
import com.ralvalix.jkezt.device.BsDataParser;
import com.ralvalix.jkezt.device.CuffBpParser;
import com.ralvalix.jkezt.device.MeasureParser;
import com.ralvalix.jkezt.device.MultiDeviceParser;
import com.ralvalix.jkezt.device.ScaleParser;
import com.ralvalix.jkezt.device.SugarParser;

final class ServiceHandler extends Handler {
    /**
     * Holds the threads, parsers and flags this handler reads and updates.
     */
    final BluetoothClientService service;

    ServiceHandler(BluetoothClientService service) {
        super();
        this.service = service;
    }

    @Override
    public final void handleMessage(Message message) {
        Intent intent;

        // Codes match those posted by ConnectThread (2, 3) and ConnectedThread (4, 5).
        switch (message.what) {
            // 连接成功
            case 2:
                            // The handler passed is the service's own, so data and disconnect
                            // messages come back here.
                            service.connectedThread = new ConnectedThread(service.messageHandler,
                                    (BluetoothSocket) message.obj);
                            service.connectedThread.start();
                            // Resetting lets a new scale connection deliver one more reading.
                            service.scaleInProgress = false;
                            intent = new Intent("ACTION_CONNECT_SUCCESS");
                            service.sendBroadcast(intent);
                        
                
                break;
            // 连接失败
            case 3:
                            // ConnectThread has already closed its socket, so a retry needs a new
                            // select-device command.
                            intent = new Intent("ACTION_CONNECT_ERROR");
                            service.sendBroadcast(intent);
                        
                break;
            // 收到数据
            case 4: {
                byte[] bytes;
                // Stored even when no branch below matches or a scale reading is already done, in
                // which case the packet is dropped without a broadcast.
                service.receivedBytes = (byte[]) message.obj;

                // Branches are tried in order and the first substring match wins; for example, a
                // name "Fmd Fat Scale 2" parses as scale data. While scaleInProgress is true,
                // every packet is skipped, whatever the device.
                if (!service.scaleInProgress) {
                    // 如果是体重秤，接收到一组数据即停止接收
                    if (AppState.deviceName.contains("Fmd Human Scale")
                            || AppState.deviceName.contains("Fmd Fat Scale")) {
                        bytes = service.receivedBytes;
                        if (service.scaleParser == null){
                            service.scaleParser = new ScaleParser();
                        }

                        // Only the first scale packet after a connection is parsed; later ones are
                        // skipped until code 2 arrives again.
                        service.scaleInProgress = true;
                        // Each parse result is passed where a Serializable is required, so the
                        // extras carry the parsed object under the key.
                        service.broadcastSerializable("ACTION_DATA_TO_SCALE", "SCALEDATA",
                                service.scaleParser.parse(bytes));
                        
                    } else if (AppState.deviceName.contains("Fmd Blood Pre")) {
                        // Blood pressure devices broadcast under ACTION_DATA_TO_BP with key
                        // BPDATA; sugar devices use ACTION_DATA_TO_BS with key BSDATA.
                        bytes = service.receivedBytes;
                        if(service.fmdBloodPressureParser == null) {
                            service.fmdBloodPressureParser =  new CuffBpParser();
                        }
                        service.broadcastSerializable("ACTION_DATA_TO_BP",
                                "BPDATA", service.fmdBloodPressureParser.parse(bytes));

                    } else if (AppState.deviceName.contains("Fmd Blood Sugar")) {
                        bytes = service.receivedBytes;
                        if (service.bloodSugarParser == null) {
                            service.bloodSugarParser = new BloodSugarParser();
                        }
                        service.broadcastSerializable("ACTION_DATA_TO_BS",
                                "BSDATA", service.bloodSugarParser.parsePacket(bytes));

                    } else if (AppState.deviceName.contains("Sinocare")) {
                        bytes = service.receivedBytes;
                        if (service.sinocareParser == null) {
                            service.sinocareParser = new SugarParser();
                        }
                        service.broadcastSerializable("ACTION_DATA_TO_BS",
                                "BSDATA", service.sinocareParser.parse(bytes));

                    } else if (AppState.deviceName.contains("BT-BPM")) {
                        bytes = service.receivedBytes;
                        // One MultiDeviceParser serves both BT-BPM and BT-BGM, created by
                        // whichever name arrives first.
                        if (service.bpmParser == null) {
                            service.bpmParser = new MultiDeviceParser();
                        }
                        service.broadcastSerializable("ACTION_DATA_TO_BP",
                                "BPDATA", service.bpmParser.parseBloodPressure(bytes));

                    } else if (AppState.deviceName.contains("BT-BGM")) {
                        bytes = service.receivedBytes;
                        // Shares the parser made for BT-BPM if it already exists.
                        if (service.bpmParser == null) {
                            service.bpmParser = new MultiDeviceParser();
                        }
                        service.broadcastSerializable("ACTION_DATA_TO_BS", "BSDATA",
                                service.bpmParser.parseBloodSugar(bytes));

                    } else if (AppState.deviceName.contains("BeneCheck")) {
                        bytes = service.receivedBytes;
                        if (service.beneCheckParser == null) {
                            service.beneCheckParser = new MeasureParser();
                        }
                        service.broadcastSerializable("ACTION_DATA_TO_BS", "BSDATA",
                                service.beneCheckParser.parseFrame(bytes));

                    } else if (AppState.deviceName.contains("YiCheng")) {
                        bytes = service.receivedBytes;
                        if (service.yiChengParser == null) {
                            service.yiChengParser = new BsDataParser();
                        }
                        service.broadcastSerializable("ACTION_DATA_TO_BS", "BSDATA",
                                service.yiChengParser.receiveData(bytes));

                    } else if (AppState.deviceName.contains("RBP")) {
                        bytes = service.receivedBytes;
                        // Checked after Sinocare and the BT names, so a name holding both RBP and
                        // an earlier pattern goes to the earlier branch.
                        if (service.rbpParser == null) {
                            service.rbpParser = new BloodPressureParser2();
                        }
                        service.broadcastSerializable("ACTION_DATA_TO_BP", "BPDATA",
                                service.rbpParser.parse(bytes));

                    } else if (AppState.deviceName.contains("Carenovo")) {
                        bytes = service.receivedBytes;
                        if (service.carenovoParser == null) {
                            service.carenovoParser = new AsciiSugarParser();
                        }
                        service.broadcastSerializable("ACTION_DATA_TO_BS", "BSDATA",
                                service.carenovoParser.parse(bytes));

                    }
                }
            }
            break;

            // 连接断开
            case 5:
                // Sent after the read loop ends, which also happens when the connection is closed
                // from this side.
                intent = new Intent("ACTION_DISCONNECT");
                service.sendBroadcast(intent);
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
