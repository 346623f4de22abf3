/*
 * Shows a list of forum questions handed in through the fragment arguments, lets the user post a
 * new question with an optional photo, and opens the answers of a tapped question. The list is
 * kept twice: originalItems holds every question and items holds the rows the adapter draws,
 * refilled from originalItems when the spinner category changes or a post succeeds. A photo from
 * the camera (request 101) or the gallery (request 100) arrives in onActivityResult, which stores
 * its file path in imagePath. PostQueryTask sends that path with the question and clears it.
 * LoadForumTask fetches the answers of the tapped question and replaces this fragment with
 * AskQuestionFragment.
 */
package com.lanvivia.usaidapp;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvivia.usaidapp.network.ApiFacade;
import com.lanvivia.usaidapp.utils.JsonParser;
import com.lanvivia.usaidapp.model.Answer;
import com.lanvivia.usaidapp.model.Question;
import com.lanvivia.usaidapp.utils.DialogUtils;
import com.lanvivia.usaidapp.utils.ErrorMessage;
import com.lanvivia.usaidapp.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

public class AgriForumFragment extends Fragment {

    private Context context;
    private ArrayList<Question> items = null;
    private ArrayList<Question> originalItems = null;
    private ListView categoryList;
    private String username;
    private Question selectedItem;
    private String selectedCategory;
    PermissionHelper permissionHelper;
    ImageView feedbackImage;

    String imagePath = null;

