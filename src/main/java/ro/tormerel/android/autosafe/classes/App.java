/*
 * Holds process-wide state that onCreate sets up once: the application context, the default shared
 * preferences, the debug flag and the shared drink database slot. Other classes read
 * App.preferences directly, so they must not run before onCreate.
 */
package ro.tormerel.android.autosafe.classes;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class App extends Application 
{
	private static Context appContext;
    private static int cachedVersionCode = -1;
    
    public static boolean debugMode = false;
    public static boolean appStarted = false;
    
    public static String logTag = "NisiTest";
    
    public static DrinkDatabase drinkDatabase = null;
    public static SharedPreferences preferences;

    public static Context getContext() 
    {
        return appContext;
    }

    public static int getVersionCode() 
    {
        // Only a positive code is cached; after a lookup failure 0 is returned and the next call
        // tries again.
        if (cachedVersionCode > 0)
            return cachedVersionCode;

        int versionCode = 0;
        try 
        {
        	versionCode = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
        	cachedVersionCode = versionCode; // cache it
        } 
        catch (final PackageManager.NameNotFoundException e) 
        {
            e.printStackTrace();
            return versionCode;
        }

        return versionCode;
    }

    public static int getStoredVersion() 
    {
        final int prefVersion = App.preferences.getInt("app_version", 0);

        // The "settings v1" flag takes precedence over app_version and returns 1 whatever number
        // is stored.
        if (App.preferences.getBoolean("settings v1", false)) 
        {
            return 1;
        }

        return prefVersion;
    }
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		App.appContext = getApplicationContext();
		
		App.debugMode = false;
		App.appStarted = true;
		
		App.preferences = PreferenceManager.getDefaultSharedPreferences(App.appContext);
	}
}
