/*
 * Shows a swipeable pager of statuses taken from a static list, with an ad strip below it. Callers
 * must fill the list with setStatusList before starting the activity. onCreate reads the
 * "position" and "from" extras and closes at once when the list is empty or "from" is absent;
 * otherwise it installs the page transformer, starts both ad loads and builds the pager. Each page
 * is a StatusFragment made by the factory. Whenever a page becomes current, including the first
 * after layout, playing videos are released and that fragment's onPageShown runs. The ad
 * container's contents are replaced by the Facebook native banner once it loads, or by the Appnext
 * banner if that load fails.
 */
package com.belrerix.core;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.jzvd.JZVideoPlayer;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.heloo.video.status.R;

import java.util.ArrayList;
import java.util.ListIterator;

import factory.StatusFragmentFactory;
import fragments.StatusFragment;
import util.Logger;
import util.transformer.DetailsPageTransformer;

import statussaver.ModelWhatsAppStatus;

public class StatusSaverDetailsActivity extends BaseAct
{
	private ViewPager pager;

	/**
	 * Index of the first page to show, from the "position" extra (default 0). It indexes the
	 * filtered list, not the caller's original one.
	 */
	private int startPosition;
	/**
	 * Value of the "from" extra. -1 means the extra was missing, which closes the activity; any
	 * other value is forwarded unchanged to every fragment the adapter creates.
	 */
	private int from;

	private StatusPagerAdapter adapter;

	private FrameLayout adContainer;

	/**
	 * Static, so it is shared by every instance and outlives the activity. The adapter reads it
	 * directly for both the page count and each page's status.
	 */
	private static ArrayList<ModelWhatsAppStatus> statusList=new ArrayList<>();

	/**
	 * Views of the inflated Facebook native layout. They are found in setupAds and filled in
	 * onAdLoaded.
	 */
	private NativeBannerAd nativeBannerAd;
	private ViewGroup fbAdContainer;
	private AdIconView adIcon;
	private TextView adTitle;
	private TextView adSocialContext;
	private Button adCallToAction;
	private RelativeLayout adChoicesContainer;
	private TextView adSponsoredLabel;

	/**
	 * The Appnext banner is loaded at the same time as the Facebook ad, so it is already requested
	 * if the Facebook load fails.
	 */
	private BannerView bannerView;

	private AdView adView;

	@Override
	public void onBackPressed()
	{
		// If the video player consumes the back press, the activity stays open.
		if(JZVideoPlayer.backPress())
			return;
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_status_saver_details);

		startPosition=getIntent().getIntExtra("position",0);
		from=getIntent().getIntExtra("from",-1);

		// The list can be empty if it was never set or if no entry of type 1 survived the filter
		// in setStatusList; with nothing to page through, the screen closes.
		if(statusList.isEmpty())
		{
			finish();
			return;
		}

		if(from==-1)
		{
			finish();
			return;
		}

		pager=findView(R.id.pagerStatusSaverDetails);
		adContainer=findViewById(R.id.layoutAdContainer);

		try
		{
			// The transformer is created by reflection, which needs an accessible no-argument
			// constructor. Any failure is only printed, and the pager keeps its default
			// transition.
			PageTransformerHolder transformerHolder=new PageTransformerHolder(DetailsPageTransformer.class);
			pager.setPageTransformer(true,transformerHolder.transformerClass.newInstance());
		} catch(Exception e)
		{
			e.printStackTrace();
		}

