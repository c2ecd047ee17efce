/*
 * Shows one event record, passed in the launching Intent under the key "data", on a full-screen
 * page. onCreate must set the window feature and bar flags before setContentView, then bind the
 * views, then read the record. Only after that can it wire the back button and copy the record's
 * fields into the text views. Tapping the picture opens ImageViewActivity with a one-item list
 * holding the picture's URL.
 */
package com.dranoto.nhytc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobUser;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.Activities;
import com.dranoto.nhytc.domain.User;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ActivitiesDetail extends Activity {

	@Bind(R.id.iv_activities_myactivities_detials_pic)
	ImageView Pic;
	@Bind(R.id.tv_myactivities_details_name)
	TextView Name;
	@Bind(R.id.tv_myactivities_details_theme)
	TextView Theme;
	@Bind(R.id.tv_myactivities_details_startTime)
	TextView StartTime;
	@Bind(R.id.tv_myactivities_details_endTime)
	TextView EndTime;
	@Bind(R.id.tv_myactivities_details_holder)
	TextView Holder;
	@Bind(R.id.tv_myactivities_details_connection)
	TextView Connection;
	@Bind(R.id.tv_myactivities_details_content)
	TextView Content;
	@Bind(R.id.tv_myactivities_details_moreContent)
	TextView MoreContent;
	@Bind(R.id.tv_myactivities_details_place)
	TextView Place;
	@Bind(R.id.iv_activities_myactivities_detials_back)
	ImageView Back;

	private User user;
	/**
	 * Shared with the picture's click listener, which reads the URL from this field at tap time
	 * rather than when the listener is created.
	 */
	private Activities activities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android rejects window feature requests after the
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The bar colour setters exist only from API 21. The layout flags let the content draw
		// under the now transparent status and navigation bars.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.setNavigationBarColor(Color.TRANSPARENT);
		}
		setContentView(R.layout.act_new_myactivities_details);
		// Runs after setContentView because the binder searches the inflated layout for each id.
		ButterKnife.bind(this);
		user = BmobUser.getCurrentUser(User.class);
		// The caller must put a Serializable Activities under "data". setData dereferences it with
		// no null check, so a missing extra crashes this screen.
		activities = (Activities) getIntent().getSerializableExtra("data");
		inittitle();
		setData();
	}

	private void inittitle() {
		Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void setData() {
		activities = (Activities) getIntent().getSerializableExtra("data");
		Name.setText(activities.getName());
		StartTime.setText(activities.getStartTime());
		EndTime.setText(activities.getEndTime());
		Connection.setText(activities.getConnection());
		Content.setText(activities.getContent());
		MoreContent.setText(activities.getContent());
		Holder.setText(activities.getHolder());
		Place.setText(activities.getPlace());
		// Picasso loads the picture asynchronously; the view shows white while loading and stays
		// white if the load fails.
		Picasso.with(this).load(activities.getPicURL())
				.placeholder(R.color.white).error(R.color.white).into(Pic);
		Theme.setText(activities.getTheme());
		Pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				ArrayList<String> picurls = new ArrayList<String>();
				picurls.add(activities.getPicURL());
				// An ArrayList of strings is Serializable, so the list travels inside the Intent;
				// here it holds only this record's picture, and "pagenum" is set to 1.
				intent.putExtra("imgurls", picurls);
				intent.putExtra("pagenum", 1);
				intent.setClass(ActivitiesDetail.this, ImageViewActivity.class);
				startActivity(intent);
			}
		});
	}

}
