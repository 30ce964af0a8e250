/*
 * Maps drink categories between a name, a numeric id from 0 to 4 and a typical alcohol percent
 * range. The id-based constructor fills the range from a fixed table, while the name-based one
 * takes the range from its caller.
 */
package ro.tormerel.android.autosafe.classes;

import java.io.Serializable;

public class DrinkCategory implements Serializable
{
	public String categoryName;
	public int categoryId;
	
	public double maxPercent;
	public double minPercent;
	
	public DrinkCategory (int categoryId)
	{
		this.setCategory(categoryId);
		this.categoryId = categoryId;
	}
	
	public DrinkCategory(String categoryName, double minPercent, double maxPercent)
	{
		this.categoryName = categoryName;
		this.categoryId = DrinkCategory.idFromName(categoryName);
		
		this.maxPercent = maxPercent;
		this.minPercent = minPercent;
	} 
	
	public static int idFromName(String name) 
	{
		// Unknown names fall back to 0, the beer id.
		int id = 0;
		
		if (name.equals("beer"))
			id = 0;
		
		else if (name.equals("spirit"))
			id = 1;
		
		else if (name.equals("wine"))
			id = 2;
		
		else if (name.equals("cocktail"))
			id = 3;
		
		else if (name.equals("liqueurs"))
			id = 4;
		
		return id;
	}

	public void setCategory(int categoryId) 
	{
		// An id outside 0 to 4 matches no case and leaves the name null and both percents at 0;
		// the id constructor still stores the id afterwards.
		switch(categoryId)
		{
			case 0: this.minPercent = 3.0; this.maxPercent = 14; this.categoryName = "beer"; this.categoryId = 0; break;
			case 1: this.minPercent = 30.0; this.maxPercent = 95; this.categoryName = "spirit"; this.categoryId = 1; break;
			case 2: this.minPercent = 4.0; this.maxPercent = 24; this.categoryName = "wine"; this.categoryId = 2; break;
			case 3: this.minPercent = 11.4; this.maxPercent = 35; this.categoryName = "cocktail"; this.categoryId = 3; break;
			case 4: this.minPercent = 15; this.maxPercent = 55; this.categoryName = "liqueurs"; this.categoryId = 4; break;
		}
	}
}
