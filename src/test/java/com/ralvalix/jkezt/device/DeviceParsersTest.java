/*
 * Feeds fixed frames, built with b, to each meter parser and checks the reading fields and the
 * upload header the parser fills in: factory, message type and a facility model that, in every
 * case checked here, is the factory number followed by "@0". MeasureParser is reset statically
 * before each test, and again inside a test before a second MeasureParser reads. CholesterolParser
 * and AsciiSugarParser keep state across calls. A report or reading may come in several packets,
 * and only the packet that completes it returns the full result; earlier calls return null or a
 * progress status.
 */
package com.ralvalix.jkezt.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralvalix.jkezt.health.spo2h.SPO2HData;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.BTCholData;
import com.ralvalix.jkezt.health.utils.BTTptData;
import com.ralvalix.jkezt.health.utils.BTUaData;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Each meter family: the bytes the meter sends, parsed into the reading and the upload header. */
@RunWith(RobolectricTestRunner.class)
public class DeviceParsersTest {
	/**
	 * Narrows each int to a byte, so frames can be written with unsigned values; anything above
	 * 127 wraps to a negative byte, for example 0xFD becomes -3.
	 */
	private static byte[] b(int... v) {
		byte[] r = new byte[v.length];
		for (int i = 0; i < v.length; i++) r[i] = (byte) v[i];
		return r;
	}

	@Before
	public void reset() {
		// reset is static, so parser state left by one test would otherwise still be there when
		// the next test parses.
		MeasureParser.reset();
	}

	@Test
	public void bloodPressure() {
		// The three lead bytes are followed by systolic, diastolic and pulse as plain byte values,
		// which the first four asserts read back unchanged.
		BTBpData bp = new BpDataParser().parse(b(0xFD, 0xFD, 0xFC, 120, 80, 70));
		assertEquals(3, bp.getMeasureState());
		assertEquals(120, bp.getSystolic());
		assertEquals(80, bp.getDiastolic());
		assertEquals(70, bp.getPulse());
		assertEquals(2, bp.getMsgType());
		assertEquals(12, bp.getFactory());
		assertEquals(1, bp.getFacilityType());
		assertEquals("12@0", bp.getFacilityModel());
		// BT-BPM sends the pressures as BCD digits
		BTBpData bpm = new MultiDeviceParser().parseBloodPressure(b(0x55, 0, 0x10, 0x20, 0x80, 72));
		assertEquals(120, bpm.getSystolic());
		assertEquals(80, bpm.getDiastolic());
		assertEquals("3@0", bpm.getFacilityModel());
	}

	@Test
	public void bloodSugarFromBeneCheckAndSinocare() {
		// A frame opened by 0x02 and closed by 0x03; status 0 is a good reading.
		BTBsData bs = new MeasureParser().parseBloodSugar(b(0x02, 65, 0x38, 0xC0, 0x03));
		assertEquals(0, bs.getStatus());
		assertEquals(5.6f, bs.getSugar(), 0.001f);
		assertEquals("4@0", bs.getFacilityModel());
		BTBsData sn = new SugarParser().parse(b(0x53, 0x4E, 0x0E, 0, 0x04, 0x04, 0, 0, 0, 0, 0, 0x00, 63));
		assertEquals(6.3f, sn.getSugar(), 0.001f);
		assertEquals(5, sn.getFactory());
		assertEquals("5@0", sn.getFacilityModel());
	}

