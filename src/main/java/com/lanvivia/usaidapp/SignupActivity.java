/*
 * Registers a farmer from a form with four text fields and five spinners, then sends the data to
 * the server. The location spinners are chained: onCreate loads the states, and choosing a state,
 * district or taluka starts a DataTask that fills the next spinner. Choosing an entry at position
 * 0 resets the next spinner to its placeholder instead of loading it. A DataTask does its network
 * call on a background thread, chosen by its RequestType, and updates the spinners or handles the
 * registration reply on the UI thread. After a successful registration the app stores the mobile
 * number and the reply, registers for push, and opens LoginActivity.
 */
package com.lanvivia.usaidapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanvivia.usaidapp.network.ApiFacade;
import com.lanvivia.usaidapp.model.SpinnerItem;
import com.lanvivia.usaidapp.utils.JsonParser;
import com.lanvivia.usaidapp.utils.DialogUtils;
import com.lanvivia.usaidapp.utils.ErrorMessage;
import com.lanvivia.usaidapp.utils.NetworkUtils;
import com.lanvivia.usaidapp.util.RequestType;

import java.util.ArrayList;

import org.jboss.aerogear.android.core.Callback;

public class SignupActivity extends LocationActivity {
	
	private Context context;
	private Spinner stateSpinner;
	private Spinner districtSpinner;
	private Spinner talukaSpinner;
	private Spinner occupationSpinner;
	private Spinner stationSpinner;
	private EditText mobileField;
	private EditText nameField;
	private EditText fatherNameField;
	private EditText villageField;
	/**
	 * Fields that must not be empty, checked in this order by validateInputs.
	 */
	private ArrayList<EditText> editTexts = new ArrayList<EditText>();
	/**
	 * Spinners whose position 0 is a placeholder; leaving any of them there fails validation.
	 */
	private ArrayList<Spinner> spinners = new ArrayList<Spinner>();
	private Button signupButton;

	
	
	/**
	 * The new adapter replaces the spinner's whole list, so any earlier choice in it is dropped.
	 */
	private void setSpinnerItems(Spinner inputSpinner,ArrayList<SpinnerItem> spinnerItemsList) {
		
		ArrayAdapter<SpinnerItem> spinnerArrayAdapter = 
		new ArrayAdapter<SpinnerItem>(this,R.layout.spinner_item, spinnerItemsList);
		
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		inputSpinner.setAdapter(spinnerArrayAdapter);
	}
	
	
	/**
	 * The RequestType given to the constructor chooses both the API call in doInBackground and how
	 * onPostExecute uses the reply.
	 */
	public class DataTask extends AsyncTask<Object, String, String> {
		
		ProgressDialog progressDialog;
		RequestType requestType; 
		
		
		public DataTask(RequestType requestType){
			this.requestType = requestType;
		}
		
		@Override
		protected String doInBackground(Object... params) {
			
			if(!NetworkUtils.isOnline(context)){
				return ErrorMessage.NO_INTERNET.getText();
			}
			
			String returnString = null;
			
			switch(requestType){
			case STATE:
				 returnString = ApiFacade.getStates();
				 break;
			case DISTRICT:
				 // params[0] is the parent item's ID, parsed through its string form; an ID of 7
				 // becomes "7" and then 7.
				 returnString = ApiFacade.getDistricts(Integer.valueOf(params[0].toString()));
				 break;
			case TALUKA:
				 returnString = ApiFacade.getTalukas(Integer.valueOf(params[0].toString()));
				 break;
			case STATION:
				 returnString = ApiFacade.getStations(Integer.valueOf(params[0].toString()));
				 break;
			case REGISTER:
				// Arguments follow the button's execute order: mobile, name, father's name, then
				// state, district, taluka and station as SpinnerItems, then village and
				// occupation. Text values are read with toString.
				String result = ApiFacade.addFarmer(params[0].toString(), params[1].toString(),
						 params[2].toString(),((SpinnerItem)params[3]).getId() ,
						 ((SpinnerItem)params[4]).getId(),((SpinnerItem)params[5]).getId()
						 ,((SpinnerItem)params[6]).getId(),params[7].toString(),params[8].toString());
				 System.out.println(result);
				 returnString = result;
				 
				 // An empty reply or the connection message means failure and "exists" means the
				 // number is taken. Any other reply counts as success. Push registration, keyed by
				 // mobile number, happens only on success.
				 if(!(result.equalsIgnoreCase("") || result.equalsIgnoreCase("exists")
						 || result.equals(ErrorMessage.CONNECTION_TIME_OUT_MSG.getMessage()))){
					 PushApplication pushApp = (PushApplication)getApplication();
					 pushApp.registerPush(params[0].toString());
					 // Both registrar callbacks are empty, so the push result has no effect on the
					 // signup outcome.
					 pushApp.getPushRegistrar().register(getApplicationContext(), new Callback<Void>() {
						@Override
						public void onFailure(Exception error) {
						}
						
						@Override
						public void onSuccess(Void result) {
						}
					});
				 }
				 break;
			}
			return returnString;
		}
		
