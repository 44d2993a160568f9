/*
 * Robolectric tests that run the app through real activity lifecycles. main builds and sets up a
 * MainActivity, which also installs a fresh static billing client. open then starts
 * Activity_Solution from an intent whose extras are filled by position from Launch.EXTRAS.
 * assertSolves reads the shown steps and the final answer back through the Launch helpers and
 * compares them with the expected text. The theme test looks up each colour and drawable by a
 * resource name built from the page number.
 */
package com.galrorix.fractionscalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The jobs as a user runs them: MainActivity starts first, then Activity_Solution with the seven
 * extras (Operation, 1_integer, 1_top, 1_bottom, 2_integer, 2_top, 2_bottom) as the calculator
 * starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class FractionsCalcTest {

	private MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private Activity_Solution solution(String... extras) {
		// A new MainActivity comes first, so the solution always sees a billing client with
		// nothing purchased.
		return open(main(), extras);
	}

	private Activity_Solution open(MainActivity main, String... extras) {
		Intent intent = new Intent(main, Activity_Solution.class);
		// Each argument pairs with the extra name at the same index, so the order is Operation,
		// then the three fields of the first number, then the three of the second. An empty string
		// stands for an empty field. Passing more than seven values would overrun EXTRAS.
		for (int i = 0; i < extras.length; i++) {
			intent.putExtra(Launch.EXTRAS[i], extras[i]);
		}
		// setup runs create, start, postCreate, resume and visible, so the steps are already built
		// when this returns.
		return Robolectric.buildActivity(Activity_Solution.class, intent).setup().get();
	}

	/** Asserts that the steps hold the given ones and that the final answer is the given one. */
	private void assertSolves(String steps, String answer, String... extras) {
		Activity_Solution activity = solution(extras);
		String shown = Launch.steps(activity);
		// contains lets a test check only part of the steps, while the answer must match exactly.
		// Passing shown as the message prints all the steps when an assertion fails.
		assertTrue(shown, shown.contains(steps));
		assertEquals(shown, answer, Launch.answer(activity));
	}

	@Test
	public void paintsEachPageInItsOwnTheme() {
		MainActivity main = main();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(4, pager.getAdapter().getCount());
		for (int n = 0; n < 4; n++) {
			pager.setCurrentItem(n, false);
			// Switching without smooth scroll and then idling the main looper attaches the page
			// fragment and creates its view before the lookup below.
			shadowOf(Looper.getMainLooper()).idle();
			// The tag follows FragmentPagerAdapter's naming, so this finds the fragment for
			// position n.
			View page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + n).getView();
			// For example, page 2 expects the colour resource named color2_6.
			assertEquals(color(main, n, 6), ((ColorDrawable) page.findViewById(R.id._1).getBackground()).getColor());
			assertEquals(color(main, n, 7), ((TextView) page.findViewById(R.id.number_2_fraction_top)).getCurrentTextColor());
			assertEquals(color(main, n, 7), ((ColorDrawable) page.findViewById(R.id.number_3_fraction_separator).getBackground()).getColor());
			assertKey(main, page, R.id.button5, "button_number_selector" + n, color(main, n, 17));
			assertKey(main, page, R.id.button20, "button_number_selector" + n, color(main, n, 17));
			assertKey(main, page, R.id.button36, "button_operation_selector" + n, color(main, n, 22));
			assertKey(main, page, R.id.button39, "button_extended_selector" + n, color(main, n, 11));
			assertEquals(color(main, n, 13), ((ColorDrawable) page.findViewById(R.id.separator4).getBackground()).getColor());
			// A true shadow_<n> flag hides separator1 and shows shadow2; false does the reverse.
			boolean shadow = main.getResources().getBoolean(main.getResources().getIdentifier("shadow_" + n, "bool", main.getPackageName()));
			assertEquals(shadow ? View.GONE : View.VISIBLE, page.findViewById(R.id.separator1).getVisibility());
			assertEquals(shadow ? View.VISIBLE : View.GONE, page.findViewById(R.id.shadow2).getVisibility());
		}
	}

	private static int color(MainActivity main, int theme, int number) {
		// getIdentifier gives 0 for a missing name, and getColor then throws
		// Resources.NotFoundException, so a missing theme colour fails the test.
		return main.getResources().getColor(main.getResources().getIdentifier("color" + theme + "_" + number, "color", main.getPackageName()));
	}

	private static void assertKey(MainActivity main, View page, int id, String selector, int textColor) {
		TextView key = (TextView) page.findViewById(id);
		// The shadow drawable records the resource it was inflated from, which must be the page's
		// selector, for example button_number_selector1 on page 1.
		assertEquals(main.getResources().getIdentifier(selector, "drawable", main.getPackageName()), shadowOf(key.getBackground()).getCreatedFromResId());
		assertEquals(textColor, key.getCurrentTextColor());
	}

	@Test
	public void simplifiesOneNumber() {
		// 14/4 shares the factor 2 and reduces to 7/2. Since 7 = 3 • 2 + 1, the result is 3 1/2. A
		// lone whole number is shown as "5 = 5".
		assertSolves("14/4 = (2 • 7)/(2 • 2) = 7/2 = (3 • 2 + 1)/2 = 3 + 1/2 = 3 1/2", "3 1/2", "", "", "14", "4", "", "", "");
		assertSolves("5 = 5", "5", "", "5", "", "", "", "", "");
	}

	@Test
	public void adds() {
		// 1 1/2 becomes 3/2, and the cross products give 3 • 3 + 2 • 2 = 13 over 2 • 3 = 6. Then
		// 13 = 2 • 6 + 1 gives 2 1/6.
		assertSolves("1 1/2 + 2/3 = (1 • 2 + 1)/2 + 2/3 = 3/2 + 2/3 = (3 • 3 + 2 • 2)/(2 • 3) = 13/6 = (2 • 6 + 1)/6 = 2 1/6", "2 1/6",
				"+", "1", "1", "2", "", "2", "3");
	}

	@Test
	public void subtracts() {
		// 7/3 - 3/4 gives 4 • 7 - 3 • 3 = 19 over 12, written with the other denominator first.
		// Then 19 = 1 • 12 + 7 gives 1 7/12.
		assertSolves("2 1/3 - 3/4 = (2 • 3 + 1)/3 - 3/4 = 7/3 - 3/4 = (4 • 7 - 3 • 3)/(3 • 4) = 19/12 = (1 • 12 + 7)/12 = 1 7/12", "1 7/12",
				"-", "2", "1", "3", "", "3", "4");
	}

	@Test
	public void multiplies() {
		// The expected text repeats 24/6 once before the whole result 4.
		assertSolves("1 1/2 * 2 2/3 = (1 • 2 + 1)/2 * (2 • 3 + 2)/3 = 3/2 * 8/3 = (3 • 8)/(2 • 3) = 24/6 = 24/6 = 4", "4",
				"*", "1", "1", "2", "2", "2", "3");
	}

	@Test
	public void divides() {
		// Dividing by 3/4 multiplies crosswise: 3 • 4 over 2 • 3 gives 12/6, which is 2.
		assertSolves("1 1/2 / 3/4 = (1 • 2 + 1)/2 / 3/4 = 3/2 / 3/4 = (3 • 4)/(2 • 3) = 12/6 = 12/6 = 2", "2",
				"/", "1", "1", "2", "", "3", "4");
	}

	@Test
	public void showsTheProblemHeader() {
		// The header joins each number's integer, top and bottom. With a negative second integer,
		// skoba1 and skoba2 are visible.
		Activity_Solution two = solution("-", "1", "1", "2", "-2", "1", "3");
		assertEquals("1 1/2 - -2 1/3", Launch.text(two, R.id.number_1_integer) + " " + Launch.text(two, R.id.number_1_fraction_top) + "/"
				+ Launch.text(two, R.id.number_1_fraction_bottom) + " " + Launch.text(two, R.id.TextView_Operation) + " "
				+ Launch.text(two, R.id.number_2_integer) + " " + Launch.text(two, R.id.number_2_fraction_top) + "/"
				+ Launch.text(two, R.id.number_2_fraction_bottom));
		assertEquals(View.VISIBLE, two.findViewById(R.id.skoba1).getVisibility());
		assertEquals(View.VISIBLE, two.findViewById(R.id.skoba2).getVisibility());

		// With one number and no operation, skoba1, number_2 and the operation view are all GONE.
		Activity_Solution one = solution("", "", "2", "4", "", "", "");
		assertEquals(View.GONE, one.findViewById(R.id.skoba1).getVisibility());
		assertEquals(View.GONE, one.findViewById(R.id.number_2).getVisibility());
		assertEquals(View.GONE, one.findViewById(R.id.TextView_Operation).getVisibility());
	}

	@Test
	public void showsTheBannerOnlyToUnpaidUsers() {
		// Nothing is purchased on a fresh client, so the banner row shows an AdView.
		LinearLayout ads = (LinearLayout) solution("", "", "2", "4", "", "", "").findViewById(R.id.adLayout);
		assertEquals(View.VISIBLE, ads.getVisibility());
		assertTrue(ads.getChildAt(0) instanceof AdView);

		MainActivity main = main();
		// The purchase is marked on the client this main created. open reuses main instead of
		// calling main() again, which would put a new client with no purchases in bp.
		MainActivity.bp.markPurchasedForTest("unlock");
		ads = (LinearLayout) open(main, "", "", "2", "4", "", "", "").findViewById(R.id.adLayout);
		assertEquals(0, ads.getChildCount());
		assertEquals(View.GONE, ads.getVisibility());
	}

	@Test
	public void dispatchesOneScreenView() {
		solution("", "", "2", "4", "", "", "");
		// The analytics stub logs each dispatched hit under this tag, and a screen-view hit's text
		// holds "screenview" and the screen name. Exactly one entry means one hit was sent and
		// dispatched.
		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GoogleAnalytics");
		assertEquals(1, hits.size());
		assertTrue(hits.get(0).msg, hits.get(0).msg.contains("screenview") && hits.get(0).msg.contains("Просмотр решения"));
	}

	@Test
	public void slidesOutOnBack() {
		Activity_Solution activity = solution("", "", "2", "4", "", "", "");
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// Back finishes the activity with the slide-right enter and exit animations.
		assertEquals(R.anim.act_slide_right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.act_slide_right_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void addsPlainNumbersDirectly() {
		// Two whole numbers add at once, and a whole number plus a fraction is written as the
		// mixed number 2 3/4.
		assertSolves("3 + 4 = 7", "7", "+", "3", "", "", "4", "", "");
		assertSolves("2 + 3/4 = 2 3/4", "2 3/4", "+", "2", "", "", "", "3", "4");
	}

	@Test
	public void rewritesSigns() {
		// These cover every sign rewrite: a + -b becomes a - b, -a + b becomes b - a, -a + -b
		// becomes -a - b, a - -b becomes a + b, and -a - -b becomes b - a.
		assertSolves("5 + -2 = 5 - 2 = 3", "3", "+", "5", "", "", "-2", "", "");
		assertSolves("-2 + 5 = 5 - 2 = 3", "3", "+", "-2", "", "", "5", "", "");
		assertSolves("-2 + -3 = -2 - 3 = -5", "-5", "+", "-2", "", "", "-3", "", "");
		assertSolves("5 - -2 = 5 + 2 = 7", "7", "-", "5", "", "", "-2", "", "");
		assertSolves("-2 - -5 = 5 - 2 = 3", "3", "-", "-2", "", "", "-5", "", "");
	}

	@Test
	public void readsALoneMinusAsANegativeFraction() {
		// A "-" alone in the integer field makes the fraction negative. Here 7/2 splits into -3 -
		// 1/2, shown as the answer -3 1/2.
		assertSolves("- 7/2 = - (3 • 2 + 1)/2 = -3 - 1/2", "-3 1/2", "", "-", "7", "2", "", "", "");
		// With both fractions negative, the numerator is 3 • (-1) - 2 • 1 = -5 over 6.
		assertSolves("- 1/2 + - 1/3 = - 1/2 - 1/3 = (3 • (-1) - 2 • 1)/(2 • 3) = -5/6", "-5/6", "+", "-", "1", "2", "-", "1", "3");
	}

	@Test
	public void foldsADivisibleNumeratorIntoTheWholePart() {
		// 4/2 is exactly 2, so 1 4/2 folds to 3. For -1 4/2 the sign covers the whole number,
		// which gives -3, and -3 • 1/3 = -1.
		assertSolves("1 4/2 + 1/3 = 3 + 1/3 =", "3 1/3", "+", "1", "4", "2", "", "1", "3");
		assertSolves("-1 4/2 * 1/3 = -3 * 1/3 =", "-1", "*", "-1", "4", "2", "", "1", "3");
		// A lone minus keeps its sign when the fraction folds into a whole number.
		assertSolves("- 4/2 * 3 = -2 * 3 = -6", "-6", "*", "-", "4", "2", "3", "", "");
		assertSolves("3 * - 4/2 = 3 * -2 = -6", "-6", "*", "3", "", "", "-", "4", "2");
	}

	@Test
	public void keepsAnInexactWholeQuotientAsAFraction() {
		// 7 does not divide evenly by 2, so the quotient stays 7/2 and then splits as 3 • 2 + 1.
		assertSolves("7 / 2 = 7/2 = 7/2 = (3 • 2 + 1)/2 = 3 1/2", "3 1/2", "/", "7", "", "", "2", "", "");
	}

	@Test
	public void ignoresAHalfFilledFraction() {
		// A top with no bottom is dropped, so the first number counts as plain 2.
		assertSolves("2 + 1 = 3", "3", "+", "2", "3", "", "1", "", "");
	}

	@Test
	public void showsTheRightSignsAndSteps() {
		// Addition of a negative operand goes through the sign rewrites, not the plain sum.
		assertSolves("3 - 1/2 =", "2 1/2", "+", "3", "", "", "-", "1", "2");
		assertSolves("3 - 2 1/3 =", "2/3", "+", "3", "", "", "-2", "1", "3");
		assertSolves("3 - 7/3 =", "2/3", "+", "-", "7", "3", "3", "", "");
		assertSolves("3 - 3 = 0", "0", "+", "3", "", "", "-3", "", "");
		// A lone minus on the second operand in × and ÷.
		assertSolves("1/2 * - 1/2 =", "-1/4", "*", "", "1", "2", "-", "1", "2");
		assertSolves("3 / - 1/2 =", "-6", "/", "3", "", "", "-", "1", "2");
		assertSolves("- 1/2 / - 1/2 =", "1", "/", "-", "1", "2", "-", "1", "2");
		// A negative denominator moves its sign to the numerator before the split.
		assertSolves("= 9/7 = (1 • 7 + 2)/7 = 1 2/7", "1 2/7", "/", "-3", "", "", "-2", "1", "3");
		// 5 / -2 becomes -5/2, and -5 = (-2) • 2 - 1 gives -2 1/2.
		assertSolves("= -5/2 = ((-2) • 2 - 1)/2 = -2 1/2", "-2 1/2", "/", "5", "", "", "-2", "", "");
		// 2 1/3 is 7/3, and dividing by -1/2 gives 14 over -3, so -14/3. Then -14 = (-4) • 3 - 2
		// gives -4 2/3.
		assertSolves("= -14/3 = ((-4) • 3 - 2)/3 = -4 2/3", "-4 2/3", "/", "2", "1", "3", "-", "1", "2");
		// 1/2 divided by -3 is 1 over -6, shown as -1/6.
		assertSolves("= -1/6", "-1/6", "/", "", "1", "2", "-3", "", "");
		// One sign on a reduced negative fraction.
		assertSolves("- 2/4 = - (2 • 1)/(2 • 2) = - 1/2", "-1/2", "", "-", "2", "4", "", "", "");
		// The lone minus stays in the folded step.
		assertSolves("- 1/2 - 1 4/2 = - 1/2 - 3 =", "-3 1/2", "-", "-", "1", "2", "1", "4", "2");
		// 4/2 folds to 2, and 2 • (-1/2) = -1.
		assertSolves("4/2 * - 1/2 = 2 * - 1/2 =", "-1", "*", "", "4", "2", "-", "1", "2");
	}
}
