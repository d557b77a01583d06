/*
 * Feeds EcgParser hand-built packets and checks the samples, heart rate, battery, lost-frame count
 * and buffer overflow it reports.
 */
package com.meldafen.ecglib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EcgParserTest {

	/** A synthetic trace at 75 bpm (250 Hz): an R spike every 200 samples. */
	public static short trace(int t) {
		// A narrow peak of height 1000 at t % 200 == 100; 200 samples at 250 Hz is 0.8 s, hence 75
		// bpm.
		return (short) (1000 * Math.exp(-Math.pow((t % 200 - 100) / 4.0, 2)));
	}

	/** A single-lead frame of the box: 0x14, sequence number, 9 samples big-endian. */
	public static byte[] frame(int seq, int t) {
		byte[] f = new byte[20];
		f[0] = 0x14;
		f[1] = (byte) seq;
		for (int j = 0; j < 9; j++) {
			f[2 + j * 2] = (byte) (trace(t + j) >> 8);
			f[3 + j * 2] = (byte) trace(t + j);
		}
		return f;
	}

	@Test
	public void boxBytesGiveSamplesHeartRateAndBattery() {
		EcgParser.initParser(1);
		EcgParser.parse(new byte[] { 0x54, 0, 80, 2, 0, 0, 0, 0 });
		for (int k = 0; k < 150; k++) {
			EcgParser.parse(frame(k + 1, k * 9));
		}
		short[] buf = new short[2500 * 12];
		// 150 frames of 9 samples each give 1350 samples, and the second read returns 0 because
		// reading drains them.
		assertEquals(1350, EcgParser.getEcgData(buf, 2500));
		assertEquals(trace(100), buf[100]);
		assertEquals(trace(1349), buf[1349]);
		assertEquals(0, EcgParser.getEcgData(buf, 2500));
		assertEquals(75, EcgParser.getHeartRate());
		assertEquals(80, EcgParser.getVolt());
		assertEquals(1, (EcgParser.getBitStatus() >> 1) & 7);
		assertEquals(0, EcgParser.getLostCount());
	}

	@Test
	public void gapsEightLeadsAndOverflow() {
		EcgParser.initParser(3);
		byte[] f = new byte[18];
		f[0] = 0x44;
		for (int i = 0; i < 8; i++) {
			f[3 + i * 2] = (byte) (i + 1);
		}
		EcgParser.parse(f);
		// The sequence jumps from 0 to 3, and the count is cleared once it has been read.
		f[1] = 3; // frames 1 and 2 lost
		EcgParser.parse(f);
		assertEquals(2, EcgParser.getLostCount());
		assertEquals(0, EcgParser.getLostCount());
		short[] buf = new short[2500 * 12];
		assertEquals(2, EcgParser.getEcgData(buf, 2500));
		// The buffer holds leads in blocks of 2500: offset 2500 * 7 + 1 is lead 8's second sample,
		// value 8.
		assertEquals(8, buf[2500 * 7 + 1]);
		for (int k = 0; k < 2501; k++) {
			EcgParser.parse(f);
		}
		// After the read has drained the buffer, 2501 frames overrun the 2500 samples per lead; -1
		// is reported once, then 0.
		assertEquals(-1, EcgParser.getEcgData(buf, 2500));
		assertEquals(0, EcgParser.getEcgData(buf, 2500));
	}
}
