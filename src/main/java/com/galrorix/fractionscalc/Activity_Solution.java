/*
 * Shows a step-by-step solution for fraction arithmetic. onCreate reads up to two mixed numbers
 * and an operation from the launching Intent, echoes them in the header views, then appends a
 * chain of text and stacked-fraction views to the solution row, one per step. Data moves from the
 * parsed sign, whole, numerator and denominator through sign rewrites, folding of whole-valued
 * fractions, conversion to improper fractions and the combining step, then to qShowFirstAnswer,
 * which reduces the result and splits off its whole part; results reach the number_3 views through
 * qShowFinalAnswer. qCalculate returns its reduced fraction through the quickA and quickB fields,
 * so each reader calls it first. A banner ad is loaded unless ads are switched off, and one
 * analytics screen view is sent.
 */
package com.galrorix.fractionscalc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Activity_Solution extends ActionBarActivity {
	/**
	 * Analytics tracker for this screen, created in onCreate from the GoogleAnalytics instance
	 * kept in tGoogle.
	 */
	Tracker tClick;
    GoogleAnalytics tGoogle;
	
	/**
	 * Raw texts from the Intent extras. A whole-part text may be empty, a signed number or a lone
	 * "-" that marks a negative fraction without a whole part; an empty operation means only the
	 * first number is simplified. onCreate rewrites operation and some of these texts as it goes.
	 */
	String operation, number_1_integer, number_1_fraction_top, number_1_fraction_bottom, number_2_integer, number_2_fraction_top, number_2_fraction_bottom;
	/**
	 * Signed reduced numerator and denominator written by qCalculate; they stay null until its
	 * first call, and every reader calls it first.
	 */
	Long quickA, quickB;
	
	/**
	 * Row that receives the step views; each addView call appends the next symbol of the solution.
	 */
	LinearLayout solution;
	/**
	 * Stays null when ads are switched off, which is why onDestroy checks it.
	 */
	AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_solution);
		
		//ads
		if (MainActivity.code47 || MainActivity.bp.isPurchased("unlock")) {
		} else {
			// The banner is built only when neither MainActivity.code47 nor the "unlock" purchase
			// is set; the empty if-branch just skips it.
			adView = new AdView(this);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			adView.setAdSize(AdSize.SMART_BANNER);
			
			LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
			layout.addView(adView);
			
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.setAdListener(new AdListener() {
				
				@Override
				public void onAdLoaded() {
					// The container is made visible only after a successful load, so a failed load
					// never reveals it.
					findViewById(R.id.adLayout).setVisibility(View.VISIBLE);
				}
				
			});
			adView.loadAd(adRequest);
		}

		
		//google analytix
		tGoogle = GoogleAnalytics.getInstance(this);
	    // The hit is an app view for the screen name set just before it, and dispatchLocalHits
	    // sends queued hits now rather than waiting for the periodic dispatch.
	    tClick = tGoogle.newTracker("UA-00000000-0");
		tClick.setScreenName("Просмотр решения");
	    tClick.send(new HitBuilders.AppViewBuilder().build());
        tGoogle.dispatchLocalHits();
		
		// Each extra is used with no null check, so the caller must supply all seven keys, with
		// empty strings for absent parts.
		Intent intent = getIntent();
		operation = intent.getStringExtra("Operation");
        number_1_integer = intent.getStringExtra("1_integer");
        number_1_fraction_top = intent.getStringExtra("1_top");
        number_1_fraction_bottom = intent.getStringExtra("1_bottom");
        number_2_integer = intent.getStringExtra("2_integer");
        number_2_fraction_top = intent.getStringExtra("2_top");
        number_2_fraction_bottom = intent.getStringExtra("2_bottom");
        
        // The header brackets around the second operand appear when its whole-part text holds a
        // minus, either a negative whole part or a lone sign.
        findViewById(R.id.skoba1).setVisibility(number_2_integer.contains("-") ? View.VISIBLE : View.GONE);
        findViewById(R.id.skoba2).setVisibility(number_2_integer.contains("-") ? View.VISIBLE : View.GONE);
        
        ((TextView) findViewById(R.id.number_3_integer)).setText("");
        ((TextView) findViewById(R.id.number_3_fraction_top)).setText("");
        ((TextView) findViewById(R.id.number_3_fraction_bottom)).setText("");
        
        ((TextView) findViewById(R.id.number_1_integer)).setText(number_1_integer);
        ((TextView) findViewById(R.id.number_1_fraction_top)).setText(number_1_fraction_top);
        ((TextView) findViewById(R.id.number_1_fraction_bottom)).setText(number_1_fraction_bottom);

        ((TextView) findViewById(R.id.TextView_Operation)).setText(operation);
        // With no operation only the first number is shown and simplified, so the second operand
        // and the operator are hidden.
        if (operation.length() == 0) {
            findViewById(R.id.number_2).setVisibility(View.GONE);
            findViewById(R.id.TextView_Operation).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.number_2_integer)).setText(number_2_integer);
            ((TextView) findViewById(R.id.number_2_fraction_top)).setText(number_2_fraction_top);
            ((TextView) findViewById(R.id.number_2_fraction_bottom)).setText(number_2_fraction_bottom);
        }
        
        solution = (LinearLayout) findViewById(R.id.reshenie);
		
        //вывод решения
        String
        		n1_0 = "",
				n2_0 = "";
        // Working form of each operand: nX_0 is "-" only for a lone sign, nX_1 the signed whole
        // part, nX_2 the numerator and nX_3 the denominator. A zero denominator means no fraction
        // and 0 elsewhere means the part is absent, so -2 3/4 gives "", -2, 3, 4 and a lone - with
        // 1/2 gives "-", 0, 1, 2.
        long
        		n1_1 = 0,
        		n1_2 = 0,
				n1_3 = 0,
				
				n2_1 = 0,
				n2_2 = 0,
				n2_3 = 0,
				
				n3_2 = 0,
				n3_3 = 0;
        
        //Выводим целое число 1
        if (number_1_integer.length() != 0) {
        	// A lone "-" cannot be parsed as a long, so it is kept as the sign marker and the
        	// whole part stays 0.
        	if (number_1_integer.equals("-")) {
        		n1_0 = "-";
        		solution.addView(qCreateInteger(n1_0));
        	} else {
        		// Long.valueOf throws NumberFormatException for any other non-numeric text.
        		n1_1 = Long.valueOf(number_1_integer);
        		solution.addView(qCreateInteger(String.valueOf(n1_1)));
        	}
        }
        
        //Выводим дробь 1
        if (number_1_fraction_top.length() != 0 && number_1_fraction_bottom.length() != 0) {
        	// The fraction is used only when both texts are present; otherwise numerator and
        	// denominator stay 0.
        	n1_2 = Long.valueOf(number_1_fraction_top);
        	n1_3 = Long.valueOf(number_1_fraction_bottom);
        	solution.addView(qCreateFraction(String.valueOf(n1_2), String.valueOf(n1_3)));
        }
        
        //для операций двух чисел
        if (operation.length() != 0) {
        	//Выводим операцию
        	solution.addView(qCreateInteger(" " + operation + " "));
        	
        	//Выводим целое число 2
            if (number_2_integer.length() != 0) {
            	if (number_2_integer.equals("-")) {
            		n2_0 = "-";
            		solution.addView(qCreateInteger(n2_0));
            	} else {
            		n2_1 = Long.valueOf(number_2_integer);
            		solution.addView(qCreateInteger(String.valueOf(n2_1)));
            	}
            }
            
            //Выводим дробь 2
            if (number_2_fraction_top.length() != 0 && number_2_fraction_bottom.length() != 0) {
            	n2_2 = Long.valueOf(number_2_fraction_top);
            	n2_3 = Long.valueOf(number_2_fraction_bottom);
            	solution.addView(qCreateFraction(String.valueOf(n2_2), String.valueOf(n2_3)));
            }
        }
        
        //Выводим =
    	solution.addView(qCreateInteger(" = "));
        
    	//Если просто складываем числа:
        if (operation.equals("+") && n1_0.equals("") && n2_0.equals("") && n1_1 >= 0 && n2_1 >= 0 && (n1_1 > 0 && n1_2 == 0 || n2_1 > 0 && n2_2 == 0)) {
        	
        	//два целых
        	if (n1_1 > 0 && n1_2 == 0 && n2_1 > 0 && n2_2 == 0) {
        		// Reached only for + with no negative operand where at least one side is a
        		// positive whole number with no fraction. When both sides are plain whole numbers,
        		// as in 2 + 3, the sum is the answer and onCreate returns before the general
        		// steps.
        		solution.addView(qCreateInteger(String.valueOf(n1_1 + n2_1)));
        		qShowFinalAnswer(n1_1 + n2_1, 0, 0);
        		return;
        	//одно целое, одна дробь
        	} else {
        		// Otherwise the two operands merge into one mixed number: 2 + 1 3/4 moves the
        		// fraction into the first operand and gives 3 3/4, while 1/2 + 3 adds 3 to the
        		// first whole part and gives 3 1/2.
        		if (n1_2 == 0) { //если первое число целое, перемещаем
        			n1_1 += n2_1;
        			// The texts are updated as well, because the single-number steps below print
        			// number_1_integer and the fraction texts directly.
        			number_1_integer = String.valueOf(n1_1);
        			n1_2 = n2_2;
        			number_1_fraction_top = String.valueOf(n1_2);
        			n1_3 = n2_3;
        			number_1_fraction_bottom = String.valueOf(n1_3);
        		} else {//если первое число дробь - перемещаем
        			n1_1 += n2_1;
        			number_1_integer = String.valueOf(n1_1);
        			n2_1 = 0;
        			number_2_integer = "";
        		}
        		// An empty operation sends the merged number into the single-number simplification
        		// below.
        		operation = "";
        	}
        }
        
        //Если не было просто сложения.....
        if (operation.length() == 0) {
        	// A whole number with no fraction is already the answer.
        	if (n1_3 == 0) {
        		solution.addView(qCreateInteger(String.valueOf(n1_1)));
        		qShowFinalAnswer(n1_1, 0, 0);
        	//Если первая дробь неправильная (то есть большая второй), то целую часть считаем и понимаем, что второй дроби нет.
        	} else if (n1_2 >= n1_3) {
        		
        		// Improper fraction without a whole part. number_1_integer can hold the lone "-",
        		// which is then carried as the sign of each intermediate result.
        		if (n1_1 == 0) { //если первая дробь БЕЗ целой части
        			//берем целую и друг. которые образуют целое - и у.п.
        			if (n1_2 % n1_3 == 0) { //если можно превратить в целое
        				// The quotient is printed right after the sign text, so - 6/3 shows -2 and
        				// the answer is -2.
        				solution.addView(qCreateInteger(number_1_integer + n1_2 / n1_3));
        				qShowFinalAnswer(number_1_integer.equals("-") ? -n1_2 / n1_3 : n1_2 / n1_3, 0, 0);
        			} else { //если не можно превратить в целое
        				// Non-divisible case: the sign comes first, the fraction is reduced if
        				// possible, then split into quotient and remainder. 10/4 runs as (2 •
        				// 5)/(2 • 2) = 5/2 = (2 • 2 + 1)/2 = 2 + 1/2 = 2 1/2; with the lone "-"
        				// the quotient is negated and joined with " - ", and the answer is -2 1/2.
        				if (number_1_integer.equals("-")) {
        					solution.addView(qCreateInteger(number_1_integer));
        				}
        				
        				//находим сокращение
        				qCalculate(n1_2, n1_3);
        				
        				//выводим результат сокращения
        				if (n1_2 != quickA && n1_3 != quickB) {
            				// The test holds when the greatest common divisor is above 1, since
            				// both parts then change; the divisor is printed as the second factor
            				// of each part.
            				solution.addView(qCreateFraction(
            						String.valueOf(n1_2 / quickA) + " • " + quickA,
            						String.valueOf(n1_3 / quickB) + " • " + quickB));
            				
            				//выводим знаки равно и целое
            				if (number_1_integer.equals("-")) {
                				solution.addView(qCreateInteger(" = " + number_1_integer));
                			} else {
                				solution.addView(qCreateInteger(" = "));
                			}
            				
            				//выводим результата сокращения
        					solution.addView(qCreateFraction(
            						String.valueOf(quickA),
            						String.valueOf(quickB)));
        					
        					//выводит = и целое еще раз (если минус)
        					if (number_1_integer.equals("-")) {
        						solution.addView(qCreateInteger(" = " + number_1_integer));
        					} else {
        						solution.addView(qCreateInteger(" = "));
        					}
        					
        					// The remaining steps work on the reduced fraction, 5/2 in the
        					// example.
        					n1_2 = quickA;
            				n1_3 = quickB;
            			}
        				
        				//выводим числитель сначала, деление после
        				solution.addView(qCreateFraction(
        						String.valueOf(n1_2 / n1_3) + " • " + String.valueOf(n1_3) + " + " + String.valueOf(n1_2 % n1_3),
            					String.valueOf(n1_3)));
        				
        				//Выводим = целая, +
        				solution.addView(qCreateInteger(" = " + (number_1_integer.equals("-") ? -n1_2 : n1_2) / n1_3 + (number_1_integer.equals("-") ? " - " : " + ")));
        				
        				//выводим деление с остатком
        				solution.addView(qCreateFraction(String.valueOf(n1_2 % n1_3), String.valueOf(n1_3)));
        				
        				//выводим число
        				solution.addView(qCreateInteger(" = " + (number_1_integer.equals("-") ? -n1_2 : n1_2) / n1_3));
        				
        				//выводим искомую дробь
    					solution.addView(qCreateFraction(String.valueOf(n1_2 % n1_3), String.valueOf(n1_3)));
    					
    					//заносим в конечную строку и выходим
    					qShowFinalAnswer((number_1_integer.equals("-") ? -n1_2 : n1_2) / n1_3, n1_2 % n1_3, n1_3);
        			}
        		} else {//если первая дробь С целой частью
        			
        			//берем целую и друг. которые образуют целое - и у.п.
        			if (n1_2 % n1_3 == 0) { //если можно превратить целое
        				// The quotient takes the sign of the whole part before it is added: 1 4/2
        				// prints 1 + 2 = 3 and -1 4/2 prints -1 - 2 = -3.
        				solution.addView(qCreateInteger(n1_1 + (n1_1 < 0 ? " - " : " + ") + n1_2 / n1_3 + " = " + (n1_1 + (n1_1 < 0 ? -n1_2 : n1_2) / n1_3)));
        				qShowFinalAnswer(n1_1 + (n1_1 < 0 ? -n1_2 : n1_2) / n1_3, 0, 0);
        			} else { //если не можно превратить в целое
        				
        				//находим сокращение
        				qCalculate(n1_2, n1_3);
        				
        				//выводим результат сокращения
        				if (n1_2 != quickA && n1_3 != quickB) {
        					// Same reduction display as above, prefixed by the whole part: 1 6/4
        					// shows 1 (2 • 3)/(2 • 2) = 1 3/2 and continues with 3/2.
        					solution.addView(qCreateInteger(String.valueOf(n1_1)));
        					solution.addView(qCreateFraction(
            						String.valueOf(n1_2 / quickA) + " • " + quickA,
            						String.valueOf(n1_3 / quickB) + " • " + quickB));
        					solution.addView(qCreateInteger(" = " + number_1_integer));
        					solution.addView(qCreateFraction(
            						String.valueOf(quickA),
            						String.valueOf(quickB)));
        					solution.addView(qCreateInteger(" = "));
            				n1_2 = quickA;
            				n1_3 = quickB;
            			}
        				
        				//выводим начальное целое и дробь
        				solution.addView(qCreateInteger(String.valueOf(n1_1)));
        				// Here the remainder comes first and the quotient times the denominator
        				// after it: 1 7/3 gives 1 (1 + 2 • 3)/3 = 1 1/3 + 2 = 3 1/3. For a
        				// negative whole part the quotient is subtracted, so -1 7/3 ends at -3
        				// 1/3.
        				solution.addView(qCreateFraction(
        						String.valueOf(n1_2 % n1_3) + " + " + String.valueOf(n1_2 / n1_3) + " • " + String.valueOf(n1_3),
            					String.valueOf(n1_3)));
        				//Выводит знак " = " НЕ с новой строки
        				solution.addView(qCreateInteger(" = " + n1_1));
        				
        				//выводим деление с остатком
        				solution.addView(qCreateFraction(String.valueOf(n1_2 % n1_3), String.valueOf(n1_3)));
        				
        				//Выводим знак, целую часть дроби и число
        				solution.addView(qCreateInteger((n1_1 < 0 ? " - " : " + ") + n1_2 / n1_3 + " = " + (n1_1 + (n1_1 < 0 ? -n1_2 : n1_2) / n1_3)));
        				
        				//выводим искомую дробь
    					solution.addView(qCreateFraction(String.valueOf(n1_2 % n1_3), String.valueOf(n1_3)));
    					
    					//заносим в конечную строку и выходим
    					qShowFinalAnswer(n1_1 + (n1_1 < 0 ? -n1_2 : n1_2) / n1_3, n1_2 % n1_3, n1_3);
        			}
        		}
        		
        	//Если первая дробь правильная
        	} else {
        		//Если первое число целое
        		if (number_1_integer.length() != 0) {
        			//добавляем его на экран
        			solution.addView(qCreateInteger(number_1_integer));
        		}
        		
        		//находим сокращение первой дроби
        		qCalculate(n1_2, n1_3);
        		
        		//выводим результат сокращения
        		if (n1_2 != quickA && n1_3 != quickB) {
        			// Proper fraction: any typed whole part is printed unchanged and only the
        			// fraction is reduced, so 2 4/6 shows 2 (2 • 2)/(2 • 3) = 2 2/3.
        			solution.addView(qCreateFraction(
        					String.valueOf(n1_2 / quickA) + " • " + quickA,
        					String.valueOf(n1_3 / quickB) + " • " + quickB));
        			
        			//выводим знаки равно и целое
            		solution.addView(qCreateInteger(" = " + number_1_integer));
        			
        			//выводим результата сокращения
        			solution.addView(qCreateFraction(
        					String.valueOf(quickA),
        					String.valueOf(quickB)));
        			
        			// The whole-part text is passed on as typed, except a lone "-", which moves
        			// the sign into the numerator.
        			qShowFinalAnswer(number_1_integer.equals("-") ? "" : number_1_integer, number_1_integer.equals("-") ? -quickA : quickA, quickB);
        		} else {
        			// Already in lowest terms: the fraction texts are shown as typed and parsed
        			// again for the answer.
        			solution.addView(qCreateFraction(number_1_fraction_top, number_1_fraction_bottom));
        			qShowFinalAnswer(number_1_integer.length() != 0 ? number_1_integer : "", Long.valueOf(number_1_fraction_top), Long.valueOf(number_1_fraction_bottom));
        		}
        	}
        	
        //если с нами два числа (или один)
        } else {
        	//ПОДГОТОВКА (2 числа [целое и дробь, так будет дальше])

    		/////========================================================================================
    		//если сложение
    		if (operation.equals("+")) {
    			//если среди чисел есть отрицательные
    			if (!n1_0.equals("") || n1_1 < 0 || !n2_0.equals("") || n2_1 < 0) {
	    			//первое положительное, второе отрицательное - превращаем в А-В
					if (n1_0.equals("") && n1_1 >= 0 && (n2_0.equals("-") || n2_1 < 0)) {
						// Each + or - that has a negative operand is rewritten before any
						// arithmetic, and each rewrite leaves the second operand non-negative;
						// here A + (-B) becomes A - B. The sign is dropped by clearing the lone
						// "-" or negating the whole part, and the rewritten expression is printed
						// followed by =.
						operation = "-";
						if (n2_0.equals("-")) {
							n2_0 = "";
						} else {
							n2_1 = -n2_1;
						}
						
						//Выводим сначала первое число
		        		qShowNumber(n1_0, String.valueOf(n1_1), String.valueOf(n1_2), String.valueOf(n1_3));
		        		
		        		//Выводим операцию
		        		solution.addView(qCreateInteger(" " + operation + " "));
		        		
						//Выводим второе число
		        		qShowNumber(n2_0, String.valueOf(n2_1), String.valueOf(n2_2), String.valueOf(n2_3));
		        		
		        		//Выводим =
		        		solution.addView(qCreateInteger(" = "));
						
					} else if (!n1_0.equals("-") && n1_1 >= 0 || !n2_0.equals("") || n2_1 < 0) {
						//оба числа отрицательные - превращаем в -А-В
						if ((n1_0.equals("-") || n1_1 < 0) && (n2_0.equals("-") || n2_1 < 0)) {
							// Both negative: -A + (-B) becomes -A - B, and the first operand stays
							// negative.
							operation = "-";
							if (n2_0.equals("-")) {
								n2_0 = "";
							} else {
								n2_1 = -n2_1;
							}
							
							//Выводим сначала первое число
			        		qShowNumber(n1_0, String.valueOf(n1_1), String.valueOf(n1_2), String.valueOf(n1_3));
			        		
			        		//Выводим операцию
			        		solution.addView(qCreateInteger(" " + operation + " "));
			        		
							//Выводим второе число
			        		qShowNumber(n2_0, String.valueOf(n2_1), String.valueOf(n2_2), String.valueOf(n2_3));
			        		
			        		//Выводим =
			        		solution.addView(qCreateInteger(" = "));
						}
					} else {
						//первое отрицательное, второе положительное - меняем местами, В-А
						operation = "-";
						
						// First negative, second not: -A + B becomes B - A by swapping all four
						// fields of the two operands, so -1/2 + 3 turns into 3 - 1/2.
						String
							t1 = n1_0,
							t2 = n2_0;
						long
							t3 = n1_1,
							t4 = n2_1,
							t5 = n1_2,
							t6 = n2_2,
							t7 = n1_3,
							t8 = n2_3;
						
						n1_0 = t2;
						n2_0 = t1;
						n1_1 = t4;
						n2_1 = t3;
						n1_2 = t6;
						n2_2 = t5;
						n1_3 = t8;
						n2_3 = t7;
						
						// After the swap the second operand is the old negative first one, so its
						// sign is dropped to give B - A.
						if (n2_0.equals("-")) {
							n2_0 = "";
						} else {
							n2_1 = -n2_1;
						}
						
						//Выводим сначала первое число
		        		qShowNumber(n1_0, String.valueOf(n1_1), String.valueOf(n1_2), String.valueOf(n1_3));
		        		
		        		//Выводим операцию
		        		solution.addView(qCreateInteger(" " + operation + " "));
		        		
						//Выводим второе число
		        		qShowNumber(n2_0, String.valueOf(n2_1), String.valueOf(n2_2), String.valueOf(n2_3));
		        		
		        		//Выводим =
		        		solution.addView(qCreateInteger(" = "));
					}
    			}
			}
			/////====================================================================
			else if (operation.equals("-") && (!n1_0.equals("") || n1_1 < 0 || !n2_0.equals("") || n2_1 < 0)) {
				//два числа со знаками - превращаем в А+В
				if (n1_0.equals("") && n1_1 >= 0 && (n2_0.equals("-") || n2_1 < 0)) {
					// A - (-B) becomes A + B by dropping the second operand's sign.
					operation = "+";
					if (n2_0.equals("-")) {
						n2_0 = "";
					} else {
						n2_1 = -n2_1;
					}
					
					//Выводим сначала первое число
	        		qShowNumber(n1_0, String.valueOf(n1_1), String.valueOf(n1_2), String.valueOf(n1_3));
	        		
	        		//Выводим операцию
	        		solution.addView(qCreateInteger(" " + operation + " "));
	        		
					//Выводим второе число
	        		qShowNumber(n2_0, String.valueOf(n2_1), String.valueOf(n2_2), String.valueOf(n2_3));
	        		
	        		//Выводим =
	        		solution.addView(qCreateInteger(" = "));
					
				//два числа со знаками - превращаем -А-(-В) в В-А
				} else if ((!n1_0.equals("-") && n1_1 >= 0 || !n2_0.equals("") || n2_1 < 0) && ((n1_0.equals("-") || n1_1 < 0) && (n2_0.equals("-") || n2_1 < 0))) {
					// -A - (-B) becomes B - A: both signs are dropped, then the operands swap, so
					// -1/2 - (-3) turns into 3 - 1/2. -A - B matches neither case and is kept as
					// it is.
					if (n1_0.equals("-")) {
						n1_0 = "";
					} else {
						n1_1 *= -1;
					}
					if (n2_0.equals("-")) {
						n2_0 = "";
					} else {
						n2_1 *= -1;
					}
					
					String
						t1 = n1_0,
						t2 = n2_0;
					long
						t3 = n1_1,
						t4 = n2_1,
						t5 = n1_2,
						t6 = n2_2,
						t7 = n1_3,
						t8 = n2_3;
					
					n1_0 = t2;
					n2_0 = t1;
					n1_1 = t4;
					n2_1 = t3;
					n1_2 = t6;
					n2_2 = t5;
					n1_3 = t8;
					n2_3 = t7;
					
					//Выводим сначала первое число
	        		qShowNumber(n1_0, String.valueOf(n1_1), String.valueOf(n1_2), String.valueOf(n1_3));
	        		
	        		//Выводим операцию
	        		solution.addView(qCreateInteger(" " + operation + " "));
	        		
					//Выводим второе число
	        		qShowNumber(n2_0, String.valueOf(n2_1), String.valueOf(n2_2), String.valueOf(n2_3));
	        		
	        		//Выводим =
	        		solution.addView(qCreateInteger(" = "));
				}
			}
			
			//Если дробная часть делится на знаменатель нацело
			if (n1_2 != 0 && n1_2 % n1_3 == 0 || n2_2 != 0 && n2_2 % n2_3 == 0) {
				// A numerator divisible by its denominator is folded into the whole part, taking
				// the whole part's sign or the lone "-". 1 4/2 becomes 3, and -1 4/2 and - 4/2 become
				// -3 and -2. Zeroing n1_2 and n1_3 marks the fraction as gone for the checks below.
				if (n1_2 != 0 && n1_2 % n1_3 == 0) { //если можно превратить целое
					n1_1 += n1_1 < 0 || n1_0.equals("-") ? -(n1_2 / n1_3) : n1_2 / n1_3;
    				n1_2 = 0;
    				n1_3 = 0;
    				solution.addView(qCreateInteger(String.valueOf(n1_1)));
				} else {
					//Выводит первое число без скобок и дробную часть
					qShowNumber(n1_0, String.valueOf(n1_1), String.valueOf(n1_2), String.valueOf(n1_3));
				}
			    	
		    	//Выводим операцию
		    	solution.addView(qCreateInteger(" " + operation + " "));
		    	
		    	// The second operand is folded the same way, so 2 * 6/3 is shown as 2 * 2 = and
		    	// then handled as whole numbers, giving 4.
		    	if (n2_2 != 0 && n2_2 % n2_3 == 0) { //если можно превратить целое
		    		n2_1 += n2_1 < 0 || n2_0.equals("-") ? -(n2_2 / n2_3) : n2_2 / n2_3;
		    		n2_2 = 0;
		    		n2_3 = 0;
		    		solution.addView(qCreateInteger(String.valueOf(n2_1)));
            	} else {
            		//второе число без скобок
            		qShowNumber(n2_0, String.valueOf(n2_1), String.valueOf(n2_2), String.valueOf(n2_3));
            	}
		    	solution.addView(qCreateInteger(" = "));
			}
			
    		/////========================================================================================
	    	
	    	//если в числах нет дробей
	    	if (n1_2 == 0 && n2_2 == 0) {
	    		// No fractions remain, so the whole parts are combined directly; only an inexact
	    		// division goes on to qShowFirstAnswer.
	    		long result;
	    		if (operation.equals("+")) {
	    			result = n1_1 + n2_1;
	    			solution.addView(qCreateInteger(String.valueOf(result)));
	    			qShowFinalAnswer(result, 0, 0);
	    		}
	    		if (operation.equals("-")) {
	    			result = n1_1 - n2_1;
	    			solution.addView(qCreateInteger(String.valueOf(result)));
	    			qShowFinalAnswer(result, 0, 0);
	    		}
	    		if (operation.equals("*")) {
	    			result = n1_1 * n2_1;
	    			solution.addView(qCreateInteger(String.valueOf(result)));
	    			qShowFinalAnswer(result, 0, 0);
	    		}
	    		if (operation.equals("/")) {
	    			// Long division and remainder by zero throw ArithmeticException, so the second
	    			// whole part must be nonzero here.
	    			result = n1_1 / n2_1;
	    			// An inexact quotient stays a fraction: 7 / 2 shows 7/2, and qShowFirstAnswer
	    			// carries it on to 3 1/2.
	    			if (n1_1 % n2_1 == 0) {
	    				solution.addView(qCreateInteger(String.valueOf(result)));
	    				qShowFinalAnswer(result, 0, 0);
	    			} else {
	    				solution.addView(qCreateFraction(String.valueOf(n1_1), String.valueOf(n2_1)));
	    				qShowFirstAnswer(n1_1, n2_1);
	    			}
	    		}
	    	} else {
		    	//если в числах только дроби, скобки исчезают
		    	if (n1_1 == 0 && n1_0.equals("-")) {
		    		// A lone sign with no whole part moves into the numerator, so - 1/2 now has
		    		// numerator -1 and an empty sign.
		    		n1_2 *= -1;
		    		n1_0 = "";
		    	}
		    	
		    	long
		    		tempF1,
		    		tempF2;
		    	
		    	// tempF1 and tempF2 hold the signed numerators the operations below use. When
		    	// neither operand is a mixed number they are the numerators with any lone sign
		    	// applied, and a whole-only operand has 0 here, since the operations take its
		    	// whole part instead.
		    	if (n1_1 == 0 && n2_1 == 0) {
		    		tempF1 = (n1_0.length() != 0 ? -n1_2 : n1_2);
		    		tempF2 = (n2_0.length() != 0 ? -n2_2 : n2_2);
		    	} else if ((n1_1 != 0 && n1_2 == 0 || n1_1 == 0 && n1_2 != 0) && (n2_1 != 0 && n2_2 == 0 || n2_1 == 0 && n2_2 != 0)) {
		    		tempF1 = (n1_0.length() != 0 ? -n1_2 : n1_2);
		    		tempF2 = (n2_0.length() != 0 ? -n2_2 : n2_2);
		    	} else {
	    			// Here at least one operand is a mixed number. Both operands are first shown
	    			// as improper fractions, a mixed one as (w • d ± n)/d, where the numerator is
	    			// added for a positive whole part and subtracted for a negative one.
	    			if (n1_1 != 0) { //если первое - целое
	    				if (n1_2 == 0) { //если дробной части первого нет - выводим
	    					solution.addView(qCreateInteger(String.valueOf(n1_1)));
	    				} else { //иначе к - первое число в скобках и дробь
	    					solution.addView(qCreateFraction(
	    							qBracketNegative(n1_1) + " • " + String.valueOf(n1_3) + (n1_1 < 0 ? " - " : " + ") + String.valueOf(n1_2), String.valueOf(n1_3)
	    							));
	    				}
	    			} else {
	    				solution.addView(qCreateFraction(String.valueOf(n1_2), String.valueOf(n1_3)));
	    			}
	    			
	    			//Выводим операцию
	            	solution.addView(qCreateInteger(" " + operation + " "));
	    			
	    			//если второе целое
	            	if (n2_1 != 0) {
	            		if (n2_2 == 0) {
	                		solution.addView(qCreateInteger(String.valueOf(n2_1)));
	                	} else {
	                		solution.addView(qCreateFraction(
	    							qBracketNegative(n2_1) + " • " + String.valueOf(n2_3) + (n2_1 < 0 ? " - " : " + ") + String.valueOf(n2_2), String.valueOf(n2_3)
	    							));
	                	}
	            	} else {
	            		//второе число
	            		if (n2_0.length() != 0) {
	                    	// A negative fraction-only second operand keeps its lone sign, printed
	                    	// just before the fraction.
	                    	solution.addView(qCreateInteger(n2_0));
	            		}
	            		solution.addView(qCreateFraction(String.valueOf(n2_2), String.valueOf(n2_3)));
	            	}
	                
	                //выводим =
	                solution.addView(qCreateInteger(" = "));
		    		
		    		//приведение к общим числам
	            	tempF1 = (n1_1 != 0 ? n1_1 * n1_3 : 0) + (n1_1 >= 0 && n1_0.length() == 0 ? n1_2 : -n1_2);
	            	// The improper numerator is w • d plus the numerator, negated for a negative
	            	// whole part or a lone sign: -1 1/2 gives -1 • 2 - 1 = -3, so -3/2. A
	            	// whole-only operand has d = 0 and gets 0, which keeps n1_2 at 0 as the mark
	            	// of a whole number.
	            	n1_2 = tempF1;
		    	
	            	//выводим первое число
	            	if (n1_3 == 0) {
	            		solution.addView(qCreateInteger(String.valueOf(n1_1)));
	            	} else {
	            		solution.addView(qCreateFraction(String.valueOf(tempF1), String.valueOf(n1_3)));
	            	}
	            	
	            	//Выводим операцию
	            	solution.addView(qCreateInteger(" " + operation + " "));
	            	
	            	//выводим второе число без скобок
	            	tempF2 = (n2_1 != 0 ? n2_1 * n2_3 : 0) + (n2_1 >= 0 && n2_0.length() == 0 ? n2_2 : -n2_2);
	            	// The same conversion applies to the second operand; storing it in n2_2 lets
	            	// the operations below treat both operands as plain fractions.
	            	n2_2 = tempF2;
	            	
	            	if (n2_3 == 0) {
	            		solution.addView(qCreateInteger(String.valueOf(n2_1)));
	            	} else {
	            		solution.addView(qCreateFraction(String.valueOf(tempF2), String.valueOf(n2_3)));
	            	}
	            	
	            	solution.addView(qCreateInteger(" = "));
		    	}
	    		
	    		if (operation.equals("+")) {
	    			// Two fractions are added by cross-multiplying over the product of the
	    			// denominators, not their least common multiple, and qShowFirstAnswer reduces
	    			// the result: 1/4 + 1/6 shows (6 • 1 + 4 • 1)/(4 • 6) = 10/24 and ends at
	    			// 5/12.
	    			if (n1_2 != 0 && n2_2 != 0) {
	    				//Приводим к общему знаменателю
	    				if (n1_3 != n2_3) {
	    					if (n1_1 == 0 && n2_1 == 0) {
	    						tempF1 = n1_2;
	    						tempF2 = n2_2;
	    					}
	    					
	    					solution.addView(qCreateFraction(
	    						String.valueOf(n2_3) + " • " + qBracketNegative(tempF1) + " + " + String.valueOf(n1_3) + " • " + qBracketNegative(tempF2),
	    						String.valueOf(n1_3) + " • " + String.valueOf(n2_3)));
	    				
	    					tempF1 = n2_3 * tempF1;  
	    					tempF2 = n1_3 * tempF2;
	    					n3_3 = n1_3 * n2_3;
	    				} else {
	    					solution.addView(qCreateFraction(
	    						qBracketNegative(tempF1) + " + " + qBracketNegative(tempF2),
	    						String.valueOf(n1_3)));
	    					// Equal denominators are added directly: 1/5 + 2/5 shows (1 + 2)/5.
	    					n3_3 = n1_3;
	    				}
	    				
	    				//Считаем числитель
	    				n3_2 = tempF1 + tempF2;
	    			} else {
	    				// A whole operand is brought over the fraction's denominator: 2 - (-1/3),
	    				// rewritten as 2 + 1/3, shows (2 • 3 + 1)/3 = 7/3 and ends at 2 1/3.
	    				if (n1_2 == 0) {
	    					solution.addView(qCreateFraction(
		    						qBracketNegative(n1_1) + " • " + String.valueOf(n2_3) + " + " + String.valueOf(n2_2),
		    						String.valueOf(n2_3)));
	    					n3_3 = n2_3;
	    					n3_2 = n1_1 * n2_3 + n2_2;
	    				}
	    				if (n2_2 == 0) {
	    					solution.addView(qCreateFraction(
		    						qBracketNegative(n1_2) + " + " + String.valueOf(n2_1) + " • " + String.valueOf(n1_3),
		    						String.valueOf(n1_3)));
	    					n3_3 = n1_3;
	    					n3_2 = n1_2 + n2_1 * n1_3;
	    				}
	    			}
					
	    			qShowFirstAnswer(n3_2, n3_3);
	    		}
	    		
	    		
	    		if (operation.equals("-")) {
					if (n1_2 != 0 && n2_2 != 0) {
	    				
	    				//Приводим к общему знаменателю
						if (n1_3 != n2_3) {
							if (n1_1 == 0 && n2_1 == 0) {
								tempF1 = n1_2;
    							tempF2 = n2_2;
    						}
	    					
	    					solution.addView(qCreateFraction(
    							String.valueOf(n2_3) + " • " + qBracketNegative(tempF1) + " - " + String.valueOf(n1_3) + " • " + qBracketNegative(tempF2),
	    						String.valueOf(n1_3) + " • " + String.valueOf(n2_3)));
	    					
	    					tempF1 = n2_3 * tempF1;  
	    					tempF2 = n1_3 * tempF2;
	    					n3_3 = n1_3 * n2_3;
	    				} else {
	    					solution.addView(qCreateFraction(
	    						qBracketNegative(tempF1) + " - " + qBracketNegative(tempF2),
	    						String.valueOf(n1_3)));
	    					n3_3 = n1_3;
	    				}
	    				
	    				//Считаем числитель
	    				n3_2 = tempF1 - tempF2;
	    			} else {
	    				if (n1_2 == 0) {
	    					// Whole minus fraction: 3 - 1/2 shows (3 • 2 - 1)/2 = 5/2, and the raw
	    					// result is printed here before qShowFirstAnswer goes on.
	    					n3_2 = n1_1 * n2_3 - n2_2;
	    					n3_3 = n2_3;
	    					
	    					solution.addView(qCreateFraction(
		    					qBracketNegative(n1_1) + " • " + String.valueOf(n2_3) + " - " + String.valueOf(n2_2),
		    					String.valueOf(n2_3)));
		    				solution.addView(qCreateInteger(" = "));
		    				solution.addView(qCreateFraction(
		    					String.valueOf(n3_2),
		    					String.valueOf(n3_3)));
	    				}
	    				if (n2_2 == 0) {
	    					// Fraction minus whole: 7/2 - 3 shows (7 - 3 • 2)/2 = 1/2.
	    					n3_2 = n1_2 - n2_1 * n1_3;
	    					n3_3 = n1_3;
	    					
	    					solution.addView(qCreateFraction(
		    					qBracketNegative(n1_2) + " - " + String.valueOf(n2_1) + " • " + String.valueOf(n1_3),
		    					String.valueOf(n1_3)));
		    				solution.addView(qCreateInteger(" = "));
		    				solution.addView(qCreateFraction(
		    					String.valueOf(n3_2),
		    					String.valueOf(n3_3)));
	    				}
	    			}
					qShowFirstAnswer(n3_2, n3_3);
				}
				
				// Multiplication uses the signed numerators. A whole operand multiplies the other
				// numerator over that denominator, and two fractions multiply straight across, so
				// 2/3 * 3/4 shows (2 • 3)/(3 • 4) = 6/12 and reduces to 1/2.
				if (operation.equals("*")) {
					if (n1_2 == 0) {
						solution.addView(qCreateFraction(
							qBracketNegative(n1_1) + " • " + qBracketNegative(tempF2),
							String.valueOf(n2_3)));
						n3_2 = n1_1 * tempF2;
						n3_3 = n2_3;
					} else if (n2_2 == 0) {
						solution.addView(qCreateFraction(
							qBracketNegative(tempF1) + " • " + qBracketNegative(n2_1),
							String.valueOf(n1_3)));
						n3_2 = tempF1 * n2_1;
						n3_3 = n1_3;
					} else {
						solution.addView(qCreateFraction(
							qBracketNegative(tempF1) + " • " + qBracketNegative(tempF2),
							String.valueOf(n1_3) + " • " + String.valueOf(n2_3)));
						n3_2 = tempF1 * tempF2;
						n3_3 = n1_3 * n2_3;
					}
					qShowFirstAnswer(n3_2, n3_3);
				}
				
				// Division multiplies by the reciprocal: 1/2 ÷ 3/4 gives (1 • 4)/(2 • 3) = 4/6,
				// and 2 ÷ 3/4 gives 2 • 4/3. A negative divisor leaves the sign in the
				// denominator until qShowFirstAnswer moves it to the numerator.
				if (operation.equals("/")) {
					if (n1_2 == 0) {
						solution.addView(qCreateFraction(
							qBracketNegative(n1_1) + " • " + String.valueOf(n2_3),
							String.valueOf(tempF2)));
						n3_2 = n1_1 * n2_3;
						n3_3 = tempF2;
					} else if (n2_2 == 0) {
						solution.addView(qCreateFraction(
							String.valueOf(tempF1),
							String.valueOf(n1_3) + " • " + qBracketNegative(n2_1)));
						// With a whole divisor the fraction's denominator is multiplied by it, so
						// 3/4 ÷ 2 gives 3/(4 • 2) = 3/8.
						n3_2 = tempF1;
						n3_3 = n1_3 * n2_1;
					} else {
						solution.addView(qCreateFraction(
							qBracketNegative(tempF1) + " • " + String.valueOf(n2_3),
							String.valueOf(n1_3) + " • " + qBracketNegative(tempF2)));
						n3_2 = tempF1 * n2_3;
						n3_3 = n1_3 * tempF2;
					}
					qShowFirstAnswer(n3_2, n3_3);
				}
			}
        }
	}
	
	/**
	 * Выводит сокращение дроби top/bottom и выделение целой части
	 */
	private void qShowFirstAnswer(long top, long bottom) {
		// A negative divisor leaves its sign in the denominator; it moves to the numerator here.
		if (bottom < 0) {
			top = -top;
			bottom = -bottom;
		}
		// Reduction runs before the zero check; a zero numerator over a nonzero denominator
		// reduces to 0/1 and the method prints = 0.
		qCalculate(top, bottom);
		if (top != 0 && bottom != 0) {
			solution.addView(qCreateInteger(" = "));
			solution.addView(qCreateFraction(
					String.valueOf(top),
					String.valueOf(bottom)));
			// An exact quotient ends as a whole number, so 8/4 gives 2.
			if (top % bottom == 0) {
				solution.addView(qCreateInteger(" = "));
				solution.addView(qCreateFraction(
						String.valueOf(top),
						String.valueOf(bottom)));
				solution.addView(qCreateInteger(" = "));
				solution.addView(qCreateInteger(String.valueOf(top / bottom)));
				qShowFinalAnswer(top / bottom, 0, 0);
			//если сократилось правильно
			} else if (top != quickA && bottom != quickB) {
				solution.addView(qCreateInteger(" = "));
				solution.addView(qCreateFraction(
						qBracketNegative(top / quickA) + " • " + qBracketNegative(quickA),
						String.valueOf(bottom / quickB) + " • " + quickB));
				solution.addView(qCreateInteger(" = "));
				solution.addView(qCreateFraction(
						String.valueOf(quickA),
						String.valueOf(quickB)));
				//если сократилось но неправильно
				long
					tempQuickA = quickA,
					tempQuickB = quickB;
				// An improper result is split with Java's truncating division, so quotient and
				// remainder share the numerator's sign and the remainder is shown as its absolute
				// value: -3/2 gives ((-1) • 2 - 1)/2 = -1 1/2.
				if (Math.abs(tempQuickA) > Math.abs(tempQuickB)) {
					solution.addView(qCreateInteger(" = "));
					solution.addView(qCreateFraction(
							qBracketNegative(tempQuickA / tempQuickB) + " • " + String.valueOf(Math.abs(tempQuickB)) + (tempQuickA < 0 ? " - " : " + ") + String.valueOf(Math.abs(tempQuickA % tempQuickB)),
							String.valueOf(tempQuickB)));
					solution.addView(qCreateInteger(" = " + tempQuickA / tempQuickB));
					solution.addView(qCreateFraction(String.valueOf(Math.abs(tempQuickA % tempQuickB)), String.valueOf(tempQuickB)));
					qShowFinalAnswer(tempQuickA / tempQuickB, Math.abs(tempQuickA % tempQuickB), tempQuickB);
				} else {
					// A proper reduced result is the answer with no whole part, so
					// qShowFinalAnswer leaves the whole-part view blank.
					qShowFinalAnswer(0, tempQuickA, tempQuickB);
				}
			//если не сокращается
			} else {
				//если верхнее больше нижнего, минус до вывода ответа!
				long
					tempQuickA = top,
					tempQuickB = bottom;
				// Already in lowest terms, the same split is applied to top and bottom directly,
				// so 7/2 gives (3 • 2 + 1)/2 = 3 1/2.
				if (Math.abs(tempQuickA) > Math.abs(tempQuickB)) {
					solution.addView(qCreateInteger(" = "));
					solution.addView(qCreateFraction(
							qBracketNegative(tempQuickA / tempQuickB) + " • " + String.valueOf(Math.abs(tempQuickB)) + (tempQuickA < 0 ? " - " : " + ") + String.valueOf(Math.abs(tempQuickA % tempQuickB)),
							String.valueOf(tempQuickB)));
					solution.addView(qCreateInteger(" = " + tempQuickA / tempQuickB));
					solution.addView(qCreateFraction(String.valueOf(Math.abs(tempQuickA % tempQuickB)), String.valueOf(tempQuickB)));
					qShowFinalAnswer(tempQuickA / tempQuickB, Math.abs(tempQuickA % tempQuickB), tempQuickB);
				} else {
					qShowFinalAnswer(0, tempQuickA, tempQuickB);
				}
			}
		} else {
			// Reached when the numerator or the denominator is 0; the answer is shown as 0.
			solution.addView(qCreateInteger(" = 0"));
			qShowFinalAnswer(0, 0, 0);
		}
	}
	
	/**
	 * Writes the result into the number_3 views that onCreate cleared. A zero numerator shows only
	 * the whole part, even when it is 0, while a fraction with whole part 0 leaves the whole-part
	 * view empty, so 0, 3, 4 shows just 3/4 and -2, 1, 2 shows -2 1/2.
	 */
	private void qShowFinalAnswer(long integer, long fraction_top, long fraction_bottom) {
		if (fraction_top == 0) {
			((TextView) findViewById(R.id.number_3_integer)).setText(String.valueOf(integer));
		} else {
			if (integer != 0) {
				((TextView) findViewById(R.id.number_3_integer)).setText(String.valueOf(integer));
			}
			((TextView) findViewById(R.id.number_3_fraction_top)).setText(String.valueOf(fraction_top));
			((TextView) findViewById(R.id.number_3_fraction_bottom)).setText(String.valueOf(fraction_bottom));
		}
	}
	
	/**
	 * Works like the long version but takes the whole part as text; an empty string leaves the
	 * whole-part view blank, which the proper-fraction path uses when the lone sign has moved into
	 * the numerator.
	 */
	private void qShowFinalAnswer(String integer, long fraction_top, long fraction_bottom) {
		if (fraction_top == 0) {
			((TextView) findViewById(R.id.number_3_integer)).setText(integer);
		} else {
			if (integer.length() != 0) {
				((TextView) findViewById(R.id.number_3_integer)).setText(integer);
			}
			((TextView) findViewById(R.id.number_3_fraction_top)).setText(String.valueOf(fraction_top));
			((TextView) findViewById(R.id.number_3_fraction_bottom)).setText(String.valueOf(fraction_bottom));
		}
	}
	
	
	/**
	 * Brackets negatives so products read clearly: -3 becomes "(-3)", while 3 and 0 stay "3" and
	 * "0".
	 */
	private String qBracketNegative(long n) {
		return (n < 0 ? "(" : "") + String.valueOf(n) + (n < 0 ? ")" : "");
	}
	
	/**
	 * Builds one inline symbol of the solution, black 20sp text with a 1dp margin on each side.
	 * The dp value is converted to pixels by the screen density and rounded, so density 1.5 gives
	 * (int)(1.5 + 0.5) = 2px.
	 */
	private TextView qCreateInteger(String integer) {
		TextView out = new TextView(this);
		out.setTextColor(Color.BLACK);
		out.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		out.setText(integer);
		
		final float scale = getResources().getDisplayMetrics().density;
		int padding_1dp = (int) (1 * scale + 0.5f);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(padding_1dp, 0, padding_1dp, 0);
        out.setLayoutParams(lp);
        
		return out;
	}
	
	/**
	 * Builds a stacked fraction: numerator, a black bar and denominator in a vertical, centred
	 * layout with 17sp text. The bar height is 2dp in pixels, so density 1.5 gives (int)(3 + 0.5)
	 * = 3px.
	 */
	private LinearLayout qCreateFraction(String top, String bottom) {
		LinearLayout fraction = new LinearLayout(this);
		fraction.setOrientation(LinearLayout.VERTICAL);
		final float scale2 = getResources().getDisplayMetrics().density;
		int padding_1dp2 = (int) (1 * scale2 + 0.5f);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp2.setMargins(padding_1dp2, 0, padding_1dp2, 0);
		fraction.setLayoutParams(lp2);
		fraction.setGravity(Gravity.CENTER);
		
		TextView out = new TextView(this);
		out.setTextColor(Color.BLACK);
		out.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		out.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		out.setText(top);
		
		FrameLayout divide = new FrameLayout(this);
		final float scale = getResources().getDisplayMetrics().density;
		int padding_2dp = (int) (2 * scale + 0.5f);
		divide.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, padding_2dp));
		divide.setBackgroundColor(Color.BLACK);
		
		TextView out2 = new TextView(this);
		out2.setTextColor(Color.BLACK);
		out2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		out2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		out2.setText(bottom);
		
		// The order of these calls sets the vertical order: numerator, then bar, then denominator.
		fraction.addView(out);
		fraction.addView(divide);
		fraction.addView(out2);
		
		return fraction;
	}
	
	//сокращение дроби через НОД, результат в quickA и quickB
	private void qCalculate(Long tempA, Long tempB) {
		long r=0;
		long a = Math.abs(tempA);
		long b = Math.abs(tempB);
		// Euclid's algorithm on the absolute values leaves the greatest common divisor in a: for
		// 10 and 4, r runs 2 then 0 and a ends at 2.
		while(b!=0){
			r = a%b;
			a = b;
			b = r;
		}
		// Dividing the original signed values keeps each sign, so -10 and 4 give -5 and 2. If both
		// inputs are 0, a stays 0 and the division throws ArithmeticException.
		quickA = tempA/a;
		quickB = tempB/a;
	}
	
	/**
	 * Prints one operand from its parts in text form: a lone "-" stands in for the whole part, a
	 * whole part of 0 is skipped, and the fraction appears only for a nonzero numerator. So "",
	 * "0", "3", "4" shows just 3/4, and "-", "0", "1", "2" shows - 1/2.
	 */
	private void qShowNumber(String n0, String n1, String n2, String n3) {
		if (n0.equals("-")) {
    		solution.addView(qCreateInteger(n0));
    	} else if (n1.length() != 0) {
    		if (Long.valueOf(n1) != 0) {
    			solution.addView(qCreateInteger(n1));
    		}
    	}
    	if (n2.length() != 0) {
    		if (Long.valueOf(n2) != 0) {
	    		solution.addView(qCreateFraction(n2, n3));
    		}
    	}
	}
	
	@Override
	protected void onDestroy() {
		// The banner, built only for unpaid users, is released with the screen.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		finish();
		// Called right after finish so the slide-right animations replace the default exit
		// transition of this screen.
		overridePendingTransition(R.anim.act_slide_right_in, R.anim.act_slide_right_out);
	}
}
