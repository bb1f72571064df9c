/*
 * Runs MainActivity under Robolectric and drives the dialog it shows at start. The tests check
 * that manual location enables the latitude and longitude fields, that the result is nine tenths
 * of the latitude, and that bad input raises a toast while keeping the last result. They also
 * check that the floating button reopens the same dialog, that back only dismisses it, and that a
 * calculation shows the interstitial ad before loading the next. Each test gets a fresh activity
 * and the dialog opened during setup.
 */
package evnonor.com.optimumtiltangleforsolarpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.spy;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private Dialog dialog;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() has already shown the dialog, so the latest dialog is the activity's, and tests
        // that reopen it compare against this instance.
        dialog = ShadowDialog.getLatestDialog();
    }

    private EditText field(int id) {
        return dialog.findViewById(id);
    }

    /**
     * Manual location is clicked first so the fields are enabled before text is set; the returned
     * text is the result as displayed.
     */
    private String calculate(String latitude, String longitude) {
        dialog.findViewById(R.id.manuallocation).performClick();
        field(R.id.enlemadvance).setText(latitude);
        field(R.id.boylamadvance).setText(longitude);
        dialog.findViewById(R.id.advancecalc).performClick();
        return ((TextView) dialog.findViewById(R.id.optimumangletxt)).getText().toString();
    }

    @Test
    public void startsWithActionBarFabAndDialog() {
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.fab));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void manualLocationEnablesTheFields() {
        assertFalse(field(R.id.enlemadvance).isEnabled());
        assertFalse(field(R.id.boylamadvance).isEnabled());
        dialog.findViewById(R.id.manuallocation).performClick();
        assertTrue(field(R.id.enlemadvance).isEnabled());
        assertTrue(field(R.id.boylamadvance).isEnabled());
    }

    @Test
    public void calculatesNineTenthsOfTheLatitude() {
        // Worked number: 41 × 0.9 = 36.9, then a space and the tilt-angle string; longitude plays
        // no part in the expected value.
        assertEquals("36.9 " + activity.getString(R.string.tiltangle), calculate("41", "29"));
    }

    @Test
    public void inputErrorsShowTheirToastAndKeepTheResult() {
        // A valid result is recorded first so each failing case can be checked to leave it
        // unchanged.
        String result = calculate("41", "29");
        String[][] cases = {
                {"", "29", activity.getString(R.string.advancelatitudealert)},
                {"north", "29", activity.getString(R.string.advancelatitudeformatalert)},
                {"20", "", activity.getString(R.string.advancelongitudealert)},
                {"20", "east", activity.getString(R.string.advancelongitudeformatalert)},
        };
        for (String[] c : cases) {
            assertEquals(result, calculate(c[0], c[1]));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void fabShowsTheSameDialogAgain() {
        calculate("41", "29");
        dialog.dismiss();
        activity.findViewById(R.id.fab).performClick();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        // The field still holds the "41" typed before dismissal, which shows the dialog is reused
        // rather than rebuilt.
        assertEquals("41", field(R.id.enlemadvance).getText().toString());
    }

    @Test
    public void backDismissesTheDialogOnly() {
        activity.onBackPressed();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void calculationShowsTheLoadedAdAndLoadsTheNext() {
        // The spy replaces the activity's field so the calls made during calculation go through it
        // and can be checked in order.
        InterstitialAd ad = spy(activity.mInterstitialAd);
        activity.mInterstitialAd = ad;
        calculate("41", "29");
        InOrder order = inOrder(ad);
        // show must be called before loadAd.
        order.verify(ad).show();
        order.verify(ad).loadAd(any());
    }
}
