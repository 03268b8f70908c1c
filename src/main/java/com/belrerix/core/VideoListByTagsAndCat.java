/*
 * Lists the videos of one tag. onCreate sets the title and binds an empty list to the adapter,
 * then loadVideos asks the server for the tag's videos; its handler turns each JSON object into a
 * row with parseVideo, appends it to that same list and refreshes the adapter.
 */
package com.belrerix.core;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heloo.video.status.R;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pojo.ModelVideos;
import util.ApiClient;
import util.CountFormatter;
import video.details.VideoListAdapter;

/**
 * The videos of one #tag: extra_tag is shown, extra_tag_to_search is asked of the server.
 */
public class VideoListByTagsAndCat extends BaseAct
{
	/**
	 * Handed to the adapter in onCreate; loadVideos only appends to it and then calls
	 * notifyDataSetChanged.
	 */
	private final ArrayList<ModelVideos> videos=new ArrayList<>();
	private VideoListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list_by_tags);
		// The shown tag gets a leading "#", so a tag of funny becomes "#funny".
		setTitleText("#"+getIntent().getStringExtra("extra_tag"));
		setupToolbar();

		RecyclerView list=findView(R.id.recyclerVideoList);
		list.setLayoutManager(new LinearLayoutManager(context()));
		adapter=new VideoListAdapter(context(),videos);
		adapter.setListener(new VideoListAdapter.VideoListener()
		{
			@Override
			public void onBackClick(int position)
			{
				finish();
			}

			@Override
			public void onPlayPauseClick(int position)
			{
			}

			@Override
			public void onCommentsClick(int position)
			{
			}
		});
		list.setAdapter(adapter);
		loadVideos(getIntent().getStringExtra("extra_tag_to_search"));
	}

	private void loadVideos(String tag)
	{
		RequestParams params=new RequestParams();
		params.put("tag",tag);
		ApiClient.request(ApiClient.videosByTagUrl(),params,new TextHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode,Header[] headers,String response)
			{
				try
				{
					// Entries are appended in the server's order; one that fails to parse stops
					// the loop, but the entries before it stay and the adapter is still refreshed.
					JSONArray array=new JSONArray(response);
					for(int index=0;index<array.length();index++)
						videos.add(parseVideo(array.getJSONObject(index)));
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int statusCode,Header[] headers,String response,Throwable throwable)
			{
				throwable.printStackTrace();
				// On a failed request the list stays as it was and the user only sees a toast.
				CountFormatter.showToast(context(),"Please try again");
			}
		});
	}

	private static ModelVideos parseVideo(JSONObject object) throws Exception
	{
		ModelVideos video=new ModelVideos();
		// getInt and getString throw when a key is missing or can't be converted, which ends the
		// loop in onSuccess.
		video.id=object.getInt("id");
		video.title=object.getString("title");
		video.description=object.getString("description");
		video.downloads=object.getInt("downloads");
		video.likes=object.getInt("likes");
		video.comments=object.getInt("comments");
		video.thumbUrl=object.getString("thumb");
		video.videoUrl=object.getString("video");
		video.userName=object.getString("user_name");
		video.userImage=object.getString("user_image");
		// an uploader without a photo has none: null (not "") lets the row show its placeholder
		if(video.userImage.isEmpty())
			video.userImage=null;
		// Every row from this screen is a video row (1), never an ad row (2).
		video.rowType=1;
		return video;
	}
}
