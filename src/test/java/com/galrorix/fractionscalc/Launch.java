/*
 * Drives the same screens as a user would and renders them to PNG files. The test helpers read the
 * solution back as text from the views. The page loop must idle the main looper before each save,
 * so that every page is attached and drawn. The helpers' order of extras in EXTRAS is the
 * positional order FractionsCalcTest relies on.
 */
package com.galrorix.fractionscalc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (Robolectric is the app's host here): mvn test -Dtest=Launch. It starts
 * MainActivity as the launcher would and writes each theme page to target/page0.png to
 * page3.png. Given any of the seven extras as -D properties, it then starts Activity_Solution
 * with them as the calculator does, writes target/solution.png and prints the steps and answer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

	/**
	 * Index 0 is the operation, 1 to 3 are the first number and 4 to 6 the second, which matches
	 * the arguments FractionsCalcTest passes.
	 */
	static final String[] EXTRAS = {"Operation", "1_integer", "1_top", "1_bottom", "2_integer", "2_top", "2_bottom"};

	@Test
	public void launch() throws IOException {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		for (int page = 0; page < pager.getAdapter().getCount(); page++) {
			pager.setCurrentItem(page, false);
			shadowOf(Looper.getMainLooper()).idle();
			save(main, "page" + page);
		}

		boolean given = false;
		Intent intent = new Intent(main, Activity_Solution.class);
		for (String name : EXTRAS) {
			String value = System.getProperty(name);
			// Any one property is enough to run the solution. Unset names are sent as empty
			// strings, so the activity always gets all seven extras.
			given |= value != null;
			intent.putExtra(name, value == null ? "" : value);
		}
		if (given) {
			Activity_Solution solution = Robolectric.buildActivity(Activity_Solution.class, intent).setup().get();
			save(solution, "solution");
			System.out.println("Steps: " + steps(solution));
			System.out.println("Answer: " + answer(solution));
		}
	}

	/** The steps in their order, a fraction as top/bottom, its parts bracketed when they are sums or products. */
	static String steps(Activity_Solution activity) {
		StringBuilder out = new StringBuilder();
		// Each child of the solution container is either a plain step or a fraction group whose
		// children 0 and 2 are its top and bottom.
		for (int i = 0; i < activity.solution.getChildCount(); i++) {
			View step = activity.solution.getChildAt(i);
			if (step instanceof TextView) {
				out.append(' ').append(((TextView) step).getText());
			} else {
				ViewGroup fraction = (ViewGroup) step;
				out.append(' ').append(part((TextView) fraction.getChildAt(0))).append('/').append(part((TextView) fraction.getChildAt(2)));
			}
		}
		// Empty views leave runs of spaces, which collapse to one. For example, a group with top
		// "2 • 7" and bottom "2 • 2" becomes "(2 • 7)/(2 • 2)".
		return out.toString().replaceAll(" +", " ").trim();
	}

	/** The final answer shown in the number_3 views. */
	static String answer(Activity activity) {
		String top = text(activity, R.id.number_3_fraction_top);
		// Integer "3", top "1" and bottom "2" give "3 1/2". An empty top gives just the integer,
		// and an empty integer is trimmed off, leaving "1/2".
		return (text(activity, R.id.number_3_integer) + " " + (top.isEmpty() ? "" : top + "/" + text(activity, R.id.number_3_fraction_bottom))).trim();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String part(TextView view) {
		String text = view.getText().toString();
		return text.contains(" ") ? "(" + text + ")" : text;
	}

	private static void save(Activity activity, String name) throws IOException {
		View screen = activity.getWindow().getDecorView();
		// The qualifiers give 360 by 640 dp at xhdpi density 2, so the image is 720 by 1280
		// pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream throws if target
		// does not exist.
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file);
	}
}
