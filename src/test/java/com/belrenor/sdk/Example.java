/*
 * Builds a bare Activity under Robolectric and gives it an SDK dialog theme before setup. It then
 * inflates the confirm layout and appends three text views coloured and sized from library
 * resources. Nothing is asserted: the result is a printed summary of the theme, the layout root's
 * class, the floating-window flag, and each added view's text, colour and pixel size.
 */
package com.belrenor.sdk;

import android.app.Activity;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Uses the library as an app would: an SDK theme, layout, texts, colour and text size on one screen. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void showConfirmScreen() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        Activity activity = controller.get();
        // The theme is set before setup runs the activity lifecycle, so window attributes are read
        // from it rather than from the default theme.
        activity.setTheme(R.style.sdm_system_dialog);
        controller.setup();
        activity.setContentView(R.layout.sdm_confirm);
        ViewGroup root = activity.findViewById(android.R.id.content);
        // The content frame holds only what setContentView added, so child 0 is the inflated
        // layout root; the cast requires that root to be a ViewGroup.
        ViewGroup screen = (ViewGroup) root.getChildAt(0);
        for (int text : new int[] {R.string.sdm_sample_dialog_install_app, R.string.sdm_btn_install, R.string.sdm_btn_cancel}) {
            TextView view = new TextView(activity);
            view.setText(text);
            view.setTextColor(activity.getColor(R.color.sdm_confirm_dialog_0244e5));
            // getDimension already converts to pixels for the current display, so the size is
            // passed as PX to avoid scaling it a second time.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    activity.getResources().getDimension(R.dimen.sdm_confirm_dialog_text_size_normal));
            screen.addView(view);
        }

        System.out.println("theme: " + activity.getResources().getResourceEntryName(R.style.sdm_system_dialog)
                + ", layout: " + activity.getResources().getResourceEntryName(R.layout.sdm_confirm)
                + " (" + screen.getClass().getSimpleName() + "), floating window: "
                + activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsFloating}).getBoolean(0, false));
        for (int i = 0; i < screen.getChildCount(); i++) {
            TextView view = (TextView) screen.getChildAt(i);
            // %08x prints all eight ARGB digits, alpha included; getTextSize reports pixels.
            System.out.printf("text: \"%s\", colour: #%08x, size: %.0fpx%n",
                    view.getText(), view.getCurrentTextColor(), view.getTextSize());
        }
    }
}
