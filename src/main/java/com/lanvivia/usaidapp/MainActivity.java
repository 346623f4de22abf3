/*
 * Runs the app's main screen: a navigation drawer with an expandable menu of sections, a custom
 * action bar, and a content frame where section fragments are swapped in. A drawer tap calls
 * selectItem. For the earlier sections it sends a usage log, then it starts a DataTask that
 * fetches the section's data off the main thread. The task's onPostExecute parses the JSON into
 * this activity's cached lists and calls showFragment, which hands those lists to the new fragment
 * and pushes it onto the back stack. The language, station and tehsil IDs persist in the
 * "SKYMET_DISEASE_ALERT" preferences, and the live-weather and forecast fetches read the IDs that
 * a home load stored there.
 */
package com.lanvivia.usaidapp;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvivia.usaidapp.utils.JsonParser;
import com.lanvivia.usaidapp.utils.LanguageUtil;
import com.lanvivia.usaidapp.location.WeatherLocation;
import com.lanvivia.usaidapp.model.Forecast;
import com.lanvivia.usaidapp.model.HomeStation;
import com.lanvivia.usaidapp.model.LiveWeather;
import com.lanvivia.usaidapp.model.Question;
import com.lanvivia.usaidapp.model2.AlertMessage;
import com.lanvivia.usaidapp.model2.Language;
import com.lanvivia.usaidapp.network.ApiFacade;
import com.lanvivia.usaidapp.utils.DialogUtils;
import com.lanvivia.usaidapp.utils.ErrorMessage;
import com.lanvivia.usaidapp.utils.MenuSection;
import com.lanvivia.usaidapp.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends LocationActivity {
	private CharSequence title;
	/**
	 * Static, so code outside this instance can reach it; onCreate looks it up after installing
	 * the custom action bar and clears its text.
	 */
	public static TextView actionSettingsView;
	private CharSequence drawerTitle;
	private DrawerLayout drawerLayout;
	private ExpandableListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	MenuExpandableAdapter drawerAdapter;
	/**
	 * Set by the first BACK press and reset by the delayed runnable in onBackPressed; a second
	 * press while it is true exits.
	 */
	boolean backPressedOnce = false;
	/**
	 * The four cached lists are null until their section's fetch succeeds, are filled in
	 * DataTask.onPostExecute, and are passed to fragments as arguments by showFragment.
	 */
	private ArrayList<LiveWeather> liveWeatherData;
	private ArrayList<HomeStation> homeData;
	private ArrayList<Forecast> forecastData;
	private ArrayList<Question> agriForumData;
	/**
	 * Position-aligned with Language.values(): a child position indexes both this list and that
	 * enum in ChildClickListener.
	 */
	private List<String> languageNames;
	/**
	 * Last drawer group tapped other than the language group; it starts at 0 and is reloaded after
	 * a language change.
	 */
	public int selectedGroup;
	/**
	 * Kept so the listeners and DataTask can reach the activity without a qualified this.
	 */
	private Context context;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
public void onBackPressed() {
int stackCount = getFragmentManager().getBackStackEntryCount();
// With one entry or none left, the first BACK press only arms an exit flag that clears after 2000
// ms. A second press inside that window finishes the activity. Any other count pops the stack.
if(stackCount <= 1) {
// Exit on a second BACK press within two seconds
if (backPressedOnce) {
super.onBackPressed();
finish();
return;
}
backPressedOnce = true;
Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
	// The Handler is created on the main thread, so the reset runs there too and needs no
	// synchronization with the BACK handler.
	new Handler().postDelayed(new Runnable() {
	    @Override
	    public void run() {
	        backPressedOnce = false;
	    }
	}, 2000);
} else{
	getFragmentManager().popBackStack();
}

	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Must be set before any listener or DataTask runs, since they all use it.
		context = this;

		setupViews();
		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.header_bg));
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflator = LayoutInflater.from(this);
		// Inflated with no parent, so the root's layout params from XML are not applied; the
		// action bar sizes the view instead.
		View v = inflator.inflate(R.layout.custom_actionbar, null);
		actionBar.setCustomView(v);
		actionSettingsView = (TextView) findViewById(R.id.action_settings);
		title = drawerTitle = getTitle();

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ExpandableListView) findViewById(R.id.left_drawer_list);

		// Without a drawer list, setup stops here: no menu, no locale applied and no initial
		// section is loaded.
		if (drawerList == null) {
			return;
		}

		SharedPreferences prefs = getSharedPreferences("SKYMET_DISEASE_ALERT", Context.MODE_PRIVATE);
		// -1 means no stored choice, which maps to 0, the first Language value. Writing it back
		// means later reads find a real index. Example: on a fresh install the value 0 is stored
		// and Language.values()[0] is applied.
		int prefLanguage = (prefs.getInt("prefLanguage", -1) == (-1)) ? 0 : (prefs.getInt("prefLanguage", -1));
		prefs.edit().putInt("prefLanguage", prefLanguage).commit();
		LanguageUtil.applyLocale(context, Language.values()[prefLanguage]);

		// The order of these items must match MenuSection ordinals, because a group position is
		// turned into a section through MenuSection.values()[i] in selectItem, and groups are
		// fetched by ordinal in ChildClickListener.
		ArrayList<AlertMessage> item_list = new ArrayList<AlertMessage>();
		item_list.add(new AlertMessage(getResources().getString(R.string.menu_home), R.drawable.ic_home,
				MenuSection.HOME.ordinal()));
		item_list.add(new AlertMessage(getResources().getString(R.string.menu_live_weather_data),
				R.drawable.ic_liveweather, MenuSection.LIVE_WEATHER.ordinal()));
		item_list.add(new AlertMessage(getResources().getString(R.string.menu_forecast),
				R.drawable.ic_forecast, MenuSection.FORECAST.ordinal()));
		item_list.add(new AlertMessage(getResources().getString(R.string.menu_alert),
				R.drawable.ic_alert, MenuSection.ALERT.ordinal()));
		item_list.add(new AlertMessage(getResources().getString(R.string.menu_agi_forum),
				R.drawable.ic_forum, MenuSection.AGRIFORUM.ordinal()));
		item_list.add(new AlertMessage(getResources().getString(R.string.menu_ask_an_expert),
				R.drawable.askanexpert, MenuSection.ASK_AN_EXPERT.ordinal()));
		item_list.add(new AlertMessage(getResources().getString(R.string.menu_languages),
				R.drawable.ic_language, MenuSection.LANGUAGE.ordinal()));
		item_list.add(new AlertMessage(getResources().getString(R.string.menu_log_out),
				R.drawable.ic_logout, MenuSection.LOG_OUT.ordinal()));

		// Only the language item gets children, keyed by its alertId; every other group has no
		// submenu.
		HashMap<Integer, List<String>> submenu_list = new HashMap<Integer, List<String>>();

		languageNames = new ArrayList<String>();
		languageNames.add(getResources().getString(R.string.menu_language_english));
		languageNames.add(getResources().getString(R.string.menu_language_hindi));
		languageNames.add(getResources().getString(R.string.menu_language_gujarati));
		languageNames.add(getResources().getString(R.string.menu_language_punjabi));
		languageNames.add(getResources().getString(R.string.menu_language_marathi));
		languageNames.add(getResources().getString(R.string.menu_language_oriya));
		languageNames.add(getResources().getString(R.string.menu_language_telugu));
		languageNames.add(getResources().getString(R.string.menu_language_kannada));

		submenu_list.put(item_list.get(MenuSection.LANGUAGE.ordinal()).alertId, languageNames);

		drawerAdapter = new MenuExpandableAdapter(context, item_list, submenu_list);

		drawerList.setAdapter(drawerAdapter);
		drawerAdapter.notifyDataSetChanged();
		drawerList.setOnGroupClickListener(new GroupClickListener());
		drawerList.setOnChildClickListener(new ChildClickListener());
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

		// Opening the drawer shows drawerTitle and closing it restores title, which setTitle keeps
		// current. invalidateOptionsMenu makes the action bar rebuild its menu for the new state.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close) {

			@Override
			public void onDrawerOpened(View view) {
				getActionBar().setTitle(drawerTitle);
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				getActionBar().setTitle(title);
				invalidateOptionsMenu();
			}
		};

		/* Setting the actionbarToggle to drawer layout */
		drawerLayout.setDrawerListener(drawerToggle);

		// Runs only on a fresh start; on recreation the fragment manager restores the fragments
		// that were shown.
		if (savedInstanceState == null) {

			Bundle extras = getIntent().getExtras();
			MenuSection topicSelected = null;
			if (extras != null) {

				SharedPreferences settings = getSharedPreferences("SKYMET_DISEASE_ALERT", Context.MODE_PRIVATE);
				String station_name = settings.getString("station_name", "");

				((TextView) findViewById(R.id.txt_topBarLocationTextView)).setText(station_name);

				// Extras mean a launch about an alert. The saved station name goes in the top bar,
				// and an alertIdentifier of 1 opens ADVISORY. Any other value, including 0 when
				// the key is absent, opens ALERT.
				if (extras.getInt("alertIdentifier") == 1)
					topicSelected = MenuSection.ADVISORY;
				else
					topicSelected = MenuSection.ALERT;
			} else {
				topicSelected = MenuSection.HOME;
			}

			// ALERT and ADVISORY have no fetch case in selectItem, so they reach showFragment
			// directly.
			selectItem(topicSelected.ordinal());
		}
		actionSettingsView.setText("");

	}

	/**
	 * Starts the location updates whose latitude and longitude the usage log sends.
	 */
	private void setupViews() {
		startLocationUpdates();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Lets the toggle handle the home/logo tap that opens or closes the drawer.
		if (drawerToggle.onOptionsItemSelected(item))
			return true;

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	private class GroupClickListener implements ExpandableListView.OnGroupClickListener {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
			Log.d("onGroupClick:", "worked");
			selectItem(groupPosition);
			if (groupPosition == MenuSection.LANGUAGE.ordinal()) {
			} else {
				selectedGroup = groupPosition;
			}
			parent.smoothScrollToPosition(groupPosition);
			return false;
		}
	}

	private class ChildClickListener implements ExpandableListView.OnChildClickListener {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			Log.d("onChildClick:", "worked");

			System.out.println("Selected Language " + languageNames.get(childPosition));

			SharedPreferences prefs = getSharedPreferences("SKYMET_DISEASE_ALERT", Context.MODE_PRIVATE);
			prefs.edit().putInt("prefLanguage", childPosition).commit();
			LanguageUtil.applyLocale(context, Language.values()[childPosition]);

			// Refresh the menu titles in the newly selected language
			ExpandableListAdapter adapter = parent.getExpandableListAdapter();

			// Groups are cast back to AlertMessage, the type the drawer was built from, and each
			// title is looked up again by its MenuSection ordinal.
			AlertMessage alertMessage = (AlertMessage) adapter.getGroup(MenuSection.HOME.ordinal());
			alertMessage.setMessage(getResources().getString(R.string.menu_home));
			alertMessage = (AlertMessage) adapter.getGroup(MenuSection.LIVE_WEATHER.ordinal());
			alertMessage.setMessage(getResources().getString(R.string.menu_live_weather_data));
			alertMessage = (AlertMessage) adapter.getGroup(MenuSection.FORECAST.ordinal());
			alertMessage.setMessage(getResources().getString(R.string.menu_forecast));
			alertMessage = (AlertMessage) adapter.getGroup(MenuSection.ALERT.ordinal());
			alertMessage.setMessage(getResources().getString(R.string.menu_alert));
			alertMessage = (AlertMessage) adapter.getGroup(MenuSection.AGRIFORUM.ordinal());
			alertMessage.setMessage(getResources().getString(R.string.menu_agi_forum));
			alertMessage = (AlertMessage) adapter.getGroup(MenuSection.ASK_AN_EXPERT.ordinal());
			alertMessage.setMessage(getResources().getString(R.string.menu_ask_an_expert));
			alertMessage = (AlertMessage) adapter.getGroup(MenuSection.LANGUAGE.ordinal());
			alertMessage.setMessage(getResources().getString(R.string.menu_languages));
			alertMessage = (AlertMessage) adapter.getGroup(MenuSection.LOG_OUT.ordinal());
			alertMessage.setMessage(getResources().getString(R.string.menu_log_out));

			parent.collapseGroup(groupPosition);

			// Must follow the title changes so the redrawn rows show the new text.
			drawerAdapter.notifyDataSetChanged();
			selectItem(selectedGroup);
			return false;
		}
	}

	private void showFragment(MenuSection section) {
		Fragment fragment = null;

		switch (section) {

		case HOME:
			// The home data is read by position: index 0 is the station name, 1 the station ID and
			// 2 the tehsil ID. Storing them here is what supplies the IDs that selectItem later
			// sends for LIVE_WEATHER and FORECAST.
			if (homeData != null && homeData.size() > 0) {
				SharedPreferences pref = getSharedPreferences("SKYMET_DISEASE_ALERT", Context.MODE_PRIVATE);
				pref.edit().putString("stationID", homeData.get(1).getValue())
						.putString("tehsilID", homeData.get(2).getValue())
						.putString("station_name", homeData.get(0).getValue()).commit();
				((TextView) findViewById(R.id.txt_topBarLocationTextView)).setText(homeData.get(0).getValue());
			}

			fragment = new HomeFragment();
			break;
		case LIVE_WEATHER:
			fragment = new LiveWeatherFragment();
			Bundle liveWeatherBundle = new Bundle();
			liveWeatherBundle.putParcelableArrayList("LiveWeatherBundle", liveWeatherData);
			fragment.setArguments(liveWeatherBundle);
			break;
		case FORECAST:
			fragment = new TabbedForecastFragment();
			Bundle forecastBundle = new Bundle();
			forecastBundle.putParcelableArrayList("forecastData", forecastData);
			fragment.setArguments(forecastBundle);
			break;
		case ALERT:
			fragment = new AlertFragment2();
			break;
		case AGRIFORUM:
			fragment = new AgriForumFragment();
			Bundle forumBundle = new Bundle();
			forumBundle.putParcelableArrayList("agriforumBundle", agriForumData);
			fragment.setArguments(forumBundle);
			break;
		// Uses the same fragment and argument key as AGRIFORUM; the lists differ because
		// selectItem asks for question type "2" here and "1" there.
		case ASK_AN_EXPERT:
			fragment = new AgriForumFragment();
			Bundle expertBundle = new Bundle();
			expertBundle.putParcelableArrayList("agriforumBundle", agriForumData);
			fragment.setArguments(expertBundle);
			break;
		case ADVISORY:
			fragment = new AlertFragment();
			break;

		case LOG_OUT:
			// Log out clears the authenticated flag and stored username, then closes the activity;
			// no fragment is built.
			SharedPreferences pref = getSharedPreferences("SKYMET_DISEASE_ALERT", Context.MODE_PRIVATE);
			pref.edit().putBoolean("isUserAuthenticated", false)
					.putString("USERNAME", null).commit();

			finish();
			break;
		}

		if (fragment != null) {
			super.onPostResume();
			@SuppressWarnings("deprecation")
			FragmentTransaction transaction = getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
					.addToBackStack("tag");
			transaction.commit();

			// update selected item
			drawerList.setItemChecked(section.ordinal(), true);
			drawerList.setSelection(section.ordinal());
			drawerLayout.closeDrawer(drawerList);
		} else {

			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	@SuppressWarnings("deprecation")
	public class DataTask extends AsyncTask<String, String, String> {
		MenuSection section;
		ProgressDialog progressDialog;

		public DataTask(MenuSection section) {

			this.section = section;
		}

		@Override
		protected String doInBackground(String... params) {

			// Offline usage logging returns null so no dialog appears; any other offline request
			// returns the NO_INTERNET text, which onPostExecute shows.
			if (!NetworkUtils.isOnline(context) && section == MenuSection.LOG_EVENT)
				return null;

			if (!NetworkUtils.isOnline(context))
				return ErrorMessage.NO_INTERNET.getMessage();
			// Params as sent by selectItem: FORECAST takes a tehsil ID; LIVE_WEATHER a station ID
			// plus start and end dates; HOME and the forum sections a username and a type;
			// LOG_EVENT a username, latitude, longitude and section name.
			switch (section) {

			case FORECAST:
				return ApiFacade.getFifteenDayForecast(params[0]);
			case LIVE_WEATHER:

				return ApiFacade.getHourlyStationData(params[0], params[1], params[2]);

			case HOME:
				return ApiFacade.getFarmerDetails(params[0], params[1]);

			case AGRIFORUM:
				return ApiFacade.getForumQuestions(params[0], params[1]);
			case ASK_AN_EXPERT:
				return ApiFacade.getForumQuestions(params[0], params[1]);
			case LOG_EVENT:
				return ApiFacade.logEvent(params[0], params[1], params[2], params[3]);

			default:
				break;
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				if (result.equals(ErrorMessage.CONNECTION_TIME_OUT_MSG.getMessage())
						|| result.equals(ErrorMessage.NO_INTERNET.getMessage())) {

					DialogUtils.showMessage(context, result);
				} else {
					switch (section) {
					case FORECAST:
						forecastData = JsonParser.parseForecasts(result);
						showFragment(section);

						break;
					case LIVE_WEATHER:
						liveWeatherData = JsonParser.parseReadings(result);
						showFragment(section);
						break;

					case HOME:
						homeData = JsonParser.parseNamedValues(result);
						showFragment(section);

						break;
					case AGRIFORUM:
					case ASK_AN_EXPERT:
						agriForumData = JsonParser.parseQuestions(result);
						showFragment(section);
						break;
					}

				}
			}

			try {
				// Reached for every result, so the dialog closes after errors and null results as
				// well.
				if (progressDialog != null) {

					progressDialog.dismiss();
					progressDialog = null;
				}

			} catch (Exception e) {

			}
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// Every task shows its own indeterminate dialog, the usage log included, and its
			// onPostExecute dismisses it.
			progressDialog = ProgressDialog
					.show(context, "", context.getString(R.string.dialog_progress_loading), true);
		}
	}

	/**
	 * i is a drawer group position used as a MenuSection ordinal. Sections with a fetch start a
	 * DataTask whose result later shows the fragment; the rest are shown at once.
	 */
	public void selectItem(int i) {
		SharedPreferences pref = getSharedPreferences("SKYMET_DISEASE_ALERT", Context.MODE_PRIVATE);

		String userName = pref.getString("USERNAME", null);

		// The date is formatted as year-month-day and sent as both start and end, so the
		// live-weather request covers today only.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

		String currentDateString = simpleDateFormat.format(new Date());

		// Only sections ordered before LANGUAGE in MenuSection send a usage log. The coordinates
		// are sent as strings built by concatenation.
		if (i < MenuSection.LANGUAGE.ordinal()) {
			new DataTask(MenuSection.LOG_EVENT).execute(userName, WeatherLocation.Instance.getLatitude() + "", WeatherLocation.Instance.getLongitude() + "",
					MenuSection.values()[i].toString());
		}
		switch (MenuSection.values()[i]) {

		case HOME:
			new DataTask(MenuSection.HOME).execute(userName, "1");
			break;
		case LIVE_WEATHER:
			new DataTask(MenuSection.LIVE_WEATHER).execute(pref.getString("stationID", null), currentDateString, currentDateString);

			break;
		case FORECAST:
			// Sends the tehsil ID stored by the home load, or null if none was stored, and shows
			// that ID in a toast.
			new DataTask(MenuSection.FORECAST).execute(pref.getString("tehsilID", null));

			Toast.makeText(this, pref.getString("tehsilID", null), Toast.LENGTH_SHORT).show();
			break;

		case AGRIFORUM:
			new DataTask(MenuSection.AGRIFORUM).execute(userName, "1");
			break;
		case ASK_AN_EXPERT:
			new DataTask(MenuSection.ASK_AN_EXPERT).execute(userName, "2");
			break;

		// Sections without a fetch case, such as ALERT, ADVISORY, LANGUAGE and LOG_OUT, go
		// straight to showFragment.
		default:
			showFragment(MenuSection.values()[i]);
			break;

		}

	}

	@Override
	public void setTitle(CharSequence title) {
		this.title = title;
		getActionBar().setTitle(this.title);
	}

}
