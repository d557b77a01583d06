/*
 * Singleton that turns raw Bluetooth LE packets into measurement objects. A measuring screen calls
 * register, optionally setMeasureType, then parseInput for each packet; the parser is chosen by a
 * substring of AppState.deviceName. Each parser is created on first use and kept, so it lasts
 * across packets until the next register drops them all. A name no branch matches yields nothing,
 * and the listener is not called.
 */
package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.device.AsciiSugarParser;
import com.ralvalix.jkezt.device.BloodPressureParser;
import com.ralvalix.jkezt.device.BloodPressureParser2;
import com.ralvalix.jkezt.device.BloodSugarParser;
import com.ralvalix.jkezt.device.BpDataParser;
import com.ralvalix.jkezt.device.BpGlucoseParser;
import com.ralvalix.jkezt.device.BsDataParser;
import com.ralvalix.jkezt.device.CholesterolParser;
import com.ralvalix.jkezt.device.CuffBpParser;
import com.ralvalix.jkezt.device.MeasureParser;
import com.ralvalix.jkezt.device.MultiDeviceParser;
import com.ralvalix.jkezt.device.ScaleProtocol;
import com.ralvalix.jkezt.device.Spo2hParser;
import com.ralvalix.jkezt.device.SugarParser;
import com.ralvalix.jkezt.device.TemperatureParser;
import com.ralvalix.jkezt.device.WeightScaleParser;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/**
 * 低功耗蓝牙数据分发：按设备名选择解析器，解析结果交给测量界面
 */
public final class MeasureController {
	/**
	 * Shared by all screens, so register and setMeasureType from one screen affect the next.
	 */
	private static MeasureController instance;
	private HealthMeasureUIActivity activity;
	private HealthMeasureType measureType;

	private BpGlucoseParser yuwellParser;
	private BpDataParser eBloodParser;
	private BloodPressureParser bluetoothBpParser;
	private BloodPressureParser2 rbpParser;
	private CuffBpParser fmdBpParser;
	private MultiDeviceParser multiParser;
	private BloodSugarParser fmdBsParser;
	private SugarParser sinocareParser;
	private BsDataParser finltopParser;
	private AsciiSugarParser carenovoParser;
	private MeasureParser beneCheckParser;
	private TemperatureParser temperatureParser;
	private Spo2hParser spo2hParser;
	private CholesterolParser cholesterolParser;
	private WeightScaleParser swanParser;

	/**
	 * Synchronized so two threads racing on the first call still end up with one instance.
	 */
	public static synchronized MeasureController getInstance() {
		if (instance == null) {
			instance = new MeasureController();
		}
		return instance;
	}

	/** 新的测量界面：解析器重新开始 */
	public final void register(HealthMeasureUIActivity activity) {
		// Dropping every parser discards any state one kept between packets, so a new screen
		// starts from fresh parsers.
		this.activity = activity;
		yuwellParser = null;
		eBloodParser = null;
		bluetoothBpParser = null;
		rbpParser = null;
		fmdBpParser = null;
		multiParser = null;
		fmdBsParser = null;
		sinocareParser = null;
		finltopParser = null;
		carenovoParser = null;
		beneCheckParser = null;
		temperatureParser = null;
		spo2hParser = null;
		cholesterolParser = null;
		swanParser = null;
	}

	public final void setMeasureType(HealthMeasureType type) {
		this.measureType = type;
	}

	public final void parseInput(byte[] raw, DataListener listener) {
		// Null or empty packets and a missing listener are ignored before the device name is even
		// read.
		if (raw == null || raw.length == 0 || listener == null) {
			return;
		}
		// The name is read from AppState on every packet, so changing the chosen device switches
		// parsers for the next packet.
		Object data = parse(AppState.deviceName, raw);
		if (data != null) {
			listener.onData(data);
		}
	}

