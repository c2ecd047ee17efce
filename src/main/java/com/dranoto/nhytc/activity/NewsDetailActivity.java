/*
 * Shows one news item passed in by the starting Intent: its title, day, image and reformatted body
 * text. onCreate sets the layout, builds the title bar, looks up the four views in initView, and
 * only then fills them in initData, which writes to those fields.
 */
package com.dranoto.nhytc.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.widget.TextView;

import com.dranoto.nhytc.R;
import com.dranoto.nhytc.domain.NewsInfo;
import com.dranoto.nhytc.ui.view.base.BaseActivity;
import com.dranoto.nhytc.ui.view.widgets.SimpleTitle;
import com.squareup.picasso.Picasso;

public class NewsDetailActivity extends BaseActivity {

    TextView title;

    TextView times;
    AppCompatImageView image;
    TextView content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_item_detail);
        initTitle();
        initView();
        initData();
    }

    private void initTitle() {
        SimpleTitle mTitle = new SimpleTitle(this);
        mTitle.setBack();
        mTitle.setLeftTitle("新闻详情");
    }

    private void initData() {

        // The starting Intent must carry a Bundle extra "items" that holds a Serializable NewsInfo
        // under the key "item".
        Bundle bundle = getIntent().getBundleExtra("items");

       NewsInfo item  = (NewsInfo) bundle.getSerializable("item");
        Log.e("title", item.getContent());

        title.setText(item.getTitle());
        times.setText(item.getDay());
        // Every run of whitespace becomes a line break followed by eight spaces, so each chunk
        // starts on its own indented line. For example, "A  B" becomes "A", a newline, then eight
        // spaces and "B".
        String s = item.getContent().replaceAll("[\\s]{1,}","\n"+"        ");
        content.setText(s);
        // Picasso fetches the image from the item's URL and sets it on the image view once it has
        // loaded.
        Picasso.with(this).load(item.getUrl()).into(image);
    }

    private void initView() {

        title = (TextView) findViewById(R.id.item_news_title);
        times = (TextView) findViewById(R.id.item_news_time);
        image = (AppCompatImageView) findViewById(R.id.item_news_image);
        content = (TextView) findViewById(R.id.item_news_content);

    }

}
