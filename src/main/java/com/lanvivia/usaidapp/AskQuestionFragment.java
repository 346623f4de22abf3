/*
 * Displays one forum question with its answers in a list, and posts a new answer with an optional
 * photo. The answers come from the fragment arguments and are replaced by the parsed server reply
 * after a successful post. The adapter reads the outer field on every call, so reassigning it and
 * notifying the adapter redraws the list. A photo comes from the gallery (request 100) or the
 * camera (request 101). onActivityResult turns it into a file path in imagePath and shows a scaled
 * preview. Submitting starts PostAnswerTask, which sends the text and file and then fetches the
 * question's answers again.
 */
package com.lanvivia.usaidapp;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvivia.usaidapp.network.ApiFacade;
import com.lanvivia.usaidapp.model.Answer;
import com.lanvivia.usaidapp.model.Question;
import com.lanvivia.usaidapp.utils.JsonParser;
import com.lanvivia.usaidapp.utils.DialogUtils;
import com.lanvivia.usaidapp.utils.ErrorMessage;
import com.lanvivia.usaidapp.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows one question with its answers and lets the user post an answer with an optional photo. The
 * field answers holds the question's answers.
 */
public class AskQuestionFragment extends Fragment {
	
	/**
	 * Set from getActivity() in onCreate and again in onActivityCreated; used later for
	 * preferences, dialogs and toasts.
	 */
	private Context context;
	/**
	 * Reassigned after a successful post rather than edited in place; the adapter always reads
	 * this field, so no copy needs updating.
	 */
	private ArrayList<Answer> answers = null;
	private ListView listView;
	private Question question;
	/**
	 * Content URI of the photo: inserted by launchCamera for the camera, or taken from the result
	 * intent for a gallery pick; getImagePath queries it.
	 */
	private Uri imageUri;
	/**
	 * File path of the chosen photo, or null when there is none; reset to null when PostAnswerTask
	 * reads it and when handling a result fails.
	 */
	String imagePath = null;
	ImageView imageView;
	private String username;
	/**
	 * Built in onCreate from the host activity and used only by launchCamera.
	 */
	PermissionHelper permissions;
	

	//this holds references to the list row UI elements
	public class ViewHolder {
		public TextView titleView;
		public TextView countView;
		public TextView authorView;
		public ImageView imageView;
	}
	
	
	//simple list adapter to hold the data
	public class CategoryAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public CategoryAdapter(Activity activity) {
			inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the list's empty view is shown instead of rows.
			if (answers != null)
				return answers.size();
			else
				return 0;
		}

		@Override
		public Answer getItem(int position) {
			return answers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row's holder is read from its tag; when no holder is found, the row's
			// views are looked up again below.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.agriforum_category_list_item, null);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}

			if (holder == null) {
				holder = new ViewHolder();
				// titleView
				holder.titleView = (TextView) convertView.findViewById(R.id.agriforum_category_name);
				holder.countView = (TextView) convertView.findViewById(R.id.agriforum_category_no_of_ques);
				holder.authorView = (TextView) convertView.findViewById(R.id.agriforum_category_author);
				holder.imageView = (ImageView) convertView.findViewById(R.id.agriforum_image);
			}
			
			Answer answer = answers.get(index);
			holder.titleView.setText(answer.getAnswerText());
			holder.countView.setText("");
			holder.authorView.setText(answer.getAuthor() + " | " + answer.getCreatedDate());
			// The image is a Base64 string; null or empty hides the view so a recycled row does
			// not keep another answer's photo.
			String image = answer.getImageData();
			if(image != null && !image.equals("")){
				byte[] data = NetworkUtils.decodeBase64(image);
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView.setImageBitmap(BitmapFactory.decodeByteArray(data,0, data.length));
			} else {
				holder.imageView.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.context = getActivity();
	}
	
	
	/**
	 * Turns imageUri into a file path by reading the DATA column of the first row; the finally
	 * block closes the cursor even if reading throws, and onActivityResult catches that.
	 */
	public String getImagePath()
	{
	    String[] projection = { MediaStore.Images.Media.DATA };
	    Cursor cursor = getActivity().getContentResolver().query(imageUri, projection, null, null, null);
	    try {
	        cursor.moveToFirst();
	        return cursor.getString(cursor.getColumnIndex(projection[0]));
	    } finally {
	        cursor.close();
	    }
	}
	
	/**
	 * Each tap asks for at most one missing permission, camera first and then storage, so the
	 * camera opens only once both are held.
	 */
	public void launchCamera() {
		
		if(!permissions.hasCameraPermission()){
			permissions.requestCameraPermission();
		} else if(!permissions.hasStoragePermission()){
			permissions.requestStoragePermission();
		} else {
			
		  try{	
			ContentValues values = new ContentValues();
		    values.put(MediaStore.Images.Media.TITLE, "skymitra-image");
		    Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		    // A blank media entry is created first, so the camera writes the full photo to it
		    // through EXTRA_OUTPUT; the URI is kept so getImagePath can find the file afterwards.
		    imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(photoIntent, 101);
		  } catch(UnsupportedOperationException un){
				un.printStackTrace();
		  }
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    try {
	      // The preview view is made visible for every result, including a cancelled one.
	      imageView.setVisibility(View.VISIBLE);
	      Bitmap thumbnail = null;
	      // 100 is the gallery request started in onCreateView; the picked image's URI comes back
	      // in the result intent.
	      if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
	        if (intent != null) {
	          // Get image
        	imageUri = intent.getData();
        	imagePath = getImagePath();
        	thumbnail = MediaStore.Images.Media.getBitmap(
	                context.getContentResolver(), imageUri);
	        }
	      } else if(requestCode == 101  && resultCode == Activity.RESULT_OK) {
	    	  imagePath = getImagePath();
	    	  thumbnail = BitmapFactory.decodeFile(imagePath);
	      }
	      
	      if(thumbnail != null){
		        float width  = thumbnail.getWidth();
		        float height = thumbnail.getHeight();
		        // The preview is scaled to 100 px wide and keeps its aspect ratio; a 4000x3000
		        // photo gives a ratio of 0.75 and so 100x75.
		        float ratio = height/width;
		        thumbnail = Bitmap.createScaledBitmap(thumbnail, 100 , (int)(100 * ratio), false);
		        imageView.setImageBitmap(thumbnail);
	       }
	      
	    } catch (Exception e) {
	      // Any failure, such as an empty query or a decode error, is printed, and no photo is
	      // posted.
	      System.out.print(e.getMessage());
	      imagePath = null;
	    }

	  }
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = getActivity();
		permissions = new PermissionHelper((Activity) context);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_agriforum_answer, container, false);
		
