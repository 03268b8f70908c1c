package com.belrerix.core;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.heloo.video.status.R;

/**
 * Base of the app's screens: the screen as a context, view look-ups and the toolbar title.
 */
public class BaseAct extends AppCompatActivity
{
	private String titleText;

	public Context context()
	{
		return this;
	}

	public Context getContext()
	{
		return context();
	}

	public <T extends View> T findView(int id)
	{
		return findViewById(id);
	}

	/**
	 * Like findView, but a missing view throws at once instead of giving null.
	 */
	public <T extends View> T findViewCompat(int id)
	{
		return ActivityCompat.requireViewById(this,id);
	}

	/**
	 * The title that setupToolbar shows.
	 */
	public void setTitleText(String title)
	{
		titleText=title;
	}

	/**
	 * Makes the layout's toolbar the action bar, showing the title given to setTitleText.
	 */
	public void setupToolbar()
	{
		Toolbar toolbar=findViewCompat(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(titleText);
	}
}
