/*
 * Shows the cached weather alerts in a list and lets the user delete them, either one at a time by
 * long-pressing a row or all at once through the shared action view on MainActivity. onCreateView
 * loads the cached list, reverses it and binds it to AlertAdapter. It shows "Clear All" only when
 * at least one alert exists, and onStop hides that action again. The fragment owns the alerts list
 * and the adapter reads it directly, so every removal from it must be followed by
 * notifyDataSetChanged to keep the rows in step. Cache deletions use the same category number as
 * the load.
 */
package com.lanvivia.usaidapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvivia.usaidapp.utils.CacheHelper;
import com.lanvivia.usaidapp.model.QuestionSummary;

import java.util.ArrayList;
import java.util.Collections;

public class AlertFragment2 extends Fragment implements View.OnClickListener {

    private ListView alertList;
    private TextView heading;
    private ImageView headingIcon;
    AlertAdapter adapter;


    /**
     * Stays null until onCreateView loads it. getCount treats null as empty, but getItem, getView
     * and both delete handlers index the list directly, so they depend on onCreateView having run
     * first.
     */
    private ArrayList<QuestionSummary> alerts = null;

    @Override
    public void onStop() {
        // actionSettingsView is a static view on MainActivity that every screen shares. Hiding it
        // here keeps "Clear All" from staying visible once this fragment leaves the screen.
        super.onStop();
        MainActivity.actionSettingsView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Reacts only to the shared action view, which onCreateView bound to this fragment. Any
        // other view passed in is ignored.
        if(v == MainActivity.actionSettingsView){
            Toast.makeText(getActivity(), "Weather Alert data deleted", Toast.LENGTH_LONG).show();
            MainActivity.actionSettingsView.setVisibility(View.INVISIBLE);
            // The cache is cleared first, then the in-memory list is emptied so the adapter can
            // show the empty view without reloading from the cache.
            CacheHelper.deleteAlerts(getActivity(), 2);
            alerts.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the enclosing fragment's alerts field rather than holding its own copy, so any change
     * to that list appears after notifyDataSetChanged.
     */
    public class AlertAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public AlertAdapter(Activity activity) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Returning 0 before the list is loaded lets the list view be bound without touching a
            // null list.
            if (alerts != null)
                return alerts.size();
            return 0;
        }

        @Override
        public QuestionSummary getItem(int position) {

            return alerts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift down by one for every row after a
            // deleted alert.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            AlertViewHolder holder;
            if (convertView == null) {
                // Borrows the forum category row layout. Its name field shows the alert title, its
                // count field is blanked and its author field shows the category.
                convertView = inflater.inflate(R.layout.agriforum_category_list_item, null);
                holder = new AlertViewHolder();
                holder.name = (TextView) convertView
                        .findViewById(R.id.agriforum_category_name);
                holder.questionCount = (TextView) convertView
                        .findViewById(R.id.agriforum_category_no_of_ques);
                holder.author = (TextView) convertView
                        .findViewById(R.id.agriforum_category_author);


            } else {
                // A recycled row may carry no tag, in which case getTag returns null and the text
                // views are looked up again below.
                holder = (AlertViewHolder) convertView.getTag();

                if (holder == null) {
                    holder = new AlertViewHolder();
                    holder.name = (TextView) convertView
                            .findViewById(R.id.agriforum_category_name);
                    holder.questionCount = (TextView) convertView
                            .findViewById(R.id.agriforum_category_no_of_ques);
                    holder.author = (TextView) convertView
                            .findViewById(R.id.agriforum_category_author);
                }
            }

            QuestionSummary alert = alerts.get(position);
            holder.name.setText(alert.getTitle());
            // Alerts have no count, so this field is set to empty text on every bind.
            holder.questionCount.setText("");
            holder.author.setText(alert.getCategory());
            return convertView;

        }
    }

    /**
     * Holds the three text views of one row so they do not have to be found again on each bind.
     */
    public class AlertViewHolder {

        public TextView name;
        public TextView questionCount;
        public TextView author;

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_alert, container, false);
        this.alertList = (ListView) v.findViewById(R.id.alert_list);
        // The view with id android.R.id.empty is shown whenever the adapter reports zero items,
        // for example right after Clear All.
        alertList.setEmptyView(v.findViewById(android.R.id.empty));

        heading = (TextView) v.findViewById(R.id.heading);
        headingIcon=(ImageView)v.findViewById(R.id.headingIcon);
        heading.setText(R.string.menu_alert);
        headingIcon.setImageResource(R.drawable.alert);
        // weather alerts are stored under category 2; newest first
        alerts = CacheHelper.loadList(getActivity(), 2);
        // Collections.reverse works in place and needs a modifiable list. For example [a, b, c]
        // becomes [c, b, a], so the last stored alert lands at position 0.
        Collections.reverse(alerts);
        if (alertList != null) {
            adapter = new AlertAdapter(getActivity());
            alertList.setAdapter(adapter);
            // Plain taps do nothing; only long presses act on a row.
            alertList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

            alertList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
                                               long id) {
                    // Declared final so the dialog callback, which runs later, still refers to
                    // this alert.
                    final QuestionSummary summary = (QuestionSummary) parent.getItemAtPosition(position);

                    new AlertDialog.Builder(getActivity())
                            .setMessage(summary.getTitle())
                            .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Deletes by id from the cache but by the captured position
                                    // from the in-memory list. The two match only if the list has
                                    // not changed between the long press and the button tap.
                                    CacheHelper.deleteAlert(getActivity(), 2, summary.getId());
                                    alerts.remove(position);
                                    adapter.notifyDataSetChanged();
                                    // The id is joined to the text with no separator, so id 7
                                    // gives "7Weather Alert data deleted".
                                    Toast.makeText(getActivity(), summary.getId()+"Weather Alert data deleted", Toast.LENGTH_LONG).show();
                                }
                            }).show();

                    // Returning true consumes the long press, so no ordinary item click follows
                    // it.
                    return true;
                }
            });
            // The action is shown and bound only when there is something to clear. With an empty
            // cache it is left as onStop last set it.
            if(alerts.size()>0) {
                MainActivity.actionSettingsView.setVisibility(View.VISIBLE);
                MainActivity.actionSettingsView.setText("Clear All");
                MainActivity.actionSettingsView.setOnClickListener(this);
            }



        }
        return v;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
