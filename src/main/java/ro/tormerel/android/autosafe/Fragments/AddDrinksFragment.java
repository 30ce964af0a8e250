/*
 * Builds the screen for adding a drink: a spinner of preset drinks, seek bars for volume and
 * alcohol percent, unit radios, date and time buttons, and save and log buttons. Each helper
 * listener in this package keeps a reference to the fragment and reads or writes its
 * package-private fields directly: selectedDrink, units, unitLabel, volumeConvertible and the
 * views. Seek bars and input dialogs change the selected Drink object in place, and
 * ButtonClickListener later writes it to the database. onCreateView must run before any listener
 * fires, because the listeners use the views it looks up; drinkDate is static so the picker
 * dialogs can share it.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.classes.Drink;
import ro.tormerel.android.autosafe.classes.Units;
import ro.tormerel.android.autosafe.drinking.R;
import ro.tormerel.android.autosafe.drinking.StartActivity;

public class AddDrinksFragment extends SherlockFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Taken from the "num" argument in onCreate, and 1 when the fragment has no arguments.
	 */
	int sectionNumber;
	/**
	 * Static so DatePickerFragment and TimePickerFragment can read and set it without a fragment
	 * reference; onCreateView resets it to the current time.
	 */
	static Calendar drinkDate;
	RadioButton mlRadio;
	RadioButton ukOzRadio;
	RadioButton usOzRadio;
	TextView percentText;
	TextView volumeText;
	/**
	 * Progress counts tenths of a percent above the selected drink's category minimum (see
	 * SeekBarListener).
	 */
	SeekBar percentSeekBar; // percent is changed only in 0.1 steps
	SeekBar volumeSeekBar;
	Button startDateButton;
	Button startTimeButton;

	Drink[] drinkTypes;
	private Spinner drinkTypeSpinner;
	Drink selectedDrink;
	/**
	 * Holds "metric", "imperial" or "us". It comes from the preference and then from radio clicks,
	 * and is passed to Drink.getVolume for the save toast.
	 */
	String units;
	/**
	 * Suffix for the volume label and the save toast; refreshVolume switches it between ounces and
	 * millilitres.
	 */
	String unitLabel = Units.unitMl;

	Boolean volumeConvertible = true; // helps differentiate first volume event
										// and radio button checked events

	// button listeners
	View.OnClickListener buttonListener = new ButtonClickListener(this);

	SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);

	/**
	 * Rescales the volume seek bar to the checked unit and shows the drink's volume in it. Ounce
	 * bars step in half ounces (progress = oz * 2) and the ml bar steps in 5 ml (progress = ml /
	 * 5). Math.round gives maxima of 53 (26.5 UK oz) and 51 (25.5 US oz); 150 gives 750 ml.
	 * Example: 330 ml gives progress 66 and the label "330 ml".
	 */
	final void refreshVolume() {
		unitLabel = Units.unitOz;
		// While false, SeekBarListener ignores the events that setMax and setProgress fire below,
		// so a clamped or truncated bar value is not written back into the drink. It is set true
		// again only after setProgress.
		volumeConvertible = false;
		if (ukOzRadio.isChecked()) {
			// The cast truncates, so the bar may sit below the shown value: 11.6 oz gives progress
			// 23, which is 11.5 oz on the bar, while the label still shows 11.6.
			int progress = (int) (selectedDrink.getVolumeOz("uk_oz") * 2);
			volumeText.setText(selectedDrink.getVolumeOz("uk_oz") + " "
					+ unitLabel);
			volumeSeekBar.setMax(Math.round(52.78f));
			volumeSeekBar.setProgress(progress);
			volumeConvertible = true;
		} else if (usOzRadio.isChecked()) {
			int progress = (int) (selectedDrink.getVolumeOz("us_oz") * 2);
			volumeText.setText(selectedDrink.getVolumeOz("us_oz") + " "
					+ unitLabel);
			volumeSeekBar.setMax(Math.round(50.72f));
			volumeSeekBar.setProgress(progress);
			volumeConvertible = true;
		} else {
			unitLabel = Units.unitMl;
			// The cast applies to getVolumeMl() before the integer division, so 333.7 ml becomes
			// 333 / 5 = 66.
			int progress = (int) selectedDrink.getVolumeMl() / 5;
			volumeText.setText(Math.round(selectedDrink.getVolumeMl()) + " "
					+ unitLabel);
			volumeSeekBar.setMax(150);
			volumeSeekBar.setProgress(progress);
			volumeConvertible = true;
		}
	}

	/**
	 * Checks the unit radio that the "units" setting names.
	 */
	final void checkUnitsRadio() {
		// Defaults to "metric" when the preference is absent; any value other than "metric" or
		// "imperial" checks the US ounce radio.
		units = App.preferences.getString("units", "metric");
		if (units.equals("metric")) {
			mlRadio.setChecked(true);
		} else if (units.equals("imperial")) {
			ukOzRadio.setChecked(true);
		} else { // "us"
			usOzRadio.setChecked(true);
		}
	}

	/**
	 * Opens an AlertDialog whose EditText is prefilled from selectedDrink. inputView is a view id
	 * that picks percent or volume; any other id leaves the field empty. OK hands the text to
	 * VolumeDialogListener, which parses it and applies it, and Cancel changes nothing.
	 */
	@SuppressLint("InlinedApi")
	final void showInputDialog(String title, String message, int inputView) {
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle(title);
		alert.setMessage(message);

		// can add an intValidator here
		final EditText input = new EditText(App.getContext());
		switch (inputView) {
		case R.id.txt_percent:
			// Percent always accepts decimals, whatever the unit.
			input.setText(String.valueOf(selectedDrink.alcoholPercent));
			input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			break;
		case R.id.txt_volume:
			if (ukOzRadio.isChecked())
				input.setText("" + selectedDrink.getVolumeOz("uk_oz"));
			else if (usOzRadio.isChecked())
				input.setText("" + selectedDrink.getVolumeOz("us_oz"));
			else
				input.setText("" + Math.round(selectedDrink.getVolumeMl()));
			// Ounces take decimals such as half ounces; millilitres stay whole.
			input.setInputType(mlRadio.isChecked() ? InputType.TYPE_CLASS_NUMBER
					: InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			break;
		}

		LinearLayout.LayoutParams layoutParams;
		// FILL_PARENT was renamed MATCH_PARENT in API level 8; both give the same layout value.
		if (Build.VERSION.SDK_INT >= 8) {
			layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		} else {
			layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		}
		input.setLayoutParams(layoutParams);
		alert.setView(input);

		alert.setPositiveButton("OK", new VolumeDialogListener(this, inputView,
				input));

		alert.setNegativeButton("Cancel", new CancelListener(this));
		alert.show();
	}

	/**
	 * Each preset's minimum and maximum percent set the range of the percent seek bar. Presets
	 * with equal values, such as the cocktails, give a bar with a maximum of 0. Array order is the
	 * spinner order, and index 0 is the default selection.
	 */
	private Drink[] createDrinks() {
		Drink[] list = {
		// name, minPercent, maxPercent, category
		new Drink("Beer (Ale)", 3, 5, "beer"),
				new Drink("Beer (Lager)", 4.5, 14, "beer"),
				new Drink("Beer (Pilsener)", 4.5, 5, "beer"),
				new Drink("Wheat beer", 2.5, 5, "beer"),
				new Drink("Cider", 2, 8, "beer"),

				new Drink("Sake", 3, 20, "spirit"),

				new Drink("Fruit wine", 9, 16, "wine"),
				new Drink("Table wine", 14, 24, "wine"),
				new Drink("Sangria", 4, 11, "wine"),
				new Drink("Sparkling wine", 5.5, 8, "wine"),
				new Drink("Champagne", 5.5, 8, "wine"),
				new Drink("Fortified wine (Port)", 18, 20, "wine"),
				new Drink("Fortified wine (Madeira)", 16, 20, "wine"),
				new Drink("Fortified wine (Marsala)", 15, 20, "wine"),
				new Drink("Fortified wine (Sherry)", 18, 20, "wine"),
				new Drink("Fortified wine (Vermouth)", 16, 18, "wine"),
				new Drink("Fortified wine (Vinsanto)", 13, 14, "wine"),

				new Drink("Absinthe", 45, 74, "spirit"),
				new Drink("Gin", 30, 60, "spirit"),
				new Drink("Mezcal", 35, 55, "spirit"),
				new Drink("Ouzo", 37, 50, "spirit"),
				new Drink("Palinka", 37, 86, "spirit"),
				new Drink("Rakia", 40, 60, "spirit"),
				new Drink("Rum", 40, 80, "spirit"),
				new Drink("Tequila", 31, 55, "spirit"),
				new Drink("Vodka", 30, 40, "spirit"),
				new Drink("Whisky (Bourbon)", 40, 53, "spirit"),
				new Drink("Whisky (Scotch)", 40, 94.8, "spirit"),
				new Drink("Whisky (Tennessee whiskey)", 40, 95, "spirit"),
				new Drink("Brandy", 35, 60, "spirit"),
				new Drink("Brandy (Armagnac)", 40, 40, "spirit"),
				new Drink("Brandy (Cognac)", 40, 40, "spirit"),
				new Drink("Liqueurs", 15, 55, "liqueurs"),
				new Drink("Bitters", 40, 45, "spirit"),

				new Drink("Cocktail (Bloody Mary)", 12.4, 12.4, "cocktail"),
				new Drink("Cocktail (Gin & tonic)", 13.6, 13.6, "cocktail"),
				new Drink("Cocktail (Vodka & tonic)", 13.3, 13.3,
						"cocktail"),
				new Drink("Cocktail (Martini)", 32, 32, "cocktail"),
				new Drink("Cocktail (Mai Tai)", 17.7, 17.7, "cocktail"),
				new Drink("Cocktail (Cuba Libre)", 13.3, 13.3, "cocktail"),
				new Drink("Cocktail (Long Island Iced Tea)", 27.1, 27.1,
						"cocktail"),
				new Drink("Cocktail (Mojito)", 13, 13, "cocktail"),
				new Drink("Cocktail (Pina Colada)", 13.3, 13.3, "cocktail"),
				new Drink("Cocktail (Margarita)", 33, 33, "cocktail"),
				new Drink("Cocktail (Tequila Sunrise)", 13.3, 13.3,
						"cocktail"),
				new Drink("Cocktail (Cosmopolitan)", 27.3, 27.3, "cocktail"),
				new Drink("Cocktail (Screwdriver)", 11.4, 11.4, "cocktail"),
				new Drink("Cocktail (Manhattan)", 35, 35, "cocktail") };
		return list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sectionNumber = getArguments() != null ? getArguments().getInt(
				"num") : 1;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// Runs every time the view is created, not once per fragment instance.
		StartActivity.analytics.trackPageView("Add Drinks");
		
		// Tells whatever receives mainBroadcastAction that the AddDrinks screen is showing,
		// through the "fragment.AddDrinks" extra.
		Intent intent = new Intent();
		intent.setAction(StartActivity.mainBroadcastAction);
		intent.putExtra("fragment." + "AddDrinks", true);
		App.getContext().sendBroadcast(intent);
		
		View rootView = inflater.inflate(R.layout.fragment_add_drinks,
				container, false);

		drinkTypeSpinner = (Spinner) rootView.findViewById(R.id.drink_type);

		drinkTypes = createDrinks();
		// Gives refreshVolume a drink to read before the spinner delivers its first selection.
		selectedDrink = drinkTypes[0];

		ArrayAdapter<Drink> adapter = new ArrayAdapter<Drink>(
				App.getContext(),
				android.R.layout.simple_spinner_item, drinkTypes);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		drinkTypeSpinner.setAdapter(adapter);
		drinkTypeSpinner.setOnItemSelectedListener(new SpinnerListener(this));

		mlRadio = (RadioButton) rootView.findViewById(R.id.radio_ml);
		ukOzRadio = (RadioButton) rootView.findViewById(R.id.radio_oz_uk);
		usOzRadio = (RadioButton) rootView.findViewById(R.id.radio_oz_us);

		mlRadio.setOnClickListener(buttonListener);
		ukOzRadio.setOnClickListener(buttonListener);
		usOzRadio.setOnClickListener(buttonListener);

		percentText = (TextView) rootView.findViewById(R.id.txt_percent);
		percentText.setOnClickListener(buttonListener);
		volumeText = (TextView) rootView.findViewById(R.id.txt_volume);
		volumeText.setOnClickListener(buttonListener);

		volumeSeekBar = (SeekBar) rootView.findViewById(R.id.seekBar1);
		percentSeekBar = (SeekBar) rootView.findViewById(R.id.seekBar2);

		// The radio must be checked before refreshVolume, which picks its branch from the radios.
		// The seek bar listeners are attached only afterwards, so the initial setMax and
		// setProgress calls do not reach SeekBarListener.
		checkUnitsRadio();

		refreshVolume();

		volumeSeekBar.setOnSeekBarChangeListener(seekBarListener);
		percentSeekBar.setOnSeekBarChangeListener(seekBarListener);

		/* init start date */
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
		drinkDate = Calendar.getInstance();

		startDateButton = (Button) rootView.findViewById(R.id.start_drink_date);
		startDateButton.setText(dateFormat.format(drinkDate.getTime()));
		startDateButton.setOnClickListener(buttonListener);

		/* init start time */
		dateFormat.applyPattern("HH:mm");

		startTimeButton = (Button) rootView.findViewById(R.id.start_drink_time);
		startTimeButton.setText(dateFormat.format(drinkDate.getTime()));
		startTimeButton.setOnClickListener(buttonListener);

		Button saveButton = (Button) rootView
				.findViewById(R.id.bt_save_and_add);
		// Save-and-add and log share ButtonClickListener; save-and-add also stores the drink as a
		// preset before logging it.
		saveButton.setOnClickListener(buttonListener);

		Button logButton = (Button) rootView.findViewById(R.id.bt_ad_drink);
		logButton.setOnClickListener(buttonListener);

		return rootView;
	}

	/**
	 * Not registered on any view here; the spinner's selections go to SpinnerListener.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
