/*
 * Runs the camera capture screen. It reads a MobileImagingParms from the launching intent and sets
 * up a CaptureFragment from it. It wires on-screen controls for the shutter, batch mode, finish,
 * camera switching, flash mode, an advanced menu with motion and anti-shake settings, and
 * pre-capture white balance. The fragment drives the screen through callbacks for preview start,
 * rotation, capture state, countdown and picture taking, and the activity responds by setting
 * control visibility in setButtons and turning controls with myRotate animations. Static display
 * flags are set during onCreate and read later by setButtons, setFlashModes and the options menu.
 * Flash choices live in flashModeList, whose order is the index space shared by the popup list,
 * the action bar list and camSwitchFlashIdx.
 */
package com.dranotia.imaging.mobile.capture;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.dranotia.imaging.mobile.activities.FlashModeEnum;
import com.dranotia.imaging.mobile.activities.MobileImagingParms;
import com.dranotia.imaging.mobile.activities.api.CaptureState;
import com.dranotia.imaging.mobile.api.AdvancedImagingActivity;
import com.dranotia.imaging.mobile.capture.fragment.CaptureFragment;
import com.dranotia.imaging.mobile.capture.fragment.CaptureImageListener;
import com.dranotia.imaging.mobile.capture.fragment.CaptureUIListener;
import com.dranotia.imaging.mobile.ui.R;
import com.dranotia.imaging.mobile.whitebalance.LabWheel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements four listeners: the seek bar listener shared by the motion and damping bars, the
 * action bar list navigation used for flash selection in the alternate UI, and the fragment's UI
 * and image callbacks.
 */
