/*
 * Shows the stored alerts saved under list key 1 in a ListView, with the newest entry first, and
 * lets the user delete one entry or all of them. onCreateView loads and reverses the list, then
 * wires the adapter, the long-press delete dialog and the activity's shared action view. That
 * shared view is the static MainActivity.actionSettingsView, which becomes a "Clear All" button
 * routed to onClick; onStop hides it again. The inner AlertAdapter reads the outer alerts field
 * directly, so every change to that list must be followed by notifyDataSetChanged for the rows to
 * refresh.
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

import com.lanvivia.usaidapp.model.QuestionSummary;
import com.lanvivia.usaidapp.utils.CacheHelper;

import java.util.ArrayList;
import java.util.Collections;

public class AlertFragment extends Fragment implements View.OnClickListener{
    private TextView heading;
    private ImageView headingIcon;
    private ListView alertList;
    /**
     * Shared with AlertAdapter; stays null until onCreateView loads it, and the adapter's getCount
     * treats null as an empty list.
     */
    private ArrayList<QuestionSummary> alerts = null;
    AlertAdapter adapter;

    public AlertFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_alert, container, false);

        alertList = (ListView)view.findViewById(R.id.alert_list);
        // The framework shows the android.R.id.empty view whenever the adapter count is zero, for
        // example right after Clear All.
        alertList.setEmptyView(view.findViewById(android.R.id.empty));
        heading = (TextView)view.findViewById(R.id.heading);
        headingIcon = (ImageView)view.findViewById(R.id.headingIcon);

        heading.setText(R.string.menu_advisory);
        headingIcon.setImageResource(R.drawable.advisoryicon);
        // Key 1 is also passed to deleteAlert and deleteAlerts, so all three calls work on the
        // same stored list.
        alerts = CacheHelper.loadList(getActivity(), 1);

        // Reversing in place puts the last stored entry at the top, and every later position
        // (adapter rows, long-press index) refers to this reversed order.
        Collections.reverse(alerts);


        if (alertList != null ) {
            adapter = new AlertAdapter(getActivity());
            alertList.setAdapter(adapter);

            alertList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                }
            });
            // Clear All is offered only when there is something to clear; this fragment registers
            // itself as the click listener on the activity-wide view.
            if(alerts.size()>0) {
                MainActivity.actionSettingsView.setVisibility(View.VISIBLE);
                MainActivity.actionSettingsView.setText("Clear All");
                MainActivity.actionSettingsView.setOnClickListener(this);
            }


            alertList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long id) {
                    // The item and its position are resolved before the dialog opens, so the
                    // Delete callback acts on the row that was pressed.
                    final QuestionSummary item = (QuestionSummary)arg0.getItemAtPosition(position);
                    new AlertDialog.Builder(getActivity())
                            .setMessage(item.getTitle())
                            .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // Deletes from storage by item id, then removes the same
                                    // position from the in-memory list; notifyDataSetChanged must
                                    // come after the removal because the adapter reads alerts
                                    // directly.
                                    CacheHelper.deleteAlert(getActivity(),1, item.getId());
                                    alerts.remove(position);
                                    adapter.notifyDataSetChanged();

                                    Toast.makeText(getActivity(), "Crop Alert data deleted", Toast.LENGTH_LONG).show();
                                }
                            }).show();
                    // Returning true consumes the long press, so no ordinary item click follows
                    // it.
                    return true;
                }
            });

        }
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The action view belongs to the activity, so it is hidden here to keep Clear All from
        // showing on the next screen.
        MainActivity.actionSettingsView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // An identity check is enough, because this listener is only registered on that one view.
        if(v==MainActivity.actionSettingsView) {
            Toast.makeText(getActivity(), "Disease Alert data deleted", Toast.LENGTH_LONG).show();
            MainActivity.actionSettingsView.setVisibility(View.INVISIBLE);
            // Clearing storage and the list drops the count to zero, so the list shows its empty
            // view.
            CacheHelper.deleteAlerts(getActivity(),1);
            alerts.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter over the outer alerts list; it has no copy of its own, and item ids are just row
     * positions.
     */
    public class AlertAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public AlertAdapter(Activity activity) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            if(alerts!=null) {
                return alerts.size();
            }
            return 0;
        }

        @Override
        public QuestionSummary getItem(int position) {
            return alerts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AlertItemHolder itemHolder = null;

            // A fresh row is inflated and its three text views are looked up once.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.agriforum_category_list_item, null);
                itemHolder = new AlertItemHolder();
                itemHolder.name = (TextView) convertView.findViewById(R.id.agriforum_category_name);
                itemHolder.questionCount = (TextView) convertView.findViewById(R.id.agriforum_category_no_of_ques);
                itemHolder.author = (TextView) convertView.findViewById(R.id.agriforum_category_author);
            } else {
                itemHolder = (AlertItemHolder) convertView.getTag();
                // When a recycled row carries no holder tag, its three views are looked up again
                // from that row.
                if (itemHolder == null) {
                    itemHolder = new AlertItemHolder();
                    itemHolder.name = (TextView) convertView.findViewById(R.id.agriforum_category_name);
                    itemHolder.questionCount = (TextView) convertView.findViewById(R.id.agriforum_category_no_of_ques);
                    itemHolder.author = (TextView) convertView.findViewById(R.id.agriforum_category_author);

                }
            }

            QuestionSummary item =  getItem(position);
            itemHolder.name.setText(item.getTitle());
            // The middle text view is blanked, and the item's category value is shown as the
            // date/time line.
            itemHolder.questionCount.setText("");
            itemHolder.author.setText("Date / Time: "+item.getCategory());

            return convertView;
        }
    }

    /**
     * Holds the three text views of one alert row.
     */
    public class AlertItemHolder {
        public TextView name;
        public TextView questionCount;
        public TextView author;
    }
}
