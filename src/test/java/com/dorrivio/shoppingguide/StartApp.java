package com.dorrivio.shoppingguide;

import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import guideapi.GuideApiServer;

/**
 * The app's start (README): the stand-in API server behind the guide.api setting, IndexActivity
 * through its lifecycle, and what each bottom tab shows once the server's answers have arrived.
 * Not one of the tests: the build's test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        GuideApiServer server = AppRun.startServer();
        System.out.println("stand-in API server: " + server.url());
        // setup takes the activity through create, start and resume.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            activity.selectTab(i);
            // No single view marks a tab as done, so each tab gets a fixed settle before its texts
            // are printed.
            AppRun.settle();
            System.out.println("== tab " + (i + 1) + ": " + AppRun.visibleTexts(tabs.getChildAt(i)));
            System.out.println(String.join(" | ", AppRun.visibleTexts(activity.findViewById(R.id.frame_index_content))));
        }
        // The activity is taken down before the server stops.
        controller.pause().stop().destroy();
        server.stop();
    }
}