    /**
     * Resolves imageUri to a file path by reading the MediaStore DATA column of the first row of
     * the query. It relies on imageUri having been set first, by openCamera or by a gallery
     * result. The cursor is closed in finally, so it is released even when the read throws.
     */
    public String getImagePath() {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(imageUri, projection, null, null, null);
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(projection[0]));
        } finally {
            cursor.close();
        }
    }

    /**
     * Set by openCamera to the row the camera should write into, or replaced by the Uri a gallery
     * pick returns. getImagePath reads it.
     */
    private Uri imageUri;

    /**
     * Each click does one step: ask for camera permission, else ask for storage permission, else
     * launch the camera. After granting a permission the user has to tap again. The camera gets a
     * freshly inserted MediaStore row as EXTRA_OUTPUT, so the full image is written there and read
     * back through imageUri.
     */
    public void openCamera() {
        if (!permissionHelper.hasCameraPermission()) {
            permissionHelper.requestCameraPermission();
        } else if (!permissionHelper.hasStoragePermission()) {
            permissionHelper.requestStoragePermission();
        } else {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "skymitra-image");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                imageUri = getActivity().getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 101);
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The context is taken again from the activity it is now attached to; onCreate set it
        // first.
        context = getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Bitmap bmp;
            feedbackImage.setVisibility(View.VISIBLE);
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    imageUri = data.getData();
                    imagePath = getImagePath();
                    bmp = MediaStore.Images.Media.getBitmap(
                            context.getContentResolver(), imageUri);
                } else {
                    bmp = null;
                }
            } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
                imagePath = getImagePath();
                bmp = BitmapFactory.decodeFile(imagePath);
            } else {
                bmp = null;
            }

            if (bmp != null) {
                // The preview is scaled to 100 px wide, with the height keeping the aspect ratio.
                // For example, a 4000x3000 photo gives a ratio of 0.75 and a 100x75 preview. The
                // height is truncated to an int.
                float width = bmp.getWidth();
                float height = bmp.getHeight();
                float ratio = height / width;
                int newWidth = 100;
                int newHeight = (int) (ratio * newWidth);
                Bitmap preview = Bitmap.createScaledBitmap(bmp, newWidth, newHeight, false);
                feedbackImage.setImageBitmap(preview);
            }
        } catch (Exception e) {
            // On any failure the path is cleared, so the next question is posted without a file.
            System.out.print(e.getMessage());
            imagePath = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = getActivity();
        // PermissionHelper needs the Activity itself, so the context is cast back to one.
        permissionHelper = new PermissionHelper((Activity) context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_agriforum, container, false);

        // The list comes from the arguments under the key "agriforumBundle". The category of its
        // first question decides the header and whether the spinner is shown.
        items = (ArrayList<Question>) getArguments().get("agriforumBundle");
        username = context.getSharedPreferences("SKYMET_DISEASE_ALERT", Context.MODE_PRIVATE).getString("USERNAME", null);

        TextView headerView = (TextView)root.findViewById(R.id.txt_advisory_header);
        try{
            // An empty or null list throws here. The exception is swallowed, and the header keeps
            // its layout text.
            if(items.get(0).getCategoryName().equals("Agri Forum")){
                headerView.setText(R.string.menu_agi_forum);
            }else{
                headerView.setText(items.get(0).getCategoryName());
            }
        }catch (Exception e){

        }
        Spinner spinner = (Spinner) root.findViewById(R.id.static_spinner);
        // The spinner entries come from the brew_array resource. They are matched exactly against
        // getQuestionType when filtering.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.brew_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        feedbackImage = (ImageView) root.findViewById(R.id.feedbackImage);

        // The argument list stays whole, so a view rebuilt on Back has every question. The spinner
        // clears and refills the copy in items from it, so no question is lost between selections.
        originalItems = items;
        items = (ArrayList<Question>) items.clone();

        try{
            // Only the "Ask an Expert" category gets the category spinner. Its selection also
            // becomes the category the question is posted under.
            if(items.get(0).getCategoryName().equals("Ask an Expert")){
                spinner.setVisibility(View.VISIBLE);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                        selectedCategory = (String) parent.getItemAtPosition(i);
                        // items is rebuilt from originalItems with an exact match on question
                        // type. When nothing matches, the list shows its empty view.
                        items.clear();
                        for(Question item: originalItems){
                            if(item.getQuestionType().equals(selectedCategory)){
                                items.add(item);
                            }
                        }
                        ((CategoryAdapter) categoryList.getAdapter()).notifyDataSetChanged();
                        System.out.println("item selected " + selectedCategory);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }else{
                spinner.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }


        ImageButton cameraButton = (ImageButton) root.findViewById(R.id.btn_camera_capture);

        cameraButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                openCamera();
            }
        });

        ImageButton galleryButton = (ImageButton) root.findViewById(R.id.btn_gallery_picker);

        galleryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 100 selects the gallery branch in onActivityResult.
                startActivityForResult(intent, 100);

            }
        });

        Button askbutton = (Button) root.findViewById(R.id.btn_ask_send);
        askbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                EditText question = (EditText) root.findViewById(R.id.edit_ask_question);
                String questionText = question.getText().toString();
                // Empty text and the prompt text (in any case) count as no query.
                if (question == null || questionText.equals("") || questionText.equalsIgnoreCase("Write your Query")) {
                    Toast.makeText(getActivity(), "Please write a query",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // "Ask an Expert" posts type "2" with the spinner category. Every other
                    // category posts type "1" with "Forum". The same type is reused to reload the
                    // list.
                    if(originalItems.get(0).getCategoryName().equals("Ask an Expert")){
                        new PostQueryTask().execute(username,"2",questionText,selectedCategory);
                    }else{
                        new PostQueryTask().execute(username,"1",questionText,"Forum");
                    }

                    // The field and preview are reset at once, while the task is still running.
                    // imagePath stays set until the background work has read it.
                    question.setText("");
                    feedbackImage.setVisibility(View.GONE);
                }


            }
        });

        categoryList = (ListView) root.findViewById(R.id.agriforum_category_list);

        // The empty view is shown by the ListView whenever the adapter reports zero rows.
        categoryList.setEmptyView(root.findViewById(android.R.id.empty));

        if (categoryList != null) {
            CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity());
            categoryList.setAdapter(categoryAdapter);
            categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The tapped question is kept so that LoadForumTask can pass it on with the
                    // answers it loads.
                    selectedItem = (Question) arg0.getItemAtPosition(arg2);
                    new LoadForumTask().execute(username, String.valueOf(selectedItem.getQuestionID()));
                }
            });
        }

        return root;

    }

    /**
     * Holds the four views of one list row, so they are found once per row.
     */
    public class ViewHolder {
        public TextView titleView;
        public TextView countView;
        public TextView authorView;
        public ImageView imageView;
    }

    /**
     * Reads the fragment's items field directly. Changing that list and calling
     * notifyDataSetChanged is enough to redraw the rows. The row position doubles as the item id.
     */
    public class CategoryAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public CategoryAdapter(Activity activity) {
            super();
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            return items != null ? items.size() : 0;
        }

        @Override
        public Question getItem(int position) {

            return items.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {

            ViewHolder viewHolder = null;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.agriforum_category_list_item, null);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Look the row's views up only when no holder is attached yet
            if (viewHolder == null) {
                viewHolder = new ViewHolder();
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.agriforum_category_name);
                viewHolder.countView = (TextView) convertView.findViewById(R.id.agriforum_category_no_of_ques);
                viewHolder.authorView = (TextView) convertView.findViewById(R.id.agriforum_category_author);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.agriforum_image);
            }

            // Rows read, for example, "Q: <text>", "Answers [3]" and "<author> | <date>".
            Question item = items.get(position);
            viewHolder.titleView.setText("Q: " + item.getQuestionText());
            viewHolder.countView.setText("Answers [" + String.valueOf(item.getNoOfAnswers()) + "]");
            viewHolder.authorView.setText(item.getAuthor() + " | " + item.getCreatedDate());


            // A non-empty image string is decoded into bytes by NetworkUtils.decodeImage and then
            // into a bitmap. If decoding fails, the error is printed and the image view is left as
            // it was.
            String imageStr = item.getImageData();
            if(imageStr != null && !imageStr.equals("")) {
                try{
                    byte[] imgArray = NetworkUtils.decodeImage(imageStr);
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    viewHolder.imageView.setImageBitmap(BitmapFactory.decodeByteArray(imgArray, 0, imgArray.length));
                } catch(Exception e) {
                    System.out.println("Byte Error :" + e.getMessage());
                }

            } else {
                viewHolder.imageView.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * Takes its parameters in this order: username, question type, question text, category. The
     * result string is either one of the ErrorMessage texts or the JSON of the reloaded question
     * list.
     */
    public class PostQueryTask extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            // When offline, it returns the NO_INTERNET text, which onPostExecute recognises and
            // shows in a dialog.
            if (!NetworkUtils.isOnline(context)) {
                return ErrorMessage.NO_INTERNET.getText();
            }

            // imagePath is read at run time; null means the question is sent without a file. The
            // photo goes with this question only.
            String postStatus = ApiFacade.postQuestion(params[0], params[1], params[2],params[3],
                    imagePath == null ? null : new File(imagePath));
            imagePath = null;

            // Only the exact string "true" counts as success. The list of the question's type is
            // then reloaded.
            if (postStatus.equals("true")) {
                postStatus = ApiFacade.getForumQuestions(username, params[1]);

            } else {
                postStatus = ErrorMessage.QUERY_POST_FAIL.getText();
            }

            return postStatus;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            // The three error texts are matched by string equality. Any other non-null response is
            // parsed as a question list. A null response only dismisses the progress dialog.
            if (response != null) {
                if (response.equals(ErrorMessage.CONNECTION_TIME_OUT_MSG.getText()) || response.equals(ErrorMessage.NO_INTERNET.getText()) || response.equals(ErrorMessage.QUERY_POST_FAIL.getText())) {
                    DialogUtils.showDialog(context, response);
                } else {
                    Toast.makeText(context, ErrorMessage.QUERY_POST_SUCCESS.getText(), Toast.LENGTH_LONG).show();
                    // The list is refilled in place, so the spinner listener keeps filtering the
                    // same list object.
                    originalItems.clear();
                    originalItems.addAll(JsonParser.parseQuestions(response));
                    items.clear();
                    for (Question item : originalItems) {
                        // With no category chosen, every question is kept.
                        if (selectedCategory == null || item.getQuestionType().equals(selectedCategory)) {
                            items.add(item);
                        }
                    }

                    if (categoryList != null) {
                        ((CategoryAdapter) categoryList.getAdapter()).notifyDataSetChanged();
                    }
                }
            }
            // The dialog is dismissed after the result is handled. Any exception while dismissing
            // is ignored.
            try {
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
            // Shows an indeterminate progress dialog on the UI thread before the background work
            // starts.
            progressDialog = ProgressDialog.show(context, "", context.getString(R.string.dialog_progress_loading), true);
        }
    }

    /**
     * Takes the username and the question id as a string, and returns either an error text or the
     * answers JSON.
     */
    public class LoadForumTask extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... data) {

            if (!NetworkUtils.isOnline(context)) {
                return ErrorMessage.NO_INTERNET.getText();
            }

            return ApiFacade.getForumAnswers(data[0], data[1]);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            if (response != null) {
                if (response.equals(ErrorMessage.CONNECTION_TIME_OUT_MSG.getText()) || response.equals(ErrorMessage.NO_INTERNET.getText())) {
                    DialogUtils.showDialog(context, response);
                } else {
                    // The answers and the tapped question go to AskQuestionFragment, under
                    // "agriforumBundle" and "question".
                    ArrayList<Answer> answers = JsonParser.parseAnswers(response);

                    Fragment fragment = new AskQuestionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("agriforumBundle", answers);
                    bundle.putParcelable("question", selectedItem);
                    fragment.setArguments(bundle);

                    // The fragment replaces the content frame and is added to the back stack, so
                    // Back returns here and onCreateView rebuilds the list from the arguments.
                    getFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, fragment).addToBackStack("tag")
                            .commit();
                }
            }
            try {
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
            progressDialog = ProgressDialog.show(context, "", context.getString(R.string.dialog_progress_loading), true);
        }

    }
}
