// Stand-in for the Applandeo calendar library (com.applandeo:material-calendar-view), written from the app's calls.
// The served 1.9.2 does not fit them: its EventDay is final (the app subclasses it) and its OnDayClickListener
// is a Kotlin interface (the app passes a lambda).
// A day of the calendar, with the icon shown under its number.
package com.applandeo.materialcalendarview;

import java.util.Calendar;

public class EventDay {
    private final Calendar day;
    final int imageResource;
    private boolean enabled;

    public EventDay(Calendar day) {
        this(day, 0);
    }

    public EventDay(Calendar day, int imageResource) {
        this.day = day;
        this.imageResource = imageResource;
    }

    public Calendar getCalendar() {
        return day;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
