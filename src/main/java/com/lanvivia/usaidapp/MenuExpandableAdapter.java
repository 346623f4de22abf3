/*
 * Adapter for an expandable side menu. Each group is an AlertMessage that gives the header text
 * and an icon resource, and its children come from a map keyed by that group's alertId rather than
 * by its position. Only the LANGUAGE group reports children; in it, the child whose position
 * equals the stored prefLanguage index gets a tick and orange text. That means the order of the
 * language list must match the stored index. Group headers use the typeface of the stored
 * language.
 */
package com.lanvivia.usaidapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvivia.usaidapp.utils.LanguageUtil;
import com.lanvivia.usaidapp.model2.AlertMessage;
import com.lanvivia.usaidapp.model2.Language;
import com.lanvivia.usaidapp.utils.MenuSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuExpandableAdapter extends BaseExpandableListAdapter {

    private ArrayList<AlertMessage> groups;
    /**
     * Keyed by AlertMessage.alertId; a group with children needs an entry here.
     */
    private HashMap<Integer, List<String>> children;
    private Context context;

    public MenuExpandableAdapter(Context context, ArrayList<AlertMessage> groups, HashMap<Integer, List<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The group's alertId picks the child list, and childPosition indexes into it.
        return children.get(groups.get(groupPosition).alertId).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A view is inflated only when there is none to recycle; the tick and colour below are
            // reset on every bind, so a reused row never keeps an old highlight.
            convertView = inflater.inflate(R.layout.expand_list_item, null);
        }

        TextView tvChild = (TextView) convertView.findViewById(R.id.lblListItem);
        ImageView imgTick = (ImageView) convertView.findViewById(R.id.lblListTick);

        SharedPreferences settings = context.getSharedPreferences("SKYMET_DISEASE_ALERT", 0);
        // The default of -1 matches no position, so nothing is ticked until a language is saved; a
        // stored 2 ticks the third child.
        int selectedLangIndex = settings.getInt("prefLanguage", -1);
        if(childPosition==selectedLangIndex){
            imgTick.setVisibility(View.VISIBLE);
            tvChild.setTextColor(context.getResources()
                    .getColor(R.color.OrangeText));
        } else {
            imgTick.setVisibility(View.INVISIBLE);
            tvChild.setTextColor(context.getResources()
                    .getColor(R.color.menu_child_text));
        }

        tvChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every other group reports zero children, so it cannot expand even if the map has entries
        // for it.
        if (groupPosition == MenuSection.LANGUAGE.ordinal()) {
            return children.get(groups.get(groupPosition).alertId).size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expand_ist_group, null);
        }

        AlertMessage alert = (AlertMessage) getGroup(groupPosition);
        TextView tv = (TextView) convertView.findViewById(R.id.lblListHeader);

        SharedPreferences settings = context.getSharedPreferences("SKYMET_DISEASE_ALERT", 0);
        // Unlike the -1 in getChildView, this defaults to 0, so the first Language's typeface is
        // used when nothing is stored.
        int prefLanguage = settings.getInt("prefLanguage", 0);
        Typeface typeface = LanguageUtil.getTypeface(context, Language.values()[prefLanguage]);
        if(typeface!=null){
            tv.setTypeface(typeface);
        }

        tv.setText(alert.message);

        ImageView img = (ImageView) convertView.findViewById(R.id.img_menuiIcon);
        // identifier is used directly as a drawable resource id.
        img.setImageResource(alert.identifier);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets clicks on child rows, such as the language entries, reach the list's
        // child-click listener.
        return true;
    }

}
