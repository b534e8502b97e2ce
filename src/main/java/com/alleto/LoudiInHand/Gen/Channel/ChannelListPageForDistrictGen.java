/*
 * Presents a fixed grid of district channels and opens a news list for whichever one is tapped.
 * onCreate builds the frame with a document-news top bar and no bottom bar, reads this screen's
 * own channel id and name from the intent extras, and sets the title from that name. The grid
 * entries are built in code rather than fetched, so the progress layout is shown and hidden within
 * the same onCreate call. Tapping a cell starts DocumentNewsListGen with the same two extra keys
 * this screen reads, so the chosen district arrives there as its channel.
 */
package com.alleto.LoudiInHand.Gen.Channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alleto.LoudiInHand.Control.SimpleGridView;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsListGen;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsTopBar;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelListPageForDistrictGen extends BaseGen {

    /*View and layout start*/
    private TextView titleTxt;
    private ImageView backBtn;
    private SimpleGridView channelGridView; //栏目网格
    /*View and layout end*/

    /*Adapter start*/
    private ChannelListPageForDistrictGridViewAdapter channelListPageForDistrictGridViewAdapter;
    /*Adapter end*/

    /*Entity start*/
    int channelId;
    String channelName;
    /*Entity  end*/

    private List<List> linkGridList;

    @Override
    //  when created
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFrameMainContentView();
        initView();
        initListener();
        // Must precede LoadData, which puts channelName into the title.
        initParamData();

        // A single flag at index 0, completed at the end of LoadLinkGridData.
        loadCompleteFlagArr = new Boolean[]{false};
        displayProgressLayout();

        LoadData();
    }

    private void initView() {
        DocumentNewsTopBar topBar = new DocumentNewsTopBar(this, null);
        topBarLayout.addView(topBar);

        LayoutInflater mInflater = LayoutInflater.from(this);
        View bodyView = mInflater.inflate(R.layout.channel_list_page_for_district, null);
        bodyLayout.addView(bodyView);

        bottomBarLayout.setVisibility(View.GONE);

        backBtn = (ImageView) findViewById(R.id.back_btn);
        titleTxt = (TextView) findViewById(R.id.title_txt);

        channelGridView = (SimpleGridView) findViewById(R.id.channel_grid_view);
    }

    private void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initParamData() {
        Bundle bundle;
        bundle = this.getIntent().getExtras();
        // Without extras, channelId stays 0 and channelName stays null, so the title text ends up
        // empty.
        if (bundle != null) {
            channelId = bundle.getInt("channel_id");
            channelName = bundle.getString("channel_name");
        }

        refreshType = 1;
    }

    private void LoadData() {
        titleTxt.setText(channelName);

        LoadLinkGridData();
    }


    private void LoadLinkGridData() {
        // A new list is created on every call, so calling again replaces the grid data rather than
        // appending to it.
        linkGridList = new ArrayList<List>();

        List listInside;

        listInside = new ArrayList();
        listInside.add(0, 100036);
        listInside.add(1, "芙蓉区");
        listInside.add(2, R.drawable.channel_frq);
        linkGridList.add(listInside);

        listInside = new ArrayList();
        listInside.add(0, 100039);
        listInside.add(1, "天心区");
        listInside.add(2, R.drawable.channel_txq);
        linkGridList.add(listInside);

        listInside = new ArrayList();
        listInside.add(0, 100037);
        listInside.add(1, "开福区");
        listInside.add(2, R.drawable.channel_kfq);
        linkGridList.add(listInside);

        listInside = new ArrayList();
        listInside.add(0, 100038);
        listInside.add(1, "雨花区");
        listInside.add(2, R.drawable.channel_yhq);
        linkGridList.add(listInside);

        listInside = new ArrayList();
        listInside.add(0, 100048);
        listInside.add(1, "岳麓区");
        listInside.add(2, R.drawable.channel_ylq);
        linkGridList.add(listInside);

        listInside = new ArrayList();
        listInside.add(0, 100046);
        listInside.add(1, "湘江新区");
        listInside.add(2, R.drawable.channel_xjxq);
        linkGridList.add(listInside);

        listInside = new ArrayList();
        listInside.add(0, 100040);
        listInside.add(1, "望城区");
        listInside.add(2, R.drawable.channel_wcq);
        linkGridList.add(listInside);

        listInside = new ArrayList();
        listInside.add(0, 100045);
        listInside.add(1, "高新区");
        listInside.add(2, R.drawable.channel_gxq);
        linkGridList.add(listInside);

        listInside = new ArrayList();
        listInside.add(0, 100042);
        listInside.add(1, "长沙县");
        listInside.add(2, R.drawable.channel_csx);
        linkGridList.add(listInside);

        listInside = new ArrayList();
        listInside.add(0, 100106);
        listInside.add(1, "浏阳");
        listInside.add(2, R.drawable.channel_ly);
        linkGridList.add(listInside);

        listInside = new ArrayList();
        listInside.add(0, 100043);
        listInside.add(1, "宁乡");
        listInside.add(2, R.drawable.channel_nx);
        linkGridList.add(listInside);

        // Binds the adapter only after all eleven entries are in place, since the adapter keeps a
        // reference to this list.
        showLinkGrid();

        // The data is ready synchronously, so the flag is completed and the spinner hidden
        // straight away.
        setCompleteFlag(0, true);
        hiddenProgressLayout();
    }

    private void showLinkGrid() {
        channelListPageForDistrictGridViewAdapter = new ChannelListPageForDistrictGridViewAdapter(this, R.layout.channel_list_page_for_district_grid_view_item, linkGridList);
        channelGridView.setAdapter(channelListPageForDistrictGridViewAdapter);
        channelGridView.setOnItemClickListener(new SimpleGridView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(ChannelListPageForDistrictGen.this, DocumentNewsListGen.class);
                Bundle bundle = new Bundle();
                // The id goes through toString and Integer.valueOf, so entry 0 must hold something
                // that prints as a whole number. Tapping position 0, for example, sends channel_id
                // 100036 together with the label at index 1 of the same entry.
                bundle.putInt("channel_id", Integer.valueOf(linkGridList.get(position).get(0).toString()));
                bundle.putString("channel_name", linkGridList.get(position).get(1).toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
