/*
 * Plain constants whose ordinal is passed as the drawer position, as in
 * selectItem(section.ordinal()), so reordering them moves drawer items.
 */
package com.lanvivia.usaidapp.utils;

/**
 * Drawer sections in drawer order: groups are added by ordinal, and only the sections before
 * LANGUAGE are logged. ADVISORY and LOG_EVENT have no drawer group.
 */
public enum MenuSection {
	HOME, LIVE_WEATHER, FORECAST, ALERT, AGRIFORUM, ASK_AN_EXPERT, LANGUAGE, LOG_OUT, ADVISORY, LOG_EVENT
}
