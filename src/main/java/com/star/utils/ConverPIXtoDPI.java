/*
 * Converts between px and dp and scales text and view sizes from fixed reference screen sizes,
 * reading the system display metrics. Width scaling uses a 1794 px reference and height scaling
 * uses 1080 px. On devices that isTabletDevice does not accept, the real dimension is capped at
 * the reference, so the factor never exceeds 1. Tablets keep their real size and can scale up. The
 * view methods read the view's current width or height, so they only work after layout has given
 * the view a size; a view measuring zero stays zero. They write the result into its LayoutParams
 * and request a new layout.
 */
package com.star.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;

public class ConverPIXtoDPI
{
	public static final	String Type_int 		= "int";
	public static final String Type_date 		= "date";
	public static final String Type_decimal 	= "decimal";
	public static final String Type_unitdecimal = "unitdecimal";

	/**
	 * Divides by the system density and truncates, e.g. 100 px at density 3.0 gives 33 dp.
	 */
	public static int pxToDp(int px)
	{
	    
	    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
	    int dp = (int) (px / displayMetrics.density);
	    
	    return dp;
	}
	 
	/**
	 * Multiplies by density and truncates, e.g. 10 dp at density 1.5 gives 15 px.
	 */
	public static int dpToPx(int dp)
	{	    
	    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
	    int px = (int) (dp * displayMetrics.density);
	    
	    return px;
	}
	 
	/**
	 * Thresholds are tested from highest to lowest and the first match wins, e.g. density 2.625
	 * returns "xhdpi", and anything below 1.0 returns "ldpi".
	 */
	public static String getDensityName()
	{
	    float density = Resources.getSystem().getDisplayMetrics().density;
	    
	    if (density >= 4.0)
	    {
	        return "xxxhdpi";
	    }
	    if (density >= 3.0)
	    {
	        return "xxhdpi";
	    }
	    if (density >= 2.0)
	    {
	        return "xhdpi";
	    }
	    if (density >= 1.5)
	    {
	        return "hdpi";
	    }
	    if (density >= 1.0)
	    {
	        return "mdpi";
	    }
	    
	    return "ldpi";
	}
	
	public static int getWidthPX()// in Pixels
	{
	    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
	    return displayMetrics.widthPixels;
	}
	 
	public static int getHeightPX()// in Pixels
	{
	    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
	    return displayMetrics.heightPixels;
	}
	 
	/**
	 * A 1080 px wide screen at density 2.625 gives 1080 / 2.625 = 411.4, truncated to 411 dp.
	 */
	public static int getWidthDP()// in DP
	{
	    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
	    return pxToDp(displayMetrics.widthPixels);
	}
	 
	public static int getHeightDP()// in DP
	{
	    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
	    return pxToDp(displayMetrics.heightPixels);
	}
	
	/**
	 * Only returns a size and changes no view. The multiplication comes before the division, so
	 * truncation happens once, e.g. size 40 on a 1080 px phone gives 43200 / 1794 = 24. On a 2160
	 * px phone the width is capped, which gives 40.
	 */
	public static Integer setTextSize(Activity mActivity,int mTextSize)
	{
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int screenWidth = displayMetrics.widthPixels;
		
		// Only non-tablets are capped, so a tablet wider than 1794 px gets a factor above 1 and a
		// larger result.
		if(!isTabletDevice(mActivity))
		{
			if(screenWidth>1794)
			{
				screenWidth = 1794;
			}
		}
		
		return ((mTextSize*screenWidth)/1794);
	}
	
	/**
	 * Only the width is replaced; the view's height parameter is left as it was.
	 */
	public static void setScreenWidth(Activity mActivity,ImageView mImageView)
	{
		int m = mImageView.getWidth();
		
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int screenWidth = displayMetrics.widthPixels;
		
		if(!isTabletDevice(mActivity))
		{
			if(screenWidth>1794)
			{
				screenWidth = 1794;
			}
		}
		
		m = (m*screenWidth)/1794;
		
		LayoutParams mLayoutParams = mImageView.getLayoutParams();
		mLayoutParams.width = m;
		mImageView.requestLayout();
		
	}
	
	/**
	 * Works like setScreenWidth but also returns the new width, e.g. a 300 px view on a 1080 px
	 * wide phone becomes 324000 / 1794 = 180.
	 */
	public static Integer setScreenWidthInt(Activity mActivity,View m)
	{
		int mWidth = m.getWidth();
		
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int screenWidth = displayMetrics.widthPixels;
		
		if(!isTabletDevice(mActivity))
		{
			if(screenWidth>1794)
			{
				screenWidth = 1794;
			}
		}
		
		mWidth = (mWidth*screenWidth)/1794;
		
		LayoutParams mLayoutParams = m.getLayoutParams();
		mLayoutParams.width = mWidth;
		m.requestLayout();
		
		return mWidth;
	}
	
	public static void setScreenWidth(Activity mActivity,View m)
	{
		int mWidth = m.getWidth();
		
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int screenWidth = displayMetrics.widthPixels;
		
		if(!isTabletDevice(mActivity))
		{
			if(screenWidth>1794)
			{
				screenWidth = 1794;
			}
		}
		
		mWidth = (mWidth*screenWidth)/1794;
		
		LayoutParams mLayoutParams = m.getLayoutParams();
		mLayoutParams.width = mWidth;
		m.requestLayout();
	}
	
	/**
	 * The scaled width is written to both dimensions, so the view becomes square whatever its
	 * original height was.
	 */
	public static void setScreenWidthBoth(Activity mActivity,View m)
	{
		int mWidth = m.getWidth();
		
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int screenWidth = displayMetrics.widthPixels;
		
		if(!isTabletDevice(mActivity))
		{
			if(screenWidth>1794)
			{
				screenWidth = 1794;
			}
		}
		
		mWidth = (mWidth*screenWidth)/1794;
		
		LayoutParams mLayoutParams = m.getLayoutParams();
		mLayoutParams.width = mWidth;
		mLayoutParams.height = mWidth;
		m.requestLayout();
	}
	
