/*
 * Runs the main screen: a bottom tab bar that switches between four fragments kept in the fragment
 * manager, an upload button, press-back-twice-to-exit, and two interstitial ad networks.
 * tabClickListener ignores a click on the tab already shown, requires login through CountFormatter
 * for the follow, profile and upload tabs, and then calls showFragment and pressTab. A Facebook
 * and an Appnext interstitial are loaded in onCreate and reloaded after each is closed.
 * showInterstitial tries Facebook first and falls back to Appnext, and finishListener is told
 * whenever either ad closes. shouldShowAd is a simple counter that callers can use to decide when
 * to show an ad.
 */
package com.belrerix.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.CustomApp;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.heloo.video.status.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fragments.FollowFragment;
import fragments.HomeFragment;
import fragments.PopularFragment;
import fragments.ProfileFragment;

import util.CountFormatter;
import util.Logger;

public class Sure extends BaseAct
{

	/**
	 * Tab containers; a click is matched to its tab by comparing view ids.
	 */
	private View homeTab;
	private View popularTab;
	private View profileTab;
	private View followTab;
	private View uploadTab;

	/**
	 * Tags identify each fragment in the fragment manager and are compared with currentTag.
	 */
	private static String homeTag="home_f";
	private static String exploreTag="explore_f";
	private static String profileTag="profile_f";
	private static String followTag="follow_f";

	/**
	 * Tag most recently passed to showFragment. Clicking the tab with this tag again does nothing.
	 */
	private String currentTag;
	private HomeFragment homeFragment;
	private PopularFragment popularFragment;
	private ProfileFragment profileFragment;
	private FollowFragment followFragment;

	private ImageView homeIcon;
	private RoundedImageView profileIcon;
	private ImageView popularIcon;
	private ImageView followIcon;

	private TextView homeLabel;
	private TextView popularLabel;
	private TextView profileLabel;
	private TextView followLabel;

	private InterstitialAd facebookInterstitial;
	private Interstitial appnextInterstitial;
	/**
	 * A single slot set by setFinishListener. It is called when either interstitial is dismissed
	 * or closed.
	 */
	private AdFinishListener finishListener;

	private Toast toast;
	/**
	 * True for two seconds after the first back press; a second press in that window finishes the
	 * activity.
	 */
	private boolean exitPressed=false;

	/**
	 * Number of shouldShowAd calls since the last reset; it returns to 0 each time it reaches 2.
	 */
	public int downloadCounter=0;

