/*
 * Shows the posts of one topic from the Bmob backend in a ListView, twenty at a time, newest
 * first, with the author included and pull-to-refresh at both ends. firstGetShuo picks a cache
 * policy and installs a new adapter. onHeadLoad reloads the newest page into that adapter.
 * onFootLoad appends older pages, using endtime as a cursor. The query callbacks set starttime and
 * endtime, and onFootLoad falls back to a first load while endtime is still null.
 */
package com.dranoto.nhytc.manager;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobQuery.CachePolicy;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.ab.view.pullview.AbPullToRefreshView;
import com.dranoto.nhytc.R;
import com.dranoto.nhytc.adapter.ShuoShuoAdapter;
import com.dranoto.nhytc.dbDAO.ApproveShuoDBDao;
import com.dranoto.nhytc.domain.ForResulltMsg;
import com.dranoto.nhytc.domain.ShuoShuo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShuoshuoTopicActivityManager {
	private ShuoShuoAdapter adapter;
	private ApproveShuoDBDao dbDao;
	private ProgressBar probar;
	private ListView listView;
	private AbPullToRefreshView abpull;
	private Activity activity;
	/**
	 * createdAt of the newest post returned by the latest non-empty first or head load.
	 */
	private String starttime;
	/**
	 * createdAt of the oldest post shown; it is the paging cursor and stays null until some load
	 * returns a non-empty list.
	 */
	private String endtime;
	private List<ShuoShuo> items;
	private ShuoShuo item;
	
	public ShuoshuoTopicActivityManager(Activity activity,
			ProgressBar probar,ListView listView,AbPullToRefreshView abpull) {
		this.activity=activity;
		this.probar=probar;
		this.listView=listView;
		this.abpull=abpull;
		adapter=new ShuoShuoAdapter(activity, items);
		// Shown from the start, so a head refresh after a failed first load fills the list.
		listView.setAdapter(adapter);
		dbDao=new ApproveShuoDBDao(activity);
	}

	public void firstGetShuo(Integer topic){
		probar.setVisibility(View.VISIBLE);
		BmobQuery<ShuoShuo> query2 = new BmobQuery<ShuoShuo>();
		query2.addWhereEqualTo("topic", topic);
		query2.setLimit(20);
		query2.order("-createdAt");
		query2.include("author");
		// A cached result makes the query read the cache first, so an early reopen can skip the
		// network; without one it asks the network first.
		boolean isCache= query2.hasCachedResult(ShuoShuo.class);
		if(isCache){
			query2.setCachePolicy(CachePolicy.CACHE_ELSE_NETWORK);// 如果有缓存的话，则设置策略为CACHE_ELSE_NETWORK
		}else{
			query2.setCachePolicy(CachePolicy.NETWORK_ELSE_CACHE);// 如果没有缓存的话，则设置策略为NETWORK_ELSE_CACHE
		}
		query2.setMaxCacheAge(TimeUnit.DAYS.toMillis(2));// 此表示缓存两天
		
		query2.findObjects(new FindListener<ShuoShuo>() {	
			
			@Override
			public void done(List<ShuoShuo> list, BmobException e) {
				if (e==null) {
					// An empty result leaves both timestamps as they were, so a later foot load
					// still reloads the first page when no cursor exists.
					if (!list.isEmpty()) {
						starttime=list.get(0).getCreatedAt();
						endtime=list.get(list.size()-1).getCreatedAt();
					}
					// This replaces the adapter made in the constructor; head and foot loads later
					// update this instance.
					adapter=new ShuoShuoAdapter(activity, list);					
					probar.setVisibility(View.GONE);					
					activity.findViewById(R.id.nothing).setVisibility(View.GONE);
					listView.setAdapter(adapter);
					listView.setDividerHeight(0);
				}else {			
					probar.setVisibility(View.GONE);	
					activity.findViewById(R.id.nothing).setVisibility(View.VISIBLE);
					Toast.makeText(activity,
							activity.getString(R.string.not_get_data),
					        Toast.LENGTH_SHORT).show();			
				}
			}
		});
	}
	
	public void onHeadLoad(Integer topic){
		BmobQuery<ShuoShuo> query2 = new BmobQuery<ShuoShuo>();
		query2.setLimit(20);
		query2.addWhereEqualTo("topic", topic);
		query2.order("-createdAt");
		query2.include("author");
		query2.setCachePolicy(CachePolicy.NETWORK_ELSE_CACHE);
		query2.setMaxCacheAge(TimeUnit.DAYS.toMillis(1));// 此表示缓存一天				
		query2.findObjects(new FindListener<ShuoShuo>() {			
			@Override
			public void done(List<ShuoShuo> list, BmobException e) {
				if (e==null) {
					if (!list.isEmpty()) {
						starttime=list.get(0).getCreatedAt();
						endtime=list.get(list.size()-1).getCreatedAt();
					}
					// This updates the current adapter in place instead of replacing it.
					adapter.refreshitems(list);				
					activity.findViewById(R.id.nothing).setVisibility(View.GONE);
					// This is called in both branches so the pull header always stops refreshing.
					abpull.onHeaderRefreshFinish();	
					
				}else {				
					probar.setVisibility(View.GONE);
					abpull.onHeaderRefreshFinish();	
					Toast.makeText(activity,
					        "访问失败，请检查网络连接！",
					        Toast.LENGTH_SHORT).show();			
				}	
			}
		});
	}
	
	public void onFootLoad(Integer topic){
		// With no post shown yet there is no cursor to page from, so the first page is loaded.
		if (endtime == null) {
			firstGetShuo(topic);
			// firstGetShuo never ends the footer, so it is ended here at once, before the
			// first-load callback arrives.
			abpull.onFooterLoadFinish();
			return;
		}
		BmobQuery<ShuoShuo> query2 = new BmobQuery<ShuoShuo>();
		query2.setLimit(20);
		query2.addWhereEqualTo("topic", topic);
		// The pattern has to match the createdAt string held in endtime.
		SimpleDateFormat sdf = new   SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
		Date indate=null;
		try {
			// If parsing fails, indate stays null, the trace is printed and the query still runs.
			indate = sdf.parse(endtime); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		BmobDate bd=new BmobDate(indate);
		// A strict less-than keeps the oldest shown post out of the next page.
		query2.addWhereLessThan("createdAt",bd);
		query2.order("-createdAt");
		query2.include("author");
		query2.setCachePolicy(CachePolicy.NETWORK_ELSE_CACHE);
		query2.setMaxCacheAge(TimeUnit.DAYS.toMillis(1));// 此表示缓存一天				
		query2.findObjects(new FindListener<ShuoShuo>() {			
			@Override
			public void done(List<ShuoShuo> list, BmobException e) {
				if (e==null) {	
					// An empty page means no older posts remain; endtime is kept for the next
					// attempt.
					if(list.size()==0){
						Toast.makeText(activity, "亲，已经显示全部内容啦~", Toast.LENGTH_SHORT).show();
					}else{
						// The cursor moves to this page's last post, so after a full page of 20
						// the next query asks for posts older than the 20th.
						endtime=list.get(list.size()-1).getCreatedAt();		
						adapter.additems(list);
					}									
					abpull.onFooterLoadFinish();	
				}else {				
					probar.setVisibility(View.GONE);	
					Toast.makeText(activity,
					        "访问失败，请检查网络连接！",
					        Toast.LENGTH_SHORT).show();	
					abpull.onFooterLoadFinish();	
				}	
			}
		});
	}
	
	/**
	 * Hands the result message to the adapter currently set.
	 */
	public void upData(ForResulltMsg msg){
		adapter.upData(msg);
	}
}
