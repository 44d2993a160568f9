/*
 * Shows the calculator layout recolored with one numbered theme, one theme per fragment instance.
 * newInstance stores the theme number in the fragment's arguments, onCreate copies it into
 * pageNumber, and onCreateView inflates the layout and hands the number, as text, to qChangeTheme.
 * qChangeTheme builds resource names by appending that number, looks them up by name at runtime,
 * and applies the colors, backgrounds and visibility they name. The lifecycle runs onCreate before
 * onCreateView, so pageNumber is already set when the theme is applied.
 */
package com.galrorix.fractionscalc;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PageFragment extends Fragment {
	 
    /**
     * Bundle key shared by newInstance and onCreate, so both must use this constant.
     */
    static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";
 
    /**
     * Theme number for this page; it becomes the suffix in every resource name looked up.
     */
    int pageNumber;
 
    /**
     * Keeping the number in the arguments bundle, rather than a constructor, lets the framework
     * restore it when it re-creates the fragment.
     */
    static PageFragment newInstance(int page) {
        PageFragment pageFragment = new PageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no bundle was set, for example when the fragment is not made through newInstance,
        // getArguments returns null and this throws.
        pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View v = inflater.inflate(R.layout.activity_main, null);
    	// The number goes in as text because every lookup below concatenates it into a resource
    	// name.
    	qChangeTheme(String.valueOf(pageNumber), v);
    	return v;
    }
    
    /**
     * Each lookup is by name, so the theme number must have every referenced resource;
     * getIdentifier returns 0 for an unknown name, and getColor or setBackgroundResource then
     * fails on that id. Example: inumber "3" resolves "color3_6", "color3_7",
     * "button_number_selector3" and "shadow_3".
     */
    public void qChangeTheme(String inumber, View v) {
		Context context = getActivity().getApplication();
		String pName = context.getPackageName(); Resources mRes = context.getResources();
		LinearLayout records = v.findViewById(R.id._1);
		Button button39 = v.findViewById(R.id.button39); int i;
		// Suffix _6 colors the background of the block that holds the entered numbers.
		records.setBackgroundColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_6", "color", pName))); //Фон блока с записями
		((TextView)v.findViewById(R.id.number_1_integer)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName))); //Цвет текста
		((TextView)v.findViewById(R.id.number_1_fraction_top)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		((TextView)v.findViewById(R.id.number_1_fraction_bottom)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		((TextView)v.findViewById(R.id.number_2_integer)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		((TextView)v.findViewById(R.id.number_2_fraction_top)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		((TextView)v.findViewById(R.id.number_2_fraction_bottom)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		((TextView)v.findViewById(R.id.number_3_integer)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		((TextView)v.findViewById(R.id.number_3_fraction_top)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		((TextView)v.findViewById(R.id.number_3_fraction_bottom)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		((TextView)v.findViewById(R.id.TextView_Operation)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		((TextView)v.findViewById(R.id.TextView_Equals)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		// The fraction bars are plain views, so they take the text color as a background instead
		// of a text color.
		v.findViewById(R.id.number_1_fraction_separator).setBackgroundColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		v.findViewById(R.id.number_2_fraction_separator).setBackgroundColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		v.findViewById(R.id.number_3_fraction_separator).setBackgroundColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		((TextView)v.findViewById(R.id.skoba1)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		((TextView)v.findViewById(R.id.skoba2)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		((TextView)v.findViewById(R.id.textView_Decimal_Answer)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_7", "color", pName)));
		// The button39 key gets its own selector drawable and the _11 text color, unlike the other
		// key groups.
		button39.setBackgroundResource(mRes.getIdentifier("button_extended_selector" + inumber, "drawable", pName));
		button39.setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_11", "color", pName)));
		// Digit keys button0 to button9 are found by building the id name, so the layout must
		// declare every one of them.
		for (i = 0; i <= 9; i++) {
			Button b = v.findViewById(mRes.getIdentifier("button" + i, "id", pName)); //Кнопки с цифрами
			b.setBackgroundResource(mRes.getIdentifier("button_number_selector" + inumber, "drawable", pName));
			b.setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_17", "color", pName)));
		}
		// button30, button31 and the loop over button10 to button29 share the digit key look: the
		// number selector and the _17 text color.
		v.findViewById(R.id.button30).setBackgroundResource(mRes.getIdentifier("button_number_selector" + inumber, "drawable", pName));
		((Button)v.findViewById(R.id.button30)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_17", "color", pName)));
		v.findViewById(R.id.button31).setBackgroundResource(mRes.getIdentifier("button_number_selector" + inumber, "drawable", pName));
		((Button)v.findViewById(R.id.button31)).setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_17", "color", pName)));
		for (i = 10; i <= 29; i++) {
			Button b = v.findViewById(mRes.getIdentifier("button" + i, "id", pName));
			b.setBackgroundResource(mRes.getIdentifier("button_number_selector" + inumber, "drawable", pName));
			b.setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_17", "color", pName)));
		}
		// button32 and button33 are ImageButtons, so the _17 color tints their image through a
		// color filter instead of text color.
		v.findViewById(R.id.button32).setBackgroundResource(mRes.getIdentifier("button_number_selector" + inumber, "drawable", pName));
		((ImageButton)v.findViewById(R.id.button32)).setColorFilter(mRes.getColor(mRes.getIdentifier("color" + inumber + "_17", "color", pName)));
		v.findViewById(R.id.button33).setBackgroundResource(mRes.getIdentifier("button_number_selector" + inumber, "drawable", pName));
		((ImageButton)v.findViewById(R.id.button33)).setColorFilter(mRes.getColor(mRes.getIdentifier("color" + inumber + "_17", "color", pName)));
		// Keys button34 to button38 use the operation selector and the _22 text color.
		for (i = 34; i <= 38; i++) {
			Button b = v.findViewById(mRes.getIdentifier("button" + i, "id", pName)); //Кнопки операций
			b.setBackgroundResource(mRes.getIdentifier("button_operation_selector" + inumber, "drawable", pName));
			b.setTextColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_22", "color", pName)));
		}
		// The first two separators use color _100 and the last two use _13.
		v.findViewById(R.id.separator1).setBackgroundColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_100", "color", pName))); //Разделитель
		v.findViewById(R.id.separator2).setBackgroundColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_100", "color", pName))); //Разделитель
		v.findViewById(R.id.separator3).setBackgroundColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_13", "color", pName))); //Разделитель
		v.findViewById(R.id.separator4).setBackgroundColor(mRes.getColor(mRes.getIdentifier("color" + inumber + "_13", "color", pName))); //Разделитель
		// The shadow_N boolean decides which of two dividers appears.
		boolean shadow = getResources().getBoolean(mRes.getIdentifier("shadow_" + inumber, "bool", pName));
		// Exactly one of each pair shows: when shadow is true, separator1 and separator2 are
		// removed with GONE, so they take no space, and shadow1 and shadow2 appear; when false,
		// the reverse.
		v.findViewById(R.id.separator1).setVisibility(!shadow?View.VISIBLE:View.GONE);
		v.findViewById(R.id.separator2).setVisibility(!shadow?View.VISIBLE:View.GONE);
		v.findViewById(R.id.shadow1).setVisibility(shadow?View.VISIBLE:View.GONE);
		v.findViewById(R.id.shadow2).setVisibility(shadow?View.VISIBLE:View.GONE);
	}
}