	private View.OnClickListener tabClickListener=new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Runs on every tab click, including a repeated click on the current tab and the
			// upload tab.
			CountFormatter.onTabClicked(context());
			if(v.getId()==homeTab.getId())
			{
				if(homeTag.equals(currentTag))
					return;
				showFragment(homeFragment,homeTag);
				pressTab(homeIcon,homeLabel,true);
			}else if(v.getId()==popularTab.getId())
			{
				if(exploreTag.equals(currentTag))
					return;
				showFragment(popularFragment,exploreTag);
				pressTab(popularIcon,popularLabel,true);
			}else if(v.getId()==followTab.getId())
			{
				if(followTag.equals(currentTag))
					return;
				// When requireLogin returns false, pressTab is still called with pressed=false, so
				// the icon bounces but the highlight and the shown fragment stay the same.
				if(CountFormatter.requireLogin(context()))
				{
					showFragment(followFragment,followTag);
					pressTab(followIcon,followLabel,true);
				}else
					pressTab(followIcon,followLabel,false);
			}else if(v.getId()==profileTab.getId())
			{
				if(profileTag.equals(currentTag))
					return;
				if(CountFormatter.requireLogin(context()))
				{
					Bundle args=new Bundle();
					// The profile fragment gets a new arguments bundle each time it is opened from
					// this tab.
					args.putBoolean("from_bottom_tab",true);
					profileFragment.setArguments(args);
					showFragment(profileFragment,profileTag);
					pressTab(profileIcon,profileLabel,true);
				}else
					pressTab(profileIcon,profileLabel,false);
			}else if(v.getId()==uploadTab.getId())
			{
				// Upload opens a separate activity and changes neither the highlighted tab nor
				// currentTag.
				if(CountFormatter.requireLogin(context()))
				{
					startActivity(new Intent(context(),UploadVideoActivity.class));
					overridePendingTransition(R.anim.bottom_up,R.anim.nothing);
				}
			}
		}
	};

	@Override
	public void onBackPressed()
	{
		if(exitPressed)
		{
			if(toast!=null)
				toast.cancel();
			finish();
			return;
		}

		exitPressed=true;
		toast=Toast.makeText(this,"Tap again to exit",Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER,0,0);

		toast.show();

		// Resets the flag after 2000 ms. For example, presses at 0 s and 1.5 s exit, while presses
		// at 0 s and 2.5 s only show the toast again.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				exitPressed=false;
			}
		},2000);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sure_main);

		homeTab=findView(R.id.layoutTabHome);
		popularTab=findView(R.id.layoutTabPopular);
		profileTab=findView(R.id.layoutTabProfile);
		followTab=findView(R.id.layoutTabFollow);
		uploadTab=findView(R.id.layoutTabUpload);

		homeIcon=findView(R.id.imgTabHome);
		popularIcon=findView(R.id.imgTabPopular);
		profileIcon=findView(R.id.imgTabProfile);
		followIcon=findView(R.id.imgTabFollow);

		homeLabel=findView(R.id.txtTabHome);
		popularLabel=findView(R.id.txtTabSearch);
		profileLabel=findView(R.id.txtTabProfile);
		followLabel=findView(R.id.txtTabFollow);

		homeTab.setOnClickListener(tabClickListener);
		popularTab.setOnClickListener(tabClickListener);
		profileTab.setOnClickListener(tabClickListener);
		followTab.setOnClickListener(tabClickListener);
		uploadTab.setOnClickListener(tabClickListener);

		// CountFormatter is set up before any fragment is created or shown.
		CountFormatter.setup(context());
		CountFormatter.setupExtras(context());

		homeFragment=new HomeFragment();
		Bundle args=new Bundle();
		homeFragment.setArguments(args);

		popularFragment=new PopularFragment();
		profileFragment=new ProfileFragment();
		followFragment=new FollowFragment();

		// The home tab is highlighted directly, without the press animation.
		showFragment(homeFragment,homeTag);
		highlightTab(homeIcon,homeLabel);

		loadFacebookAd();
		loadAppnextAd();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		CountFormatter.counter=0;
		if(facebookInterstitial!=null)
			facebookInterstitial.destroy();
		if(appnextInterstitial!=null)
			appnextInterstitial.destroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		try
		{
			// Refreshes the profile tab icon on each resume. When logged in, the user's image is
			// loaded and padding and a border are added once it succeeds; if there is no current
			// user, the icon is left as it is. When logged out, the icon returns to the default
			// drawable with no padding or border.
			if(CustomApp.getInstance().getPrefs().isLoggedIn())
			{
				if(CountFormatter.getCurrentUser()==null)
					return;
				Picasso.with(context()).load(CountFormatter.getCurrentUser().profileImage)
						.fit()
						.placeholder(R.drawable.ic_tab_profile)
						.into(profileIcon,new Callback()
				{
					@Override
					public void onSuccess()
					{
						int imgPadding=CountFormatter.dpToPx(2,context());
						profileIcon.setPadding(imgPadding,imgPadding,imgPadding,imgPadding);
						profileIcon.setBorderWidth((float)CountFormatter.dpToPx(1,context()));
					}

					@Override
					public void onError()
					{
					}
				});
			}else
			{
				profileIcon.setPadding(0,0,0,0);
				profileIcon.setBorderWidth(0.0F);
				profileIcon.setImageResource(R.drawable.ic_tab_profile);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Called from onCreate, after an ad is dismissed, and whenever showInterstitial finds no
	 * usable ad.
	 */
	private void loadFacebookAd()
	{
		// The ad it replaces is released first.
		if(facebookInterstitial!=null)
			facebookInterstitial.destroy();
		facebookInterstitial=new InterstitialAd(context(),getString(R.string.facebook_interstitial_mainactivity));

		facebookInterstitial.setAdListener(new AbstractAdListener()
		{
			@Override
			public void onAdLoaded(Ad ad)
			{
				super.onAdLoaded(ad);
				Logger.log("MyAds","Ads Loaded Sure");
			}

			@Override
			public void onError(Ad ad, AdError adError)
			{
				super.onError(ad,adError);
				Logger.log("MyAds","Error Sure : "+adError.getErrorMessage());
			}

			@Override
			public void onInterstitialDismissed(Ad ad)
			{
				super.onInterstitialDismissed(ad);
				Logger.log("MyAds","Ads Dismissed Sure");
				if(finishListener!=null)
					finishListener.onAdFinished();
				// A new ad is requested right after dismissal, so a later showInterstitial can
				// find a loaded one.
				loadFacebookAd();
			}
		});
		facebookInterstitial.loadAd();
	}

	private void loadAppnextAd()
	{
		if(appnextInterstitial!=null)
			appnextInterstitial.destroy();
		appnextInterstitial=new Interstitial(this,getString(R.string.appnext_native_list));
		appnextInterstitial.loadAd();

		appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded()
		{
			@Override
			public void adLoaded(String placementID,AppnextAdCreativeType appnextAdCreativeType)
			{
				Logger.log("MyInterstitial","Loaded");
			}
		});
		appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened()
		{
			@Override
			public void adOpened()
			{
				Logger.log("MyInterstitial","Open");
			}
		});
		appnextInterstitial.setOnAdClickedCallback(new OnAdClicked()
		{
			@Override
			public void adClicked()
			{
				Logger.log("MyInterstitial","clicked");
			}
		});
		appnextInterstitial.setOnAdClosedCallback(new OnAdClosed()
		{
			@Override
			public void onAdClosed()
			{
				Logger.log("MyInterstitial","close");
				if(finishListener!=null)
					finishListener.onAdFinished();
				// A new Interstitial replaces the closed one, which is released, with the same
				// callbacks attached.
				loadAppnextAd();
			}
		});
		appnextInterstitial.setOnAdErrorCallback(new OnAdError()
		{
			@Override
			public void adError(String error)
			{
				Logger.log("MyInterstitial","Error : "+error);
			}
		});
	}

	/**
	 * Returns true only when an ad is actually shown. If the Facebook ad is missing, still loading
	 * or invalidated, a new one is requested and Appnext is tried instead. For example, with
	 * Facebook still loading and Appnext loaded, the Appnext ad is shown and true is returned; if
	 * neither is ready, both are reloaded and false is returned.
	 */
	public boolean showInterstitial()
	{
		if(facebookInterstitial==null || !facebookInterstitial.isAdLoaded())
		{
			loadFacebookAd();
			return showAppnextAd();
		}
		if(facebookInterstitial.isAdInvalidated())
		{
			loadFacebookAd();
			return showAppnextAd();
		}
		facebookInterstitial.show();
		return true;
	}

	private boolean showAppnextAd()
	{
		// If no Appnext ad is loaded yet, the pending instance is destroyed and a new one is
		// requested.
		if(appnextInterstitial.isAdLoaded())
		{
			appnextInterstitial.showAd();
			return true;
		}else
		{
			loadAppnextAd();
			return false;
		}
	}

	// true on every second call
	public boolean shouldShowAd()
	{
		// Trace: the first call leaves the counter at 1 and returns false; the second call reaches
		// 2, resets it to 0 and returns true.
		downloadCounter++;
		Logger.log("myAds Sure","ADS_COUNTER_DOWNLOAD : "+downloadCounter);
		if(downloadCounter==2)
		{
			downloadCounter=0;
			return true;
		}else
			return false;
	}

	/**
	 * The icon shrinks to 60% over 80 ms. The highlight is applied only when pressed is true, at
	 * the smallest point, and then the icon grows back over 60 ms.
	 */
	private void pressTab(final ImageView icon,final TextView label,final boolean pressed)
	{
		icon.animate()
				.setDuration(80)
				.scaleX(0.6F)
				.scaleY(0.6F)
				.setListener(new AnimatorListenerAdapter()
				{
					@Override
					public void onAnimationEnd(Animator animation)
					{
						super.onAnimationEnd(animation);
						if(pressed)
							highlightTab(icon,label);
						icon.animate()
								.setDuration(60)
								.scaleX(1.0F)
								.scaleY(1.0F)
								.setListener(new AnimatorListenerAdapter()
								{
									@Override
									public void onAnimationEnd(Animator animation)
									{
										super.onAnimationEnd(animation);
										icon.clearAnimation();
									}
								})
								.start();
					}
				})
				.start();
	}

	/**
	 * The first time a tag is shown, every existing fragment is hidden and the new one is added
	 * with a back-stack entry. Later calls for that tag show the matching fragment and hide the
	 * others, so fragments keep their state between switches. The back button never pops these
	 * entries because onBackPressed does not call super.
	 */
	public void showFragment(Fragment fragment,String tag)
	{
		currentTag=tag;
		FragmentManager fm=getSupportFragmentManager();
		FragmentTransaction ft=fm.beginTransaction();
		if(fm.findFragmentByTag(tag)==null)
		{
			for(Fragment f : fm.getFragments())
				ft.hide(f);
			ft.add(R.id.container,fragment,tag);
			ft.addToBackStack(tag);
			ft.commit();
		} else
		{
			for(Fragment f : fm.getFragments())
			{
				// Assumes every fragment in the manager has a tag; all fragments added here are
				// given one.
				if(f.getTag().equals(tag))
					ft.show(f);
				else
					ft.hide(f);
			}
			ft.commit();
		}
	}

	/**
	 * Resets all four tabs to the normal color before marking the chosen one. When logged in, the
	 * profile icon shows the user's photo, so it gets a colored border instead of a tint, and its
	 * border is reset when another tab is chosen.
	 */
	private void highlightTab(ImageView icon,TextView label)
	{
		homeIcon.clearColorFilter();
		popularIcon.clearColorFilter();
		profileIcon.clearColorFilter();
		followIcon.clearColorFilter();

		homeLabel.setTextColor(ContextCompat.getColor(context(),R.color.icon_color));
		popularLabel.setTextColor(ContextCompat.getColor(context(),R.color.icon_color));
		profileLabel.setTextColor(ContextCompat.getColor(context(),R.color.icon_color));
		followLabel.setTextColor(ContextCompat.getColor(context(),R.color.icon_color));

		if(CustomApp.getInstance().getPrefs().isLoggedIn() && icon.getId()==profileIcon.getId())
		{
			profileIcon.setBorderColor(ContextCompat.getColor(context(),R.color.selected_tab_color));
			label.setTextColor(ContextCompat.getColor(context(),R.color.selected_tab_color));
		}else
		{
			if(CustomApp.getInstance().getPrefs().isLoggedIn())
				profileIcon.setBorderColor(ContextCompat.getColor(context(),R.color.icon_color));
			icon.setColorFilter(ContextCompat.getColor(context(),R.color.selected_tab_color));
			label.setTextColor(ContextCompat.getColor(context(),R.color.selected_tab_color));
		}
	}

	/**
	 * Replaces any previously set listener.
	 */
	public void setFinishListener(AdFinishListener adFinishListener)
	{
		this.finishListener=adFinishListener;
	}

	public interface AdFinishListener
	{
		void onAdFinished();
	}
}
