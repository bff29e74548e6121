/*
 * Drives the real app as a scripted tour inside Robolectric and prints what each screen shows. It
 * seeds the five status documents, creates the startup provider so WorkManager exists as on a
 * device, and launches home. It then walks the tap list: "back" presses back and returns to the
 * screen kept in history, "online" and "offline" switch the network, and any other text clicks the
 * nearest clickable ancestor of the view showing that text. show prints a screen and follows the
 * screens it starts at once, and started builds each one from its intent. With "change" set, it
 * waits for the notification worker to succeed before writing the status and printing the
 * notifications.
 */
package com.mellanix.lihat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.mellanix.lihat.Tools.NotificationWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start, kept out of the test run: launches the app with Robolectric as its host and
 * prints each screen. -Dstatus.ISPA=Waspada (likewise DBD, TBC, Diare, Lainnya; Aman if not given)
 * sets the statuses in the Firestore stand-in, -Doffline=true takes the network away,
 * -Dtap="Waspada Penyakit,ISPA,back" taps views by their text, one screen after another (back
 * presses back; online and offline switch the network), and
 * -Dchange=ISPA=Sangat Waspada writes a status once the notification worker has run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * The order fixes each disease's "Id Penyakit" as index + 1, from ISPA "1" to Lainnya "5"; the
     * change step uses the same lookup.
     */
    private static final String[] DISEASES = {"ISPA", "DBD", "TBC", "Diare", "Lainnya"};

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean reads the system property, so with no -Doffline the app is online.
        TestHost.online(!Boolean.getBoolean("offline"));
        for (int i = 0; i < DISEASES.length; i++) {
            // For example, DBD at index 1 is written with id "2" and status "Aman" unless
            // -Dstatus.DBD is given.
            TestHost.status(DISEASES[i], String.valueOf(i + 1), System.getProperty("status." + DISEASES[i], "Aman"));
        }
        // A device creates the manifest's providers as the app starts; this one sets up WorkManager.
        Robolectric.setupContentProvider(InitializationProvider.class, context.getPackageName() + ".androidx-startup");
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // show returns the last screen in any chain that home starts at once.
        Activity screen = show(Robolectric.buildActivity(MainActivity.class, launcher).setup().get());

        java.util.Deque<Activity> history = new java.util.ArrayDeque<>();
        // With no tap property, split yields a single empty string. The empty-text guards below
        // make it tap nothing and print nothing.
        for (String tap : System.getProperty("tap", "").split(",")) {
            String text = tap.trim();
            if (text.equals("back")) {
                screen.onBackPressed();
                // 0 means back set no override, printed as "default".
                int slide = shadowOf(screen).getPendingTransitionEnterAnimationResourceId();
                System.out.println("\n> back: " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " finishes" : " stays")
                        + " with slide " + (slide == 0 ? "default" : context.getResources().getResourceEntryName(slide)));
                // Only a finished screen gives way, to the most recent one still open beneath it.
                // With an empty history the finished screen stays current.
                if (screen.isFinishing() && !history.isEmpty()) {
                    screen = show(history.pop());
                }
                continue;
            }
            if (text.equals("online") || text.equals("offline")) {
                TestHost.online(text.equals("online"));
                System.out.println("\n> network " + text);
                continue;
            }
            View view = text.isEmpty() ? null : find(screen.getWindow().getDecorView(), text);
            // Climbs from the matched text to the first ancestor with a click listener, since
            // cards take the clicks, not their labels. Running out of parents leaves null, printed
            // as "nothing to tap".
            while (view != null && !view.hasOnClickListeners()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (!text.isEmpty()) {
                System.out.println("\n> tap " + text + (view == null ? ": nothing to tap" : ""));
            }
            if (view != null) {
                view.performClick();
                Activity before = screen;
                // When the click started nothing, started returns the same activity and show just
                // reprints it.
                screen = show(started(screen));
                // A screen that finished while opening the next, such as WaspadaPenyakit going to
                // NoInternet offline, is not kept, so back never returns to it.
                if (screen != before && !before.isFinishing()) {
                    history.push(before);
                }
            }
        }

        String change = System.getProperty("change");
        if (change != null) {
            WorkManager workManager = WorkManager.getInstance(context);
            // Polls at most 100 times, 100 ms apart, about 10 s in all, until some
            // NotificationWorker request has succeeded. This way its listeners are in place before
            // the write.
            for (int i = 0; i < 100 && workManager.getWorkInfosByTag(NotificationWorker.class.getName()).get()
                    .stream().noneMatch(w -> w.getState() == WorkInfo.State.SUCCEEDED); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            // Limit 2 splits only at the first "=", e.g. "ISPA=Sangat Waspada" gives "ISPA" and
            // "Sangat Waspada".
            String[] status = change.split("=", 2);
            // A name not in DISEASES gets indexOf -1, so its id is written as "0".
            TestHost.status(status[0], String.valueOf(java.util.Arrays.asList(DISEASES).indexOf(status[0]) + 1), status[1]);
            System.out.println("\n> Firestore: Status Penyakit " + status[0] + " = " + status[1]);
            for (Notification n : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
                System.out.println("notification: " + shadowOf(n).getContentTitle() + ": " + shadowOf(n).getContentText());
            }
        }
    }

    /**
     * Depth-first, parents before children: returns the first TextView whose whole text equals the
     * given text, or null.
     */
    private static View find(View view, String text) {
        // contentEquals compares against any CharSequence, so styled (Spanned) text also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Prints the screen and any that it started, and returns the last. */
    private static Activity show(Activity screen) throws Exception {
        // Runs queued main-thread work first, so the screen is printed as it stands after its
        // posted updates.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen.getClass().getSimpleName() + ": "
                + ((AppCompatActivity) screen).getSupportActionBar().getTitle() + (screen.isFinishing() ? " (finished)" : ""));
        // The toast is printed once and then cleared, so the next screen does not repeat it.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        print(screen.findViewById(android.R.id.content), "");
        Activity next = started(screen);
        // Recurses while each screen starts another at once, e.g. WaspadaPenyakit offline, then
        // NoInternet.
        return next == screen ? screen : show(next);
    }

    /** The screen that this one started, created as the system would, or else this one. */
    private static Activity started(Activity screen) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Robolectric records a started intent but launches nothing. setup takes the new activity
        // through create, start and resume with that intent, as the system would.
        return next == null ? screen : Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof CardView) {
            // The card colour prints as 8 hex digits of ARGB, e.g. Color.YELLOW as FFFFFF00. The
            // card's texts are indented two more spaces.
            System.out.printf("%s[card #%08X]%n", indent, ((CardView) view).getCardBackgroundColor().getDefaultColor());
            indent += "  ";
        } else if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
