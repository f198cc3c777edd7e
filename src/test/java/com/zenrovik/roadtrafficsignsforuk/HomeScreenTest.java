package com.zenrovik.roadtrafficsignsforuk;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() {
        AppHost.prepare();
    }

    @Test
    public void opensWithTheCategoriesAndStartButtonOneByOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.INVISIBLE, activity.ivStopOrder.getVisibility());
        AppHost.idle(500);
        assertEquals(View.VISIBLE, activity.ivStopOrder.getVisibility());
        assertEquals(View.INVISIBLE, activity.ivWarning.getVisibility());
        AppHost.idle(1500);
        assertEquals(View.VISIBLE, activity.ivRoadWork.getVisibility());
        assertEquals(View.VISIBLE, activity.ivStart.getVisibility());
    }
}
