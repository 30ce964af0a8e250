/*
 * Recomputes the blood-alcohol estimate from the stored drink log and shows it in two text views.
 * run reads the log through the shared App.drinkDatabase, builds a new BacCalculator from saved
 * body and unit preferences, stores it on the fragment reached through refreshTask, and colours
 * the reading against the country limit. A zero reading sends a broadcast carrying the
 * make_empty_drink_log extra instead of showing a sober time.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.classes.BacCalculator;
import ro.tormerel.android.autosafe.classes.DrinkDatabase;
import ro.tormerel.android.autosafe.classes.DrinkEntry;
import ro.tormerel.android.autosafe.classes.Units;
import ro.tormerel.android.autosafe.drinking.StartActivity;

class BacUpdateTask implements Runnable
{
	final RefreshTask			refreshTask;
	private final TextView bacView;
	private final TextView soberView;
	
	BacUpdateTask(final RefreshTask refreshTask, TextView bacView, TextView soberView)
	{
		this.refreshTask = refreshTask;
		this.bacView = bacView;
		this.soberView = soberView;
	}
	
	@Override
	public void run() 
	{
		try 
		{
			// The database is created on first use and closed right after reading; its own isOpen
			// check reopens it on the next call.
			if (App.drinkDatabase == null) 
			{
    			App.drinkDatabase = new DrinkDatabase(this.refreshTask.fragment.getActivity());
    			App.drinkDatabase.open(); 
			}
			
			final ArrayList<DrinkEntry> drinksLog = App.drinkDatabase.getLog();
			App.drinkDatabase.close();
			
			if(drinksLog.size() > 0)
			{
				final String units = App.preferences.getString("units", "metric");
	    		// With metric units the defaults mean 80 kg and 170 cm; imperial or us values are
	    		// read as pounds and inches and converted.
	    		final double weight = Units.convertWeight(units, Double.parseDouble(App.preferences.getString("user_weight", "80")));
	    		final double height = Units.convertLength(units, Integer.parseInt(App.preferences.getString("user_height", "170")));
	    		final String gender = App.preferences.getString("user_gender", "M");
	    		final String metabolism = App.preferences.getString("user_methabolism", "");
	    		final int birthYear = Integer.valueOf(App.preferences.getString("birth_year", "1982"));
	    		final int age = Calendar.getInstance().get(Calendar.YEAR) - birthYear;
	    		
	    		final String algorithm = App.preferences.getString("app_algorithm", "watson");
	    		
				// "user_methabolism" picks the drinker elimination rate and "app_algorithm" picks
				// the body-water formula. setAlgorithm must run before getBacText.
				this.refreshTask.fragment.bacCalculator = new BacCalculator(weight, age, gender, height, metabolism);
				this.refreshTask.fragment.bacCalculator.setAlgorithm(algorithm);
				this.refreshTask.fragment.bacCalculator.setDrinks(drinksLog);
				
				
				final String bacText = this.refreshTask.fragment.bacCalculator.getBacText();
				
				bacView.setText(bacText);
				
				if(this.refreshTask.fragment.bacCalculator.bac == 0)
				{
					bacView.setTextColor(Color.GREEN);
					
					final Intent sendIntent = new Intent();
					sendIntent.setAction(StartActivity.mainBroadcastAction);
					sendIntent.putExtra("make_empty_drink_log", true);
					App.getContext().sendBroadcast(sendIntent);          
				}
				else
		    	{
    				// With no country_bac stored the limit is 0, so every positive reading is red;
    				// with a limit of 0.05, a reading of 0.034 is yellow and 0.06 is red.
    				final float countryBac = App.preferences.getFloat("country_bac", 0);
    				
    				if(App.debugMode == true)
    					Log.d(App.logTag, "Country:" + App.preferences.getString("country_name", "0") + ", BAC: " + countryBac);
    				
    				if(this.refreshTask.fragment.bacCalculator.bac > 0 && this.refreshTask.fragment.bacCalculator.bac <= countryBac)
    				{
    					bacView.setTextColor(Color.YELLOW);
    				}
    				else
    					bacView.setTextColor(Color.RED);
    				
    				final DecimalFormat df = new DecimalFormat("#.##");
    				
    				// hoursToSober is set inside getSoberTime, and Java evaluates the
    				// concatenation left to right, so the field is current when it is formatted,
    				// e.g. "23:40 (2h)".
    				soberView.setText(this.refreshTask.fragment.bacCalculator.getSoberTime() + " (" + df.format(this.refreshTask.fragment.bacCalculator.hoursToSober) +  "h)");
		    	}
			}
			else
			{
				bacView.setTextColor(Color.GREEN);
				
				if(App.debugMode == true)
					Log.d(App.logTag, "no drinks found (" + drinksLog.size() + ") ");
			}
			
			// setDrinks stored this same list, so clearing it also empties the calculator's
			// drinks.
			drinksLog.clear();
		} 
		catch (final Exception e) 
		{
			// Refresh errors are ignored
		}
	}
}
