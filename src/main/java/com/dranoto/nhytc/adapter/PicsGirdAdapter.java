/*
 * Grid adapter for a post's pictures. It shows at most mMax of mPics, each in a SimpleDraweeView
 * of fixed height that FrescoUtils fills. Once setChangePic(true) is called, tapping a cell opens
 * ImageViewActivity on the whole list at that picture. The click mode is read inside getView, so
 * it must be set before the grid draws its cells.
 */
package com.dranoto.nhytc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dranoto.nhytc.activity.ImageViewActivity;
import com.dranoto.nhytc.util.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 淮说图片九宫格：最多显示 max 张；setChangePic(true) 后点击图片查看大图
 */
public class PicsGirdAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference. The viewer gets this whole list, so it can page past the mMax cells the
     * grid shows.
     */
    private ArrayList<String> mPics;
    private int mMax;
    private boolean isChangePic = false;

    public PicsGirdAdapter(Context context, ArrayList<String> pics, int max) {
        mContext = context;
        mPics = pics;
        mMax = max;
    }

    public void setChangePic(boolean changePic) {
        isChangePic = changePic;
    }

    @Override
    public int getCount() {
        // For example, 12 pictures with mMax 9 give 9 cells, while the viewer still receives all
        // 12.
        return Math.min(mPics.size(), mMax);
    }

    @Override
    public Object getItem(int position) {
        return mPics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SimpleDraweeView picture = (SimpleDraweeView) convertView;
        if (picture == null) {
            picture = new SimpleDraweeView(mContext);
            // 100dp in pixels: at density 2.0 a cell is 200 px tall, and its width fills the
            // column.
            int size = (int) (100 * mContext.getResources().getDisplayMetrics().density);
            picture.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        }
        FrescoUtils.setImage(picture, mPics.get(position));
        if (isChangePic) {
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImageViewActivity.class);
                    intent.putExtra("imgurls", mPics);
                    // pagenum is 1-based, matching ImageViewActivity, which subtracts 1.
                    intent.putExtra("pagenum", position + 1);
                    mContext.startActivity(intent);
                }
            });
        }
        return picture;
    }
}
