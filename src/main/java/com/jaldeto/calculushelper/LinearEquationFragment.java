/*
 * Turns a line entered in slope-intercept form, point-slope form, general form or as two points
 * into all of the other forms, plus the intercepts, slope, distance and midpoint, using one
 * LinearEquation instance as the model. Each input EditText has a TextWatcher. Its onTextChanged
 * feeds every parsable field of its section to that section's update method, shows the partial
 * formula and calls clearFields to blank every other section. Its afterTextChanged then calls the
 * section's checkIf...Ready method, which waits until all of the section's inputs are valid,
 * builds the whole line and copies every result string into the output views. A static
 * LinearEquationConfig is loaded in onCreate and saved in onPause through updateCalc; clearFields
 * reads its counters and thresholds on each outer call to show a rate dialog, or to end the trial
 * and lock the distance inputs. onCreate must run before updateCalc, because configurationHub is
 * only assigned there.
 */
package com.jaldeto.calculushelper;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import jaldeto.utils.ConfigurationHub;
import jaldeto.utils.ConfigurationHubAdapted;

import org.json.JSONException;

/**
 * This is the main fragment
 */
public class LinearEquationFragment extends Fragment {

	
	/**
	 * Static, so one config is shared by every instance of this fragment and can be read by the
	 * static updateCalc. When loading returns a list, onCreate replaces this default with the
	 * list's first entry. Its mTrialEnded flag decides whether the distance inputs are locked, and
	 * its counters and thresholds drive the two dialogs.
	 */
	public static LinearEquationConfig linearEquationConfig = new LinearEquationConfig(); //persists values
	/**
	 * Reassigned in every onCreate with the current activity and a fixed file name. updateCalc
	 * saves through it, so an onCreate must have set it before the first save.
	 */
	public static ConfigurationHub configurationHub;									 //manages values saved to file
	

	/**
	 * Per-instance model. The watchers push partial values into it and the checkIf methods ask it
	 * to build the full line. This class then reads its public string fields (slopeInterceptForm,
	 * pointSlopeForm, generalForm, xintS, yintS, slopeS, distanceS, midpoint) to fill the views.
	 */
	private LinearEquation linearEquation = new LinearEquation();						 //calculates the proper fields in the view and uses model for updating UI
	
	/**
	 * Set back to false at the end of clearFields, before the rate and buy checks, so those checks
	 * are reached only by the outer call.
	 */
	private boolean clearing;															 //set while clearFields runs, so the watchers it fires don't clear again
	
	//slope intercept
	private TextView slopeInterceptTitleTextView;
	/**
	 * Each formula view gets partial text from its own watchers and full text from any checkIf
	 * method. clearFields resets it to its template string resource when a different section is
	 * edited.
	 */
	private TextView slopeInterceptFormulaTextView;
	/**
	 * Each button gets only a touch listener that returns false, so no touch is consumed in this
	 * class.
	 */
	private Button slopeInterceptSlopeButton;
	private EditText slopeInterceptSlopeEditText;
	private Button slopeInterceptYintButton;
	private EditText slopeInterceptYintEditText;
	
	
	//point-slope
	private TextView pointSlopeTitleTextView;
	private TextView pointSlopeFormulaTextView;
	private Button pointSlopeyOf1Button;
	private EditText pointSlopeYOf1EditText;
	private Button pointSlopexOf1Button;
	private EditText pointSlopeXOf1EditText;
	private Button pointSlopeSlopeButton;
	private EditText pointSLopeSlopeEditText;
	
	//general
	private TextView generalTitleTextView;
	private TextView generalFormulaTextView;
	private Button generalCoOfAButton;
	private EditText generalCoOfAEditText;
	private Button generalCoOfBButton;
	private EditText generalCoOfBEditText;
	private Button generalConstantButton;
	private EditText generalConstantEditText;
	
	//distance
	private TextView distanceTitleTextView;
	/**
	 * The four distance inputs have no partial model update; they feed the model only once all
	 * four are valid. They are disabled and made unfocusable whenever mTrialEnded is set.
	 */
	private EditText distanceXOf1EditText;
	private EditText distanceYOf1EditText;
	private EditText distanceXOf2EditText;
	private EditText distanceYOf2EditText;
	/**
	 * distanceBetweenTextView and midpoint show one of three things: model results, the two
	 * template sentences, or the locked-feature message with an empty midpoint.
	 */
	private TextView distanceBetweenTextView;
	private TextView midpoint;
	
	//general information
	private TextView generalInformationTitleTextView;
	/**
	 * These three views are written only by the checkIf methods, and clearFields puts them back to
	 * their string resources.
	 */
	private TextView generalInformationXintTextView;
	private TextView generalInformationYintTextView;
	private TextView generalInformationSlopeTextView;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 		//on create
		
		super.onCreate(savedInstanceState);
		// Marks the fragment as adding menu items; without it the framework would not call
		// onCreateOptionsMenu.
		setHasOptionsMenu(true);
		
		// The hub must exist before the load below and before any save in updateCalc. Because the
		// static field is overwritten in each onCreate, saves go through the hub built by the most
		// recent instance.
		configurationHub = new ConfigurationHub(this.getActivity(), "configurationsf");	//loads in the configurations saved to file
		try {
			// The current config is passed in. A null result leaves the default, or a config
			// already loaded by an earlier instance, in place.
			if(configurationHub.loadConfigurations(linearEquationConfig) != null){
				
				// loadConfigurations is called a second time here, and the first element of that
				// result is cast to LinearEquationConfig and becomes the shared static config.
				linearEquationConfig = (LinearEquationConfig) configurationHub.loadConfigurations(linearEquationConfig).get(0);
						
			}

		} catch (IOException e) {
			// A failed load is only printed, so the fragment starts with whatever config the
			// static field already held.
			e.printStackTrace();

		} catch (JSONException e) {
			e.printStackTrace();
		}	

		
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,			//on Create View
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to parent
		// itself.
		View v = inflater.inflate(R.layout.linear_equation, parent, false);
		
		// The views must be looked up before the listener methods run, because those methods call
		// into every field assigned here.
		initializeUIComponents(v);												//initializes the components 
		setListenersSlopeIntercept();											//sets the listeners for the components(allows user to update values)
		setListenersPointSlope();
		setListenerGeneral();
		// Listeners are attached before the trial check below. The lock therefore changes only
		// enabled and focus state, and the distance watchers stay attached.
		setListenerDistance();
		
		
		// Reapplies the lock that displayBuyPro sets. Each newly inflated view starts with fresh
		// input widgets, so the lock has to be restored from the persisted flag.
		if(linearEquationConfig.mTrialEnded){
			distanceXOf1EditText.setEnabled(false);
			distanceYOf1EditText.setEnabled(false);
			distanceXOf2EditText.setEnabled(false);
			distanceYOf2EditText.setEnabled(false);
			
			distanceXOf1EditText.setFocusable(false);
			distanceYOf1EditText.setFocusable(false);
			distanceXOf2EditText.setFocusable(false);
			distanceYOf2EditText.setFocusable(false);
			Log.d("Hello", "hello");
			distanceBetweenTextView.setText("Buy pro version to unlock this feature.");
			midpoint.setText("");
			
		}

