/*
 * Full-screen image viewer. onCreate reads the URL list from the intent and builds a ViewPager in
 * code, with no layout. Its inline adapter creates one ImageView per page and has Picasso fill it.
 * The pager then jumps to the requested page before it becomes the content view.
 */
package com.dranoto.nhytc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows the pictures under "imgurls" full size, one a page, starting at the 1-based "pagenum".
 */
public class ImageViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> urls = getIntent().getStringArrayListExtra("imgurls");
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count comes straight from the intent list.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so an identity check pairs views with
                // pages.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImageViewActivity.this);
                // Picasso loads into the view asynchronously, so the page is shown before its
                // picture arrives.
                Picasso.with(ImageViewActivity.this).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are taken off the container, so only the pages it keeps
                // stay attached.
                container.removeView((View) object);
            }
        });
        // pagenum counts from 1, as PicsGirdAdapter sends position + 1. For example, pagenum 3
        // selects page index 2, and a missing extra gives index 0.
        pager.setCurrentItem(getIntent().getIntExtra("pagenum", 1) - 1);
        setContentView(pager);
    }
}