	@Test
	public void bloodSugarInACommaDecimalLocale() {
		// The default locale is JVM-wide, so it is saved and restored in finally; a failing assert
		// would otherwise leave German formatting in force for every later test.
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			// Locale.GERMANY writes decimals with a comma, so these checks hold only if neither
			// parser depends on the default locale's separator when producing the sugar value.
			assertEquals(5.6f, new BpGlucoseParser().parseBs(b(0x00, 0x38, 0xC0, 0x00)).getSugar(), 0.001f);
			assertEquals(5.6f, new MeasureParser().parseBloodSugar(b(0x02, 65, 0x38, 0xC0, 0x03)).getSugar(), 0.001f);
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void cardioChekReportEndsAtTheClosingPacketWithNothingLeftFromTheLastOne() {
		// The first call is a whole earlier report ending in a line feed; the next packet starts a
		// second report and returns null because that report is not closed yet.
		CholesterolParser parser = new CholesterolParser();
		parser.setDeviceType("CardioChek");
		parser.parseData(("\"CHOL    :  5.20 mmol/L\"HDL CHOL:  1.30 mmol/L\"CALC LDL:  2.90 mmol/L\n").getBytes());
		assertNull(parser.parseData("\"CHOL    :  4.10 mmol/L\"HDL CHOL:  1.20 mmol/L".getBytes()));
		// 18 bytes: the closing packet ends in '"', two line feeds, 'N' and a line feed
		BTCholData chol = parser.parseData("\"TC/HDL  :  4\"\n\nN\n".getBytes());
		assertEquals(4.1f, chol.getTotal(), 0.001f);
		assertEquals(1.2f, chol.getHdl(), 0.001f);
		assertEquals(0f, chol.getLdl(), 0.001f);
	}

	@Test
	public void uricAcidAndCholesterolFromBeneCheck() {
		BTUaData ua = new MeasureParser().parseUricAcid(b(0x02, 81, 0x2A, 0xB0, 0x03));
		assertEquals(0, ua.getStatus());
		assertEquals(0.42f, ua.getValue(), 0.001f);
		assertEquals(4, ua.getFactory());
		// Clears what the uric acid read left before the cholesterol frame is parsed.
		MeasureParser.reset();
		BTCholData chol = new MeasureParser().parseCholesterol(b(0x02, 97, 0xC8, 0xB1, 0x03));
		assertEquals(0, chol.getStatus());
		assertEquals(4.56f, chol.getValue(), 0.001f);
		assertEquals(2, chol.getMsgType());
		// a uric acid strip on the cholesterol page
		BTCholData wrong = new MeasureParser().parseCholesterol(b(0x02, 81, 0x2A, 0xB0, 0x03));
		assertEquals(3, wrong.getStatus());
	}

	@Test
	public void thermometer() {
		TemperatureParser parser = new TemperatureParser();
		// Frames are ASCII text from '^' to a carriage return; a Celsius reading gives type 1 and
		// puts the value in the skin temperature field.
		BTTptData body = parser.parse("^00036.5C\r".getBytes());
		assertEquals(HealthMeasureState.NOMAL, body.getState());
		assertEquals(1, body.getType());
		assertEquals(36.5f, body.getSkinTemperature(), 0.001f);
		assertEquals("13@0", body.getFacilityModel());
		// A Fahrenheit frame gives type 2 and converts the value: (97.7 − 32) × 5 / 9 = 36.5.
		BTTptData surface = new TemperatureParser().parse("^00197.7F\r".getBytes());
		assertEquals(2, surface.getType());
		assertEquals(36.5f, surface.getTemperature(), 0.001f);
		// An error frame gives the ERROR state and a message text instead of a temperature.
		BTTptData error = new TemperatureParser().parse("^0000?a?o\r".getBytes());
		assertEquals(HealthMeasureState.ERROR, error.getState());
		assertEquals("环境温度低于0.1°C", error.getErrorMessage());
	}

	@Test
	public void oximeter() {
		// SpO2 and pulse come back as strings. The time is checked only against the yyyy-MM-dd
		// HH:mm:ss shape, with the actual string as the failure message.
		SPO2HData d = new Spo2hParser().parse(b(0xAA, 0x55, 0x0F, 0x08, 0x01, 72, 0x10, 0x00, 98, 0x40, 0x1F, 0x00));
		assertEquals("98", d.getSpo2());
		assertEquals("72", d.getPulse());
		assertEquals(2, d.getCommMode());
		assertEquals("16@0", d.getProductMode());
		assertTrue(d.getTime(), d.getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void scale() {
		// Weight, fat, bone, water and muscle come back as strings with one decimal; visceral fat
		// and BMR come back as whole numbers.
		BtScaleData s = new ScaleParser().parse(b(0xCF, 0, 0, 0, 0x02, 0x8A, 0x00, 0xCD, 30, 0x02, 0x26, 8, 0x01, 0x90, 0x05, 0xDC));
		assertEquals(1, s.getCount());
		assertEquals("65.0", s.getWeight());
		assertEquals("20.5", s.getBodyFat());
		assertEquals("4.6", s.getBone());
		assertEquals("55.0", s.getWater());
		assertEquals("8", s.getVisceralFat());
		assertEquals("40.0", s.getMuscle());
		assertEquals("1500", s.getBmr());
		assertEquals(7, s.getFactory());
		assertEquals("7@0", s.getFacilityModel());
	}

	@Test
	public void malformedFramesGiveTheErrorCodes() {
		// Short or wrongly started frames are answered with 100 in the status or measure state
		// rather than an exception, for each of the four parsers checked.
		assertEquals(100, new BloodSugarParser().parsePacket(b(0xFE)).getStatus());
		assertEquals(100, new BpDataParser().parse(b(0x01, 0x02, 0x03)).getMeasureState());
		assertEquals(100, new CuffBpParser().parse(b(0x04)).getMeasureState());
		assertEquals(100, new AsciiSugarParser().parse("0102030405".getBytes()).getStatus());
	}

	@Test
	public void carenovoReadsAgainAfterAStrayOrOversizedFrame() {
		// The header gives status 1, and an unfinished reading gives status 2.
		AsciiSugarParser parser = new AsciiSugarParser();
		String header = "aa091000000000000000";
		String reading = "aa0911000000000000000000003800000000000000";
		assertEquals(1, parser.parse(header.getBytes()).getStatus());
		// A stray frame gives 100 and must not stop the next header from being accepted.
		assertEquals(100, parser.parse("0102030405".getBytes()).getStatus());
		assertEquals(1, parser.parse(header.getBytes()).getStatus());
		assertEquals(2, parser.parse(reading.substring(0, 20).getBytes()).getStatus());
		// The second half plus two extra characters overruns the reading; it still answers 2
		// rather than a value, and the next header starts over.
		assertEquals(2, parser.parse((reading.substring(20) + "00").getBytes()).getStatus());
		assertEquals(1, parser.parse(header.getBytes()).getStatus());
		assertEquals(2, parser.parse(reading.substring(0, 20).getBytes()).getStatus());
		// Only a header followed by exactly the two halves completes the reading with status 0 and
		// sugar 5.6.
		BTBsData bs = parser.parse(reading.substring(20).getBytes());
		assertEquals(0, bs.getStatus());
		assertEquals(5.6f, bs.getSugar(), 0.001f);
	}
}