		protected void onPreExecute() {
		     super.onPreExecute();
		     // Registration shows its own progress text; every lookup shows "Loading...".
		     if(requestType == RequestType.REGISTER)
		    	 progressDialog = ProgressDialog.show(context, "","Registration in process, Please Wait...", true);
		     else
		    	 progressDialog = ProgressDialog.show(context, "","Loading...", true);
		 }
		
		protected void onPostExecute(String result) {
		      super.onPostExecute(result);
		      if(result != null){
		    	  
		    	  // Only these two messages get a dialog; any other reply goes to the switch on
		    	  // the request type.
		    	  if(result.equals(ErrorMessage.CONNECTION_TIME_OUT_MSG.getText()) 
		    		|| result.equals(ErrorMessage.NO_INTERNET.getText())){
		    		  
		    		  DialogUtils.showMessage(context, result);
		    		  
		    	  } else {
		    	
		    	  ArrayList<SpinnerItem> spinnerItemsList  = new ArrayList<SpinnerItem>();
			    	 switch(requestType) {
			    	 
				    	 case STATE:
				    		 spinnerItemsList = JsonParser.parseKeyedValues(result,"id", "statename");
				    		 // The placeholder at index 0 has ID 0; validateInputs and the
				    		 // listeners treat position 0 as no choice.
				    		 spinnerItemsList.add(0,new SpinnerItem(0, "Select State*"));
				    	     setSpinnerItems(stateSpinner, spinnerItemsList);
				    	     break;
				    	     
				    	 case DISTRICT:
				    		 spinnerItemsList = JsonParser.parseKeyedValues(result,"id", "DistrictName");
				    		 spinnerItemsList.add(0,new SpinnerItem(0, "Select District*"));
				    	     setSpinnerItems(districtSpinner, spinnerItemsList);
				    	     break;
				    	     
				     	case TALUKA:
				     		spinnerItemsList = JsonParser.parseKeyedValues(result,"id", "SubDistrictName");
				     		spinnerItemsList.add(0,new SpinnerItem(0, "Select Taluka*"));
				    	    setSpinnerItems(talukaSpinner, spinnerItemsList);
				    	    break;
				    	    
				    	case STATION:
				    		spinnerItemsList = JsonParser.parseKeyedValues(result,"id", "StationName");
				    		spinnerItemsList.add(0,new SpinnerItem(0, "Select AWS Station*"));
				    	    setSpinnerItems(stationSpinner, spinnerItemsList);
				    	    break;
				    	    
				    	case REGISTER : 
				    		// "exists" is matched case-insensitively, as in doInBackground.
				    		if(result.equalsIgnoreCase("exists")){
				    			  DialogUtils.showMessage(context, "This Mobile No is already exists, Please use different no");
				    		  } else if(!result.equalsIgnoreCase("")){
				    			  SharedPreferences settings = getSharedPreferences("SKYMET_DISEASE_ALERT", 0);
				    			  SharedPreferences.Editor editor = settings.edit();
				    			  editor.putString("USERNAME", mobileField.getText().toString());
				    			  // Any other non-empty reply is stored as the password along with
				    			  // the mobile number as the username.
				    			  editor.putString("PASSWORD", result);
				    			  editor.commit();
				    			  
				    			  Toast.makeText(context,"Registered Successfully ", Toast.LENGTH_LONG).show();
				    			 
				    		      Intent nextScreen = new Intent(context, LoginActivity.class);
									// The activity is finished before the login screen starts, so
									// going back does not return to this form.
									finish();
									startActivity(nextScreen);
									
				    		  } else {
				    			  DialogUtils.showMessage(context, "Error!");
				    		  }
				    	
				    		break;
			    	 }
		    	  
		    	}
		      }
		      
			try 
	        {
	            if (progressDialog != null)
	            {
	                progressDialog.dismiss();
	                progressDialog = null;
	            }
	        }
			catch (Exception e) {}
	   }
	}
	
	
	
	/**
	 * Each loop stops at its first failure, so the user sees at most two toasts. Returns false if
	 * any field is empty or any spinner is still at position 0.
	 */
	private boolean validateInputs(ArrayList<EditText> editTexts,ArrayList<Spinner> spinners){
		boolean flag = true;
		
		for(EditText editText : editTexts){
			String editTextString = editText.getText().toString();
			if("".equals(editTextString)){
				flag = false;
				Toast.makeText(context, "Please fill required fields",Toast.LENGTH_SHORT).show();
				break;
			}
		}
		
		for(Spinner spinner : spinners){
			int position = spinner.getSelectedItemPosition();
			if(position == 0){
				flag = false;
				Toast.makeText(context, "Please select one value",Toast.LENGTH_SHORT).show();
				break;
			}
		}
		
		return flag;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup);
		context = this;
		stateSpinner = (Spinner) findViewById(R.id.spin_state);
		districtSpinner = (Spinner) findViewById(R.id.spin_district);
		talukaSpinner = (Spinner) findViewById(R.id.spin_taluka);
		occupationSpinner = (Spinner) findViewById(R.id.spin_occupation);
		stationSpinner = (Spinner) findViewById(R.id.spin_station);
		signupButton = (Button) findViewById(R.id.btn_signup);
		mobileField = (EditText) findViewById(R.id.txt_mobile_no);
		nameField = (EditText) findViewById(R.id.txt_name);
		fatherNameField = (EditText) findViewById(R.id.txt_father_name);
		villageField = (EditText) findViewById(R.id.txt_village);
		