		return v;
	}
	
	@Override
	public void onPause(){															//on pause
		super.onPause();
		// Saves the shared config every time the fragment leaves the foreground, so counter and
		// flag changes made while it ran reach the file.
		updateCalc();
		
	}
	
	@Override
	public void onResume(){															//on resume
		super.onResume();
		
	}
	
	@Override
	public void onStop(){															//on stop
		super.onStop();

		
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater) {		//on create options menu (method for adding in other menu items)
		super.onCreateOptionsMenu(menu, menuinflater);
		// Adds the rate and buy items that onOptionsItemSelected handles by id.
		menuinflater.inflate(R.menu.fragment_crime_list, menu);
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){							//on options item selected (for handling menu items)
		
		// Starts as true, so both handled items report the click as consumed; only the default
		// branch takes its value from the superclass.
		boolean success = true;
		switch(item.getItemId()){
		
		case R.id.menu_item_new_rate:											//loads to the market place
			
			// An implicit ACTION_VIEW intent on a store URI for this app's own package. It opens
			// only if some installed app can handle that scheme.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.jaldeto.calculushelper"));
			try {
				// startActivity throws ActivityNotFoundException when no activity resolves the
				// intent. Catching it makes the menu tap do nothing instead.
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// no store app on this device
			}
			break;	
	        		
		case R.id.menu_item_new_buy:											//loads the buy pro version
			
			Intent intents = new Intent(Intent.ACTION_VIEW);
			// Same pattern as the rate item, but the URI names a different package.
			intents.setData(Uri.parse("market://details?id=com.jaldeto.linearequation_premium"));
			try {
				startActivity(intents);
			} catch (ActivityNotFoundException e) {
				// no store app on this device
			}
			break;	
	        		
	    default:
	    	// Items this class does not handle go to the superclass, and its answer is returned.
	    	success = super.onOptionsItemSelected(item);
	    	break;
		}
		
		return success;
		
	}
	
	
	/**
	 * Each lookup casts the found view to the widget type of its field. Every id must exist in
	 * R.layout.linear_equation, because the listener setup calls methods on every field set here.
	 */
	private void initializeUIComponents(View v){									//method for initializing components
		
		//slope intercept
		slopeInterceptTitleTextView = (TextView) v.findViewById(R.id.slope_intercept_title);
		slopeInterceptFormulaTextView = (TextView) v.findViewById(R.id.slope_intercept_title_formula);
		slopeInterceptSlopeButton = (Button) v.findViewById(R.id.slope_intercept_form_slope_button);
		slopeInterceptSlopeEditText = (EditText) v.findViewById(R.id.slope_intercept_form_slope);
		slopeInterceptYintButton = (Button) v.findViewById(R.id.slope_intercept_form_yint_button);
		slopeInterceptYintEditText = (EditText) v.findViewById(R.id.slope_intercept_form_yint);
		
		
		//point-slope
		pointSlopeTitleTextView = (TextView) v.findViewById(R.id.point_slope_title);
		pointSlopeFormulaTextView = (TextView) v.findViewById(R.id.point_slope_title_formula);
		pointSlopeyOf1Button = (Button) v.findViewById(R.id.point_slope_form_yOf1_button);
		pointSlopeYOf1EditText = (EditText) v.findViewById(R.id.point_slope_form_yOf1);
		pointSlopexOf1Button = (Button) v.findViewById(R.id.point_slope_form_xOf1_button);
		pointSlopeXOf1EditText = (EditText) v.findViewById(R.id.point_slope_form_xOf1);
		pointSlopeSlopeButton = (Button) v.findViewById(R.id.point_slope_form_slope_button);
		pointSLopeSlopeEditText = (EditText) v.findViewById(R.id.point_slope_form_slope);
		
		
		//general
		generalTitleTextView = (TextView) v.findViewById(R.id.general_form_title);
		generalFormulaTextView = (TextView) v.findViewById(R.id.general_form_title_forumla);
		generalCoOfAButton = (Button) v.findViewById(R.id.general_form_coOfA_button);
		generalCoOfAEditText = (EditText) v.findViewById(R.id.general_form_coOfA);
		generalCoOfBButton = (Button) v.findViewById(R.id.general_form_coOfB_button);
		generalCoOfBEditText = (EditText) v.findViewById(R.id.general_form_coOfB);
		generalConstantButton = (Button) v.findViewById(R.id.general_form_constant_button);
		generalConstantEditText = (EditText) v.findViewById(R.id.general_form_constant);
		
		
		//generalInformation
		generalInformationTitleTextView = (TextView) v.findViewById(R.id.general_information_title);
		generalInformationXintTextView = (TextView) v.findViewById(R.id.general_information_xint);
		generalInformationYintTextView = (TextView) v.findViewById(R.id.general_information_yint);
		generalInformationSlopeTextView = (TextView) v.findViewById(R.id.general_information_slope);
		
		
		//distance
		distanceTitleTextView = (TextView) v.findViewById(R.id.distance_title);
		distanceXOf1EditText = (EditText) v.findViewById(R.id.distance_xOf1);
		distanceYOf1EditText = (EditText) v.findViewById(R.id.distance_yOf1);
		distanceXOf2EditText = (EditText) v.findViewById(R.id.distance_xOf2);
		distanceYOf2EditText = (EditText) v.findViewById(R.id.distance_yOf2);
		distanceBetweenTextView = (TextView) v.findViewById(R.id.distance_distance_between);
		midpoint = (TextView) v.findViewById(R.id.midpoint);
		
		
	}
	
	/**
	 * Both slope-intercept fields carry identical watcher bodies. Editing either one re-reads both
	 * fields from their views rather than using the changed text s.
	 */
	private void setListenersSlopeIntercept(){										//sets the listeners for ui components slope intercept
		
		
		slopeInterceptSlopeEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// The branches run from single fields to the pair, so the last update call made
				// always passes exactly the valid fields with their flags true. With slope "2" and
				// an empty y-intercept, the only call made is updateSlopeInterceptFormula(2.0,
				// 0.0, true, false).
				if(checkValidNumber(slopeInterceptSlopeEditText)){
					linearEquation.updateSlopeInterceptFormula((new Double(slopeInterceptSlopeEditText.getText().toString())).doubleValue(), 0.0, true, false);
				}
				if(checkValidNumber(slopeInterceptYintEditText)){
					linearEquation.updateSlopeInterceptFormula(0.0, (new Double(slopeInterceptYintEditText.getText().toString())).doubleValue(), false, true);
				}
				if(checkValidNumber(slopeInterceptSlopeEditText) && checkValidNumber(slopeInterceptYintEditText)){
					linearEquation.updateSlopeInterceptFormula(new Double(slopeInterceptSlopeEditText.getText().toString()), (new Double(slopeInterceptYintEditText.getText().toString())).doubleValue(), true, true);
					
				}	
				// With neither field valid, one call is made with both flags false, so the model
				// still gets an update when the user empties the fields.
				if(!checkValidNumber(slopeInterceptSlopeEditText) && !checkValidNumber(slopeInterceptYintEditText)){
					linearEquation.updateSlopeInterceptFormula(0.0, 0.0, false, false);
					
				}
				
				// clearFields(true, ...) keeps this section's inputs and never touches
				// slopeInterceptFormulaTextView, so the partial text set here stays on screen.
				slopeInterceptFormulaTextView.setText(linearEquation.slopeInterceptForm.toCharArray(), 0, linearEquation.slopeInterceptForm.length());
				clearFields(true, false, false, false);		
							
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// afterTextChanged runs after onTextChanged, so the other sections are already
				// cleared by the time the full line is built and written into every view.
				checkIfSlopeInterceptValuesReady(s);					
				
			}
		});
		
		
		// Same body as the slope watcher, attached to the y-intercept field.
		slopeInterceptYintEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

		
				if(checkValidNumber(slopeInterceptSlopeEditText)){
					linearEquation.updateSlopeInterceptFormula((new Double(slopeInterceptSlopeEditText.getText().toString())).doubleValue(), 0.0, true, false);
				}
				if(checkValidNumber(slopeInterceptYintEditText)){
					linearEquation.updateSlopeInterceptFormula(0.0, (new Double(slopeInterceptYintEditText.getText().toString())).doubleValue(), false, true);
				}
				if(checkValidNumber(slopeInterceptSlopeEditText) && checkValidNumber(slopeInterceptYintEditText)){
					linearEquation.updateSlopeInterceptFormula(new Double(slopeInterceptSlopeEditText.getText().toString()), (new Double(slopeInterceptYintEditText.getText().toString())).doubleValue(), true, true);
					
				}	
				if(!checkValidNumber(slopeInterceptSlopeEditText) && !checkValidNumber(slopeInterceptYintEditText)){
					linearEquation.updateSlopeInterceptFormula(0.0, 0.0, false, false);
					
				}
				
				slopeInterceptFormulaTextView.setText(linearEquation.slopeInterceptForm.toCharArray(), 0, linearEquation.slopeInterceptForm.length());
				clearFields(true, false, false, false);	
						
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
					
				checkIfSlopeInterceptValuesReady(s);	
			}
		});
		
		
		// Returning false leaves the touch unconsumed, so the button's default touch handling
		// still runs.
		slopeInterceptSlopeButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				

				return false;
			}
		});

		slopeInterceptYintButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				

				return false;
			}
		});		
		
		
	}

	/**
	 * All three point-slope watchers share one body that re-reads x1, y1 and slope from their
	 * views, so the calls made do not depend on which field changed.
	 */
	private void setListenersPointSlope(){											//sets the listeners for ui components point- slope
		
		pointSlopeYOf1EditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

		
				// The calls run from single fields to each pair to all three, so the last call
				// made always carries exactly the valid fields. With x1 "1" and slope "2" valid
				// and y1 empty, the calls are (0.0, 1.0, 0.0, false, true, false), then (2.0, 0.0,
				// 0.0, true, false, false), and last (2.0, 1.0, 0.0, true, true, false).
				if(checkValidNumber(pointSlopeXOf1EditText)){
					double x1 = (new Double(pointSlopeXOf1EditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(0.0, x1, 0.0, false, true, false);
				}
				if(checkValidNumber(pointSlopeYOf1EditText)){
					double y1 = (new Double(pointSlopeYOf1EditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(0.0, 0.0, y1, false, false, true);
					
				}
				if(checkValidNumber(pointSLopeSlopeEditText)){
					double slope = (new Double(pointSLopeSlopeEditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(slope, 0.0, 0.0, true, false, false);
				}
				
				if(checkValidNumber(pointSlopeXOf1EditText) && checkValidNumber(pointSlopeYOf1EditText)){
					double x1 = (new Double(pointSlopeXOf1EditText.getText().toString())).doubleValue();
					double y1 = (new Double(pointSlopeYOf1EditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(0.0, x1, y1, false, true, true);
				}
				
				if(checkValidNumber(pointSlopeYOf1EditText) && checkValidNumber(pointSLopeSlopeEditText)){
					double y1 = (new Double(pointSlopeYOf1EditText.getText().toString())).doubleValue();
					double slope = (new Double(pointSLopeSlopeEditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(slope, 0.0, y1, true, false, true);
				}
				
				if(checkValidNumber(pointSlopeXOf1EditText) && checkValidNumber(pointSLopeSlopeEditText)){
					double x1 = (new Double(pointSlopeXOf1EditText.getText().toString())).doubleValue();
					double slope = (new Double(pointSLopeSlopeEditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(slope, x1, 0.0, true, true, false);
				}
				
				if(checkValidNumber(pointSlopeXOf1EditText) && checkValidNumber(pointSlopeYOf1EditText) && checkValidNumber(pointSLopeSlopeEditText)){
					double x1 = (new Double(pointSlopeXOf1EditText.getText().toString())).doubleValue();
					double y1 = (new Double(pointSlopeYOf1EditText.getText().toString())).doubleValue();
					double slope = (new Double(pointSLopeSlopeEditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(slope, x1, y1, true, true, true);
				}
				
				// The all-false call is made only when every field is empty or holds one of the
				// partial inputs that checkValidNumber rejects.
				if(!checkValidNumber(pointSlopeXOf1EditText) && !checkValidNumber(pointSlopeYOf1EditText) && !checkValidNumber(pointSLopeSlopeEditText)){
					linearEquation.updatePointSlopeFormula(0.0, 0.0, 0.0, false, false, false);
					
				}

				
				// clearFields(false, true, ...) keeps the point-slope inputs and this formula
				// view, and blanks the other three sections.
				pointSlopeFormulaTextView.setText(linearEquation.pointSlopeForm.toCharArray(), 0, linearEquation.pointSlopeForm.length());
				clearFields(false, true, false, false);
			
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// Runs after the other sections were cleared, so the full output it writes
				// replaces their reset templates.
				checkIfPointSlopeValuesReady(s);
				
								
			}
		});
		
		// Watcher for x1, with the same body as the y1 watcher above.
		pointSlopeXOf1EditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
		
				if(checkValidNumber(pointSlopeXOf1EditText)){
					double x1 = (new Double(pointSlopeXOf1EditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(0.0, x1, 0.0, false, true, false);
				}
				if(checkValidNumber(pointSlopeYOf1EditText)){
					double y1 = (new Double(pointSlopeYOf1EditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(0.0, 0.0, y1, false, false, true);
					
				}
				if(checkValidNumber(pointSLopeSlopeEditText)){
					double slope = (new Double(pointSLopeSlopeEditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(slope, 0.0, 0.0, true, false, false);
				}
				
				if(checkValidNumber(pointSlopeXOf1EditText) && checkValidNumber(pointSlopeYOf1EditText)){
					double x1 = (new Double(pointSlopeXOf1EditText.getText().toString())).doubleValue();
					double y1 = (new Double(pointSlopeYOf1EditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(0.0, x1, y1, false, true, true);
				}
				
				if(checkValidNumber(pointSlopeYOf1EditText) && checkValidNumber(pointSLopeSlopeEditText)){
					double y1 = (new Double(pointSlopeYOf1EditText.getText().toString())).doubleValue();
					double slope = (new Double(pointSLopeSlopeEditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(slope, 0.0, y1, true, false, true);
				}
				
				if(checkValidNumber(pointSlopeXOf1EditText) && checkValidNumber(pointSLopeSlopeEditText)){
					double x1 = (new Double(pointSlopeXOf1EditText.getText().toString())).doubleValue();
					double slope = (new Double(pointSLopeSlopeEditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(slope, x1, 0.0, true, true, false);
				}
				
				if(checkValidNumber(pointSlopeXOf1EditText) && checkValidNumber(pointSlopeYOf1EditText) && checkValidNumber(pointSLopeSlopeEditText)){
					double x1 = (new Double(pointSlopeXOf1EditText.getText().toString())).doubleValue();
					double y1 = (new Double(pointSlopeYOf1EditText.getText().toString())).doubleValue();
					double slope = (new Double(pointSLopeSlopeEditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(slope, x1, y1, true, true, true);
				}
				
				if(!checkValidNumber(pointSlopeXOf1EditText) && !checkValidNumber(pointSlopeYOf1EditText) && !checkValidNumber(pointSLopeSlopeEditText)){
					linearEquation.updatePointSlopeFormula(0.0, 0.0, 0.0, false, false, false);
					
				}

				
				pointSlopeFormulaTextView.setText(linearEquation.pointSlopeForm.toCharArray(), 0, linearEquation.pointSlopeForm.length());
				clearFields(false, true, false, false);
				
								
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
					
				checkIfPointSlopeValuesReady(s);
			}
		});
		
		// Watcher for the slope field, again with the same body.
		pointSLopeSlopeEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
		
				if(checkValidNumber(pointSlopeXOf1EditText)){
					double x1 = (new Double(pointSlopeXOf1EditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(0.0, x1, 0.0, false, true, false);
				}
				if(checkValidNumber(pointSlopeYOf1EditText)){
					double y1 = (new Double(pointSlopeYOf1EditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(0.0, 0.0, y1, false, false, true);
					
				}
				if(checkValidNumber(pointSLopeSlopeEditText)){
					double slope = (new Double(pointSLopeSlopeEditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(slope, 0.0, 0.0, true, false, false);
				}
				
				if(checkValidNumber(pointSlopeXOf1EditText) && checkValidNumber(pointSlopeYOf1EditText)){
					double x1 = (new Double(pointSlopeXOf1EditText.getText().toString())).doubleValue();
					double y1 = (new Double(pointSlopeYOf1EditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(0.0, x1, y1, false, true, true);
				}
				
				if(checkValidNumber(pointSlopeYOf1EditText) && checkValidNumber(pointSLopeSlopeEditText)){
					double y1 = (new Double(pointSlopeYOf1EditText.getText().toString())).doubleValue();
					double slope = (new Double(pointSLopeSlopeEditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(slope, 0.0, y1, true, false, true);
				}
				
				if(checkValidNumber(pointSlopeXOf1EditText) && checkValidNumber(pointSLopeSlopeEditText)){
					double x1 = (new Double(pointSlopeXOf1EditText.getText().toString())).doubleValue();
					double slope = (new Double(pointSLopeSlopeEditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(slope, x1, 0.0, true, true, false);
				}
				
				if(checkValidNumber(pointSlopeXOf1EditText) && checkValidNumber(pointSlopeYOf1EditText) && checkValidNumber(pointSLopeSlopeEditText)){
					double x1 = (new Double(pointSlopeXOf1EditText.getText().toString())).doubleValue();
					double y1 = (new Double(pointSlopeYOf1EditText.getText().toString())).doubleValue();
					double slope = (new Double(pointSLopeSlopeEditText.getText().toString())).doubleValue();
					
					linearEquation.updatePointSlopeFormula(slope, x1, y1, true, true, true);
				}
				
				if(!checkValidNumber(pointSlopeXOf1EditText) && !checkValidNumber(pointSlopeYOf1EditText) && !checkValidNumber(pointSLopeSlopeEditText)){
					linearEquation.updatePointSlopeFormula(0.0, 0.0, 0.0, false, false, false);
					
				}

				
				pointSlopeFormulaTextView.setText(linearEquation.pointSlopeForm.toCharArray(), 0, linearEquation.pointSlopeForm.length());

				clearFields(false, true, false, false);
				
								
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
					
				 checkIfPointSlopeValuesReady(s);
			}
		});
		
		
		// The three point-slope buttons get the same pass-through touch listeners as the
		// slope-intercept buttons.
		pointSlopeSlopeButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				

				return false;
			}
		});

		pointSlopexOf1Button.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				

				return false;
			}
		});		

		pointSlopeyOf1Button.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				

				return false;
			}
		});		
		
		
	}
	
	/**
	 * Attaches three identical watchers to A, B and the constant, and pass-through touch listeners
	 * to their three buttons.
	 */
	private void setListenerGeneral(){ 
	
		generalCoOfAEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				
				// Seven combinations run from single values to pairs to the triple, so the last
				// call made passes exactly the valid coefficients. With A "2" and constant "-4"
				// valid and B empty, the calls end with updateGeneralFormula(2.0, 0.0, -4.0, true,
				// false, true).
				if(checkValidNumber(generalCoOfAEditText)){
					double cA = (new Double(generalCoOfAEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(cA, 0.0, 0.0, true, false, false);

				}
				if(checkValidNumber(generalCoOfBEditText)){
					double cB = (new Double(generalCoOfBEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(0.0, cB, 0.0, false, true, false);
				}
				if(checkValidNumber(generalConstantEditText)){
					double cC = (new Double(generalConstantEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(0.0, 0.0, cC, false, false, true);
				}
				if(checkValidNumber(generalCoOfAEditText) && checkValidNumber(generalCoOfBEditText)){
					double cA = (new Double(generalCoOfAEditText.getText().toString())).doubleValue();
					double cB = (new Double(generalCoOfBEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(cA, cB, 0.0, true, true, false);
				}
				if(checkValidNumber(generalCoOfBEditText) && checkValidNumber(generalConstantEditText)){
					double cB = (new Double(generalCoOfBEditText.getText().toString())).doubleValue();
					double cC = (new Double(generalConstantEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(0.0, cB, cC, false, true, true);
				}
				if(checkValidNumber(generalCoOfAEditText) && checkValidNumber(generalConstantEditText)){
					double cA = (new Double(generalCoOfAEditText.getText().toString())).doubleValue();
					double cC = (new Double(generalConstantEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(cA, 0.0, cC, true, false, true);
				}
				if(checkValidNumber(generalCoOfAEditText) && checkValidNumber(generalCoOfBEditText) && checkValidNumber(generalConstantEditText)){
					double cA = (new Double(generalCoOfAEditText.getText().toString())).doubleValue();
					double cB = (new Double(generalCoOfBEditText.getText().toString())).doubleValue();
					double cC = (new Double(generalConstantEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(cA, cB, cC, true, true, true);
				}
				
				if(!checkValidNumber(generalCoOfAEditText) && !checkValidNumber(generalCoOfBEditText) && !checkValidNumber(generalConstantEditText)){
					linearEquation.updateGeneralFormula(0.0, 0.0, 0.0, false, false, false);
					
				}
				
				// Shows the partial general form, then clears the other three sections and resets
				// their labels.
				generalFormulaTextView.setText(linearEquation.generalForm.toCharArray(), 0, linearEquation.generalForm.length());
				clearFields(false, false, true, false);

				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
					
				// Every general watcher ends here, so typing the last missing coefficient into any
				// of the three fields triggers the full conversion.
				checkIfGeneralFormValuesReady(s);
			}
		});
		
	
		
		// Same body as the A watcher, attached to B.
		generalCoOfBEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				
				if(checkValidNumber(generalCoOfAEditText)){
					double cA = (new Double(generalCoOfAEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(cA, 0.0, 0.0, true, false, false);

				}
				if(checkValidNumber(generalCoOfBEditText)){
					double cB = (new Double(generalCoOfBEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(0.0, cB, 0.0, false, true, false);
				}
				if(checkValidNumber(generalConstantEditText)){
					double cC = (new Double(generalConstantEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(0.0, 0.0, cC, false, false, true);
				}
				if(checkValidNumber(generalCoOfAEditText) && checkValidNumber(generalCoOfBEditText)){
					double cA = (new Double(generalCoOfAEditText.getText().toString())).doubleValue();
					double cB = (new Double(generalCoOfBEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(cA, cB, 0.0, true, true, false);
				}
				if(checkValidNumber(generalCoOfBEditText) && checkValidNumber(generalConstantEditText)){
					double cB = (new Double(generalCoOfBEditText.getText().toString())).doubleValue();
					double cC = (new Double(generalConstantEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(0.0, cB, cC, false, true, true);
				}
				if(checkValidNumber(generalCoOfAEditText) && checkValidNumber(generalConstantEditText)){
					double cA = (new Double(generalCoOfAEditText.getText().toString())).doubleValue();
					double cC = (new Double(generalConstantEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(cA, 0.0, cC, true, false, true);
				}
				if(checkValidNumber(generalCoOfAEditText) && checkValidNumber(generalCoOfBEditText) && checkValidNumber(generalConstantEditText)){
					double cA = (new Double(generalCoOfAEditText.getText().toString())).doubleValue();
					double cB = (new Double(generalCoOfBEditText.getText().toString())).doubleValue();
					double cC = (new Double(generalConstantEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(cA, cB, cC, true, true, true);
				}
				
				if(!checkValidNumber(generalCoOfAEditText) && !checkValidNumber(generalCoOfBEditText) && !checkValidNumber(generalConstantEditText)){
					linearEquation.updateGeneralFormula(0.0, 0.0, 0.0, false, false, false);
					
				}
				
				generalFormulaTextView.setText(linearEquation.generalForm.toCharArray(), 0, linearEquation.generalForm.length());
				clearFields(false, false, true, false);

				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
					
				checkIfGeneralFormValuesReady(s);
			}
		});
		
	
		
		
		// Same body again, attached to the constant field.
		generalConstantEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				
				if(checkValidNumber(generalCoOfAEditText)){
					double cA = (new Double(generalCoOfAEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(cA, 0.0, 0.0, true, false, false);

				}
				if(checkValidNumber(generalCoOfBEditText)){
					double cB = (new Double(generalCoOfBEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(0.0, cB, 0.0, false, true, false);
				}
				if(checkValidNumber(generalConstantEditText)){
					double cC = (new Double(generalConstantEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(0.0, 0.0, cC, false, false, true);
				}
				if(checkValidNumber(generalCoOfAEditText) && checkValidNumber(generalCoOfBEditText)){
					double cA = (new Double(generalCoOfAEditText.getText().toString())).doubleValue();
					double cB = (new Double(generalCoOfBEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(cA, cB, 0.0, true, true, false);
				}
				if(checkValidNumber(generalCoOfBEditText) && checkValidNumber(generalConstantEditText)){
					double cB = (new Double(generalCoOfBEditText.getText().toString())).doubleValue();
					double cC = (new Double(generalConstantEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(0.0, cB, cC, false, true, true);
				}
				if(checkValidNumber(generalCoOfAEditText) && checkValidNumber(generalConstantEditText)){
					double cA = (new Double(generalCoOfAEditText.getText().toString())).doubleValue();
					double cC = (new Double(generalConstantEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(cA, 0.0, cC, true, false, true);
				}
				if(checkValidNumber(generalCoOfAEditText) && checkValidNumber(generalCoOfBEditText) && checkValidNumber(generalConstantEditText)){
					double cA = (new Double(generalCoOfAEditText.getText().toString())).doubleValue();
					double cB = (new Double(generalCoOfBEditText.getText().toString())).doubleValue();
					double cC = (new Double(generalConstantEditText.getText().toString())).doubleValue();
					
					linearEquation.updateGeneralFormula(cA, cB, cC, true, true, true);
				}
				
				if(!checkValidNumber(generalCoOfAEditText) && !checkValidNumber(generalCoOfBEditText) && !checkValidNumber(generalConstantEditText)){
					linearEquation.updateGeneralFormula(0.0, 0.0, 0.0, false, false, false);
					
				}
				
				generalFormulaTextView.setText(linearEquation.generalForm.toCharArray(), 0, linearEquation.generalForm.length());
				clearFields(false, false, true, false);

				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
					
				checkIfGeneralFormValuesReady(s);
			}
		});
		
		
		generalCoOfAButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				

				return false;
			}
		});

		generalCoOfBButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				

				return false;
			}
		});		

		generalConstantButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				

				return false;
			}
		});		
		
		
	}
	
	/**
	 * The distance watchers make no partial model update. onTextChanged only clears the other
	 * sections, and the line is built in afterTextChanged once all four coordinates are present.
	 */
	private void setListenerDistance(){ 
		
		distanceXOf1EditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			
				// Keeps the four distance inputs and clears everything else. Because the rate and
				// buy checks live inside clearFields, distance edits reach those checks too.
				clearFields(false, false, false, true);

				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
					
				// All four coordinates are re-read from their views, so any of the four watchers
				// can trigger the computation.
				checkIfDistanceValuesReady(s);
			}
		});
		
		
		distanceYOf1EditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			
				clearFields(false, false, false, true);

				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
					
				checkIfDistanceValuesReady(s);
			}
		});
		
		
		distanceXOf2EditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			
				clearFields(false, false, false, true);

				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
					
				checkIfDistanceValuesReady(s);
				
			}
		});
		
		
		distanceYOf2EditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			
				clearFields(false, false, false, true);

				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
					
				checkIfDistanceValuesReady(s);
			}
		});
		
		
	}
	
	/**
	 * Builds the whole line from slope and y-intercept and refreshes every output view. It is
	 * skipped when the slope field holds zero, e.g. "0" or "-0.0".
	 */
	private void checkIfSlopeInterceptValuesReady(Editable s){
		// Both values are read again from the views instead of from s, so the slope watcher and
		// the y-intercept watcher can share this method.
		if(checkValidNumber(slopeInterceptSlopeEditText) && checkValidNumber(slopeInterceptYintEditText)){
			// The Double is unboxed for the comparison with the int 0, so "0", "0.0" and "-0" all
			// skip the build. The partial formula written in onTextChanged then stays on screen.
			if(new Double(slopeInterceptSlopeEditText.getText().toString()) != 0){
				// Example: slope "2" and y-intercept "3" lead to editLinearFromSlInt(2.0, 3.0).
				// The lines below then read the model's string fields.
				linearEquation.editLinearFromSlInt(new Double(slopeInterceptSlopeEditText.getText().toString()),(new Double(slopeInterceptYintEditText.getText().toString())));
				// All eight outputs are refreshed, including the distance and midpoint text,
				// because clearFields has just reset the other sections to their templates.
				slopeInterceptFormulaTextView.setText(linearEquation.slopeInterceptForm.toCharArray(), 0, linearEquation.slopeInterceptForm.length());
				pointSlopeFormulaTextView.setText(linearEquation.pointSlopeForm.toCharArray(), 0, linearEquation.pointSlopeForm.length());
				generalFormulaTextView.setText(linearEquation.generalForm.toCharArray(), 0, linearEquation.generalForm.length());
				generalInformationXintTextView.setText(linearEquation.xintS);
				generalInformationYintTextView.setText(linearEquation.yintS);
				generalInformationSlopeTextView.setText(linearEquation.slopeS);
				distanceBetweenTextView.setText(linearEquation.distanceS);	
				midpoint.setText(linearEquation.midpoint);	
			}
		}
	}
	
	/**
	 * Needs slope, x1 and y1 all valid. It is skipped when the slope field holds zero. Note
	 * the argument order here is x1, y1, slope, while updatePointSlopeFormula takes slope first.
	 */
	private void checkIfPointSlopeValuesReady(Editable s){
		
		// All three inputs are read from their views, so it does not matter which of the three
		// watchers called in.
		if(checkValidNumber(pointSLopeSlopeEditText) && checkValidNumber(pointSlopeXOf1EditText) && checkValidNumber(pointSlopeYOf1EditText)){
			if(new Double(pointSLopeSlopeEditText.getText().toString()) != 0){
				// Example: x1 "1", y1 "2" and slope "3" lead to editLinearFromPtSl(1.0, 2.0, 3.0).
				// The partial update in onTextChanged sent the same values as (3.0, 1.0, 2.0,
				// true, true, true).
				linearEquation.editLinearFromPtSl(new Double(pointSlopeXOf1EditText.getText().toString()),(new Double(pointSlopeYOf1EditText.getText().toString())), new Double(pointSLopeSlopeEditText.getText().toString()));
				slopeInterceptFormulaTextView.setText(linearEquation.slopeInterceptForm.toCharArray(), 0, linearEquation.slopeInterceptForm.length());
				pointSlopeFormulaTextView.setText(linearEquation.pointSlopeForm.toCharArray(), 0, linearEquation.pointSlopeForm.length());
				generalFormulaTextView.setText(linearEquation.generalForm.toCharArray(), 0, linearEquation.generalForm.length());
				generalInformationXintTextView.setText(linearEquation.xintS);
				generalInformationYintTextView.setText(linearEquation.yintS);
				generalInformationSlopeTextView.setText(linearEquation.slopeS);
				distanceBetweenTextView.setText(linearEquation.distanceS);	
				midpoint.setText(linearEquation.midpoint);
			}
		}

	}
	
	/**
	 * Needs A, B and the constant all valid. It is skipped when the A field holds zero.
	 * Arguments are passed as A, B, constant.
	 */
	private void checkIfGeneralFormValuesReady(Editable s){
		
		if(checkValidNumber(generalCoOfAEditText) && checkValidNumber(generalCoOfBEditText) && checkValidNumber(generalConstantEditText)){
			if(new Double(generalCoOfAEditText.getText().toString()) != 0){
				// Example: A "2", B "1" and constant "-4" lead to editLinearFromGeneral(2.0, 1.0,
				// -4.0), and the eight views below are refilled from the model.
				linearEquation.editLinearFromGeneral(new Double(generalCoOfAEditText.getText().toString()),(new Double(generalCoOfBEditText.getText().toString())), new Double(generalConstantEditText.getText().toString()));
				slopeInterceptFormulaTextView.setText(linearEquation.slopeInterceptForm.toCharArray(), 0, linearEquation.slopeInterceptForm.length());
				pointSlopeFormulaTextView.setText(linearEquation.pointSlopeForm.toCharArray(), 0, linearEquation.pointSlopeForm.length());
				generalFormulaTextView.setText(linearEquation.generalForm.toCharArray(), 0, linearEquation.generalForm.length());
				generalInformationXintTextView.setText(linearEquation.xintS);
				generalInformationYintTextView.setText(linearEquation.yintS);
				generalInformationSlopeTextView.setText(linearEquation.slopeS);			
				distanceBetweenTextView.setText(linearEquation.distanceS);	
				midpoint.setText(linearEquation.midpoint);
			}
		}

	}

	/**
	 * Needs all four coordinates. It is skipped when the x1 and x2 fields hold the same value,
	 * e.g. "2" and "2.0". Arguments are passed as x1, y1, x2, y2, while the validity test
	 * checks x1, x2, y1, y2.
	 */
	private void checkIfDistanceValuesReady(Editable s){
		
		// Every coordinate is read from its view, so any of the four watchers can call this method
		// with the same effect.
		if(checkValidNumber(distanceXOf1EditText) && checkValidNumber(distanceXOf2EditText) && checkValidNumber(distanceYOf1EditText) && checkValidNumber(distanceYOf2EditText)){
			// Because doubleValue() makes the left side a primitive, the Double on the right is
			// unboxed and the two x values are compared as numbers, not as objects.
			if(new Double(distanceXOf1EditText.getText().toString()).doubleValue() != new Double(distanceXOf2EditText.getText().toString())){
				// Example: the points (1, 2) and (3, 6) lead to editLinearFromTwoP(1.0, 2.0, 3.0,
				// 6.0).
				linearEquation.editLinearFromTwoP(new Double(distanceXOf1EditText.getText().toString()),(new Double(distanceYOf1EditText.getText().toString())), new Double(distanceXOf2EditText.getText().toString()), new Double(distanceYOf2EditText.getText().toString()));
				slopeInterceptFormulaTextView.setText(linearEquation.slopeInterceptForm.toCharArray(), 0, linearEquation.slopeInterceptForm.length());
				pointSlopeFormulaTextView.setText(linearEquation.pointSlopeForm.toCharArray(), 0, linearEquation.pointSlopeForm.length());
				generalFormulaTextView.setText(linearEquation.generalForm.toCharArray(), 0, linearEquation.generalForm.length());
				generalInformationXintTextView.setText(linearEquation.xintS);
				generalInformationYintTextView.setText(linearEquation.yintS);
				generalInformationSlopeTextView.setText(linearEquation.slopeS);	
				distanceBetweenTextView.setText(linearEquation.distanceS);	
				midpoint.setText(linearEquation.midpoint);
			}
		}
	}
	
	
	/**
	 * Only four texts are rejected: empty, "-", "-." and ".". Any other text is reported as valid,
	 * and the callers then parse it with new Double. Each watcher calls this several times per
	 * change, re-reading the field's text every time.
	 */
	private boolean checkValidNumber(EditText t){
		if(t.getText().toString().equals(""))
			return false;
		if(t.getText().toString().equals("-"))
			return false;
		if(t.getText().toString().equals("-."))
			return false;
		if(t.getText().toString().equals("."))
			return false;
		else
			return true;
	}
	
	/**
	 * Resets every section except the one being edited. The first true flag picks the section to
	 * keep. Later flags are ignored because the branches are chained with else-if. Clearing a
	 * non-empty EditText here fires that field's own TextWatcher, whose call to this method
	 * returns at once while clearing is set.
	 */
	private void clearFields(boolean slIntb, boolean ptSlb, boolean gb, boolean distance){	
		// Returning here also skips the rate and buy checks below for nested calls, so those
		// checks run once per outer call.
		if(clearing)
			return;
		clearing = true;
		
		// Each branch clears the other sections' inputs first and resets their labels afterwards.
		// The templates therefore overwrite any formula text that the cleared fields' own watchers
		// just wrote.
		if(slIntb){
			pointSlopeYOf1EditText.getText().clear();
			pointSlopeXOf1EditText.getText().clear();
			pointSLopeSlopeEditText.getText().clear();
			generalCoOfAEditText.getText().clear();
			generalCoOfBEditText.getText().clear();
			generalConstantEditText.getText().clear();
			distanceXOf1EditText.getText().clear();
			distanceYOf1EditText.getText().clear();
			distanceXOf2EditText.getText().clear();
			distanceYOf2EditText.getText().clear();
			
			generalInformationSlopeTextView.setText(R.string.general_inf_slope);
			generalInformationXintTextView.setText(R.string.general_inf_xint);
			generalInformationYintTextView.setText(R.string.general_inf_yint);
			// The distance sentence is reset even while the trial lock is on; the mTrialEnded
			// check just below then replaces it.
			distanceBetweenTextView.setText("Distance between (x1,y1) and (x2,y2) is: ");
			pointSlopeFormulaTextView.setText(R.string.point_slope_form_equation);
			generalFormulaTextView.setText(R.string.general_form_equation);
			
			midpoint.setText("Midpoint (x1,y1) and (x2,y2) is: ");
			
			// With the trial ended, the locked message replaces the distance sentence and the
			// midpoint is blanked, matching what onCreateView shows for a locked view.
			if(linearEquationConfig.mTrialEnded){
				distanceBetweenTextView.setText("Buy pro version to unlock this feature.");
				midpoint.setText("");
				
			}
									
		}
		else if(ptSlb){
			// Same pattern for a point-slope edit: its three inputs and pointSlopeFormulaTextView
			// are left alone.
			slopeInterceptSlopeEditText.getText().clear();
			slopeInterceptYintEditText.getText().clear();
			generalCoOfAEditText.getText().clear();
			generalCoOfBEditText.getText().clear();
			generalConstantEditText.getText().clear();
			distanceXOf1EditText.getText().clear();
			distanceYOf1EditText.getText().clear();
			distanceXOf2EditText.getText().clear();
			distanceYOf2EditText.getText().clear();
			
			generalInformationSlopeTextView.setText(R.string.general_inf_slope);
			generalInformationXintTextView.setText(R.string.general_inf_xint);
			generalInformationYintTextView.setText(R.string.general_inf_yint);
			distanceBetweenTextView.setText("Distance between (x1,y1) and (x2,y2) is: ");
			slopeInterceptFormulaTextView.setText(R.string.slope_intercept_form_equation);
			generalFormulaTextView.setText(R.string.general_form_equation);
			
			midpoint.setText("Midpoint (x1,y1) and (x2,y2) is: ");
			
			if(linearEquationConfig.mTrialEnded){
				distanceBetweenTextView.setText("Buy pro version to unlock this feature.");
				midpoint.setText("");
				
			}
		
		}
		else if(gb){
			// Same pattern for a general-form edit: A, B, the constant and generalFormulaTextView
			// are left alone.
			slopeInterceptSlopeEditText.getText().clear();
			slopeInterceptYintEditText.getText().clear();
			pointSlopeYOf1EditText.getText().clear();
			pointSlopeXOf1EditText.getText().clear();
			pointSLopeSlopeEditText.getText().clear();
			distanceXOf1EditText.getText().clear();
			distanceYOf1EditText.getText().clear();
			distanceXOf2EditText.getText().clear();
			distanceYOf2EditText.getText().clear();
			
			generalInformationSlopeTextView.setText(R.string.general_inf_slope);
			generalInformationXintTextView.setText(R.string.general_inf_xint);
			generalInformationYintTextView.setText(R.string.general_inf_yint);
			distanceBetweenTextView.setText("Distance between (x1,y1) and (x2,y2) is: ");
			slopeInterceptFormulaTextView.setText(R.string.slope_intercept_form_equation);
			pointSlopeFormulaTextView.setText(R.string.point_slope_form_equation);
			
			midpoint.setText("Midpoint (x1,y1) and (x2,y2) is: ");
			
			if(linearEquationConfig.mTrialEnded){
				distanceBetweenTextView.setText("Buy pro version to unlock this feature.");
				midpoint.setText("");
				
			}
		
		}
		else if(distance){
			// For a distance edit all three formula views are reset, since the distance section
			// has no formula view of its own.
			slopeInterceptSlopeEditText.getText().clear();
			slopeInterceptYintEditText.getText().clear();
			pointSlopeYOf1EditText.getText().clear();
			pointSlopeXOf1EditText.getText().clear();
			pointSLopeSlopeEditText.getText().clear();
			generalCoOfAEditText.getText().clear();
			generalCoOfBEditText.getText().clear();
			generalConstantEditText.getText().clear();
			
			generalInformationSlopeTextView.setText(R.string.general_inf_slope);
			generalInformationXintTextView.setText(R.string.general_inf_xint);
			generalInformationYintTextView.setText(R.string.general_inf_yint);
			distanceBetweenTextView.setText("Distance between (x1,y1) and (x2,y2) is: ");
			slopeInterceptFormulaTextView.setText(R.string.slope_intercept_form_equation);
			pointSlopeFormulaTextView.setText(R.string.point_slope_form_equation);
			generalFormulaTextView.setText(R.string.general_form_equation);
			slopeInterceptFormulaTextView.setText(R.string.slope_intercept_form_equation);
			pointSlopeFormulaTextView.setText(R.string.point_slope_form_equation);
			generalFormulaTextView.setText(R.string.general_form_equation);
			
			midpoint.setText("Midpoint (x1,y1) and (x2,y2) is: ");
			
			if(linearEquationConfig.mTrialEnded){
				distanceBetweenTextView.setText("Buy pro version to unlock this feature.");
				midpoint.setText("");
				
			}
		}
		// Reset only after every clear has fired its watchers, so every nested call above saw the
		// flag set.
		clearing = false;
		
		//shows the rate dialog until the user has reviewed
		if(linearEquationConfig.mTimesCalculatedRate >= linearEquationConfig.mThresholdRate && !linearEquationConfig.mReviewed){
			
			// This runs on every keystroke in any section, since every onTextChanged calls
			// clearFields. A RateFragment is shown while the count is at or past the threshold,
			// mReviewed is false and none is showing yet.
			displayRate();	
			
		}
		
		// Once the buy counter reaches its threshold, this runs on every outer call. displayBuyPro
		// tests the same condition again and opens a dialog only when none tagged "BuyPro" is
		// present.
		if(linearEquationConfig.mTimesCalculatedBuy >= linearEquationConfig.mThresholdBuy){
			
			displayBuyPro();
			
		}
		
	}
	
	/**
	 * Static, so it can run without a fragment instance. It wraps the one shared config in a list,
	 * the form saveConfigurations takes.
	 */
	public static void updateCalc(){							//saves/persists values when a new update is made
		
		ArrayList<ConfigurationHubAdapted> list = new ArrayList<ConfigurationHubAdapted>();
		list.add(linearEquationConfig);
		// IOException and JSONException are caught and dropped, so a failed save returns normally
		// and the logging below still runs.
		try {
			configurationHub.saveConfigurations(list);
		} catch (IOException e ) {

		} catch (JSONException e) {

			
		}
		
		Log.d("Values", "Values: total " + linearEquationConfig.mTimesTotalCalculated);
		Log.d("Values", "Values: threshhold " + linearEquationConfig.mTimesCalculatedRate);
		// Reaching the rate threshold here only writes a warning to the log; the dialog itself is
		// opened from clearFields.
		if(linearEquationConfig.mTimesCalculatedRate >= linearEquationConfig.mThresholdRate){
			Log.w("Dialog", "rate");
			
		}
		
	}
	
	/**
	 * Called from clearFields while the rate condition holds. A new RateFragment is built on every
	 * call, but it is shown only when the tag check below passes.
	 */
	public void displayRate(){									//calls the rate dialog with passed in values
		
		FragmentManager fm = this.getFragmentManager();
		RateFragment fragment = new RateFragment();
		// Records this fragment as the dialog's target in the fragment manager; give then hands
		// the dialog the shared config and this fragment directly.
		fragment.setTargetFragment(this, 0);
		fragment.give(linearEquationConfig, this);
		// One at a time: a rotation restores the shown dialog and refills every field.
		if(fm.findFragmentByTag("Hello") == null)
			fragment.show(fm, "Hello");
		
	}
	
	/**
	 * Sets mTrialEnded on the shared config, which clearFields and onCreateView read and the next
	 * onPause writes to file. It also locks the four distance inputs in the current view.
	 */
	public void displayBuyPro(){								//ends the trial and locks the distance feature
		

		// clearFields has already checked this condition, so for that caller the test always
		// passes.
		if(linearEquationConfig.mTimesCalculatedBuy >= linearEquationConfig.mThresholdBuy){
			linearEquationConfig.mTrialEnded = true;
			// setEnabled(false) stops user input and setFocusable(false) keeps the fields from
			// taking focus; onCreateView makes the same eight calls for views inflated later.
			distanceXOf1EditText.setEnabled(false);
			distanceYOf1EditText.setEnabled(false);
			distanceXOf2EditText.setEnabled(false);
			distanceYOf2EditText.setEnabled(false);
			distanceXOf1EditText.setFocusable(false);
			distanceYOf1EditText.setFocusable(false);
			distanceXOf2EditText.setFocusable(false);
			distanceYOf2EditText.setFocusable(false);
			Log.d("Hello", "hello");
			distanceBetweenTextView.setText("Buy pro version to unlock this feature.");
			midpoint.setText("");
			// The dialog gets the shared config and this fragment. The tag lookup keeps a second
			// copy from opening when the next edit reaches this method again.
			BuyProFragment fragment = new BuyProFragment();
			fragment.give(linearEquationConfig, this);
			if(this.getFragmentManager().findFragmentByTag("BuyPro") == null)
				fragment.show(this.getFragmentManager(), "BuyPro");
		}
		
	}
	
}
