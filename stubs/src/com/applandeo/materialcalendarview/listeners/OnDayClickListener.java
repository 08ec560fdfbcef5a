// Stand-in for the Applandeo calendar library (com.applandeo:material-calendar-view), written from the app's calls.
// The served 1.9.2 does not fit them: its EventDay is final (the app subclasses it) and its OnDayClickListener
// is a Kotlin interface (the app passes a lambda).
package com.applandeo.materialcalendarview.listeners;

import com.applandeo.materialcalendarview.EventDay;

public interface OnDayClickListener {
    void onDayClick(EventDay eventDay);
}
