/*
 * Checks under Robolectric that the generated resource table agrees with R and that selected
 * resources load with the contents their names promise. Every int constant in every nested R class
 * must map to its qualified name and back to the same number. A string, the hex-named colours, two
 * dimensions, all drawables, all layouts, two styles and one XML file are then loaded and
 * inspected. The constants helper feeds most loops, so a resource added to R is checked
 * automatically.
 */
package com.belrenor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    /**
     * Only static fields of exact type int are kept, so array-typed fields are left out.
     */
    private static List<Field> constants(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                fields.add(field);
            }
        }
        return fields;
    }

    @Test
    public void everyConstantOfRIsInTheTableAtItsNumber() throws Exception {
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : constants(type)) {
                // The name is built in the package:type/entry form that getResourceName returns,
                // so lookup is tested both from number to name and from name to number.
                String name = "com.belrenor.sdk:" + type.getSimpleName() + "/" + field.getName();
                assertEquals(name, res.getResourceName(field.getInt(null)));
                assertEquals(name, field.getInt(null), res.getIdentifier(name, null, null));
                count++;
            }
        }
        // Adding or removing any constant in R changes this total and fails the test until it is
        // updated.
        assertEquals(739, count);
    }

    @Test
    public void stringHasItsText() {
        assertEquals("Install", context.getString(R.string.sdm_btn_install));
    }

    @Test
    public void hexNamedColoursHaveTheValueTheirNameSpells() throws Exception {
        for (Field field : constants(R.color.class)) {
            // The greedy .* strips everything through the last underscore, so a name ending in
            // _1a2b3c leaves 1a2b3c.
            String hex = field.getName().replaceAll(".*_", "");
            if (hex.matches("[0-9a-f]{6}|[0-9a-f]{8}")) {
                // Six digits get an opaque ff alpha prepended. The string is parsed as a long
                // because values above 7fffffff overflow an int parse, and the cast keeps the low
                // 32 bits: ff1a2b3c becomes the negative ARGB int that getColor returns.
                int expected = (int) Long.parseLong(hex.length() == 6 ? "ff" + hex : hex, 16);
                assertEquals(field.getName(), expected, res.getColor(field.getInt(null), null));
            }
        }
    }

    @Test
    public void dimensCarryTheirUnits() {
        TypedValue value = new TypedValue();
        // resolveRefs true follows references to the final value; complexToFloat extracts the
        // number independently of the unit packed in data.
        res.getValue(R.dimen.sdm_confirm_dialog_btn_height, value, true);
        assertEquals(TypedValue.COMPLEX_UNIT_DIP, value.getComplexUnit());
        assertEquals(44f, TypedValue.complexToFloat(value.data), 0f);
        res.getValue(R.dimen.sdm_myoffer_splash_cta_text_size, value, true);
        assertEquals(TypedValue.COMPLEX_UNIT_SP, value.getComplexUnit());
        assertEquals(18f, TypedValue.complexToFloat(value.data), 0f);
    }

    @Test
    public void everyDrawableLoadsAsABlankPlaceholder() throws Exception {
        for (Field field : constants(R.drawable.class)) {
            // The cast throws if any drawable is not a ColorDrawable, and alpha 0 requires it to
            // be fully transparent.
            ColorDrawable drawable = (ColorDrawable) res.getDrawable(field.getInt(null), null);
            assertEquals(field.getName(), 0, drawable.getAlpha());
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Field field : constants(R.layout.class)) {
            // With a null root, inflate returns the layout's own top view unattached.
            assertTrue(field.getName(), inflater.inflate(field.getInt(null), null) instanceof ViewGroup);
        }
    }

    @Test
    public void stylesApplyWhatTheirNamesState() {
        // The style is applied as a whole theme, and the results are indexed in the order the
        // attributes are requested.
        TypedArray dialog = new ContextThemeWrapper(context, R.style.sdm_style_full_screen_translucent_dialog)
                .getTheme().obtainStyledAttributes(new int[] {
                    android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating, android.R.attr.windowFullscreen});
        assertTrue(dialog.getBoolean(0, false));
        assertTrue(dialog.getBoolean(1, false));
        assertTrue(dialog.getBoolean(2, false));
        dialog.recycle();
        // With no AttributeSet and defStyleAttr 0, values come only from the given style. The
        // default true for includeFontPadding means a false result must come from that style.
        TypedArray text = context.getTheme().obtainStyledAttributes(null,
                new int[] {android.R.attr.singleLine, android.R.attr.includeFontPadding},
                0, R.style.sdm_myoffer_single_line_nofontpadding);
        assertTrue(text.getBoolean(0, false));
        assertFalse(text.getBoolean(1, true));
        text.recycle();
    }

    @Test
    public void filePathsParseToTheirPathsElement() throws Exception {
        XmlResourceParser parser = res.getXml(R.xml.sdm_file_paths);
        // Skips the document-start and other events up to the root element; the second loop moves
        // to its first child element, which must carry path ".".
        while (parser.next() != XmlPullParser.START_TAG) { }
        assertEquals("paths", parser.getName());
        while (parser.next() != XmlPullParser.START_TAG) { }
        assertEquals(".", parser.getAttributeValue(null, "path"));
    }
}
