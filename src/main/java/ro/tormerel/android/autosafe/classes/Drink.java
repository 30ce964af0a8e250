/*
 * A serializable drink described either by a category percent range or by a concrete volume and
 * strength. Volume is kept in millilitres and converted to ounces on request.
 */
package ro.tormerel.android.autosafe.classes;

import android.util.Log;

import java.io.Serializable;

public class Drink implements Serializable
{
	public String name;
	
	public double volumeMl;
	public double alcoholPercent;
	
	public DrinkCategory category;
	
	/**
	 * The percent span goes only to the category; volumeMl and alcoholPercent stay 0.
	 */
	public Drink(String name, double minPercent, double maxPercent, String categoryName)
	{
		this.category = new DrinkCategory(categoryName, minPercent, maxPercent);
		this.name = name;
	}
	
	public Drink(String newName, double newAlcPercent, int newVolumeMl, int catId)
	{
		this.volumeMl = newVolumeMl;
		this.alcoholPercent = newAlcPercent;
		this.name = newName;
		
		this.category = new DrinkCategory(catId);
	}
	
	
	public double getVolumeMl()
	{
		return this.volumeMl;
	}
	
	public double getVolumeOz(final String units)
	{
		// Uses 28.41 ml per UK fluid ounce and 29.57 ml per US ounce; any value other than uk_oz
		// is treated as US.
		if (units.equals("uk_oz"))
			return NetworkUtils.roundValue(this.volumeMl/28.41);
		else
			return NetworkUtils.roundValue(this.volumeMl/29.57);
	}
	
	public void setVolume(double volumeOz, final String units)
	{
		// Here the default is reversed: only us_oz uses 29.57, so 12 us_oz stores 355 ml, and any
		// other value uses the UK size.
		if(units.equals("us_oz"))
			this.volumeMl = Math.round(volumeOz * 29.57);
		else
			this.volumeMl = Math.round(volumeOz * 28.41);
		
		if(App.debugMode == true)
			Log.d(App.logTag, "ML: " + this.volumeMl + " oz val: " + volumeOz + " type: " + units);
	}
	
	public void setVolumeMl(int volumeMl)
	{
		this.volumeMl = volumeMl;
	}
	
	public double getVolume(final String units)
	{
		// imperial maps to UK ounces, and every other non-metric value maps to US ounces.
		if (units.equals("metric"))
			return this.getVolumeMl();
		else if(units.equals("imperial"))
			return this.getVolumeOz("uk_oz");
			
		return this.getVolumeOz("us_oz");
	}
	
	public String getName() 
	{
		return this.name;
	}
	
	public double getAlcoholPercent() 
	{
		return this.alcoholPercent;
	}
	
	@Override
	public String toString() 
	{
	  return this.name;
	}
}
