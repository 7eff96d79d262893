/*
 * Robolectric test that binds one Proxy through ProxiesAdapter and reads its time field, to check
 * how a date string becomes an age. Dates are made relative to now in Utils.date_format. A
 * timestamp far in the past shows a fixed date text instead of an age, and a string the pattern
 * cannot parse is shown unchanged.
 */
package com.selnelin.proxyvpn.activities.proxies;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnelin.proxyvpn.Other.Utils;
import com.selnelin.proxyvpn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProxiesAdapterTest {

    private static String minutesAgo(long minutes) {
        // Minutes become milliseconds before subtracting: 5 minutes is 300,000 ms before now.
        return new SimpleDateFormat(Utils.date_format).format(new Date(System.currentTimeMillis() - minutes * 60_000));
    }

    private static String age(String date) {
        Context context = RuntimeEnvironment.getApplication();
        Proxy proxy = new Proxy();
        proxy.setDate(date);
        proxy.setStatus("Online");
        ArrayList<Proxy> proxies = new ArrayList<>();
        proxies.add(proxy);
        // The third argument is null; binding a row works without it.
        ProxiesAdapter adapter = new ProxiesAdapter(proxies, context, null);
        // A bare FrameLayout parent is enough for inflation, with view type 0.
        ProxiesAdapter.ItemRow row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 0);
        return ((TextView) row.itemView.findViewById(R.id.txt_time_proxy_row)).getText().toString();
    }

    @Test
    public void showsTheAgeOfAProxy() {
        assertEquals("لحظاتی پیش", age(minutesAgo(0)));
        assertEquals("5 دقیقه پیش ", age(minutesAgo(5)));
        // The extra five minutes keep each case clear of a unit boundary: 185 minutes reads as 3
        // hours even if the test runs slowly.
        assertEquals("3 ساعت پیش ", age(minutesAgo(3 * 60 + 5)));
        assertEquals("6 روز پیش ", age(minutesAgo(6 * 24 * 60 + 5)));
        assertEquals("1404/10/11", age("2026-01-01T10:00:00"));
        assertEquals("yesterday", age("yesterday"));
    }
}