		// The arguments must carry both the answers list and the question; the question is read
		// without a null check on the lines below.
		answers = (ArrayList<Answer>) getArguments().get("agriforumBundle");
		question = (Question) getArguments().get("question");
		SharedPreferences settings = context.getSharedPreferences("SKYMET_DISEASE_ALERT", 0);
	    // The number saved by sign-up; it stays null if nothing was saved and is sent as it is.
	    username = settings.getString("USERNAME", null);

		TextView questionView = (TextView) view.findViewById(R.id.agriforum_question);
		TextView authorView = (TextView) view.findViewById(R.id.agriforum_auther);
		questionView.setText("Q: " +  question.getQuestionText());
		authorView.setText(Html.fromHtml("<i>Question posted by: </i>" +  question.getAuthor()));
		
		imageView = (ImageView) view.findViewById(R.id.feedbackImage);
		final EditText answerEdit = (EditText) view.findViewById(R.id.edit_ask_question);
	    ImageButton cameraLaunchButton  = (ImageButton)view.findViewById(R.id.btn_camera_capture);
	    cameraLaunchButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				launchCamera();
			}
			
		});
	    
	    ImageButton galleryPickerButton  = (ImageButton)view.findViewById(R.id.btn_gallery_picker);
	    galleryPickerButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				  Intent galleryIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				  startActivityForResult(galleryIntent, 100);
			}
			
		});
	    Button submitButton  = (Button)view.findViewById(R.id.btn_ask_send);
	    submitButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				String answerText = answerEdit.getText().toString();
				// The hint text "Write your Answer" is rejected the same way as empty input.
				if (answerEdit == null || answerText.equals("") || answerText.equals("Write your Answer")) {
					Toast.makeText(getActivity(), "Please write a answer", Toast.LENGTH_SHORT).show();
				} else {
					String type = "1";
					// The form and preview are cleared before the task runs; imagePath stays set
					// until the task takes it.
					answerEdit.setText("");
					imageView.setVisibility(View.GONE);
					// The argument order must match doInBackground: username, type, question ID,
					// answer text.
					new PostAnswerTask().execute(username, type,
							String.valueOf(question.getQuestionID()), answerText);
				}
			}
	    	
	    });
		
		listView = (ListView) view.findViewById(R.id.agriforum_category_list);
		listView.setEmptyView(view.findViewById(android.R.id.empty));

		// Row clicks are handled with an empty listener and do nothing.
		if (listView != null) {
			CategoryAdapter adapter = new CategoryAdapter(getActivity());
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View itemView, int position,
						long id) {
				}
			});
		}
		return view;
	}
	
	
	/**
	 * The result is either the answers JSON or one of the ErrorMessage texts, and onPostExecute
	 * tells them apart by string equality.
	 */
	public class PostAnswerTask extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;

		@Override
		protected String doInBackground(String... params) {
			if (!NetworkUtils.isOnline(context)) {
				return ErrorMessage.NO_INTERNET.getText();
			}
			String username = params[0];
			String type = params[1];
			String questionId = params[2];
			String answerText = params[3];
			// The File is built before imagePath is cleared.
			File file = (imagePath == null) ? null : new File(imagePath);
			// The photo goes with this answer only.
			imagePath = null;
			
			String success = ApiFacade.postAnswer(username, type, questionId,
					answerText, file);
			// Only the exact reply "true" counts as success; any other reply becomes
			// ANS_POST_FAIL.
			if (success.equals("true")) {
				// Reads the fragment's username field rather than params[0]; both hold the same
				// value as passed by the submit button.
				return ApiFacade.getForumAnswers(AskQuestionFragment.this.username, String.valueOf(question.getQuestionID()));
			} else {
				return ErrorMessage.ANS_POST_FAIL.getText();
			}
		}

		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context,
					"", context.getString(R.string.dialog_progress_loading),
					true);
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {

				// A result matching none of these three texts is taken as the answers JSON and
				// parsed.
				if (result.equals(ErrorMessage.CONNECTION_TIME_OUT_MSG.getText())
						|| result.equals(ErrorMessage.NO_INTERNET.getText()) 
						|| result.equals(ErrorMessage.ANS_POST_FAIL.getText())) {

					DialogUtils.showMessage(context, result);

				} else {
					
						  Toast.makeText(context, ErrorMessage.ANS_POST_SUCCESS.getText(), Toast.LENGTH_LONG).show();
						  answers = JsonParser.parseAnswers(result);
						  if (listView != null) {
							  ((CategoryAdapter)listView.getAdapter()).notifyDataSetChanged();
						  }
				}
			}

			// Any exception from dismissing the dialog is ignored.
			try {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			} catch (Exception e) {
			}

		}
	}

}
