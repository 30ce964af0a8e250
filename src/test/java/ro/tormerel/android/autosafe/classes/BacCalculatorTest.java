/*
 * Unit tests for BacCalculator on a 40 year old, 170 cm, 80 kg person. They cover body water per
 * formula and gender, the estimate for beers logged some hours ago under a fixed elimination rate,
 * and the sober time derived from it. getBacText is called before the bac and hoursToSober fields
 * are read.
 */
package ro.tormerel.android.autosafe.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BacCalculatorTest {
	private static final long HOUR = 3600 * 1000;
	/** 500 ml of 5 % beer in Watson's 43.9386 l of a 40 year old, 170 cm, 80 kg man. */
	private static final double BEER = 500 * 0.05 * 0.789 / 43938.6 * 80.6;

	private static BacCalculator calculator(String gender, String algorithm) {
		// The constructor takes weight, age, gender, height and drinker type in that order.
		BacCalculator calculator = new BacCalculator(80, 40, gender, 170, "social_drinker");
		calculator.setAlgorithm(algorithm);
		return calculator;
	}

	private static DrinkEntry beer(long hoursAgo) {
		// Each beer is 500 ml at 5 %.
		return new DrinkEntry(new Date(System.currentTimeMillis() - hoursAgo * HOUR), "Beer", 500, 5);
	}

	@Test
	public void bodyWaterFollowsTheFormulaAndGender() {
		assertEquals(43.9386, calculator("M", "watson").estimateBodyWater("M", 80, 170, 40, "watson"), 1e-9);
		assertEquals(35.804, calculator("F", "watson").estimateBodyWater("F", 80, 170, 40, "watson"), 1e-9);
		assertEquals(42.843486, calculator("M", "hume-weyers").estimateBodyWater("M", 80, 170, 40, "hume-weyers"), 1e-9);
		assertEquals(38.006399, calculator("F", "hume-weyers").estimateBodyWater("F", 80, 170, 40, "hume-weyers"), 1e-9);
		// Widmark scales weight alone: 80 × 0.58 = 46.4 for men and 80 × 0.49 = 39.2 for women.
		assertEquals(46.4, calculator("M", "widmark").estimateBodyWater("M", 80, 170, 40, "widmark"), 1e-9);
		assertEquals(39.2, calculator("F", "widmark").estimateBodyWater("F", 80, 170, 40, "widmark"), 1e-9);
		// The unknown gender X gives zero body water.
		assertEquals(0, calculator("X", "watson").estimateBodyWater("X", 80, 170, 40, "watson"), 0);
	}

	@Test
	public void alcoholIsEliminatedAtTheDrinkersRateDownToZero() {
		BacCalculator calculator = calculator("M", "watson");
		calculator.setDrinks(Arrays.asList(beer(0)));
		assertEquals(String.format("%1.3f", BEER) + " %", calculator.getBacText());

		calculator.setDrinks(Arrays.asList(beer(2)));
		calculator.getBacText();
		// Two hours at the social drinker's 0.017 per hour take 0.034 off the estimate.
		assertEquals(BEER - 2 * 0.017, calculator.bac, 1e-5);

		// The first beer is gone before the second, so nothing carries over as negative alcohol.
		calculator.setDrinks(Arrays.asList(beer(5), beer(0)));
		calculator.getBacText();
		assertEquals(BEER, calculator.bac, 1e-5);

		calculator.setDrinks(Arrays.asList(beer(3)));
		// Three hours remove 0.051, more than one beer's 0.036 or so, so the estimate stops at
		// zero.
		assertEquals(String.format("%1.3f", 0.0) + " %", calculator.getBacText());
		assertEquals(0, calculator.bac, 0);
	}

	@Test
	public void soberTimeIsNowPlusTheHoursTheRateNeeds() {
		// A heavy drinker eliminates 0.030 per hour, so one beer needs about 1.21 hours.
		BacCalculator calculator = new BacCalculator(80, 40, "M", 170, "heavy_drinker");
		calculator.setAlgorithm("watson");
		calculator.setDrinks(Arrays.asList(beer(0)));
		calculator.getBacText();
		SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.getDefault());
		long sober = System.currentTimeMillis() + (long) (BEER / 0.030 * HOUR);

		String time = calculator.getSoberTime();

		assertEquals(BEER / 0.030, calculator.hoursToSober, 1e-4);
		// The calculator reads the clock after sober was computed, so its time may fall in the
		// next minute.
		assertTrue(time, time.equals(clock.format(new Date(sober))) || time.equals(clock.format(new Date(sober + 60000))));
	}
}
