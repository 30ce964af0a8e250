/*
 * Turns each logged DrinkEntry into a history row showing its name, volume in the user's units,
 * alcohol percent, time and category icon. getView reads the units preference on every call, so a
 * change of units shows the next time rows are drawn.
 */
package ro.tormerel.android.autosafe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.classes.DrinkEntry;
import ro.tormerel.android.autosafe.classes.Units;
import ro.tormerel.android.autosafe.drinking.R;

public class DrinkHistoryAdapter extends ArrayAdapter<DrinkEntry>
{
	private final Context context;
	private final ArrayList<DrinkEntry> drinks;

	public DrinkHistoryAdapter(final Context context, final ArrayList<DrinkEntry> objects) 
	{
		super(context, R.layout.list_item_history, objects);
		this.context = context;
		this.drinks = objects;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent)
	{
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; convertView is not reused.
		final View rowView = inflater.inflate(R.layout.list_item_history, parent, false);
        
		final String units = App.preferences.getString("units", "metric");
		
		final TextView drinkName = (TextView) rowView.findViewById(R.id.drink_name);
		drinkName.setText(this.drinks.get(position).name);
		
		final TextView drinkVolume = (TextView) rowView.findViewById(R.id.drink_volume);
		
		// Metric prints the raw double, so 330 becomes "330.0 ml"; other units are rounded to one
		// decimal, so 330 ml under imperial (11.614...) shows as "11.6 oz".
		if(units.equals("metric"))
			drinkVolume.setText(Units.convertVolume(units, this.drinks.get(position).volume) + " " + Units.unitMl);
		else
		{
			DecimalFormat df = new DecimalFormat("#.#");
			drinkVolume.setText(df.format(Units.convertVolume(units, this.drinks.get(position).volume))  + " " + Units.unitOz);
		}
		
		final TextView drinkAlcoholPercent = (TextView) rowView.findViewById(R.id.drink_alcohol_percent);
		drinkAlcoholPercent.setText(this.drinks.get(position).alcoholPercent + " %");
		 
		final TextView drinkTime = (TextView) rowView.findViewById(R.id.drink_time);
        // The month has two digits and the day is unpadded, on a 24-hour clock; Locale.US keeps
        // the output the same whatever the device locale.
        SimpleDateFormat mdyFormat = new SimpleDateFormat("(MM/d) HH:mm", Locale.US);
		drinkTime.setText(mdyFormat.format(this.drinks.get(position).date));
 
		final ImageView imageView = (ImageView) rowView.findViewById(R.id.drink_picture);
		
		// categoryId is an Integer, so the switch unboxes it and a null would throw; ids outside 0
		// to 3, such as 4, set no image.
		switch(this.drinks.get(position).categoryId)
		{
			case 0: imageView.setImageResource(R.drawable.icon_beer); break;
			case 1: imageView.setImageResource(R.drawable.icon_whiskey); break;
			case 2: 
				
				// Wine and cocktail icons are chosen by exact, case-sensitive name, so any other
				// name gets the generic icon.
				if(this.drinks.get(position).name.equals("Sparkling wine"))
					imageView.setImageResource(R.drawable.icon_sparkling_wine);
				else if(this.drinks.get(position).name.equals("Champagne"))
					imageView.setImageResource(R.drawable.icon_champagne);
				else
					imageView.setImageResource(R.drawable.icon_wine); 
				
				break;
			case 3: 
			
				if(this.drinks.get(position).name.equals("Cocktail (Martini)"))
					imageView.setImageResource(R.drawable.icon_martini);
				else
					imageView.setImageResource(R.drawable.icon_cocktail); 
			
				break;
			default: break;
				
		}
		 
		return rowView;
	}
}
