/*
 * Every helper finds views by id under a root view, usually the decor view from screen. Dialogs
 * are driven the same way through their own window. click and toast run the main looper's pending
 * tasks so that results show at once. idleFor advances the simulated clock, while await mixes
 * looper runs with real sleeps for work on other threads.
 */
package com.zalvolio.clerkapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Taps, typing and waiting, for driving the screens as a user would. */
final class Ui {
    private Ui() {
    }

    /** Runs the main thread's due work until the condition holds, while background work goes on. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds with a 10 ms sleep give a limit of roughly ten seconds. The condition is
        // checked after each idle.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * Advances the looper's simulated clock and runs the tasks that fall due in that span, without
     * waiting in real time.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Running pending tasks first shows a toast posted by the last action. The result is null if
     * no toast has been shown since the last reset.
     */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * The idle after the click runs whatever the listener posted, such as showing a dialog or a
     * toast.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The activity that this one started last, started as Android would. */
    static Activity follow(Activity from) {
        // Takes and removes the last started intent, then builds that activity with the same
        // intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