public class CaptureActivity extends AdvancedImagingActivity implements 
	OnSeekBarChangeListener, ActionBar.OnNavigationListener, CaptureUIListener,
	CaptureImageListener  
{
    private final static String tag = "CaptureActivity";

    //--------------------------------------------------------------------------  
    // Member Variables
    //--------------------------------------------------------------------------    

    protected CaptureFragment mCapture;
    ImageButton shutterBtn;
    protected TextView promptText;
    TextView countdownView;
    MobileImagingParms _parms;
    protected boolean haveWhitebalanceControls = false;
    ImageButton flashIcon;
    ImageButton advMenuBtn;
    ImageButton motionButton;
    ImageButton antishakeButton;
    LinearLayout advMenuList;
    TextView motionTextView;
    TextView intervalTextView;
    TextView motionBarValueTextView;
    TextView dampBarValueTextView;
    SeekBar motionBar;
    SeekBar dampBar;
    CompoundButton batchCaptureBtn;
    CompoundButton batchCaptureOff;
    CompoundButton batchCaptureOn;
    TextView whiteBalanceText;
    Button whiteBalanceStartBtn;
    Button whiteBalanceSaveBtn;
    Button whiteBalanceResetBtn;
    LabWheel labWheel;
    ImageButton whiteBalanceOff;
    ImageButton whiteBalanceOn;
    View cameraSelectBtn;
    /**
     * Number of counted myRotate animations that have started but not yet ended. It is changed
     * only inside animationCountLock, and when it drops back to zero decrementAnimation may start
     * a catch-up rotation.
     */
    private int animationCount=0;
    protected final Object animationCountLock=new Object();
    private Menu menu;
    ProgressBar progressBar;
    /**
     * Holds the finish button's original label from the first time a count is shown. setButtons
     * then appends " (n)" to that base text, not to a label that already has a suffix: a label L
     * with 3 images becomes "L (3)", not "L (2) (3)".
     */
    private CharSequence finishText=null;
    SharedPreferences preferences;
    /**
     * These static display flags are shared by every instance of this activity. They are
     * reassigned in onCreate, and the white balance flag in setupWhiteBalanceControls. Later,
     * setFlashModes may clear the flash flag and notifyPreviewStarted may clear the camera-select
     * flag.
     */
    protected static boolean userFlashControlEnabled;
    protected static boolean cameraSelectControlEnabled = false; 
    protected static boolean cameraAdvancedMenu = false;
	protected static boolean batchModeControlVisible = false;
	protected static boolean whitebalanceControlVisible = false;
    protected static boolean alternateCaptureUI;
    /**
     * Holds the flash modes the current camera offers, rebuilt by setFlashModes in the fixed order
     * auto, on, off, torch. Positions in the popup list, in the action bar navigation list and in
     * camSwitchFlashIdx all index into this list.
     */
    protected List<FlashItem> flashModeList = new ArrayList<FlashItem>();
    ListView flashList;
    /**
     * Drawable ids read by flashIconFor at fixed indexes: 0 auto, 1 on, 2 off, 3 torch.
     */
    int[] flashArray;
    Button finishBtn;
    /**
     * Set when rotateDisplay starts a rotation and cleared when a counted myRotate animation ends.
     * While it is set, notifyNewRotation and rotateDisplay start nothing new.
     */
    boolean animationRunning=false;
    /**
     * flashSelected becomes true once a row of the popup flash list is picked. From then on
     * setFlashModes reapplies the mode at camSwitchFlashIdx each time it rebuilds the list in the
     * classic UI.
     */
    boolean flashSelected=false;
    int camSwitchFlashIdx=0;
    protected static boolean progressDialogDisabled = false;
    protected boolean captureOnlySet=false;
    protected boolean motionUIshown=false;
    /**
     * currRotation is the latest device rotation passed to notifyNewRotation. newRotation is read
     * from the fragment in notifyPreviewStarted and is the end angle for the flash icon and flash
     * row animations.
     */
    int currRotation=0;
    int newRotation=0;
    /**
     * Main-thread handler that carries the delayed auto-hide runnables and the deferred flash row
     * rotation. removeCallbacks on it cancels a pending hide when a popup is closed early.
     */
    Handler handle =new Handler();
	/**
	 * The angle the controls were last animated to, kept in the range 0 to 270 by normalisation in
	 * notifyNewRotation. It is compared with currRotation to decide whether another rotation is
	 * due.
	 */
	private int uiRotation;
	
	/**
	 * Starts the animation only on a non-null view that is VISIBLE, so hidden or GONE controls are
	 * not rotated.
	 */
	private void rotateIfVisible(View view, Animation animation) {
		if(view != null) {
			if (view.getVisibility() == View.VISIBLE) {
				view.startAnimation(animation);
			}	
		}
	}
    
    /**
     * Auto-hide for the flash popup, posted 5000 ms after it opens; it hides the list and its
     * pointer triangle together.
     */
    Runnable runFlash = new Runnable(){
    		public void run(){
        		flashListTriangle.setVisibility(View.GONE);
            	flashList.setVisibility(View.GONE);
        		}
    		};
    /**
     * Auto-hide for the advanced menu, posted 5000 ms after the menu button opens it.
     */
    Runnable runAdv = new Runnable()
		{
        public void run()
        {
        	advMenuList.setVisibility(View.GONE);
        }
		};
    ImageView flashListTriangle;
    // rotate the rows of the flash list to the current orientation when it pops up
    Runnable animateFlashIcons = new Runnable(){
		public void run() {
			// One animation from currRotation to newRotation, pivoting on each row's centre, is
			// shared by all rows. getChildAt returns only rows that exist at that moment, so null
			// rows are skipped.
			myRotate flipRot = new myRotate(currRotation, newRotation, myRotate.RELATIVE_TO_SELF, 0.5f, myRotate.RELATIVE_TO_SELF, 0.5f, null) ;
        	for(int position = 0; position < flashList.getCount(); position++){
    			RelativeLayout rel =(RelativeLayout) flashList.getChildAt(position);
				if(rel != null){
					rel.startAnimation(flipRot);
				}
        	}
		}
    };
    
    //--------------------------------------------------------------------------
    // Event Methods
    //--------------------------------------------------------------------------    

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
		Log.d(tag,"onCreate()");
        super.onCreate(savedInstanceState);
	
		// fullscreen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		// The intent must carry a MobileImagingParms under "parms". Its boolean properties, which
		// default to false when absent, set the static flags that decide which controls appear.
		Intent intent = this.getIntent();
		_parms = intent.getParcelableExtra("parms");
      	userFlashControlEnabled = _parms.getBooleanProperty ("showControl_flash",false);
      	cameraSelectControlEnabled = _parms.getBooleanProperty ("showControl_cameraSelection",false);
      	cameraAdvancedMenu = _parms.getBooleanProperty  ("showControl_cameraMenu",false);
      	alternateCaptureUI = _parms.getBooleanProperty  ("showAlternateCaptureUI", false);
        
        // id for the layout to use for the capture activity
        int captureActivityLayoutId = R.layout.lxk_mobile_imaging_capture;      // default is in our assets
        // A tuning option may give another layout resource id as a decimal integer string. If it
        // does not parse, the error is logged and the default layout is kept.
        String captureLayout = _parms.getTuningOpt( "captureActivityLayoutId" );
        if( captureLayout != null )
        {
          try
          {
            captureActivityLayoutId = Integer.parseInt(captureLayout);
          }
          catch( NumberFormatException e )
          {
              Log.e(tag,"badly formatted capture layout id " + captureLayout );
          }
        }
        
        this.setContentView(captureActivityLayoutId);

        // set up the capture fragment and initialize it
        mCapture = (CaptureFragment)getSupportFragmentManager().findFragmentById(R.id.lxkCaptureFragment);
        // Without the fragment nothing can be captured, so the activity ends at once with
        // RESULT_CANCELED. captureFinished then returns the launch parms, and the rest of setup is
        // skipped by the return.
        if(mCapture == null)
        {
            Log.e(tag,"No capture fragment in activity layout");
            captureFinished(Activity.RESULT_CANCELED, (ArrayList<MobileImagingParms>)null);
            return;
        }
        
        // initialize it
        mCapture.initializeCaptureControl(this, this, _parms);
        // Diskless mode is switched on only after initializeCaptureControl has handed the fragment
        // its listeners and parms.
        if( _parms.isDisklessModeEnabled() )
        {
            mCapture.enableDisklessMode( api() );
        }
        
        // captureOnly comes from the intent extras directly, not from the parms object.
        captureOnlySet = intent.getBooleanExtra("captureOnly", false);
        
        // The order of this array must match the indexes used in flashIconFor.
        flashArray = new int[] {R.drawable.device_access_flash_automatic,R.drawable.device_access_flash_on,R.drawable.device_access_flash_off,R.drawable.device_access_torch_on};
      	flashList = (ListView)findViewById(R.id.flashList);
      	flashIcon = (ImageButton)findViewById(R.id.flash_icon);
      	flashListTriangle = (ImageView) findViewById(R.id.flashMenuTriangle);
      	motionButton = (ImageButton)findViewById(R.id.motion_button);
      	antishakeButton= (ImageButton)findViewById(R.id.antishake_button);
      	advMenuBtn = (ImageButton)findViewById(R.id.advmenu_button);
      	advMenuList = (LinearLayout)findViewById(R.id.adv_menu_list);

      	// When neither flash control nor the advanced menu is requested, the action bar and both
      	// toolbar buttons are hidden. The null checks let layouts without these buttons work.
      	if( (!userFlashControlEnabled) && (!cameraAdvancedMenu) ) {
      		
        	// hide the ActionBar
      		getSupportActionBar().hide();
        	
      		if(flashIcon != null ) {
      			flashIcon.setVisibility(View.GONE);
      		}
			if(advMenuBtn != null) {
				advMenuBtn.setVisibility(View.GONE);
			}
      	}
      	
        // The classic UI offers flash choices in the on-screen popup list, so the action bar is
        // hidden whenever flash control is on and the alternate UI is off.
        if( (!alternateCaptureUI)&&(userFlashControlEnabled) ){
        	getSupportActionBar().hide();
        }

      	RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.toolbar);
      	// The toolbar disappears only when all four control flags are off.
      	if(!alternateCaptureUI && !userFlashControlEnabled && !cameraSelectControlEnabled && !cameraAdvancedMenu){
      		toolbar.setVisibility(View.GONE);
      	}
	
        setTitle(R.string.capture_title);
        motionBarValueTextView = (TextView) findViewById(R.id.motionBarValue);
        motionTextView = (TextView) findViewById(R.id.motion);
        intervalTextView=(TextView) findViewById(R.id.interval);
        motionBar = (SeekBar) findViewById(R.id.motionBar);
        dampBarValueTextView = (TextView) findViewById(R.id.dampBarValue);
        dampBar = (SeekBar) findViewById(R.id.dampBar);
        countdownView = (TextView) findViewById(R.id.countdownView);

        shutterBtn = (ImageButton)findViewById(R.id.cam_button1);
        // Open popups are closed first by clicking their own toggle buttons, whose handlers hide
        // them and cancel the pending auto-hide. A disabled shutter view then blocks a repeated
        // press before the fragment is asked for a picture.
        shutterBtn.setOnClickListener( new OnClickListener(){

			@Override
			public void onClick(View v)
			{
				if(cameraSelectBtn != null) {
					Log.d(tag, "cameraSelectVis="+cameraSelectBtn.getVisibility());
				}

				if(flashList != null) {
					if(flashList.getVisibility() == View.VISIBLE) 
						flashIcon.performClick();
				}

				if(advMenuList != null) {
					if(advMenuList.getVisibility() == View.VISIBLE)
						advMenuBtn.performClick();
				}
				
	         	if( (v != null) && (v.isEnabled() == false) )
	         	{
	           		// button already pressed; do not allow this press
	           		return;
	         	}

				mCapture.takeAPicture();
			}
        });

        promptText = (TextView) findViewById(R.id.promptText);
        setupWhiteBalanceControls();
        
       	if( userFlashControlEnabled ) {
       		mCapture.setAutoTorchEnabled( false );
       	}

		batchModeControlVisible = _parms.getShowBatchModeControl();
        batchCaptureBtn = (CompoundButton)findViewById(R.id.batch_capture_button);	
        batchCaptureOff = (CompoundButton)findViewById(R.id.batch_icon_off);
        batchCaptureOn = (CompoundButton)findViewById(R.id.batch_icon_on);
        
        // Setup assumes that all three batch views are present whenever batchCaptureBtn is. The
        // off and on buttons are dereferenced inside this block without their own checks.
        if (batchCaptureBtn != null)
        {
	        batchCaptureBtn.setChecked(mCapture.isBatchModeEnabled());
	        
	        // the checkbox no longer functions as a batch mode check box, it's just a button.
	        batchCaptureBtn.setOnCheckedChangeListener(new OnCheckedChangeListener()
	        {
	            @Override
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	            {
	            	if((flashList != null) && (flashList.getVisibility() == View.VISIBLE))
					{
						flashIcon.performClick();
					}
					if((advMenuList != null) && (advMenuList.getVisibility() == View.VISIBLE))
					{
						advMenuBtn.performClick();
					}
					
	                // The new state is the inverse of the fragment's current state, not isChecked.
	                // Each check change therefore flips batch mode exactly once, whatever the
	                // checkbox shows.
	                mCapture.setBatchModeEnabled(!mCapture.isBatchModeEnabled());
	            }
	        });
	        
	        batchCaptureOff.setOnClickListener(new OnClickListener()
        	{
        		public void onClick(View v)
         	    {
					if((flashList != null) && (flashList.getVisibility() == View.VISIBLE))
					{
						flashIcon.performClick();
					}
					if((advMenuList != null) && (advMenuList.getVisibility() == View.VISIBLE))
					{
						advMenuBtn.performClick();
					}
         	    	// The off button clicks the checkbox only while batch mode is on, so repeated
         	    	// presses cannot toggle it back on. The on button below mirrors this.
         	    	if (mCapture.isBatchModeEnabled())
         	    	{
         	    		batchCaptureBtn.performClick(); // turn batch mode OFF
         	    	}
         	    }
        	});
	         
	         batchCaptureOn.setOnClickListener(new OnClickListener()
	         {
	         	public void onClick(View v)
	          	{
	         		if((flashList != null) && (flashList.getVisibility() == View.VISIBLE))
					{
						flashIcon.performClick();
					}
	         		if((advMenuList != null) && (advMenuList.getVisibility() == View.VISIBLE))
					{
						advMenuBtn.performClick();
					}
					if (! mCapture.isBatchModeEnabled())
         	    	{
	         	    	batchCaptureBtn.performClick();  // turn batch mode ON
         	    	}
         	    }
	         });
        }
        
        finishBtn = (Button)findViewById(R.id.finish);
        if (finishBtn != null)
        {    
        	// Finishing returns every image the fragment holds with RESULT_OK. If that list is
        	// empty, captureFinished sets no result and the activity stays open.
        	finishBtn.setOnClickListener(new OnClickListener()
        	{
        	    public void onClick(View v)
        	    {
        	    	if((flashList != null) && (flashList.getVisibility() == View.VISIBLE))
					{
						flashIcon.performClick();
					}
					if((advMenuList != null) && (advMenuList.getVisibility() == View.VISIBLE))
					{
						advMenuBtn.performClick();
					}
        	        // batch mode has ended; return the captured images
        	    	captureFinished( Activity.RESULT_OK, mCapture.getCapturedImages() );
        	    }
        	});
        }
        cameraSelectBtn = findViewById(R.id.cam_switch_icon);
        if(cameraSelectBtn != null)
        {
            cameraSelectBtn.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
					if((advMenuList != null) && (advMenuList.getVisibility() == View.VISIBLE))
					{
						advMenuBtn.performClick();
					}
                	// Only the advanced menu is closed here. After selectCamera(-1), the flash
                	// flag is re-read from parms, because setFlashModes clears it for a camera
                	// with no flash modes. The fragment is then recycled and preview relaunched.
                	mCapture.selectCamera(-1); // switch to the other camera
           			userFlashControlEnabled = _parms.getBooleanProperty("showControl_flash",false);	// may need to re-enable flash
           			mCapture.recycle();	
                	mCapture.launchPreview();
                }
            });
        }
        
		if(advMenuBtn != null) {
			advMenuBtn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					//Collapse the flash bar if it's open
            	    if(flashList.getVisibility() == View.VISIBLE)
            	    {
            	        flashIcon.performClick();
            	    }
                	// Closing the menu cancels the pending runAdv, so an old hide cannot close a
                	// menu that is reopened soon after. Opening posts a fresh hide for 5000 ms
                	// later.
                	if(advMenuList.getVisibility() == View.VISIBLE) {
                		advMenuList.setVisibility(View.GONE);
	            		handle.removeCallbacks(runAdv);
                	}
                	else {       
     	        		advMenuList.setVisibility(View.VISIBLE);
	            		handle.postDelayed(runAdv, 5000);
                	}
				}
			
			});
		}
		
		if(motionButton != null) {
			motionButton.setOnClickListener(new OnClickListener()
			{
			
				@Override
				public void onClick(View v) {
					// Flips the motion controls, then closes the advanced menu directly and
					// cancels its auto-hide.
					updateMotionUI(!motionUIshown);
					advMenuList.setVisibility(View.GONE);
        	        handle.removeCallbacks(runAdv);
					
				}
			
			});
		}

		if(antishakeButton != null) {
			antishakeButton.setOnClickListener(new OnClickListener()
			{
			
				@Override
				public void onClick(View v) {
					// updateShake toggles the fragment's anti-shake and swaps this button's icon
					// to match.
					updateShake();
					advMenuList.setVisibility(View.GONE);
        	        handle.removeCallbacks(runAdv);
					
				}
			
			});
		}
		// Bar progress is raw. The labels show the threshold divided by 1000 and (100 - damping)
		// divided by 10.
		motionBar.setProgress(mCapture.getMotionThreshold());
		dampBar.setProgress(mCapture.getDamping());
		// The threshold label is the raw value divided by 1000; for example, threshold 250 shows
		// "0.2500".
		motionBarValueTextView.setText(String.format("%.4f", mCapture.getMotionThreshold()/1000.0));
		// The damping label is inverted and scaled: damping 40 puts the bar at 40 and the label at
		// (100 - 40) / 10 = "6.0000".
		dampBarValueTextView.setText(String.format("%.4f", (100-mCapture.getDamping())/10.0));
		// Listeners are attached only after the bars are seeded, so the initial setProgress calls
		// do not call back into the fragment's setters.
		dampBar.setOnSeekBarChangeListener(this);
		motionBar.setOnSeekBarChangeListener(this);
		
		// enableMotionUI decides whether the motion controls start visible. updateMotionUI also
		// stores the state in motionUIshown, which the button and menu toggles invert.
		motionUIshown = _parms.getBooleanProperty("enableMotionUI", false);
		updateMotionUI(motionUIshown);
		if(motionUIshown) {
			motionTextView.setVisibility(View.VISIBLE);
		}
		else {
			motionTextView.setVisibility(View.GONE);
		}

        String captureText = _parms.getTuningOpt( "capturePromptText" ); 
        if( captureText != null )
        {
          // The literal "default" leaves the layout's prompt in place; any other value replaces
          // the prompt text as given.
          if( !captureText.equals("default") )
          {
            promptText.setText( captureText );    // captureText "none" results in nothing displayed above capture
          }
        }

        // Force Capture to landscape orientation? This can be set via a tuning option
        String captureOrientation = _parms.getTuningOpt( "forceCaptureOrientation" );
        if( captureOrientation != null )
        {
          // Only "landscape", in any letter case, is acted on, and it stops the fragment from
          // rotating; other values are ignored.
          if( captureOrientation.equalsIgnoreCase("landscape") )
          {
            mCapture.setRotationDisabled( true );
          }
        }
		
        if(flashIcon != null) {
			Log.d(tag, "have flashicon");
			flashIcon.setOnClickListener(new OnClickListener(){
        	public void onClick(View v){
        	    // Uses the same toggle pattern as the advanced menu. Closing cancels runFlash.
        	    // Opening posts runFlash for 5000 ms and animateFlashIcons 1 ms later, so the row
        	    // rotation runs after this handler returns. The advanced menu is closed in both
        	    // cases.
        	    if(flashList.getVisibility() == View.VISIBLE)
        	    {
        	    	flashListTriangle.setVisibility(View.GONE);
					flashList.setVisibility(View.GONE);
					handle.removeCallbacks(runFlash);
        	    }
        	    else
        	    {
        	    	flashListTriangle.setVisibility(View.VISIBLE);
					flashList.setVisibility(View.VISIBLE);
					handle.postDelayed(runFlash, 5000);
					handle.postDelayed(animateFlashIcons, 1);
				}
        	    
        	    if(advMenuList.getVisibility() == View.VISIBLE) {
					advMenuList.setVisibility(View.GONE);
            		handle.removeCallbacks(runAdv);
            	}
        	}
        });
        }
        
        // The listener body dereferences flashList, flashListTriangle and advMenuList without
        // checks, so both popups are expected to exist once either does.
        if((flashList != null) || (advMenuList != null)) {
        	RelativeLayout camCapture = (RelativeLayout)findViewById(R.id.camera_capture);
        	
        	camCapture.setOnTouchListener(new View.OnTouchListener(){

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(flashList.getVisibility() == View.VISIBLE)
					{
						flashListTriangle.setVisibility(View.GONE);
						flashList.setVisibility(View.GONE);
						handle.removeCallbacks(runFlash);
					}
					if(advMenuList.getVisibility() == View.VISIBLE) {
						advMenuList.setVisibility(View.GONE);
            		handle.removeCallbacks(runAdv);
            	}
					// Returning false leaves the touch unconsumed, so other handlers still receive
					// it.
					v.performClick();
					return false;
				}
        	
        	});
        }
		
		// The advanced menu button is hidden unless the menu was requested. Otherwise the
		// anti-shake icon is set from the fragment's state, using the _off drawable while
		// anti-shake is enabled and _on while it is disabled, the same pairing as updateShake.
		if(!cameraAdvancedMenu) {
			if(advMenuBtn != null) {
				advMenuBtn.setVisibility(View.GONE);
			}
		}
		else{
			if(antishakeButton != null) {
				if(mCapture.isAntiShakeEnabled()){
					antishakeButton.setImageResource(R.drawable.antishake_button_off);
				}
				else {
					antishakeButton.setImageResource(R.drawable.antishake_button_on);
				}
			}
		}
	}

    /**
     * Sets control visibility from the static flags and the capture progress. Pass true when the
     * viewfinder is live, and false while a picture is being taken.
     */
    protected void setButtons( boolean viewFinderLive )
    {
        if( viewFinderLive )
        {
          // Once an image exists the batch choice is locked. The finish label gets the count
          // appended and all three batch controls are hidden.
          if( mCapture.getCapturedImageCount( ) > 0 )
          {
            // if we've taken at least 1 image, show the count on the finish button
            Log.d(tag,"setting prompt to count " + mCapture.getCapturedImageCount());
            if (finishText ==null)
            {
                finishText =finishBtn.getText();
            }
            finishBtn.setText(finishText+" ("+ mCapture.getCapturedImageCount()+")");
            promptText.setVisibility( View.GONE );
            if(batchCaptureBtn != null) 
            	batchCaptureBtn.setVisibility(View.GONE);
            batchCaptureOff.setVisibility(View.GONE);
            batchCaptureOn.setVisibility(View.GONE);
          }
          else
          {
              // Before the first image, the batch controls follow batchModeControlVisible. The
              // prompt is hidden either way here, and notifyStateChanged shows it again during
              // capture states.
              if (batchModeControlVisible){
            	  batchCaptureBtn.setVisibility( View.VISIBLE );
              	  batchCaptureOff.setVisibility(View.VISIBLE);
              	  batchCaptureOn.setVisibility(View.VISIBLE);
            	promptText.setVisibility( View.GONE );
            }
            else{
            	batchCaptureBtn.setVisibility(View.GONE);
            	batchCaptureOff.setVisibility(View.GONE);
            	batchCaptureOn.setVisibility(View.GONE);
	            promptText.setVisibility( View.GONE);
            }
          }
          
          if( cameraSelectBtn != null )
          {
        	  if( cameraSelectControlEnabled )
			  {
				  cameraSelectBtn.setVisibility( View.VISIBLE );
			  }
			  else
			  {
				  cameraSelectBtn.setVisibility( View.GONE );
			  }
          }

          if( flashIcon != null )
          {
              // The flash icon uses INVISIBLE rather than GONE, so it keeps its space in the
              // toolbar.
              flashIcon.setVisibility( userFlashControlEnabled ? View.VISIBLE : View.INVISIBLE );
          }
          if( advMenuBtn != null )
          {
              advMenuBtn.setVisibility( cameraAdvancedMenu ? View.VISIBLE : View.GONE );
          }
			// White balance starts in its idle layout, with only the text and the start button
			// shown; save and reset appear after start is pressed.
			if( haveWhitebalanceControls )
			{
				if(whitebalanceControlVisible){
					whiteBalanceText.setVisibility( View.VISIBLE );
					whiteBalanceStartBtn.setVisibility( View.VISIBLE );
					whiteBalanceSaveBtn.setVisibility( View.GONE );
					whiteBalanceResetBtn.setVisibility( View.GONE );
				} else {
					whiteBalanceText.setVisibility( View.GONE );
					whiteBalanceStartBtn.setVisibility( View.GONE );
					whiteBalanceSaveBtn.setVisibility( View.GONE );
					whiteBalanceResetBtn.setVisibility( View.GONE );
				}
			}
        }
        else
        {
			// reset uiRotation when buttons become inactive
			// so that we don't get the same animation starting when next
			// capture begins
        	uiRotation = 0;
			// clearAnimation removes the rotation held by fillAfter before each control is hidden.
			// A control is hidden only if it was visible.
			shutterBtn.clearAnimation();
            shutterBtn.setVisibility( View.INVISIBLE );
            if(batchCaptureBtn != null)
            	batchCaptureBtn.setVisibility( View.GONE );
            batchCaptureOff.setVisibility(View.GONE);
            batchCaptureOn.setVisibility(View.GONE);
            if( cameraSelectBtn != null && cameraSelectBtn.getVisibility() == View.VISIBLE)
            {
				cameraSelectBtn.clearAnimation();
              cameraSelectBtn.setVisibility( View.INVISIBLE );
            }
            if( flashIcon != null && flashIcon.getVisibility() == View.VISIBLE)
            {
              flashIcon.clearAnimation();
              flashIcon.setVisibility( View.INVISIBLE );
            }
			if( advMenuBtn != null  && advMenuBtn.getVisibility() == View.VISIBLE)
            {
              advMenuBtn.clearAnimation();
              advMenuBtn.setVisibility( View.INVISIBLE );
            }

            if(finishBtn != null &&  finishBtn.getVisibility() == View.VISIBLE)
            {
              finishBtn.clearAnimation();
              finishBtn.setVisibility( View.GONE );
            }
            mCapture.removeUIElements(); // UI is hidden; elements like whitebalance should be hidden too
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            default:
                break;
            // Back cancels the capture. captureFinished ignores the list for non-OK codes and
            // returns the launch parms, and returning true stops the default back handling.
            case KeyEvent.KEYCODE_BACK:
                Log.d(tag,"Back pressed; cancelling");
				
                captureFinished( Activity.RESULT_CANCELED, mCapture.getCapturedImages() );
				
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A rotation around a pivot that keeps its end state through fillAfter and runs for 500 ms
     * with accelerate-decelerate easing. By default it reports its start and end to itself so that
     * animationCount stays correct. Passing a non-null listener replaces that bookkeeping, so such
     * animations are not counted.
     */
    private class myRotate extends RotateAnimation implements Animation.AnimationListener
    {
        String rtag="CaptureActivity.myRotate";
        // Set a default duration for the animation
        private static final int DEFAULT_DURATION = 500;
        public myRotate(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue, AnimationListener donotcare)
        {
            super(fromDegrees,toDegrees,pivotXType,pivotXValue,pivotYType,pivotYValue);
            this.setDuration(DEFAULT_DURATION);
            setInterpolator(new AccelerateDecelerateInterpolator());
            setFillAfter(true);
            if (donotcare ==null)
            {
                this.setAnimationListener(this);
            }
            else
            {
                this.setAnimationListener(donotcare);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            // The end of any counted animation clears animationRunning. decrementAnimation then
            // checks, once the last one has ended, whether the device turned further in the
            // meantime.
            animationRunning = false;
            decrementAnimation();
            Log.d(rtag,"***** Animation stopping *****");
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {
        }

        @Override
        public void onAnimationStart(Animation animation)
        {
        	 Log.d(rtag,"----- Animation starting -----     animationRunning=" + animationRunning);
        	 incrementAnimation();
        }
    }

    protected synchronized void incrementAnimation()
    {
        // animationCount is only changed while animationCountLock is held, paired with
        // decrementAnimation.
        synchronized (animationCountLock)
        {
            animationCount++;
        }
    }

    protected synchronized void decrementAnimation()
    {
        synchronized (animationCountLock)
        {
            animationCount--;
            // Example: the controls are animating to 90 when the device reports 180.
            // notifyNewRotation stores currRotation = 180 but starts nothing, because
            // animationRunning is set. When the count reaches 0, uiRotation 90 differs from 180,
            // so notifyNewRotation(90, 180) starts the catch-up turn.
            if( animationCount == 0 )
            {
            	// the last animation has stopped; if we have a new rotation value, apply it now
				if( uiRotation != currRotation )
                {
                  notifyNewRotation( uiRotation, currRotation );
                }
            }
        }
    }

    /**
     * Called as a picture is taken. The batch buttons lose their backgrounds, the prompt switches
     * to small start-aligned text, and setButtons(false) hides the other controls and resets
     * uiRotation.
     */
    @SuppressLint("RtlHardcoded")
	@TargetApi(16)
    @Override
    public void notifyTakingPicture()
    {
        batchCaptureBtn.setBackground(null);
        batchCaptureOff.setBackground(null);
        batchCaptureOn.setBackground(null);

		promptText.setTextSize( 14 );
		promptText.setGravity( Gravity.START );
		promptText.setVisibility( View.VISIBLE );

		setButtons( false );
    }

    /**
     * Rotates each visible control with one of four animations: the shutter; batch off, on and
     * finish; camera select, flash and menu buttons; and flash rows, motion and anti-shake.
     * Nothing starts while animationRunning is set, and flash rows turn only in the classic UI,
     * where the popup list is used.
     */
    protected void rotateDisplay( Animation shutterAnim, Animation batchAnim, Animation buttonAnim, Animation listAnim )
    {
        if (!this.animationRunning)
        {
            rotateIfVisible(shutterBtn, shutterAnim);
			rotateIfVisible(batchCaptureOff, batchAnim);
			rotateIfVisible(batchCaptureOn, batchAnim);
            rotateIfVisible(cameraSelectBtn, buttonAnim);
			rotateIfVisible(flashIcon, buttonAnim);
			rotateIfVisible(advMenuBtn, buttonAnim);

			if(!alternateCaptureUI) {
				for(int position = 0; position < flashList.getCount(); position++){
					RelativeLayout rel =(RelativeLayout) flashList.getChildAt(position);
					if(rel != null){
						rel.startAnimation(listAnim);
					}
				}
			}
			rotateIfVisible(motionButton, listAnim);
			rotateIfVisible(antishakeButton, listAnim);
			rotateIfVisible(finishBtn, batchAnim);
        	// The fragment rotates its own overlay elements alongside. animationRunning is set
        	// last and is cleared again by myRotate.onAnimationEnd.
        	mCapture.rotateUIElements();
			animationRunning = true;
         }
    }

    @Override
    public void notifyNewRotation(int oldRotation, int currRotation){
        // The parameter currRotation shadows the field. The field is updated on every call, even
        // when no animation starts, so that decrementAnimation can catch up later.
        this.currRotation = currRotation;
        if(!animationRunning&&(currRotation!=uiRotation))
        {
			int newRotationDegree = currRotation;
			// Takes the short way across the 0/270 wrap: 270 to 0 animates to 360 (clockwise), and
			// 0 to 270 animates to -90. Other pairs go straight; for example, 90 to 180 animates
			// to 180.
			if( oldRotation == 270 && currRotation == 0 )
			{
				newRotationDegree = 360;	// rotate clockwise instead of counterclockwise
			}
			else if( oldRotation == 0 && currRotation == 270 )
			{
				newRotationDegree = -90;
			}
			Log.d(tag,"ROTATE " + oldRotation + " --> " + newRotationDegree);
			myRotate rotate1 = new myRotate(oldRotation, newRotationDegree, myRotate.RELATIVE_TO_SELF, 0.5f, myRotate.RELATIVE_TO_SELF, 0.5f, null);
			myRotate rotate2 = new myRotate(oldRotation, newRotationDegree, myRotate.RELATIVE_TO_SELF, 0.5f, myRotate.RELATIVE_TO_SELF, 0.5f, null);
			myRotate rotate3 = new myRotate(oldRotation, newRotationDegree, myRotate.RELATIVE_TO_SELF, 0.5f, myRotate.RELATIVE_TO_SELF, 0.5f, null);
			myRotate rotate4 = new myRotate(oldRotation, newRotationDegree, myRotate.RELATIVE_TO_SELF, 0.5f, myRotate.RELATIVE_TO_SELF, 0.5f, null);
			// Store the UI rotation value we are changing to so that we can check
			// with camera rotation and rotate again to compensate, if we get a call
			// to this method while animating
			uiRotation = (newRotationDegree + 360) % 360;
			// uiRotation was normalised just above, so 360 becomes 0 and -90 becomes 270. This
			// keeps it comparable with device values when decrementAnimation compares it with
			// currRotation.
			rotateDisplay(rotate1, rotate2, rotate3, rotate4);
			Log.d(tag,"Setting curr rotation to " + oldRotation);
        }

    }

    /**
     * Each preview start rebuilds the flash choices for the active camera and disables camera
     * switching unless both a front and a rear camera exist. It then refreshes the controls and
     * turns them from the stored currRotation to the fragment's current rotation.
     */
    @Override
    public void notifyPreviewStarted(){

      setFlashModes( mCapture.getSupportedFlashModes() );

      if( !mCapture.hasFrontCamera() || !mCapture.hasRearCamera() )
      {
        Log.d(tag,"Disabling camera select control");
        cameraSelectControlEnabled = false;
      }

      setButtons( true );
      newRotation = mCapture.getCurrentRotation(); // initialize rotation
      notifyNewRotation( currRotation, newRotation );
    }

    @Override
	public boolean notifyPreviewTouched(MotionEvent event)
	{
		// Closes any open popup on a preview touch. The body dereferences both popup views once
		// either exists.
		if( (flashList != null) || (advMenuList != null))
		{
			if(flashList.getVisibility() == View.VISIBLE){
				flashListTriangle.setVisibility(View.GONE);
				flashList.setVisibility(View.GONE);
				handle.removeCallbacks(runFlash);
			}

			if(advMenuList.getVisibility() == View.VISIBLE) {
				advMenuList.setVisibility(View.GONE);
				handle.removeCallbacks(runAdv);
			}
		}
		return false; 	// return false so that mCapture does not take a picture
	}


    /**
     * A negative value hides the countdown and zero shows it blank. Positive values show whole
     * seconds by integer division: 2500 ms shows 2, and 900 ms shows 0.
     */
    @Override
    public void updateCountdownStatus(int msToShutter)
    {
      if( countdownView == null ) return;
      
      if( msToShutter < 0 )
      {
        countdownView.setVisibility( View.GONE );
      }
      else
      {
        countdownView.setVisibility( View.VISIBLE );
        if( msToShutter == 0 )
        {
          countdownView.setText("");        // clear countdown text
        }
        else
        {
          // set the count text
          countdownView.setText( "" + (msToShutter/1000) );
        }
      }
    }

    /**
     * Only the four listed states show a prompt. Any other state hides it and leaves the old text
     * in place, because the text is replaced only when a string was chosen.
     */
    @Override
	public void notifyStateChanged(CaptureState state)
	{
		int visibility = View.GONE;
		String promptTextStr = null;
		if(state == CaptureState.eStateWaitingForFocus)
		{
			promptTextStr = getString(R.string.waiting_for_focus);
			visibility = View.VISIBLE;
		}
		else if(state == CaptureState.eStateTakingPicture)
		{
			promptTextStr = getString(R.string.taking_picture);
			visibility = View.VISIBLE;
		}
		else if(state == CaptureState.eStateStabilizing)
		{
			promptTextStr = getString(R.string.waiting_for_stable);
			visibility = View.VISIBLE;
		}
		else if(state == CaptureState.eStateProcessing)
		{
			promptTextStr = getString(R.string.processing);
			visibility = View.VISIBLE;
		}

		if(promptTextStr != null)
		{
			promptText.setText(promptTextStr);
		}
		promptText.setVisibility( visibility );
	}
    
    /**
     * With RESULT_OK and a non-empty list, one image returns under "parms" and several return
     * under "parmsList". With RESULT_OK and an empty list no result is set and the activity stays
     * open. Any other code returns the launch parms under "parms".
     */
    @Override
    public void captureFinished(int resultCode, ArrayList<MobileImagingParms> parmsList)
    {
    	Log.d(tag, "capture finished");
			if(resultCode==RESULT_OK)
    		{
    			if (parmsList.size()>0){
    				Intent intent = new Intent();
    				if (parmsList.size()>1)
    				{
    					intent.putParcelableArrayListExtra("parmsList", parmsList);
    				}
    				else
    				{
    					intent.putExtra("parms", parmsList.get(0));
    				}
    				this.setResult( resultCode, intent );
    				this.finish();
    			}
    		}
    		else
    		{
    			Intent intent = new Intent();
    			intent.putExtra("parms", _parms);
    			this.setResult( resultCode, intent );
    			this.finish();
    		}

    }
    
    /**
     * Delegates to the fragment. The camera-switch handler calls the fragment's recycle directly
     * before it relaunches preview.
     */
    public void recycle()
    {
        Log.d(tag,"recycle()");
        mCapture.recycle();
    }

    /**
     * Reads the pre-capture white balance flag into the static field and into the fragment. It
     * wires the wheel and buttons only when all five views exist, and haveWhitebalanceControls
     * records that result for setButtons.
     */
    private void setupWhiteBalanceControls()
    {
        // Setup the WhiteBalance feature
        whitebalanceControlVisible = _parms.getBooleanProperty( "showControl_precapWhitebalance", false );
        mCapture.setWhitebalanceEnabled(whitebalanceControlVisible);
        whiteBalanceText = (TextView) findViewById(R.id.whiteBalanceText);
        whiteBalanceStartBtn = (Button) findViewById(R.id.startWhiteBalanceBtn);
        whiteBalanceSaveBtn = (Button) findViewById(R.id.stopWhiteBalanceBtn);
        whiteBalanceResetBtn=(Button) findViewById(R.id.resetWhiteBalanceBtn);
        labWheel = (LabWheel) findViewById(R.id.whiteBalanceWheel);

        haveWhitebalanceControls = ( labWheel != null && whiteBalanceText != null && whiteBalanceStartBtn != null && whiteBalanceResetBtn!=null && whiteBalanceSaveBtn!=null );

        if( haveWhitebalanceControls == false )
        {
          return;
        }
        
        labWheel.setOnTouchListener( whiteBalanceListener );

        if (whiteBalanceStartBtn != null && whiteBalanceSaveBtn!=null && whiteBalanceText!=null)
        {    
        	// Entering adjustment shows the wheel, save and reset, and hides the shutter after
        	// clearing its rotation. Finish and the batch controls are hidden when batch controls
        	// are enabled; otherwise finish is hidden only once an image exists.
        	whiteBalanceStartBtn.setOnClickListener(new OnClickListener()
        	{
        	    public void onClick(View v)
        	    {
        	      labWheel.setVisibility(View.VISIBLE);
        	      whiteBalanceStartBtn.setVisibility(View.GONE);
        	      whiteBalanceSaveBtn.setVisibility(View.VISIBLE);

					if (batchCaptureBtn != null && batchModeControlVisible) {
						batchCaptureBtn.setVisibility(View.GONE);
						batchCaptureOn.setVisibility(View.GONE);
						batchCaptureOff.setVisibility(View.GONE);
						finishBtn.setVisibility(View.GONE);
					} else {
						if (mCapture.getCapturedImageCount() > 0) {
							finishBtn.setVisibility(View.GONE);
						}
					}

        	      whiteBalanceResetBtn.setVisibility(View.VISIBLE);
        	      shutterBtn.setVisibility(View.GONE);
					shutterBtn.clearAnimation();
        	    }
        	});
          whiteBalanceSaveBtn.setOnClickListener(new OnClickListener()
          {
              public void onClick(View v)
              {
                // Leaving adjustment restores the controls. With batch controls enabled, finish
                // shows after the first image and the batch buttons show before it. The shutter
                // returns only while the fragment's auto-trigger is off.
                whiteBalanceSaveBtn.setVisibility(View.GONE);
                whiteBalanceStartBtn.setVisibility(View.VISIBLE);
				if ((batchCaptureBtn!=null)&&(batchModeControlVisible)){
					if (mCapture.getCapturedImageCount() > 0)
						finishBtn.setVisibility(View.VISIBLE);
					else {
						batchCaptureBtn.setVisibility(View.VISIBLE);
						batchCaptureOn.setVisibility(View.VISIBLE);
						batchCaptureOff.setVisibility(View.VISIBLE);
					}
				}
				else{
					if (mCapture.getCapturedImageCount()>0)
						finishBtn.setVisibility(View.VISIBLE);
				}
                whiteBalanceResetBtn.setVisibility(View.GONE);
				//Add snap button only for auto-trigger disabled.
				if (!mCapture.isAutoTriggerEnabled())
					shutterBtn.setVisibility(View.VISIBLE);
				else
					shutterBtn.setVisibility(View.GONE);
                labWheel.setVisibility(View.GONE);
              }
          });
        
        whiteBalanceResetBtn.setOnClickListener(new OnClickListener()
		{
	        public void onClick(View v)
	        {
	        	  // reset the wheel to neutral
	        	  labWheel.setPosition(0,0);
	              labWheel.setCurrentColor(0.0, 0.0);
	              labWheel.invalidate();
	              // The fragment receives the wheel's color after the reset, the same hand-off the
	              // touch listener uses.
	              mCapture.setCurrentColor(labWheel.getCurrentColor());
	        }
		});
        }
    }
    
    /**
     * Moves the wheel marker to touches inside the wheel and sends the resulting color to the
     * fragment. Returning true consumes the gesture, so the following move events keep arriving
     * here.
     */
    private OnTouchListener whiteBalanceListener = new OnTouchListener()
    {
        // The last processed touch point. It is reset to -1 on ACTION_DOWN, so the first sample of
        // a gesture is never skipped as a duplicate.
        protected int lastXtouch;
        protected int lastYtouch;
      public boolean onTouch(View v, MotionEvent me)
      {
        int action = me.getAction();
        // action must contain index of the pointer that caused the
        // action to occur, shifted by the POINTER_ID_SHIFT (8)

        // we are interested in bits 0 -> 7 for the action
        action = (action & MotionEvent.ACTION_MASK);
        // The pointer index is taken from the pointer bits of the action and selects which
        // pointer's coordinates are read below.
        int pointerIndex =
            (me.getAction() & MotionEvent.ACTION_POINTER_ID_MASK)
                >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        switch( action )
        {
          case MotionEvent.ACTION_DOWN:   
            lastXtouch =-1;             
            lastYtouch =-1;
            break;
          case MotionEvent.ACTION_UP:
            break;
        }

            int newXtouch = (int)me.getX(pointerIndex);
            int newYtouch = (int)me.getY(pointerIndex);
            // An event that repeats the last processed point is consumed without any work.
            if( newXtouch==lastXtouch && newYtouch==lastYtouch) 
            {
              return( true );
            }

            lastXtouch = newXtouch;
            lastYtouch = newYtouch;
		
        	LabWheel theLabWheel = (LabWheel)v;
        	
        	// convert touch coordinates through the inverse of the image matrix
        	// so we can compare with the LabWheel image
            int radius;
               
        	Matrix inverse = new Matrix();
            
            Matrix matrix = ((ImageView)theLabWheel).getImageMatrix();
            // Touch coordinates are in view space. Mapping them through the inverse of the image
            // matrix puts them in the wheel image's own pixel space, which the code treats as
            // centred at (radius, radius).
            matrix.invert(inverse);
            
            
            float[] touchPoint = new float[] { me.getX(pointerIndex), me.getY(pointerIndex) };
            inverse.mapPoints(touchPoint);
            int touchX = (int)touchPoint[0];
            int touchY = (int)touchPoint[1];

            radius = (int)(theLabWheel.getRadius());   
            int x = touchX - radius;
            int y = touchY - radius;
            int distance = x*x+y*y;
            // Example with radius 100: a touch that maps to (150, 100) gives x = 50, y = 0 and
            // distance 2500, which is within (100 - 10)^2 = 8100, so it is accepted. A touch at
            // (195, 100) gives 9025 and is ignored. Accepted points therefore lie at least 10
            // pixels inside the radius.
            int radiusSquared =(radius-10)*(radius-10);

          if( distance <= radiusSquared )// allow only clicks within the circle
          {
            labWheel.setPosition(x, y);        
            // The color comes from the position read back from the wheel, halved, with the y sign
            // flipped so that up on screen is positive.
            labWheel.setCurrentColor((labWheel.getXPos())/2.0, (-labWheel.getYPos())/2.0);   
            labWheel.invalidate();
            mCapture.setCurrentColor(labWheel.getCurrentColor());
          }
		
        if (MotionEvent.ACTION_UP == action)
        {
         // Calling performClick on release reports the finished gesture to the view as a click.
         v.performClick();
        }
        return true;
      }
    };
    
    private void setFlashModes(List<String> pList)
    {
      // The list is cleared first, so each preview start, for example after a camera switch,
      // rebuilds it rather than appending duplicates.
      flashModeList.clear();

      boolean torchSupported = false;
      boolean flashonSupported = false;
      boolean flashautoSupported = false;
        // A null list is treated as no flash support at all.
        if( pList == null )
        {
          Log.w(tag,"setFlashModes: null mCamera.getParameters().getSupportedFlashModes()");
        }
        else
        {
          Log.v(tag,"setFlashModes: pList = mCamera.getParameters().getSupportedFlashModes()");
          torchSupported = pList.contains(Parameters.FLASH_MODE_TORCH);
          flashonSupported = pList.contains(Parameters.FLASH_MODE_ON);
          flashautoSupported = pList.contains(Parameters.FLASH_MODE_AUTO);
        }


    	  // With no flash modes, user flash control is switched off and the method returns. In the
    	  // alternate UI the action bar is hidden, or, if the advanced menu is on, it is given a
    	  // navigation list built from the now empty flashModeList. In the classic UI the flash
    	  // icon, the list and the pending auto-hide are removed.
    	  if (!torchSupported && !flashonSupported && !flashautoSupported)
    	  {
    		  // no support for any flash mode
    		  userFlashControlEnabled=false;// ignore any flash setting

    		  if (!cameraAdvancedMenu && alternateCaptureUI)
    		  {
              	getSupportActionBar().hide();
    		  }
    		  else if(cameraAdvancedMenu && alternateCaptureUI)
              {
    			ActionBar actionBar = getSupportActionBar();
                String [] flashValues = populateFlashStringArray();
                FlashAdapter mAdapter = new FlashAdapter(actionBar.getThemedContext(), R.layout.flash_row , flashValues );
                actionBar.setNavigationMode(1);	// list navigation mode
                actionBar.setListNavigationCallbacks(mAdapter,this);
              }
              else {
				  handle.removeCallbacks(runFlash);
				  flashList.setVisibility(View.GONE);
				  flashIcon.clearAnimation();
      			  flashIcon.setVisibility(View.GONE);
				  flashListTriangle.setVisibility(View.GONE);
    		  }

    		return;
    	  }
	
		  // Off is always added, so past the early return the list holds at least two entries and
		  // the size checks below are met. Example: a camera that reports on and torch yields [on,
		  // off, torch], which puts torch at position 2.
		  if( flashautoSupported )
		  {
			FlashItem myFlashItem = new FlashItem(FlashModeEnum.eFLASH_AUTO);
			flashModeList.add( myFlashItem );
		  }
		  if( flashonSupported )
		  {
			FlashItem myFlashItem = new FlashItem(FlashModeEnum.eFLASH_ON);
			flashModeList.add( myFlashItem );
		  }
		  FlashItem myFlashItem = new FlashItem(FlashModeEnum.eFLASH_OFF);
			  flashModeList.add( myFlashItem );
		  if( torchSupported )
		  {
			myFlashItem = new FlashItem(FlashModeEnum.eTORCH_ON);
			flashModeList.add( myFlashItem );
		  }
		  if(flashModeList.size() > 1 &&  userFlashControlEnabled && alternateCaptureUI)
		  {
			getSupportActionBar().show();
		  }
		  if(flashModeList.size() > 1 &&  userFlashControlEnabled && !alternateCaptureUI)
		  {
			// In the classic UI, the flash icon, the menu button and the camera switch turn from
			// currRotation to newRotation with one shared animation before the icon is shown. A
			// mode picked earlier from the popup is reapplied by its index.
			myRotate flipRot = new myRotate(currRotation, newRotation, myRotate.RELATIVE_TO_SELF, 0.5f, myRotate.RELATIVE_TO_SELF, 0.5f, null) ;
			flashIcon.startAnimation(flipRot);
			advMenuBtn.startAnimation(flipRot);
			if(cameraSelectBtn != null)
				cameraSelectBtn.startAnimation(flipRot);
			flashIcon.setVisibility(View.VISIBLE);
      	  if(flashSelected){
      		mCapture.updateFlash(flashModeList.get(camSwitchFlashIdx).mode);
      	  }
		  }
		  if(userFlashControlEnabled && alternateCaptureUI)
		  {
			  // In the alternate UI, flash choices are offered as action bar list navigation, with
			  // the remembered index preselected.
			  ActionBar actionBar = getSupportActionBar();
			  String [] flashValues = populateFlashStringArray();
			  FlashAdapter mAdapter = new FlashAdapter(actionBar.getThemedContext(), R.layout.flash_row , flashValues );
			  actionBar.setNavigationMode(1);	// list navigation mode
			  actionBar.setListNavigationCallbacks(mAdapter,this);
			  actionBar.setSelectedNavigationItem(camSwitchFlashIdx);
		  }
      // get an item description from the list of modes
      if( flashIcon != null )
      {
        if( userFlashControlEnabled && (!alternateCaptureUI) )
        {
          Log.d(tag,"flashicon checking flash list");

        	// Tell the flash mode ImageButton to display the current item
        	// and set up a ListView to select a different flash item
        	
        	// first, set up the list of flash options
          if (!flashModeList.isEmpty())
          {
            Log.d(tag,"flashicon flash list is not empty");
            // convert flash modes to string array for list adapter
            String[] flashItems = new String[flashModeList.size()];
            int i = 0;
            for( FlashItem item : flashModeList )
            {
              flashItems[i] = item.toString();
              i++;
            }

          	// Rows come from flashModeList through FlashAdapter.getCustomView; the string array
          	// only fixes how many rows the adapter reports.
          	FlashAdapter flashModeAdapter = new FlashAdapter( this, R.layout.flash_row, flashItems );
          	flashList.setAdapter( flashModeAdapter );

          	// fetch initial flash item from parms
          	FlashModeEnum currentFlash;
	        // The fragment's initial mode is looked up in flashModeList. If it is found, the list
	        // selection, the fragment's flash and the icon are all set from it; if not, all three
	        // stay as they were.
	        currentFlash=mCapture.getInitialFlash();

        	if( currentFlash != null )
        	{
             int startItem = -1;
          	
             int count=0;
            	Iterator<FlashItem> iterator = flashModeList.iterator();
              while( iterator.hasNext() )
              {
                if( iterator.next().mode == currentFlash )
                  {
                      startItem=count;
                      break;
              	}
                count += 1;
              }
              if(startItem >= 0) {
              	flashList.setSelection(startItem);
            	mCapture.updateFlash(flashModeList.get(startItem).mode);
              	flashIcon.setImageResource(flashIconFor(flashModeList.get(startItem).mode));
              }
          		}
        	
          flashList.setOnItemClickListener( new OnItemClickListener()
		{
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                      // Picking a row records its position for reuse after a camera switch,
                      // cancels the auto-hide, applies the mode, updates the icon and closes the
                      // popup.
                      flashSelected=true;
                      camSwitchFlashIdx = position;
            		  handle.removeCallbacks(runFlash);
                      mCapture.updateFlash(flashModeList.get(position).mode);
                      flashListTriangle.setVisibility(View.GONE);
                      flashList.setVisibility(View.GONE);
                      flashIcon.setImageResource(flashIconFor(flashModeList.get(position).mode));
                    }

		} );
          }
        }
        else
        {
           // Reached when flash control is off or the alternate UI is in use; the flash views and
           // the action bar are all hidden.
           flashList.setVisibility(View.GONE);
           flashListTriangle.setVisibility(View.GONE);
           flashIcon.setVisibility(View.GONE);
           getSupportActionBar().hide();
        }
      }
    }
    
    /**
     * Maps a mode to its drawable in flashArray. Off, and any mode not listed, falls through to
     * index 2.
     */
    private int flashIconFor(FlashModeEnum mode)
    {
    	switch( mode )
    	{
    	  case eFLASH_AUTO: return flashArray[0];
    	  case eFLASH_ON: return flashArray[1];
    	  case eTORCH_ON: return flashArray[3];
    	  default: return flashArray[2];
    	}
    }

    /**
     * Returns the labels in flashModeList order, so positions match those handled by
     * onNavigationItemSelected.
     */
    private String[] populateFlashStringArray()
    {
    	String [] flashItems = new String[flashModeList.size()];
        int i = 0;
        for( FlashItem item : flashModeList )
        {
        	flashItems[i] = item.toString();
            i++;
        }
        return flashItems;
    }
    
	/**
	 * Pairs a flash mode with the label the flash lists show. toString returns that label, which
	 * is what both adapters display.
	 */
	class FlashItem
	{
		String label;
		FlashModeEnum mode;

		// Constructor
		FlashItem(String pTag, FlashModeEnum pMode)
		{
			label = pTag;
			mode = pMode;
		}

		// Given a FlashModeEnum value, set up a flashItem object with a proper display name also,
		// so that the flash menu shows a user-friendly option instead of the enum name.
		FlashItem(FlashModeEnum pMode)
		{
			switch( pMode )
			{
			  case eFLASH_ON:  label = getString( R.string.led_force_flash ); break;
			  case eFLASH_AUTO:  label = getString( R.string.led_auto_flash ); break;
			  case eTORCH_ON: label = getString( R.string.led_force_torch); break;
			  // Off and any mode not listed share the off label.
			  case eFLASH_OFF: 
			  default:
				  label = getString( R.string.led_flash_off); break;
			}
			mode = pMode;
		}

		public String toString()
		{
			return label;
		}
	}
	
	/**
	 * Shows or hides all six motion views together and records the state, so each toggle inverts
	 * motionUIshown.
	 */
	protected void updateMotionUI(boolean show)
	{
		int visibility = (show)?View.VISIBLE:View.GONE;
		
		dampBar.setVisibility(visibility);
		motionBar.setVisibility(visibility);
		motionTextView.setVisibility(visibility);
		motionBarValueTextView.setVisibility(visibility);
		intervalTextView.setVisibility(visibility);
		dampBarValueTextView.setVisibility(visibility);
		
		motionUIshown = show;
	}

	/**
	 * The motion value is scaled by 1000 onto the bar's secondary progress, the same scale as the
	 * threshold: motion 0.25 gives 250, which sits beside a threshold label of "0.2500". The
	 * damping label is overwritten with the reported value as given.
	 */
	@Override
	public void updateMotionStatus(float damping, float interval, float motion) {
		dampBarValueTextView.setText(String.format("%.4f", damping));
		intervalTextView.setText(String.format("%.4f", interval));
		motionBar.setSecondaryProgress((int)(motion * 1000.0f));
		
	}
	
	/**
	 * Toggles the fragment's anti-shake only when the advanced menu is enabled. In the alternate
	 * UI it renames the menu item, so it depends on onCreateOptionsMenu having stored menu first.
	 * In the classic UI it swaps the button icon.
	 */
	void updateShake(){
		
		if(cameraAdvancedMenu )
        {
        	if(alternateCaptureUI)
        	{
        		MenuItem shake = menu.findItem(R.id.menu_cam_antishake);

				mCapture.setAntiShakeEnabled(!mCapture.isAntiShakeEnabled());
				if (mCapture.isAntiShakeEnabled()) {
					shake.setTitle(R.string.cam_antishake);
				} else {
					shake.setTitle(R.string.cam_shake);
				}
				
        	}
        	else
        	{
				mCapture.setAntiShakeEnabled(!mCapture.isAntiShakeEnabled());
				if (mCapture.isAntiShakeEnabled()) 
				{
					antishakeButton.setImageResource(R.drawable.antishake_button_off);
			    } 
				else
				{
					antishakeButton.setImageResource(R.drawable.antishake_button_on);
			    }
        	}
        }
    }

    /**
     * Inflates the camera menu only in the alternate UI, and only when flash control or the
     * advanced menu is on. The motion and anti-shake items are removed when the advanced menu is
     * off. With flash control, the action bar gets the flash list and preselects the fragment's
     * initial mode if that mode is present.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
    	if(mCapture == null) return true;
      	StringBuilder builder = new StringBuilder();
    	builder.append("onCreateOptionsMenu cameraMenu=");
    	if(cameraAdvancedMenu) builder.append("true");
    	else builder.append("false");
   	
    	Log.v(tag, builder.toString());
    	if( ((cameraAdvancedMenu)||(userFlashControlEnabled)) &&(alternateCaptureUI) )
        {
    	    this.menu = menu;
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.camera_controls, menu);

            if(  !cameraAdvancedMenu )
            {
            	menu.removeItem( R.id.menu_cam_antishake );
            	menu.removeItem( R.id.menu_cam_motion_UI );

	        }
            if( (userFlashControlEnabled)&&(alternateCaptureUI) )
			{
				ActionBar actionBar = getSupportActionBar();
				String [] flashValues = populateFlashStringArray();
				FlashAdapter mAdapter = new FlashAdapter(actionBar.getThemedContext(), R.layout.flash_row , flashValues );

  			    actionBar.setNavigationMode(1);	// list navigation mode
				actionBar.setListNavigationCallbacks(mAdapter,this);

                if( mCapture.getInitialFlash() != null )
	        	  {
                    int startItem = -1;
		
                    int i=0;
                    for( FlashItem item : flashModeList )
                    {
                        if( item.mode == mCapture.getInitialFlash()) 
                        {
                            startItem=i;
                            break;
                        }
                		i++;
                    }
				if( startItem >= 0 )
                {
					actionBar.setSelectedNavigationItem(startItem);
                }	   
  	        }
			}

        }

		return true;
    }

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

        Log.v(tag, "onPrepareOptionsMenu");
		return true;

	}

    @Override
    // ActionBar.OnNavigationListener method
    public boolean onNavigationItemSelected(int itemPosition, long itemId)
    {
    	// The position indexes flashModeList because the adapter was built from it in the same
    	// order. The index is kept so the mode can be reapplied after a camera switch.
    	mCapture.updateFlash(flashModeList.get(itemPosition).mode);
    	camSwitchFlashIdx = itemPosition;
    	return true;
    }

	/**
	 * The two menu items toggle the motion controls or anti-shake; every other item goes to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
    {
		int itemId = item.getItemId();
		if (itemId == R.id.menu_cam_motion_UI)
        {
		            updateMotionUI(!motionUIshown);
		            return true;
        }
		else if (itemId == R.id.menu_cam_antishake)
        {
        			updateShake();
		            return true;
        }
		else
        {
		            return super.onOptionsItemSelected(item);
        }
	}

	/**
	 * An ArrayAdapter whose rows are inflated from a layout that a tuning option may replace. The
	 * closed view and the dropdown view use the same row.
	 */
	class FlashAdapter extends ArrayAdapter<String> {

		public FlashAdapter(Context context, int resource, String[] objects) {
			super(context, resource, objects);
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		/**
		 * A new row is inflated on every call and convertView is not reused. The text and icon
		 * come from flashModeList at the same position, so flashModeList must have at least as
		 * many entries as the adapter's array.
		 */
		public View getCustomView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();

			int flashRowLayoutId = R.layout.flash_row;      // default is in our assets
			String flashLayout = _parms.getTuningOpt( "flashRowLayoutId" );
			if( flashLayout != null )
			{
				try
				{
					flashRowLayoutId = Integer.parseInt(flashLayout);
				}
				catch( NumberFormatException e )
				{
					Log.e(tag,"badly formatted flash row layout id " + flashLayout);
				}
			}

			View row = inflater.inflate(flashRowLayoutId, parent, false);
			TextView tv = (TextView) row.findViewById(R.id.flashMode);
			tv.setText(flashModeList.get(position).toString());
			ImageView iv = (ImageView) row.findViewById(R.id.icon);
			iv.setImageResource(flashIconFor(flashModeList.get(position).mode));
			return row;
		}
	}

	/**
	 * Any bar other than motionBar is treated as the damping bar, and changes reach the fragment
	 * on every call, whether or not they come from the user. Example: motion progress 125 shows
	 * "0.1250" and sets threshold 125; damping progress 30 shows "7.0000" and sets damping 30.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(seekBar == motionBar) {
			motionBarValueTextView.setText(String.format("%.4f", progress/1000.0));
			mCapture.setMotionThreshold(progress);
		}
		else {
			//store as a fraction of 10
			dampBarValueTextView.setText(String.format("%.4f", (100-progress)/10.0));
			mCapture.setDamping(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	/**
	 * Every resume runs setButtons(true) again, so control visibility follows the current flags
	 * and image count.
	 */
	@Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onResume()
    {
		super.onResume();

        setButtons(true);			// update the flash button
    }

    @Override
    public void onPause()
    {
        Log.d(tag,"onPause()");
        super.onPause();
      }

    @Override
    public void onStop()
    {
        Log.d(tag,"onStop()");
        super.onStop();
    }

	/**
	 * Prepares the screen for the next shot: it hides the batch and camera-select controls and
	 * shows the finish and shutter buttons before setButtons re-evaluates them.
	 */
	@Override
	public void resetForNextCapture()
	{
		batchCaptureBtn.setVisibility(View.GONE);
		batchCaptureOn.setVisibility(View.GONE);
		batchCaptureOff.setVisibility(View.GONE);
		if(cameraSelectBtn != null)
		{
			cameraSelectBtn.setVisibility(View.GONE);
		}
		if (finishBtn != null)
		{
			finishBtn.setVisibility(View.VISIBLE);
		}
		shutterBtn.setVisibility(View.VISIBLE);
		// setButtons then recomputes visibility from the flags and the image count. The
		// camera-select button ends up following cameraSelectControlEnabled, and the batch buttons
		// stay hidden once an image exists.
		setButtons(true);
	}
}
