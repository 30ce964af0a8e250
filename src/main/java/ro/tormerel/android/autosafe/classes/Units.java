/*
 * Converts user-entered values to metric for the calculator and millilitres to ounces for display,
 * keyed by the same units strings the preferences hold. Unrecognised unit strings return the value
 * unchanged.
 */
package ro.tormerel.android.autosafe.classes;

public class Units 
{
	public static String unitOz = "oz";
	public static String unitMl = "ml";
	
	public static String unitMetric = "metric";
	public static String unitImperial = "imperial";
	public static String unitUs = "us";
	
	public static double convertVolume(final String unit, final double value)
	{
		// Converts millilitres to ounces: 330 ml gives about 11.61 UK oz or 11.16 US oz.
		if (unit.equals(Units.unitMetric) || unit.equals(Units.unitMl))
			return value;
		else if (unit.equals(Units.unitImperial))
			return value * 0.0351950797;
		else if (unit.equals(Units.unitUs))
			return value * 0.0338140227;
		else
			return value;
		
		// imp fluid ounce: 0.0351950797 ounces per milliliter. 
		// US fluid ounce: 0.0338140227
	}
	
	/**
	 * Non-metric input is in inches: 70 in gives 177.8 cm.
	 */
	public static double convertLength(final String unit, final double length)
	{
		if (!unit.equals(Units.unitMetric))
		{
			if(unit.equals(Units.unitImperial))
				return length * 2.54;
			else if(unit.equals(Units.unitUs))
				return length * 2.54;
		}
			
		return length;
		
		// 1 in = 2.54 cm
	}
	
	public static double convertWeight(final String unit, final double weight)
	{
		// Converts pounds to kilograms for both imperial and us: 176 lb gives about 79.83 kg.
		if (!unit.equals(Units.unitMetric))
		{
			if(unit.equals(Units.unitImperial))
				return weight * 0.45359237;
			else if(unit.equals(Units.unitUs))
				return weight * 0.45359237;
		}
			
		return weight;
		
		// 1 lb = 0.45359237 kg
	}
}