	private Object parse(String name, byte[] raw) {
		// Checks run top to bottom and the first substring hit wins, so a name containing two keys
		// goes to the earlier branch; "Yuwell Glucose Meter" takes the second branch.
		if (name.contains("Yuwell BloodPressure")) {
			return yuwell().parseBp(raw);
		} else if (name.contains("Yuwell Glucose")) {
			return yuwell().parseBs(raw);
		} else if (name.contains("eBlood-Pressure")) {
			// Each branch below creates its parser lazily on first use and reuses it for the
			// following packets.
			if (eBloodParser == null) eBloodParser = new BpDataParser();
			return eBloodParser.parse(raw);
		} else if (name.contains("Bluetooth BP")) {
			if (bluetoothBpParser == null) bluetoothBpParser = new BloodPressureParser();
			return bluetoothBpParser.parse(raw);
		} else if (name.contains("RBP")) {
			if (rbpParser == null) rbpParser = new BloodPressureParser2();
			return rbpParser.parse(raw);
		} else if (name.contains("Fmd Blood Pre")) {
			if (fmdBpParser == null) fmdBpParser = new CuffBpParser();
			return fmdBpParser.parse(raw);
		} else if (name.contains("BT-BPM")) {
			// Blood pressure and blood sugar names share one multi-device parser instance.
			return multi().parseBloodPressure(raw);
		} else if (name.contains("BT-BGM")) {
			return multi().parseBloodSugar(raw);
		} else if (name.contains("Fmd Blood Sugar")) {
			if (fmdBsParser == null) fmdBsParser = new BloodSugarParser();
			return fmdBsParser.parsePacket(raw);
		} else if (name.contains("Sinocare")) {
			if (sinocareParser == null) sinocareParser = new SugarParser();
			return sinocareParser.parse(raw);
		} else if (name.contains("finltop")) {
			if (finltopParser == null) finltopParser = new BsDataParser();
			return finltopParser.receiveSingle(raw);
		} else if (name.contains("Carenovo")) {
			if (carenovoParser == null) carenovoParser = new AsciiSugarParser();
			return carenovoParser.parse(raw);
		} else if (name.contains("BeneCheck")) {
			// 同一台设备测血糖、尿酸、胆固醇：按当前界面的测量类型解析
			if (beneCheckParser == null) beneCheckParser = new MeasureParser();
			// measureType comes from setMeasureType and may be null.
			if (measureType == HealthMeasureType.BTBSTYPE) {
				return beneCheckParser.parseBloodSugar(raw);
			} else if (measureType == HealthMeasureType.BTUATYPE) {
				return beneCheckParser.parseUricAcid(raw);
			} else if (measureType == HealthMeasureType.BTCHOLTYPE) {
				return beneCheckParser.parseCholesterol(raw);
			}
			// Any other type, null included, falls back to the generic measurement parse.
			return beneCheckParser.parseMeasurement(raw);
		} else if (name.contains("IR Thermo")) {
			if (temperatureParser == null) temperatureParser = new TemperatureParser();
			return temperatureParser.parse(raw);
		} else if (name.contains("POD")) {
			if (spo2hParser == null) spo2hParser = new Spo2hParser();
			return spo2hParser.parse(raw);
		} else if (name.contains("CardioChek")) {
			if (cholesterolParser == null) {
				cholesterolParser = new CholesterolParser();
				// The device type is set only once, when the parser is created.
				cholesterolParser.setDeviceType("CardioChek");
			}
			return cholesterolParser.parseData(raw);
		} else if (name.contains("SWAN")) {
			if (swanParser == null) swanParser = new WeightScaleParser();
			return swanParser.parseScale(raw);
		} else if (name.contains("SENSSUN FAT")) {
			// Static parse with no stored parser, so nothing is kept between these packets.
			return ScaleProtocol.parseScaleData(raw);
		}
		// Unknown names return null, which parseInput treats as no data.
		return null;
	}

	/**
	 * One instance serves both the Yuwell blood pressure and glucose names.
	 */
	private BpGlucoseParser yuwell() {
		if (yuwellParser == null) yuwellParser = new BpGlucoseParser();
		return yuwellParser;
	}

	private MultiDeviceParser multi() {
		if (multiParser == null) multiParser = new MultiDeviceParser();
		return multiParser;
	}
}