		setupAds();
		setupPager();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Saved playback progress is cleared with a null URL argument, and each ad object that was
		// created is destroyed.
		JZVideoPlayer.clearSavedProgress(context(),null);
		if(adView!=null)
			adView.destroy();
		if(nativeBannerAd!=null)
			nativeBannerAd.destroy();
		if(bannerView!=null)
			bannerView.destroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Releasing every player here stops playback while the screen is hidden. The current
		// page's video does not restart on its own.
		JZVideoPlayer.releaseAllVideos();
	}

	private void setupPager()
	{
		adapter=new StatusPagerAdapter();
		pager.setAdapter(adapter);
		// ViewPager clamps an out-of-range index. For example, position 7 with 5 statuses opens
		// page 4.
		pager.setCurrentItem(startPosition);

		// Posted so it runs after the pager has laid out and attached its fragments.
		// instantiateItem then returns the fragment already created for that position rather than
		// a new one.
		pager.post(new Runnable()
		{
			@Override
			public void run()
			{
				StatusFragment fragment=(StatusFragment)adapter.instantiateItem(pager,pager.getCurrentItem());
				if(fragment!=null)
					fragment.onPageShown();
			}
		});
		// The listener is added after setCurrentItem, so the initial selection never reaches it;
		// the posted runnable covers the first page instead.
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int i)
			{
				// Videos are released before the new page is activated, so the previous page's
				// video stops when another page is selected.
				JZVideoPlayer.releaseAllVideos();
				StatusFragment fragment=(StatusFragment)adapter.instantiateItem(pager,i);
				if(fragment!=null)
					fragment.onPageShown();
			}

			@Override
			public void onPageScrolled(int i, float v, int i1)
			{

			}

			@Override
			public void onPageScrollStateChanged(int i)
			{

			}
		});
	}

	private void setupAds()
	{
		bannerView=new BannerView(this);
		bannerView.setPlacementId(getString(R.string.appnext_all_other_use));
		bannerView.setBannerSize(BannerSize.BANNER);
		bannerView.loadAd(new BannerAdRequest());

		nativeBannerAd=new NativeBannerAd(context(),getString(R.string.facebook_native_banner_status_saver_details));

		// Inflated without a parent, so nothing appears until onAdLoaded puts the layout into the
		// ad container.
		final View adLayout=LayoutInflater.from(context()).inflate(R.layout.facebook_native_banner_status_saver_details,null);
		fbAdContainer=adLayout.findViewById(R.id.layoutFbNativeContainer);
		adIcon=adLayout.findViewById(R.id.native_ad_icon);
		adTitle=adLayout.findViewById(R.id.native_ad_title);
		adSocialContext=adLayout.findViewById(R.id.native_ad_social_context);
		adCallToAction=adLayout.findViewById(R.id.native_ad_call_to_action);
		adChoicesContainer=adLayout.findViewById(R.id.ad_choices_container);
		adSponsoredLabel=adLayout.findViewById(R.id.native_ad_sponsored_label);
		fbAdContainer.setVisibility(View.INVISIBLE);

		nativeBannerAd.setAdListener(new NativeAdListener()
		{
			@Override
			public void onMediaDownloaded(Ad ad)
			{
			}

			@Override
			public void onError(Ad ad, AdError adError)
			{
				// fall back to the Appnext banner
				getAdContainer().removeAllViews();
				getAdContainer().addView(bannerView);
				FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)bannerView.getLayoutParams();
				params.gravity=Gravity.CENTER;
			}

			@Override
			public void onAdLoaded(Ad ad)
			{
				Logger.log("FACEBOOK","onAdLoaded");

				// Unregisters any earlier binding before the new registration below.
				if(nativeBannerAd!=null)
					nativeBannerAd.unregisterView();

				adTitle.setText(nativeBannerAd.getAdvertiserName());
				adSocialContext.setText(nativeBannerAd.getAdSocialContext());
				adCallToAction.setText(nativeBannerAd.getAdCallToAction());
				adSponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

				// A new AdChoicesView is appended to its container on each load.
				AdChoicesView adChoicesView=new AdChoicesView(context(),nativeBannerAd,true);
				adChoicesContainer.addView(adChoicesView);

				// The title, the call-to-action button and the whole container all respond to
				// clicks on the ad.
				ArrayList<View> clickableViews=new ArrayList<>();
				clickableViews.add(adTitle);
				clickableViews.add(adCallToAction);
				clickableViews.add(fbAdContainer);

				nativeBannerAd.registerViewForInteraction(fbAdContainer,adIcon,clickableViews);
				fbAdContainer.setVisibility(View.VISIBLE);
				getAdContainer().removeAllViews();
				getAdContainer().addView(adLayout);
			}

			@Override
			public void onAdClicked(Ad ad)
			{
			}

			@Override
			public void onLoggingImpression(Ad ad)
			{
			}
		});

		nativeBannerAd.loadAd();
	}

	private FrameLayout getAdContainer()
	{
		return adContainer;
	}

	/**
	 * Being a state pager adapter, it may drop fragments for distant pages and recreate them later
	 * through getItem.
	 */
	private class StatusPagerAdapter extends FragmentStatePagerAdapter
	{

		public StatusPagerAdapter()
		{
			super(getSupportFragmentManager());
		}

		@Override
		public int getCount()
		{
			return statusList.size();
		}

		@Override
		public Fragment getItem(int position)
		{
			return StatusFragmentFactory.newInstance(statusList.get(position),from);
		}
	}

	/**
	 * Pairs a transformer class with its simple name, which toString returns.
	 */
	private static final class PageTransformerHolder
	{
		final Class<? extends ViewPager.PageTransformer> transformerClass;
		final String simpleName;

		PageTransformerHolder(Class<? extends ViewPager.PageTransformer> transformerClass)
		{
			this.transformerClass=transformerClass;
			simpleName=transformerClass.getSimpleName();
		}

		@Override
		public String toString()
		{
			return simpleName;
		}
	}

	/**
	 * Copies the given entries into the shared list, so the caller's own list is not modified. It
	 * must be called before the activity starts, because onCreate closes the screen when the list
	 * is empty.
	 */
	public static void setStatusList(ArrayList<ModelWhatsAppStatus> statusList)
	{
		StatusSaverDetailsActivity.statusList.clear();
		StatusSaverDetailsActivity.statusList.addAll(statusList);

		// keep only statuses of type 1
		ListIterator<ModelWhatsAppStatus> iterator=StatusSaverDetailsActivity.statusList.listIterator();
		while(iterator.hasNext())
		{
			ModelWhatsAppStatus status=iterator.next();
			// For example, entries of types [1, 2, 1] leave two statuses, at pager positions 0 and
			// 1.
			if(status.type!=1)
				iterator.remove();
		}
	}
}
