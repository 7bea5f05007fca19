package com.dorrivio.shoppingguide;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivio.shoppingguide.network.ApiClient;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import guideapi.GuideApiServer;

/** What the start and the tests share: the stand-in server behind the guide.api setting, and the main looper run. */
public class AppRun {

    /**
     * Each call sets the guide.api setting to the new server's URL; callers stop the server and
     * clear the setting.
     */
    public static GuideApiServer startServer() throws Exception {
        GuideApiServer server = GuideApiServer.start();
        System.setProperty(ApiClient.API_SETTING, server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (the answers have arrived), for at most ten seconds. */
    public static boolean runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idle runs what has been posted to the main looper, where the answers are delivered.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper a short while, for answers that change nothing one could wait for. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        // The condition turns true only after 1.5 s, so this runs the looper for about that long.
        runUntil(() -> System.currentTimeMillis() > end);
    }

    /** The view of the activity's fragment of that class: the tabs hold views of the same ids. */
    public static View fragmentView(android.app.Activity activity, Class<?> fragmentClass) {
        // The first fragment of that class wins; null when the activity holds none.
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The texts a person sees under the view. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree; TextViews with empty text add
        // nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
