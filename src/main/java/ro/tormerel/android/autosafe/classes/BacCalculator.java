/*
 * Models alcohol as a running total that each drink raises and that falls linearly with time, at a
 * rate picked by the drinker type. Body water comes from one of three formulas chosen by the
 * algorithm string, and each drink's rise divides its ethanol mass by that water. getBacText
 * stores its result in bac, which getSoberTime divides by the same rate.
 */
package ro.tormerel.android.autosafe.classes;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Estimates blood alcohol from a drink log. Call in this order: construct, setAlgorithm,
 * setDrinks, getBacText, then getSoberTime, which reads the bac stored by getBacText.
 */
public class BacCalculator {
  private double weight;
  private String gender;
  private double height;
  private int age;
  private double femaleFactor;
  private double maleFactor;
  private String algorithm;
  private String drinkerType = ""; // social drinker, frequent drinker, heavy drinker, bellow average
  /**
   * Elimination rates in BAC percent points per hour. drinkerType must be one of these keys,
   * because a missing key yields null and unboxing it into a double throws NullPointerException.
   */
  private Map<String, Double> drinkerFactors = new HashMap<String, Double>();
  private List<DrinkEntry> drinks;
  private double ethanolDensity = 0.789;
  private double bloodWaterRatio = 80.6;
  private double bacValue = 0;
  private long lastDrinkTime = 0;

  public double bac = 0;
  public double hoursToSober = 0;

  public BacCalculator(double weight, int age, String gender, double height, String metabolism)
  {
   // This argument selects the elimination rate from drinkerFactors. The body-water formula comes
   // later from setAlgorithm.
   this.drinkerType = metabolism;
   this.weight = weight;
   this.gender = gender;
   this.height = height;
   this.age = age;
   
   drinkerFactors.put("bellow_averge", 0.010);
   drinkerFactors.put("social_drinker", 0.017);
   drinkerFactors.put("frequent_drinker", 0.020);
   drinkerFactors.put("heavy_drinker", 0.030); 
  }

  private double calculateBac(double bodyWater, double drinkerFactor)
  {
	 bacValue = 0.0;
	 lastDrinkTime = 0;
	 
	 final double bodyWaterMl = (bodyWater * 1000);
	
    // BAC is expressed as the weight of ethol-alcohol in "grams" per 100 ml of blood
    
    for (int i = 0; i < drinks.size(); i++) 
	{
		final DrinkEntry drink = drinks.get(i);
		
		final double alcoholFraction = drink.alcoholPercent / 100.0;
		// Worked example: 500 ml at 5% is 25 ml, or 19.725 g of ethanol; over 46.4 L of body
		// water, times 0.806 and 100, the rise is about 0.034.
		final double bacIncrease = (drink.volume * alcoholFraction * ethanolDensity / bodyWaterMl * (bloodWaterRatio / 100.0) * 100.0);
		
		if(lastDrinkTime == -1)
		{
			bacValue = bacIncrease;
			lastDrinkTime = drink.date.getTime();
		}
		else
		{
			// For the first drink lastDrinkTime is 0, so the decay hits a zero total, the clamp
			// restores 0 and only that drink's rise remains. After that, decay is linear: 7200 s
			// at the social rate of 0.017 removes 0.034.
			final double diff = this.secondsBetween(lastDrinkTime, drink.date.getTime());
			final double bacDecrease = (diff * drinkerFactor/ 3600);
			
			bacValue -= bacDecrease;
			
			// Clamping before the rise is added keeps a long sober gap from cancelling part of the
			// next drink.
			if(bacValue < 0)
				bacValue = 0;
			
			bacValue += bacIncrease;
			
			lastDrinkTime = drink.date.getTime();
		}
	}
    
    final Date endDate = new Date();
    final double bacDecrease = (this.secondsBetween(lastDrinkTime, endDate.getTime()) * drinkerFactor/ 3600);
	
	bacValue -= bacDecrease;
    
    if(bacValue < 0)
		bacValue = 0;

    return bacValue;
  }

  public double estimateBodyWater(String gender, double weight, double height, int age, String algorithm)
  {
    // Only the exact strings watson and hume-weyers are matched; any other value takes the Widmark
    // branch.
    if (algorithm.equals("watson")) 
    {
    	if(App.debugMode == true)        
    		Log.d(App.logTag, "watson " + algorithm);
      // Only the first letter of gender is checked, and any letter other than M or F falls through
      // to return 0. Watson male example: age 40, 170 cm and 80 kg give about 43.9 L.
      if (gender.charAt(0) == 'M') 
        return 2.447 - (0.09156 * age) + (0.1074 * height) + (0.3362 * weight);
      else if (gender.charAt(0) == 'F') 
        return -2.097 + (0.1069 * height) + (0.2466 * weight);
      } 
      else if (algorithm.equals("hume-weyers")) 
      {
    	  if(App.debugMode == true)
    		  Log.d(App.logTag, "hume-weyers " + algorithm);
      if (gender.charAt(0) == 'M') 
        return (0.194786 * height) + (0.296785 * weight) - 14.012934;
      else if (gender.charAt(0) == 'F') 
        return (0.34454 * height) + (0.183809 * weight) - 35.270121;
    } else { // Widmark
    	
    	if(App.debugMode == true)
    		Log.d(App.logTag, "widmark " + algorithm);
    	
      // With maleFactor 58 this is 0.58 × weight, e.g. 46.4 L for 80 kg. Both factors are 0 until
      // setAlgorithm runs.
      if (gender.charAt(0) == 'M') 
        return (maleFactor * weight)/ 100;
      else if (gender.charAt(0) == 'F') 
        return (femaleFactor * weight)/ 100;
    }
    return 0;
  }
  
  public long secondsBetween(long start, long end) 
  {  
      long diff = end - start;  
      // Truncates toward zero, and is negative when end is before start.
      long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
      return seconds;  
  }

  public String getBacText()
  {
    final Double bodyWater = estimateBodyWater(gender, weight, height, age, algorithm);
    if(App.debugMode == true)
    	Log.d(App.logTag, "Body Wather: "+bodyWater);

    bac = calculateBac(bodyWater, drinkerFactors.get(drinkerType));
    // String.format uses the default locale, so the decimal separator follows the device; 0.034264
    // prints as "0.034 %".
    return String.format("%1.3f", bac) + " %";
  }

  public void setAlgorithm(String newAlgorithm)
  {
    algorithm = newAlgorithm;
    femaleFactor = 49;
    maleFactor = 58;
  }

  public void setDrinks(List<DrinkEntry> newDrinks)
  {
   this.drinks = newDrinks;
  }
  
  public String getSoberTime() 
  {
	  // bac already includes decay up to now, so hours left is bac divided by the hourly rate:
	  // 0.034 at 0.017 gives 2 h, and the clock time shown is now plus those hours.
	  hoursToSober = bac / drinkerFactors.get(drinkerType);
    Calendar myCal = Calendar.getInstance();
    
    Date soberTime = new Date();
    soberTime.setTime((long) (myCal.getTimeInMillis() + (hoursToSober * 60 * 60 * 1000)));
    
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
	sdf.setTimeZone(TimeZone.getDefault());

    return sdf.format(soberTime);
  }
}
