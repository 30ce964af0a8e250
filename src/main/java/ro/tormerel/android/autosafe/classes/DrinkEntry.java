/*
 * Plain data row for a logged or preset drink, filled either through the full constructor or field
 * by field by DrinkDatabase.
 */
package ro.tormerel.android.autosafe.classes;

import java.util.Date;

public class DrinkEntry 
{
	public Date date;
	public String name;
	/**
	 * volume and categoryId are boxed and stay null under the short constructors; id is 0 until a
	 * database row supplies it.
	 */
	public Integer volume;
	public double alcoholPercent;
	public Integer categoryId;
	
	public long id;
	
	public long getId() {
		return this.id;
	}

	public DrinkEntry(String name)
	{
		this.name = name;
		this.id = 0;
	}

	@Override
	public String toString() { return this.name; }

	public DrinkEntry(Date date, String name, Integer volume, double alcoholPercent) 
	{
	  this.date = date;
	  this.name = name;
	  this.volume = volume;
	  this.alcoholPercent = alcoholPercent;
	  this.id = 0;
	}

	public DrinkEntry() 
	{
		this.id = 0;
	}
}
