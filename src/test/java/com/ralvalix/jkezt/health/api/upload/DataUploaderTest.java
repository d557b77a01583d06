package com.ralvalix.jkezt.health.api.upload;

import static org.junit.Assert.assertEquals;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.fragment.WeightFragmentTest;
import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.health.utils.BtScaleData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A weight scale reading posted by DataUploader is kept by the server stand-in and listed by findPageList. */
@RunWith(RobolectricTestRunner.class)
public class DataUploaderTest {

	@Test
	public void scaleReadingReachesTheServer() throws Exception {
		WeightFragmentTest.login();
		// The flag is static, so the value set here stays for any later test in the same run until
		// it is reset at the end of this method.
		AppState.uploadEnabled = true; // off in the app, where each screen uploads its own readings
		BtScaleData reading = new BtScaleData();
		reading.setWeight("58.3");
		reading.setFacilityModel("7@0");
		// The upload runs asynchronously, so the server may not hold the reading yet when this
		// call returns.
		DataUploader.uploadScaleData(RuntimeEnvironment.getApplication(), reading);

		List<HumanData> weights = WeightFragmentTest.serverWeights();
		// Polls up to 50 times at 100 ms, about 5 seconds, and stops as soon as the list is
		// non-empty.
		for (int i = 0; i < 50 && weights.isEmpty(); i++) {
			Thread.sleep(100);
			weights = WeightFragmentTest.serverWeights();
		}
		// Exactly one is expected, so any other weight already on the server for this user fails
		// the test.
		assertEquals(1, weights.size());
		assertEquals("58.3", weights.get(0).getWeight());
		// Puts back the app's default. This line is reached only when the assertions above pass.
		AppState.uploadEnabled = false;
	}
}