	/**
	 * Height is scaled against 1080, e.g. a 200 px view on a 720 px tall phone becomes 144000 /
	 * 1080 = 133. On a 2340 px tall phone the height is capped, so the view stays at 200.
	 */
	public static void setScreenHeight(Activity mActivity,View mImageView)
	{
		int m = mImageView.getHeight();
		
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int screenHeight = displayMetrics.heightPixels;
		
		if(!isTabletDevice(mActivity))
		{
			if(screenHeight>1080)
			{
				screenHeight = 1080;
			}
		}
		
		m = (m*screenHeight)/1080;//设置一个基准
		
		LayoutParams mLayoutParams = mImageView.getLayoutParams();
		mLayoutParams.height = m;
		mImageView.requestLayout();
		
	}
	
	/**
	 * The scaled height is written to both dimensions, which makes the view square.
	 */
	public static void setScreenHeight2(Activity mActivity,View mImageView)
	{
		int m = mImageView.getHeight();
		
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int screenHeight = displayMetrics.heightPixels;
		
		if(!isTabletDevice(mActivity))
		{
			if(screenHeight>1080)
			{
				screenHeight = 1080;
			}
		}
		
		m = (m*screenHeight)/1080;//设置一个基准
		
		LayoutParams mLayoutParams = mImageView.getLayoutParams();
		mLayoutParams.height = m;
		mLayoutParams.width = m;
		mImageView.requestLayout();
		
	}
	
	/**
	 * Works like setScreenHeight2 and also logs the input height, the capped screen height and the
	 * result at error level.
	 */
	public static void setScreenHeight3(Activity mActivity,View mImageView)
	{
		int m = mImageView.getHeight();
		
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int screenHeight = displayMetrics.heightPixels;
		
		if(!isTabletDevice(mActivity))
		{
			if(screenHeight>1080)
			{
				screenHeight = 1080;
			}
		}
		
		Log.e("mHeight", "mHeight="+m);
		Log.e("screenHeight", "screenHeight="+screenHeight);
		
		m = (m*screenHeight)/1080;//设置一个基准
		
		LayoutParams mLayoutParams = mImageView.getLayoutParams();
		mLayoutParams.height = m;
		mLayoutParams.width = m;
		
		Log.e("m", "m="+m);
		
		mImageView.requestLayout();
		
	}
	
	/**
	 * Java chooses this overload when the argument's static type is ImageView; it scales the
	 * height the same way as the View version.
	 */
	public static void setScreenHeight(Activity mActivity,ImageView mImageView)
	{
		int m = mImageView.getHeight();
		
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int screenHeight = displayMetrics.heightPixels;
		
		if(!isTabletDevice(mActivity))
		{
			if(screenHeight>1080)
			{
				screenHeight = 1080;
			}
		}
		
		m = (m*screenHeight)/1080;//设置一个基准
		
		LayoutParams mLayoutParams = mImageView.getLayoutParams();
		mLayoutParams.height = m;
		mImageView.requestLayout();
		
	}
	
	/**
	 * Works like setScreenHeight and also returns the new height for callers that lay out other
	 * views from it.
	 */
	public static Integer setScreenHeightInt(Activity mActivity,View mImageView)
	{
		int m = mImageView.getHeight();
		
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int screenHeight = displayMetrics.heightPixels;
		
		if(!isTabletDevice(mActivity))
		{
			if(screenHeight>1080)
			{
				screenHeight = 1080;
			}
		}
		
		m = (m*screenHeight)/1080;//设置一个基准
		
		LayoutParams mLayoutParams = mImageView.getLayoutParams();
		mLayoutParams.height = m;
		mImageView.requestLayout();
		
		return m;
	}
	
	/**
	 * Reads densityDpi from the activity's default display instead of from system resources.
	 */
	public static Integer inches(Activity mActivity)
	{
		WindowManager wm = mActivity.getWindowManager();
		Display display = wm.getDefaultDisplay();
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		
		return displayMetrics.densityDpi;
	}
	
	// Large or xlarge screen with one of the listed densities
	public static boolean isTabletDevice(Activity mActivity)
	{
		// The mask keeps only the size-class bits, so other screenLayout flags do not affect the
		// comparison.
		boolean xlarge = ((mActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((mActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_LARGE);
		boolean isTabletDevice = (xlarge || large);
		
		WindowManager wm = mActivity.getWindowManager();
		Display display = wm.getDefaultDisplay();
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		
		if(isTabletDevice)
		{
			// A large or xlarge screen whose density is not listed, such as DENSITY_420, drops
			// through the switch and returns false.
			if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT) {
		    	return true; 
		    	}
		    switch(displayMetrics.densityDpi)
			{
		    case DisplayMetrics.DENSITY_MEDIUM:
		    	return true;
		    case DisplayMetrics.DENSITY_TV:
		    	return true;
		    case DisplayMetrics.DENSITY_HIGH:
		    	return true;
		    case DisplayMetrics.DENSITY_280:
		    	return true;
		    case DisplayMetrics.DENSITY_XHIGH:
		    	return true;
		    case DisplayMetrics.DENSITY_400:
		    	return true;
		    case DisplayMetrics.DENSITY_XXHIGH:
		    	return true;
		    case DisplayMetrics.DENSITY_560:
		    	return true;
		    case DisplayMetrics.DENSITY_XXXHIGH:
		    	return true;
		    }
		}
		
		// Screens smaller than large always end up here.
		return false;
	}

}
