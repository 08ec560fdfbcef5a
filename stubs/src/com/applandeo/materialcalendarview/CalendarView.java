// Stand-in for the Applandeo calendar library (com.applandeo:material-calendar-view), written from the app's calls.
// The served 1.9.2 does not fit them: its EventDay is final (the app subclasses it) and its OnDayClickListener
// is a Kotlin interface (the app passes a lambda).
// A month grid: a title with previous/next buttons, the week days, and the days, each event's icon under its
// day's number; a click on a day hands the listener that day's event (or a plain EventDay).
package com.applandeo.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends LinearLayout {
    private final Calendar month = Calendar.getInstance();
    private final List<EventDay> events = new ArrayList<>();
    private final TextView title;
    private final LinearLayout grid;
    private OnDayClickListener listener;
    private Calendar selected;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The calendar's own XML attributes (such as header colours) are not read here, only passed to
     * LinearLayout, whereas the library styles itself from them.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(context);
        previous.setText("<");
        // Months change only through these buttons; the library's calendar pages months by
        // swiping.
        previous.setOnClickListener(v -> moveMonth(-1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF212121);
        title.setTextSize(18);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(previous);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header);
        LinearLayout weekDays = row();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            weekDays.addView(cell(names[(month.getFirstDayOfWeek() - 1 + i) % 7 + 1], 0xFF757575), cellParams());
        }
        addView(weekDays);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        showMonth();
    }

    public void setEvents(List<EventDay> eventDays) {
        events.clear();
        events.addAll(eventDays);
        showMonth();
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        listener = onDayClickListener;
    }

    private void moveMonth(int by) {
        month.add(Calendar.MONTH, by);
        showMonth();
    }

    private void showMonth() {
        title.setText(new SimpleDateFormat("MMMM yyyy").format(month.getTime()));
        grid.removeAllViews();
        Calendar day = (Calendar) month.clone();
        int lead = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -lead);
        for (int week = 0; week < 6; week++) {
            LinearLayout row = row();
            for (int i = 0; i < 7; i++) {
                row.addView(dayCell((Calendar) day.clone()), cellParams());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            grid.addView(row);
        }
    }

    /**
     * Today's date gets no special label colour here, unlike the library, which marks it.
     */
    private TextView dayCell(Calendar day) {
        boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
        TextView cell = cell(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), inMonth ? 0xFF212121 : 0xFFBDBDBD);
        EventDay event = eventOn(day);
        if (event != null && event.imageResource != 0) {
            Drawable icon = getContext().getDrawable(event.imageResource);
            if (icon != null) {
                int size = Math.round(16 * getResources().getDisplayMetrics().density);
                icon.setBounds(0, 0, size, size);
                cell.setCompoundDrawables(null, null, null, icon);
            }
        }
        if (selected != null && sameDay(selected, day)) cell.setBackgroundColor(0xFFE0E0E0);
        cell.setOnClickListener(v -> {
            selected = day;
            showMonth();
            if (listener != null) listener.onDayClick(event != null ? event : new EventDay(day));
        });
        return cell;
    }

    private EventDay eventOn(Calendar day) {
        for (EventDay e : events) {
            if (sameDay(e.getCalendar(), day)) return e;
        }
        return null;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text, int color) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(color);
        cell.setGravity(Gravity.CENTER);
        int pad = Math.round(6 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        return cell;
    }

    private static LayoutParams cellParams() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}
