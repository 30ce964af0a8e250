/*
 * Wraps the SQLite drink log and preset tables behind insert, update, delete and read calls, and
 * turns rows into DrinkEntry objects. Each call opens the database itself whenever the isOpen flag
 * is false, so close can be called between uses and the next call reopens it. Each reader returns
 * a new list and closes its cursor before returning.
 */
package ro.tormerel.android.autosafe.classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

public class DrinkDatabase 
{
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private final Context context;
	
	private boolean isOpen;
	
	public DrinkDatabase(Context context) 
	{
		this.context = context;
		dbHelper = new DatabaseHelper(this.context);
		isOpen = false;
	}
	
	public long updatePreset(long presetId, String name, double volume, double alcPercent, int drinkCat) 
	{
		if(!isOpen)
			open();
		
		ContentValues contentValues = new ContentValues();
		contentValues.put("name", name);
		contentValues.put("volume", volume);
		contentValues.put("alc_percent", alcPercent);
		contentValues.put("drink_cat", drinkCat);
		
		// Returns the number of rows changed, which is 0 when no preset has that id.
		long rowsChanged = database.update("drinks_presets", contentValues, "_id = '" + presetId + "'", null);
		
		return rowsChanged;
	}
	
	public long insertPreset(String name, double volume, double alcPercent, int drinkCat) 
	{
		if(!isOpen)
			open();
		
		ContentValues contentValues = new ContentValues();
		contentValues.put("name", name);
		contentValues.put("volume", volume);
		contentValues.put("alc_percent", alcPercent);
		contentValues.put("drink_cat", drinkCat);
		
		// SQLiteDatabase.insert returns the new row id, or -1 on failure.
		long id = database.insert("drinks_presets", null, contentValues);
		
		return id;
	}

	public long insertLog(String name, long unix_input_date, double volume, double alcPercent, int drinkCat) 
	{
		if(!isOpen)
			open();
		
		ContentValues contentValues = new ContentValues();
		contentValues.put("name", name);
		contentValues.put("input_date", unix_input_date);
		contentValues.put("volume", volume);
		contentValues.put("alc_percent", alcPercent);
		contentValues.put("drink_cat", drinkCat);
		
		long id = database.insert("drinks_log", null, contentValues);
		
		return id;
	}
	
	public DrinkDatabase open() 
	{
		// getWritableDatabase creates or upgrades the file through DatabaseHelper on first access.
		database = dbHelper.getWritableDatabase();
		isOpen = true;
		return this;
	}
	
	public void deleteLog(long drinkLogId) 
	{
		if(!isOpen)
			open();
		
		database.execSQL("DELETE FROM drinks_log WHERE `_id` = '" + String.valueOf(drinkLogId) + "'");
	}
	
	public void close() 
	{
		// Closing the helper closes the database it handed out, and clearing the flag makes the
		// next call reopen it.
		dbHelper.close();
		isOpen = false;
	}

	public void deletePreset(long drinkPresetId) 
	{
		if(!isOpen)
			open();
		
		database.execSQL("DELETE FROM drinks_presets WHERE `_id` = '" + String.valueOf(drinkPresetId) + "'");
	}
	
	public ArrayList<DrinkEntry> getLog() 
	{
		if(!isOpen)
			open();
		
		final ArrayList<DrinkEntry> logList = new ArrayList<DrinkEntry>();
		// No order clause is given, so rows come back in whatever order SQLite returns them; the
		// column indexes below follow this projection.
		final Cursor cursor = database.query("drinks_log", new String[]{"_id", "name", "input_date", "volume",  "alc_percent", "drink_cat"}, null, null, null, null, null);
		
		if (cursor.moveToFirst()) 
		{	
			do 
			{
			final Date date = new Date();
			date.setTime(cursor.getLong(2));
			
			// volume is read with getInt, so a stored volume such as 330.5 loses its fraction; the
			// first argument rebuilds the Date from epoch milliseconds.
			final DrinkEntry entry = new DrinkEntry(date, cursor.getString(1), cursor.getInt(3), cursor.getDouble(4));
			
			entry.id = cursor.getLong(0);
			entry.categoryId = cursor.getInt(5);
			
			logList.add(entry);
			
			} while (cursor.moveToNext());
		}
		
		cursor.close();
		
		return logList;
	}

	public void clearLog() 
	{
		if(!isOpen)
			open();
		
		database.delete("drinks_log", null, null);
	}
	
	public ArrayList<DrinkEntry> getPresets() 
	{
		if(!isOpen)
			open();
		
		final ArrayList<DrinkEntry> presetList = new ArrayList<DrinkEntry>();
		final Cursor cursor = database.query("drinks_presets", new String[]{"_id", "name", "volume",  "alc_percent", "drink_cat"}, null, null, null, null, null);
		
		if (cursor.moveToFirst()) 
		{	
			do 
			{
			final Date date = new Date();
			
			// Presets have no stored time, so each gets the current time; the indexes shift by one
			// because input_date is not in the projection.
			final DrinkEntry entry = new DrinkEntry(date, cursor.getString(1), cursor.getInt(2), cursor.getDouble(3));
			entry.id = cursor.getLong(0);
			entry.categoryId = cursor.getInt(4);
			
			Log.d(App.logTag, entry.name);
			
			presetList.add(entry);
			
			} while (cursor.moveToNext());
		}
		
		cursor.close();
		
		return presetList;
	}
}
