package ro.tormerel.android.autosafe.classes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils 
{
	/**
	 * True when the device has an active network that is connected.
	 */
	public static boolean isConnected(Context context)
	{
		final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo network = manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
	
	/**
	 * Rounds to one decimal: 11.16 gives 11.2.
	 */
	public static double roundValue(double value)
	{
		return Math.round(value * 10) / 10.0;
	}
}