		spinners.add(stateSpinner);
		spinners.add(districtSpinner);
		spinners.add(talukaSpinner);
		spinners.add(stationSpinner);
		// Occupation is checked the same way, so the first entry of its array counts as no choice.
		spinners.add(occupationSpinner);
		
		editTexts.add(mobileField);
		editTexts.add(nameField);
		editTexts.add(fatherNameField);
		editTexts.add(villageField);
		
		
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.occupation_array, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        
        occupationSpinner.setAdapter(adapter);
        
		// Only the states are loaded here; the listeners below load the rest of the chain.
		DataTask dataTask = new DataTask(RequestType.STATE);
		dataTask.execute(); 
		stateSpinner.setOnItemSelectedListener(new DistrictListener());
		districtSpinner.setOnItemSelectedListener(new TalukaListener());
		talukaSpinner.setOnItemSelectedListener(new StationListener());
		signupButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				boolean isValid = validateInputs(editTexts, spinners);
				if(isValid){
					SharedPreferences settings = getSharedPreferences("SKYMET_DISEASE_ALERT", 0);
				    String phoneNo = settings.getString("USERNAME", null);
				    
					// Registration runs only when no username is stored; otherwise the user is
					// told to log out of the stored number first.
					if(phoneNo == null){
						System.out.println("Selected Station " + districtSpinner.getSelectedItem());
						DataTask registerTask = new DataTask(RequestType.REGISTER);
						// The editable text objects are passed as they are; DataTask calls
						// toString on them.
						registerTask.execute(mobileField.getText(),nameField.getText(),
								fatherNameField.getText(),stateSpinner.getSelectedItem(),
								districtSpinner.getSelectedItem(), talukaSpinner.getSelectedItem(),
								stationSpinner.getSelectedItem(), villageField.getText(),
								occupationSpinner.getSelectedItem());
					} else {
						 Toast.makeText(getApplicationContext(), "This Device is registered with mobile no " + phoneNo + ", Please logout with old no then try again.", Toast.LENGTH_LONG).show();
					}
				}
			}
			
		});
	}
	
	
	public class DistrictListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			
			// Position 0 is the placeholder, so the district spinner is reset to only its own
			// placeholder instead of being loaded.
			if(position != 0){
				SpinnerItem spinnerItem = (SpinnerItem)parent.getItemAtPosition(position);
				DataTask dataTask = new DataTask(RequestType.DISTRICT);
				dataTask.execute(spinnerItem.getId());
			} else {
				ArrayList<SpinnerItem> spinnerItemsList  = new ArrayList<SpinnerItem>();
				spinnerItemsList.add(new SpinnerItem(0, "Select District*"));
	    		setSpinnerItems(districtSpinner, spinnerItemsList);
	    	}
			
		}

		@Override
		public void onNothingSelected(AdapterView parent) {}
		
	}
	
	public class TalukaListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			
			// Same pattern one level down: a real district loads its talukas, and the placeholder
			// resets the taluka spinner.
			if(position != 0){
				SpinnerItem spinnerItem = (SpinnerItem)parent.getItemAtPosition(position);
				DataTask dataTask = new DataTask(RequestType.TALUKA);
				dataTask.execute(spinnerItem.getId());
			} else {
				ArrayList<SpinnerItem> spinnerItemsList  = new ArrayList<SpinnerItem>();
				spinnerItemsList.add(new SpinnerItem(0, "Select Taluka*"));
	    		setSpinnerItems(talukaSpinner, spinnerItemsList);
	    	}
			
		}

		@Override
		public void onNothingSelected(AdapterView parent) {}
		
	}
	
	
	public class StationListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			
			// A real taluka loads its stations; the placeholder resets the station spinner.
			if(position != 0){
				SpinnerItem spinnerItem = (SpinnerItem)parent.getItemAtPosition(position);
				DataTask dataTask = new DataTask(RequestType.STATION);
				dataTask.execute(spinnerItem.getId());
			} else {
				ArrayList<SpinnerItem> spinnerItemsList  = new ArrayList<SpinnerItem>();
				spinnerItemsList.add(new SpinnerItem(0, "Select AWS Station*"));
	    		setSpinnerItems(stationSpinner, spinnerItemsList);
	    	}
			
		}

		@Override
		public void onNothingSelected(AdapterView parent) {}
		
	}
}
