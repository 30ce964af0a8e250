/*
 * Creates and migrates the SQLite file "userform" at schema version 2. It holds a drink log and a
 * table of drink presets that share the same drink columns.
 */
package ro.tormerel.android.autosafe.classes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper
{

	public DatabaseHelper(Context context) 
	{
		super(context, "userform", null, 2);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
	
		// input_date holds epoch milliseconds, which DrinkDatabase.getLog reads back through
		// Date.setTime.
		db.execSQL("CREATE TABLE IF NOT EXISTS drinks_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, input_date INT, volume REAL, alc_percent REAL, drink_cat INT);");
		
		db.execSQL("CREATE TABLE drinks_presets (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, volume REAL, alc_percent REAL, drink_cat INT);");
		
		// Drinks categories: beer, spirits, wine, cocktail, liqueurs
	} 
	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// Only a version 1 database gains the presets table; drinks_log is left as it is.
		if(oldVersion == 1)
			db.execSQL("CREATE TABLE drinks_presets (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, volume REAL, alc_percent REAL, drink_cat INT);");  
	}
}
