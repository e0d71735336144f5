/*
 * Runs a two-currency converter whose whole screen is built in code: two display rows, two
 * direction buttons, a chart button, a menu button, a three-column keypad, a side menu that slides
 * in, and a loading overlay on top. Each digit key goes to representar, which builds the typed
 * amount in mostrardec and multiplies it by rupiahdec or dollardec, as chosen by dollarToRupiah.
 * QueryPrefs loads saved rates when the activity is created, and Consulta fetches rates on every
 * resume. Both then rebuild rupiahdec and dollardec from the selected ratio and redraw through
 * pressDollarToRupiah or pressRupiahToDollar, so the rate fields are written from background
 * threads and read on the UI thread. The consent callbacks and onCreate share an AtomicBoolean, so
 * the Mobile Ads SDK is initialized at most once.
 */
package com.prilazo.idrsgd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends Activity {
	private boolean destroyable = false;
	private boolean bannerLoadad = false;
	private boolean consentLoadad = false;

	private AdView adView;

	private boolean cargaDismissed = false;
	/**
	 * Codes for the rate request: Consulta sends monedabaixSOAP as PAIR1 and monedadaltSOAP as
	 * PAIR2.
	 */
	private String monedadaltSOAP = "IDR";
	private String monedabaixSOAP = "SGD";

	/**
	 * Labels shown in taux1 and taux2. Their leading space separates them from the number, and
	 * onCreate also saves both to preferences.
	 */
	private String monedadalt = " RP";
	private String monedabaix = " S$";
	/**
	 * Appended as PAIR2 to the chart data request in ChartRequest.
	 */
	private String chartString = "SGDIDR";
	private TextView tv1;
	private TextView tv2;
	private Activity act;
	/**
	 * Signed distance of the current menu slide. The animation-end listener adds it to the menu's
	 * left margin.
	 */
	float xto;
	
	private ChartRequest chartRequest;

	/**
	 * Fallback rate, used when preferences hold no stored rate. The string form seeds rupiahdec
	 * before any rate is loaded.
	 */
	private String canvi = "0.000082";
	private float canvif = 0.000082f;
	/**
	 * Flips only in onAnimationEnd, so it tells whether the menu has finished sliding open.
	 */
	private boolean menushowed = false;
	/**
	 * deci means the comma has been pressed. conterdeci is the divisor for the next fractional
	 * digit: 10, then 100, and so on.
	 */
	private boolean deci;
	private double conterdeci;
	private boolean dollarToRupiah;
	
    /**
     * Selects realtimerate (true) or ecbrate (false) as ratio. It is saved under "isreal" and read
     * back by QueryPrefs.
     */
    private boolean isreal = true;
    boolean tab;
	/**
	 * mostrardec is the typed amount, sortidadec the converted result and pulsatdec the last digit
	 * pressed. rupiahdec multiplies in the dollarToRupiah direction and dollardec in the other.
	 * auxdec holds one fractional step.
	 */
	BigDecimal mostrardec = new BigDecimal("0.0");
    BigDecimal sortidadec= new BigDecimal("0.0");
    BigDecimal pulsatdec= new BigDecimal("0.0");
    BigDecimal rupiahdec= new BigDecimal(canvi);
    BigDecimal dollardec= new BigDecimal("0.0");
    BigDecimal auxdec= new BigDecimal("0.0");
    BigDecimal uno=new BigDecimal("1.0");

	private RelativeLayout master, menulayout, loaderLayout;
	private ImageView buttonDollarToRupiah, buttonRupiahToDollar;
	private String aux1, aux2;

	private CheckBox checkReal, checkECB;
	int width, height, densityDpi, widthDpi, heightDpi;
	float dens;
	private float ecbrate, realtimerate, ratio;
	/**
	 * Digit presses since the last clear. representar runs only while it is below 17, so at most
	 * 16 digits take effect.
	 */
	private int pressCount;

	private ConsentInformation consentInformation;
	private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

	private TextView taux1,taux2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		final String PREFS_NAME = "MisPreferencias";
		// The cast fails if the application context is not MyApplication. The exception is
		// swallowed so that startup goes on.
		try {
			((MyApplication) getApplicationContext()).setMainActivityInApplication(this);
		}catch (Exception e){}
		// Must run before setContentView, or the window feature request fails.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		act=this;

		// Density times 160. For example, density 2.75 gives 440 dpi.
		densityDpi = (int) (getResources().getDisplayMetrics().density * DisplayMetrics.DENSITY_DEFAULT);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		dens=getResources().getDisplayMetrics().density;
		// Screen width in dp. For example, 1080 px / 2.75 = 392 dp. tab and divisorsize are chosen
		// from this value.
		widthDpi=(int) (width/dens);
		master = new RelativeLayout(this);
		master.setBackgroundResource(R.drawable.bg01);
		menulayout = new RelativeLayout(this);
		menulayout.setBackgroundColor(Color.GREEN);
		loaderLayout = new RelativeLayout(this);
		loaderLayout.setBackgroundColor(Color.RED);

		// The window is laid out fullscreen and the status bar is made translucent or transparent,
		// so content draws under the status bar. That is why statusBarHeight is added to every top
		// offset below.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);

		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		}
		if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
		setWindowFlag(this,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
		getWindow().setStatusBarColor(Color.TRANSPARENT);
				}
		// Taken from the platform dimension and scaled by 0.9. For example, 66 px becomes 59. If
		// the resource is not found, the offset stays 0.
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		int statusBarHeight = 0;
		if (resourceId > 0) {
			statusBarHeight = (int) (getResources()
					.getDimensionPixelSize(resourceId)*0.9);
		}

		
		
	
		tab = false;
		if (widthDpi>580) {
			tab = true;
		}
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("monedadalt", monedadalt);
		editor.putString("monedabaix", monedabaix);
		editor.apply();
		// Set tag for under age of consent. false means users are not under
		// age.
		ConsentRequestParameters params = new ConsentRequestParameters
				.Builder()
				.setTagForUnderAgeOfConsent(false)
				.build();
		consentInformation = UserMessagingPlatform.getConsentInformation(this);
		// Consent info is updated asynchronously. The form is shown only in the callback, and ads
		// are initialized only when canRequestAds() is true.
		consentInformation.requestConsentInfoUpdate(
				this,
				params,
				() -> {
					// Runs only after the consent info update succeeds. The form is shown only if
					// required. Even after a form error, canRequestAds is checked, so consent
					// given earlier still lets ads start.
					UserMessagingPlatform.loadAndShowConsentFormIfRequired(
							MainActivity.this,
							loadAndShowError -> {
								if (loadAndShowError != null) {
									// Consent gathering failed.
									Log.w(
											"ump",
											String.format(
													"%s: %s",
													loadAndShowError.getErrorCode(),
													loadAndShowError.getMessage()));
								}

								// Consent has been gathered.
								if (consentInformation.canRequestAds()) {
									initializeMobileAdsSdk();
								}
							});
				},
				requestConsentError -> {
					// Consent gathering failed.
					Log.w(
							"ump",
							String.format(
									"%s: %s",
									requestConsentError.getErrorCode(),
									requestConsentError.getMessage()));
				});

		// Consent given in an earlier session lets ads start at once, still only once.
		if (consentInformation.canRequestAds() && !isMobileAdsInitializeCalled.getAndSet(true)) {
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {}
			});
		}
		setContentView(master);
		
		master.setPadding(0,0,0,0);
		// Every size is a fraction of the screen height. For a height of 2000 px: margintopcells
		// 300, decimargintopcelles 200 and addsize 140. Tablets use 290 and 210 instead.
		int margintopcells = (int) (height * 0.15);
		int decimargintopcelles = (int) (height * 0.1);
		int addsize=(int)(height*0.07);
		if(tab) {margintopcells = (int) (height * 0.145);
		decimargintopcelles = (int) (height * 0.105);}
		
		// Half the header band. Placing an icon at hbttgrafica minus half its size centres it
		// vertically in the band.
		double hbttgrafica = margintopcells * 0.5;
	
		// Two box backgrounds sit behind the two display rows, at the same vertical offsets as tv1
		// and tv2.
		RelativeLayout mediator = new RelativeLayout(this);
		renderView(master, mediator, R.drawable.caja, width * 0.01, height * 0.01
				+ margintopcells + statusBarHeight, width * 0.98, height * 0.052);
		mediator = new RelativeLayout(this);
		renderView(master, mediator, R.drawable.caja, width * 0.01, height * 0.078
				+ margintopcells + statusBarHeight, width * 0.98, height * 0.052);
		
	
		 buttonDollarToRupiah=new ImageView(this);
		 buttonRupiahToDollar=new ImageView(this);
		ImageView bttgrafica=new ImageView(this);
		Button buttonMenu=new Button(this);
		tv1=new TextView(this);
		tv2=new TextView(this);
		taux1=new TextView(this);
		taux2=new TextView(this);

		// Width left after the chart icon and most of the menu icon, split in two. Each direction
		// button is centred in its half. For example, width 1080, decimargin 200 and addsize 140
		// give (1080-200-133)*0.5 = 373.5.
		double halfFreeWidth=(width-decimargintopcelles-addsize*0.95)*0.5;
		renderView(master, buttonDollarToRupiah, R.drawable.lefton, halfFreeWidth*0.5-margintopcells*.5+width * 0.03+decimargintopcelles, height * 0.005
				+ statusBarHeight, margintopcells * 0.98, margintopcells * 0.98);
		renderView(master, buttonRupiahToDollar, R.drawable.rightoff, halfFreeWidth+halfFreeWidth*0.5-margintopcells*.5
				+ width * 0.01+decimargintopcelles, height * 0.005 + statusBarHeight,
				margintopcells * 0.98, margintopcells * 0.98);
		renderView(master, bttgrafica, R.drawable.btt_grafica_degra, width * 0.02,
				-decimargintopcelles * 0.5 + height * 0.005 + hbttgrafica
						+ statusBarHeight, decimargintopcelles,
				decimargintopcelles);

		renderView(master, buttonMenu, R.drawable.menu_icon_, width -addsize,
				-addsize*0.5 + height * 0.005 + hbttgrafica
						+ statusBarHeight, addsize, addsize);
		
		buttonDollarToRupiah.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pressDollarToRupiah();
			}
		});

		buttonRupiahToDollar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pressRupiahToDollar();
			}
		});
		
		bttgrafica.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				presschart();
			}
		});
		buttonMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				presmenu();
			}
		});
		
		
		// renderTextView first sets the size to 24 sp. The pixel size set just after it replaces
		// that.
		renderTextView(master, tv1,24 , width * 0.0, height * 0.002 + margintopcells + statusBarHeight,
				width * 0.805, height * 0.055);
		int sizeT=width*DisplayMetrics.DENSITY_DEFAULT/densityDpi/16;
		Log.d("enlarge","widthdpi: " + widthDpi+ " width: "+ width + " sizeT: "+sizeT + "densitydpi: " + densityDpi);
		// A larger divisor on wider screens keeps the menu text size (width in dp / divisor) from
		// growing in step with the width.
		int divisorsize=16;
		if(widthDpi>610)divisorsize=18;
		else if(widthDpi>580) divisorsize=17;
		tv1.setTextColor(Color.WHITE);
		tv1.setText("0.0");
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.047));
		tv1.setGravity(Gravity.TOP|Gravity.RIGHT);
		renderTextView(master, tv2, 24, width * 0.0, height * 0.07
				+ margintopcells + statusBarHeight, width * 0.805, height * 0.055);
		tv2.setTextColor(Color.WHITE);
		tv2.setText("0.0");
		tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.047));
		tv2.setGravity(Gravity.TOP|Gravity.RIGHT);
		
		renderTextView(master, taux1, 24, width * 0.788,height * 0.006
				+ margintopcells + statusBarHeight,  width * 0.25, height * 0.055);
		taux1.setTextColor(Color.WHITE);
		tv1.setText(aux1);
		taux1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.041));
		taux1.setGravity(Gravity.LEFT|Gravity.TOP);
		
		renderTextView(master, taux2, 24, width * 0.788,height * 0.074
				+ margintopcells + statusBarHeight,  width * 0.25, height * 0.055);
		taux2.setTextColor(Color.WHITE);
		tv2.setText("11");
		taux2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.041));
		taux2.setGravity(Gravity.LEFT|Gravity.TOP);
		taux2.setSingleLine();
		taux1.setSingleLine();
		
		// Three keys at 0.3166 of the width, plus three left margins of 0.01, add up to 0.9798.
		// That fits the grid's 0.98-wide slot.
		double rsf = 0.3166;
		int keywidth = (int) (width * rsf);
		int keyheight = (int) (height * 0.103);
		if(tab)keyheight = (int) (height * 0.093);
		GridLayout mGrid = new GridLayout(this);
		mGrid.setColumnCount(3);
		Button bts7=new Button(this);
		bts7.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.044));
		bts7.setText(intToStringNoDecimal(7));
		bts7.setTextColor(Color.WHITE);
		Button bts8=new Button(this);
		bts8.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.044));
		bts8.setText(intToStringNoDecimal(8));
		bts8.setTextColor(Color.WHITE);
		Button bts9=new Button(this);
		bts9.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.044));
		bts9.setText(intToStringNoDecimal(9));
		bts9.setTextColor(Color.WHITE);
		Button bts6=new Button(this);
		bts6.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.044));
		bts6.setText(intToStringNoDecimal(6));
		bts6.setTextColor(Color.WHITE);
		Button bts5=new Button(this);
		bts5.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.044));
		bts5.setText(intToStringNoDecimal(5));
		bts5.setTextColor(Color.WHITE);
		Button bts4=new Button(this);
		bts4.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.044));
		bts4.setText(intToStringNoDecimal(4));
		bts4.setTextColor(Color.WHITE);
		Button bts1=new Button(this);
		bts1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.044));
		bts1.setText(intToStringNoDecimal(1));
		bts1.setTextColor(Color.WHITE);
		Button bts2=new Button(this);
		bts2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.044));
		bts2.setText(intToStringNoDecimal(2));
		bts2.setTextColor(Color.WHITE);
		Button bts3=new Button(this);
		bts3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.044));
		bts3.setText(intToStringNoDecimal(3));
		bts3.setTextColor(Color.WHITE);
		Button btsC=new Button(this);
		btsC.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.044));
		btsC.setText("C");
		btsC.setTextColor(Color.WHITE);
		Button btsDecimal=new Button(this);
		btsDecimal.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.044));
		// The key shows a comma whatever the locale, while the display uses the default locale's
		// separators.
		btsDecimal.setText(",");
		btsDecimal.setTextColor(Color.WHITE);
		Button bts0=new Button(this);
		bts0.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height * 0.044));
		bts0.setText(intToStringNoDecimal(0));
		bts0.setTextColor(Color.WHITE);
		
		
		bts3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				presionar3();
			}
		});
		bts2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				presionar2();
			}
		});
		bts1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				presionar1();
			}
		});
		bts6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				presionar6();
			}
		});
		bts5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				presionar5();
			}
		});
		bts4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				presionar4();
			}
		});
		bts9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				presionar9();
			}
		});
		bts8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				presionar8();
			}
		});
		bts7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				presionar7();
			}
		});
		bts0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				presionar0();
			}
		});
		btsDecimal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				presionarcoma();
			}
		});
		btsC.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				presionarc();
			}
		});
		// Number pad, three keys per row
		renderKey(mGrid, bts7, 0, 0, keywidth, keyheight);
		renderKey(mGrid, bts8, 0, 0, keywidth, keyheight);
		renderKey(mGrid, bts9, 0, 0, keywidth, keyheight);
		renderKey(mGrid, bts4, 0, 0, keywidth, keyheight);
		renderKey(mGrid, bts5, 0, 0, keywidth, keyheight);
		renderKey(mGrid, bts6, 0, 0, keywidth, keyheight);
		renderKey(mGrid, bts1, 0, 0, keywidth, keyheight);
		renderKey(mGrid, bts2, 0, 0, keywidth, keyheight);
		renderKey(mGrid, bts3, 0, 0, keywidth, keyheight);
		// The last row is 0, comma, C, because GridLayout fills three columns in the order the
		// keys are added.
		renderKey(mGrid, bts0, 0, 0, keywidth, keyheight);
		renderKey(mGrid, btsDecimal, 0, 0, keywidth, keyheight);
		renderKey(mGrid, btsC, 0, 0, keywidth, keyheight);

		
		
		renderView(master, mGrid, 0, width * 0.01, height * 0.14 + margintopcells + statusBarHeight,
				width * 0.98, LayoutParams.WRAP_CONTENT);
		mGrid.setUseDefaultMargins(false);
		// The menu starts off-screen at minus 0.75 width, is 0.75 width wide and full height.
		// presmenu moves it by xto.
		renderView(master, menulayout,0, -width*0.75, width*0.0, width*0.75, height);
		
		mostrardec = mostrardec.setScale(2, RoundingMode.HALF_UP);
        sortidadec = sortidadec.setScale(2, RoundingMode.HALF_UP);
        pulsatdec = pulsatdec.setScale(2, RoundingMode.HALF_UP);
        rupiahdec = rupiahdec.setScale(2, RoundingMode.HALF_UP);
        auxdec = auxdec.setScale(2, RoundingMode.HALF_UP);
        deci=false;
        conterdeci = 10;
        dollarToRupiah=true;
        aux1=monedabaix;
        pressCount=0;
        aux2=monedadalt;
        tv1.setText("0.0");
        tv2.setText("0.0");
        taux1.setText(aux1);
        taux2.setText(aux2);
        // All three rates start at the fallback. QueryPrefs runs in the background, so the lines
        // below first compute with the defaults, and QueryPrefs later replaces them with the saved
        // values.
        realtimerate=ecbrate=ratio=canvif;
        // Its onPostExecute touches checkReal and checkECB, which are created later in this
        // method. That is only possible because onPostExecute is posted to the main thread, and
        // this method must return first.
        new QueryPrefs().execute();
        
        ratio=ecbrate;
        if(isreal)
        ratio=realtimerate;
        // rupiahdec is 1/ratio and dollardec is its reciprocal, e.g. ratio 0.000082 gives
        // rupiahdec ≈ 12195.121951 and dollardec 0.000082. ratio must be nonzero and finite,
        // because BigDecimal.valueOf rejects the infinite result of 1/0.
        rupiahdec = BigDecimal.valueOf(1/ratio);
        dollardec= uno.divide(rupiahdec,6,RoundingMode.HALF_UP);
        rupiahdec = rupiahdec.setScale(6, RoundingMode.HALF_UP);
        menulayout.setBackgroundColor(Color.BLACK);
        TextView textView1=new TextView(this);
		textView1.setTextColor(Color.WHITE);
		textView1.setText(getString(R.string.more_apps));
		// Screen width in dp. Dividing it by the divisor gives the menu text size in sp.
		int widthInDp=width*DisplayMetrics.DENSITY_DEFAULT/densityDpi;
		renderTextView(menulayout, textView1, widthInDp/(divisorsize-1), width * 0.04, height * 0.175, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		TextView textView2=new TextView(this);
		textView2.setTextColor(Color.WHITE);
		textView2.setText("Information");
		renderTextView(menulayout, textView2, width*DisplayMetrics.DENSITY_DEFAULT/densityDpi/(divisorsize-1), width * 0.04, height * 0.085, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		TextView textView3=new TextView(this);
		textView3.setTextColor(Color.WHITE);
		textView3.setText(getString(R.string.share_apps));
		renderTextView(menulayout, textView3, width*DisplayMetrics.DENSITY_DEFAULT/densityDpi/divisorsize, width * 0.04, height * 0.265, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		TextView textView4=new TextView(this);
		textView4.setTextColor(Color.WHITE);
		textView4.setText(getString(R.string.select_source));
		renderTextView(menulayout, textView4, width*DisplayMetrics.DENSITY_DEFAULT/densityDpi/divisorsize, width * 0.04, height * 0.365, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		  textView2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					launchInfo();
				}
			});
		  textView3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					shareThisApp();
				}
			});
		textView1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				launchMoreApps();
			}
		});
		// An empty listener makes the menu clickable, so taps on it are taken by the menu and do
		// not reach the keypad underneath.
		menulayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		checkReal=new  CheckBox(this);
		checkReal.setText(getString(R.string.realtime));
		checkReal.setTextColor(Color.WHITE);
		checkReal.setTextSize(width*DisplayMetrics.DENSITY_DEFAULT/densityDpi/(divisorsize+3));
		checkECB=new  CheckBox(this);
		checkECB.setText(getString(R.string.last_official));
		checkECB.setTextColor(Color.WHITE);
		checkECB.setTextSize(width*DisplayMetrics.DENSITY_DEFAULT/densityDpi/(divisorsize+3));
		if( android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			CompoundButtonCompat.setButtonTintList(checkECB, ColorStateList.valueOf( Color.WHITE));
			CompoundButtonCompat.setButtonTintList(checkReal, ColorStateList.valueOf( Color.WHITE));
		}else {
			checkECB.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
			checkReal.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
		}
		renderView(menulayout, checkECB, 0, width*0.03, height*0.510, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		renderView(menulayout, checkReal, 0, width*0.03, height*0.430, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Set from the default isreal here. QueryPrefs later sets both boxes from the saved value.
		if(isreal)
			checkReal.setChecked(true);
		else
			checkECB.setChecked(true);
		// The two CheckBoxes are not grouped, so each listener checks itself and unchecks the
		// other to keep exactly one source selected.
		checkReal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				checkReal.setChecked(true);
				checkECB.setChecked(false);
				setSource(true);
			}
		});
		checkECB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				checkECB.setChecked(true);
				checkReal.setChecked(false);
				setSource(false);
			}});
		TextView textResetAds=new  TextView(this);
		textResetAds.setTextColor(Color.WHITE);
		textResetAds.setText("Reset Ads config.");
		renderTextView(menulayout, textResetAds, width*DisplayMetrics.DENSITY_DEFAULT/densityDpi/(divisorsize+1), width * 0.04, height *0.680, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	
		textResetAds.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				resetConsent();
			}
		});

		TextView textPrivacy=new  TextView(this);
		textPrivacy.setTextColor(Color.WHITE);
		textPrivacy.setText("Privacy Policy");
		renderTextView(menulayout, textPrivacy, width*DisplayMetrics.DENSITY_DEFAULT/densityDpi/(divisorsize+2), width * 0.04, height *0.62, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		textPrivacy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				launchPolicy();
			}
		});

		// Resets the value, labels and digit count so the first draw matches the dollarToRupiah
		// direction.
		presionarc();
		// Added last, so the overlay covers every other view until dismissLoaderLayout removes it.
		renderView(master,loaderLayout,0,0,0,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		// The int 0xFF0000 has alpha 0, so this makes the overlay background fully transparent and
		// replaces the red set earlier.
		loaderLayout.setBackgroundColor(0xFF0000);
		ProgressBar spinner=new ProgressBar(this,null,android.R.attr.progressBarStyleSmall);
		renderView(loaderLayout,spinner,0,width*0.25,height*.25,width*0.5,height*0.5);
		// Tints the spinner a light grey with partial alpha.
		spinner.getIndeterminateDrawable().setColorFilter(Color.argb(200,230,230,230), PorterDuff.Mode.SRC_IN);


	}

	public void launchPolicy() {
		Intent i = new Intent(MainActivity.this,
				PolicyActivity.class);
		startActivity(i);
	}
	
	/**
	 * Reads both rates back from preferences, so rates saved by the latest Consulta apply at once.
	 * It saves the choice, rebuilds the multipliers and redraws in the current direction, which
	 * also converts the amount already shown.
	 */
	public void setSource(boolean set){
        isreal=set;
		final String PREFS_NAME = "MisPreferencias";
		  final SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		  ecbrate=settings.getFloat("guardat", canvif);
		  realtimerate=settings.getFloat("realtime", canvif);
		  SharedPreferences.Editor editor = settings.edit();
		  editor.putBoolean("isreal", isreal);
		  editor.apply();
		
		ratio=ecbrate;
		if(isreal)
			ratio=realtimerate;
        // Here dollardec is derived from the already rounded rupiahdec. In onCreate and QueryPrefs
        // it is derived from the unrounded value, so the sixth decimal can differ.
        rupiahdec = BigDecimal.valueOf(1/ratio);
        rupiahdec = rupiahdec.setScale(6, RoundingMode.HALF_UP);
        dollardec= uno.divide(rupiahdec,6, RoundingMode.HALF_UP);
		if(dollarToRupiah)
			pressDollarToRupiah();
		else
			pressRupiahToDollar();
	}
	public void launchInfo(){
		Intent i = new Intent(MainActivity.this,
				InfoActivity.class);
		startActivity(i);
	}
	public void launchMoreApps(){
		Intent i = new Intent(MainActivity.this,
				MoreAppsActivity.class);
		startActivity(i);
	}
	/**
	 * Drawable 0 leaves no background. w and h may be MATCH_PARENT or WRAP_CONTENT.
	 * Only left and top margins position the view, and with a null parent only the layout params
	 * are set.
	 */
	public void renderView(RelativeLayout relativeLayout, View view,
			int resourceDrawable, double margl, double margt, double w, double h) {
		view.setBackgroundResource(resourceDrawable);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				(int)w, (int)h);
		lp.setMargins((int) margl, (int) margt, 0, 0);
	
		view.setLayoutParams(lp);

		if (relativeLayout != null)
			relativeLayout.addView(view);
	}

	/**
	 * margl and margt are not used. Every key gets the same background, a left and top margin of
	 * 0.01 of the screen width, and no right or bottom margin.
	 */
	public void renderKey(GridLayout grid, View view, double margl,
			double margt, double w, double h) {
		view.setBackgroundResource(R.drawable.butonback);
		GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
		lp.width = (int) w;
		lp.height = (int) h;
		lp.setMargins(
				(int) (width * 0.01), (int) (width * 0.01),
				(int) (width * 0.0),
				(int) (w * 0.0));
		view.setLayoutParams(lp);
		if (grid != null)
			grid.addView(view);
	}

	public void renderTextView(RelativeLayout mediator, TextView txtPut,
			int size, double marginl, double margint, double w, double h) {
		// The int overload of setTextSize treats size as sp.
		txtPut.setTextSize(size);
    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)w, (int)h);
        lp.setMargins((int)marginl, (int)margint, 0, 0);
    	txtPut.setLayoutParams(lp);
    	if(mediator!=null)
    	mediator.addView(txtPut);
    }


	/**
	 * Recomputes the result from the amount already typed, so changing direction converts the same
	 * number. For example, 10 × 12195.121951 = 121951.21951, rounded to 121951.22 and shown as
	 * "121,951.22" in an English locale.
	 */
	public void pressDollarToRupiah() {
		dollarToRupiah = true;
		buttonDollarToRupiah.setBackgroundResource(R.drawable.lefton);
		buttonRupiahToDollar.setBackgroundResource(R.drawable.rightoff);
		sortidadec= mostrardec.multiply(rupiahdec);
		mostrardec = mostrardec.setScale(2, RoundingMode.HALF_UP);
		sortidadec= sortidadec.setScale(2, RoundingMode.HALF_UP);
		String aux = doubleToStringNoDecimal(mostrardec);
		mostrardec = mostrardec.setScale(2, RoundingMode.HALF_UP);
		tv1.setText(aux);
		taux1.setText(monedabaix);
		String aux2 = doubleToStringNoDecimal(sortidadec);
		sortidadec = sortidadec.setScale(2, RoundingMode.HALF_UP);
		tv2.setText(aux2);
		taux2.setText(monedadalt);

	}

	public void pressRupiahToDollar() {
		buttonDollarToRupiah.setBackgroundResource(R.drawable.leftoff);
		buttonRupiahToDollar.setBackgroundResource(R.drawable.righton);
		dollarToRupiah = false;
        if(mostrardec==BigDecimal.valueOf(0)) sortidadec=mostrardec;
		else{
			// For example, 100000 × 0.000082 = 8.2. That becomes 8.20 at scale 2 and is shown as
			// "8.2", because the pattern's decimal digits are optional.
			sortidadec= mostrardec.multiply(dollardec);

			mostrardec = mostrardec.setScale(2, RoundingMode.HALF_UP);
			sortidadec= sortidadec.setScale(2, RoundingMode.HALF_UP);
		}
		String aux = doubleToStringNoDecimal(mostrardec);
		tv1.setText(aux);
		taux1.setText(monedadalt);
		String aux2 = doubleToStringNoDecimal(sortidadec);
		tv2.setText(aux2);
		taux2.setText(monedabaix);

	}

	/**
	 * Called after every accepted digit press. It redraws the labels, adds the digit to mostrardec
	 * and recomputes the converted value shown in tv2.
	 */
	public void representar() {
		if (dollarToRupiah) {
			taux1.setText(monedabaix);
			taux2.setText(monedadalt);
		} else {
			taux2.setText(monedabaix);
			taux1.setText(monedadalt);
		}
		String aux;
		if (deci) {
            // Dividing by a power of ten always gives an exact result, so divide without a
            // rounding mode cannot throw here. For example, after 123 and a comma, 4 adds 4/10 to
            // give 123.4, and 5 then adds 5/100 to give 123.45.
            auxdec=pulsatdec.divide(BigDecimal.valueOf(conterdeci));
            mostrardec=mostrardec.add(auxdec);
            conterdeci *= 10;
			// The display pattern keeps at most two decimals, so a third fractional digit changes
			// mostrardec but not what tv1 shows. For example, 1.234 is shown as "1.23".
			aux = doubleToStringNoDecimal(mostrardec);
			sortidadec=mostrardec;
            sortidadec = sortidadec.setScale(2, RoundingMode.HALF_UP);
            tv1.setText(aux);

		} else {
			// Integer entry shifts the amount left by one digit. For example, 12 followed by 3
			// gives 12 × 10 + 3 = 123.
			mostrardec=mostrardec.multiply(BigDecimal.valueOf(10));
		    mostrardec=mostrardec.add(pulsatdec);
			aux = doubleToStringNoDecimal(mostrardec);
			tv1.setText(aux);

		}
		// Direction rule: with dollarToRupiah the input is in monedabaix and is multiplied by
		// rupiahdec; otherwise the input is in monedadalt and is multiplied by dollardec. The
		// result is rounded HALF_UP to 2 places before display.
		if (dollarToRupiah) {
                sortidadec= mostrardec.multiply(rupiahdec);
            sortidadec= sortidadec.setScale(2, RoundingMode.HALF_UP);
            aux = doubleToStringNoDecimal(sortidadec);
			tv2.setText(aux);
		} else {
			sortidadec= mostrardec.multiply(dollardec);
		}
        sortidadec= sortidadec.setScale(2, RoundingMode.HALF_UP);
        aux = doubleToStringNoDecimal(sortidadec);
         tv2.setText(aux);
	}

	/**
	 * Returns to integer entry with a zero amount and result. It does not change the direction or
	 * the rates.
	 */
	public void presionarc() {
		if (dollarToRupiah) {
			taux1.setText(monedabaix);
			taux2.setText(monedadalt);
		} else {
			taux2.setText(monedabaix);
			taux1.setText(monedadalt);
		}
		pressCount=0;
		mostrardec=BigDecimal.valueOf(0.0);
		sortidadec=BigDecimal.valueOf(0.0);
		conterdeci = 10;
		deci = false;
		String aux = doubleToStringNoDecimal(mostrardec);
		tv1.setText(aux);
		tv2.setText(aux);

	}

	/**
	 * Only switches to fractional entry. It does not count towards pressCount and does not redraw.
	 * Pressing it again has no further effect.
	 */
	public void presionarcoma ( ) {
		deci=true;
	}
	
	public void presionar0() {

		pulsatdec=BigDecimal.valueOf(0);
		// The count goes up even when the digit is ignored, so after 16 digits every key press is
		// ignored until C resets the count.
		pressCount++;
		if (pressCount < 17)
			representar();

	}

	public void presionar1() {

		pulsatdec=BigDecimal.valueOf(1.0);
		pressCount++;
		if (pressCount < 17)
			representar();

	}

	public void presionar2() {

		pulsatdec=BigDecimal.valueOf(2.0);
		pressCount++;
		if (pressCount < 17)
			representar();

	}

	public void presionar3() {
		pulsatdec=BigDecimal.valueOf(3.0);
		pressCount++;
		if (pressCount < 17)
			representar();
	}

	public void presionar4() {
		pulsatdec=BigDecimal.valueOf(4.0);
		pressCount++;
		if (pressCount < 17)
			representar();
	}

	public void presionar5() {
		pulsatdec=BigDecimal.valueOf(5.0);
		pressCount++;
		if (pressCount < 17)
			representar();

	}

	public void presionar6() {
		pulsatdec=BigDecimal.valueOf(6.0);
		pressCount++;
		if (pressCount < 17)
			representar();

	}

	public void presionar7() {
		pulsatdec=BigDecimal.valueOf(7.0);
		
		pressCount++;
		if (pressCount < 17)
			representar();

	}

	public void presionar8() {
		pulsatdec=BigDecimal.valueOf(8.0);
		pressCount++;
		if (pressCount < 17)
			representar();

	}

	public void presionar9() {
		pulsatdec=BigDecimal.valueOf(9.0);
		pressCount++;
		if (pressCount < 17)
			representar();

	}

	public void tancar(View v) {
		finish();
	}

	/**
	 * Fetches both rates for the monedabaixSOAP/monedadaltSOAP pair. On success it persists them
	 * and recomputes rupiahdec and dollardec. Those fields are written from the background thread.
	 * It returns "error" when the request fails, and onPostExecute redraws in the current
	 * direction.
	 */
	public class Consulta extends AsyncTask<Void, Void, String> {
		
		@Override
		protected String doInBackground(Void... values) {
			String ret = "error";
			// The system property "currencyws", if set, replaces the default host.
			String urlString = System.getProperty("currencyws", "https://www.currency-rates.example")+"/currencyws/realtimer.php?PAIR1="+monedabaixSOAP+"&PAIR2="+monedadaltSOAP;

			HttpURLConnection urlConnection = null;
			URL url = null;
			try {
				url = new URL(urlString);
				urlConnection = (HttpURLConnection) url.openConnection();

				urlConnection.setRequestMethod("GET");
				urlConnection.setDoInput(true);
				urlConnection.connect();

				InputStream in = urlConnection.getInputStream();
				if (in != null) {
					StringBuilder buffer = new StringBuilder();
					try {
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(in));
						String line;
						// Lines are joined without separators, so the body is read as a single
						// string.
						while ((line = reader.readLine()) != null) {
							buffer.append(line);
						}
						reader.close();
					} finally {
						in.close();
					}
					// If the stream is null, ret stays "error" and the split below leaves the
					// stored rates unchanged.
					ret = buffer.toString();

				}

			} catch (Exception e) {
				e.printStackTrace();
				// On any connection or read failure it returns "error" without touching the stored
				// rates.
				return ret;
			}
			// The body is expected as two numbers joined by "ttt": the first is saved as "guardat"
			// (ecbrate), the second as "realtime". If the second part is missing or a part is not
			// a number, an exception is thrown and caught below, and nothing is stored.
			String[] partes = ret.split("ttt");
			float canvit =0f;
			float realtime=0f;
			try {

                 canvit = Float.valueOf(partes[0]);
                 realtime = Float.valueOf(partes[1]);
                 // Both values are checked for NaN and zero before they are stored.
                 if (!Float.isNaN(canvit) && canvit != 0 && !Float.isNaN(realtime) && realtime != 0) {

					String PREFS_NAME = "MisPreferencias";
					final SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putFloat("guardat",canvit);
					editor.putFloat("realtime",realtime);
					editor.apply();
					realtimerate=realtime;
					ecbrate=canvit;
					ratio=ecbrate;
					if(isreal)
						ratio=realtimerate;
					rupiahdec= BigDecimal.valueOf(1/ratio);
					rupiahdec = rupiahdec.setScale(6, RoundingMode.HALF_UP);
					dollardec = uno.divide(rupiahdec, 6, RoundingMode.HALF_UP);
                 }

            } catch (Exception e) {

			}

			return ret;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after each fetch and redraws in the current direction. It is
			// skipped when the activity is gone or finishing.
			Log.d("charting", "charting postexecutePair result: "+result);

			if(result!="0")
				if (act != null)
					if (!act.isFinishing()) {
						if (dollarToRupiah) {
							pressDollarToRupiah();

						} else {
							pressRupiahToDollar();

						}

					}

		}
	}

	public class ChartRequest extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... values) {
			// Returned if the request fails, in which case nothing is stored.
			String ret = "0";
			String urlString = System.getProperty("currencyws", "https://currency-rates.example")+"/currencyws/fivechartcurrency.php?PAIR1="+"EUR"+"&PAIR2="+chartString;

			HttpURLConnection urlConnection = null;
			URL url = null;
			try {
				url = new URL(urlString);
				urlConnection = (HttpURLConnection) url.openConnection();

				urlConnection.setRequestMethod("GET");
				urlConnection.setDoInput(true);
				urlConnection.connect();

				InputStream in = urlConnection.getInputStream();
				if (in != null) {
					StringBuilder buffer = new StringBuilder();
					try {
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(in));
						String line;
						while ((line = reader.readLine()) != null) {
							buffer.append(line);
						}
						reader.close();
					} finally {
						in.close();
					}
					ret = buffer.toString();

				}

			} catch (Exception e) {
				e.printStackTrace();
				return ret;
			}

			try {

			if (act != null)
				if (!act.isFinishing()) {

					String PREFS_NAME = "MisPreferencias";
					final SharedPreferences settings = getSharedPreferences(
							PREFS_NAME, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					// The raw response body is saved under "last5", replacing the previous one.
					editor.putString("last5", ret);
					editor.apply();
				}
			} catch (Exception e) {

			}

	
			return ret;
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}
	/**
	 * Reads the saved source and rates off the UI thread, then checks the saved source's box and
	 * redraws on the UI thread in the current direction.
	 */
	public class QueryPrefs extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... values) {

				final SharedPreferences settings = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
				 // The current isreal is the default, so with no saved choice the source stays as
				 // it was.
				 isreal = settings.getBoolean("isreal", isreal);
		 		realtimerate=settings.getFloat("realtime", canvif);
				ecbrate=settings.getFloat("guardat", canvif);
				ratio=ecbrate;
				if(isreal)
					ratio=realtimerate;
				rupiahdec= BigDecimal.valueOf(1/ratio);
				dollardec= uno.divide(rupiahdec,6,RoundingMode.HALF_UP);
				rupiahdec = rupiahdec.setScale(6, RoundingMode.HALF_UP);

			return "ok";
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread, so it is safe to update the checkboxes and displays here.
			checkReal.setChecked(isreal);
			checkECB.setChecked(!isreal);
			if (dollarToRupiah) {
				pressDollarToRupiah();

			} else {
				pressRupiahToDollar();

			}

		}
	}

	/**
	 * Below 1,000,000 the result shows up to two decimals; at or above it, none. Grouping and
	 * separators follow the default locale, so 1234.5 is shown as "1,234.5" in English and
	 * "1.234,5" in locales that use a decimal comma.
	 */
	public static String doubleToStringNoDecimal(BigDecimal d) {
		DecimalFormat formatter = (DecimalFormat) NumberFormat
				.getInstance(Locale.getDefault());
		if(d.compareTo(BigDecimal.valueOf(1000000))== -1)
			formatter.applyPattern("#,###.##");
		else formatter.applyPattern("#,###");
		return formatter.format(d);
	}
	/**
	 * Uses the same locale-aware formatter for the key labels, so they match the digits shown in
	 * the display.
	 */
	public static String intToStringNoDecimal(int d) {
		DecimalFormat formatter = (DecimalFormat) NumberFormat
				.getInstance(Locale.getDefault());
		if(d<1000000)
			formatter.applyPattern("#,###.##");
		else formatter.applyPattern("#,###");
		return formatter.format(d);
	}
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}
	public void shareThisApp(){
		Intent share=new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, "Currency Converter Indonesian Rupiah to Singarpure Dollar market://details?id=com.prilazo.idrsgd&source=shareappand or iOS https://itunes.apple.com/app/YOUR_APP_STORE_ID?utm_source=sharemoreapps " );
		share.setType("text/plain");
		startActivity(share);
	}
	public void presschart() {
		Intent chartnew = new Intent(MainActivity.this,NewChart.class);
		startActivity(chartnew);
		
	}
	@Override
	public void onBackPressed() {
		// When the menu is open, Back slides it closed instead of leaving the activity.
		if(menushowed){
			presmenu();
			
		}
		else super.onBackPressed();
		
		
	}
	/**
	 * Opening moves the menu by +0.75 width and closing by −0.75 width. For width 1080, the left
	 * margin goes from −810 to 0 and back.
	 */
	public void presmenu() {
		if(!menushowed){
			xto=width*0.75f;
			Log.d("SD", "menushowed false");
		}
		else {
			xto=-width*0.75f;
			Log.d("SD", "menushowed true");


		}
		TranslateAnimation menuSlide = new TranslateAnimation(0, xto, 0, 0);
		menuSlide.setDuration(300);
		menuSlide.setFillEnabled(true);
		menuSlide.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) menulayout.getLayoutParams();
						lp.topMargin = (int) (lp.topMargin +( width*0.0f));
						// The translation changes only how the view is drawn. Moving the real
						// margin by the same xto when the animation ends keeps the menu where it
						// slid to.
						lp.leftMargin = (int) (lp.leftMargin + (xto));
						menulayout.setLayoutParams(lp);
						menushowed=!menushowed;
			}

		});

		menulayout.startAnimation(menuSlide);
	}
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("percentix","dins onresume");
		// Each resume starts new rate and chart requests. Consulta's result also redraws the
		// converter.
		consulta1=new Consulta();
		consulta1.execute();
		chartRequest=new ChartRequest();
		chartRequest.execute();
	}
	/**
	 * Sets or clears the given flag bits in the window attributes and applies them again.
	 */
	public static void setWindowFlag(Activity activity, final int bits,
                                     boolean on) {
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;

		}
		win.setAttributes(winParams);
	}

    private Consulta consulta1;

    private void initializeMobileAdsSdk() {
		// Only the first caller gets false and goes on. Later calls from onCreate or the consent
		// callback return here.
		if (isMobileAdsInitializeCalled.getAndSet(true)) {
			return;
		}

		// Initialize the Google Mobile Ads SDK.
		MobileAds.initialize(this);
	}
	private void resetConsent(){
		// Opens the privacy options form and closes the menu if it is open. It writes "callable"
		// as false in a separate preference file, "localPreferences".
		UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
		});
		if(menushowed)
			presmenu();
		SharedPreferences prefs = getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
		prefs.edit().putBoolean("callable", false).apply();
	}
	public void setDestroyable(boolean destroyable) {
	}


	public void dismissLoaderLayout() {
	    try {
            // Removes the overlay. Any exception from removeView is swallowed.
            master.removeView(loaderLayout);
        }catch (Exception e){}
	}

	public void destroyBanner() {
		Log.e("adderon", "dins destroybaner act");

	}
}
