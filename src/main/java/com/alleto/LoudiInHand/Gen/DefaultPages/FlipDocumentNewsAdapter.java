/*
 * Supplies news items to the IAdvertAdapter contract: getCount and getItem read a list held by
 * reference, makeView inflates one row layout, and bindView fills a row with the headline and
 * wires its click. A click opens either the in-app article screen, keyed by the news id, or an
 * external web view, depending on whether the item carries a direct URL.
 */
package com.alleto.LoudiInHand.Gen.DefaultPages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsDetailGen;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.R;
import com.yunzhou.advertswitcher.IAdvertAdapter;

import java.util.List;

import com.gallevio.sensesupport_android_v2.util.StringUtil;

public class FlipDocumentNewsAdapter implements IAdvertAdapter<DocumentNewsBean> {
    private Context mContext;
    private List<DocumentNewsBean> mDatas;

    public FlipDocumentNewsAdapter(Context mContext, List<DocumentNewsBean> Datas) {
        this.mContext = mContext;
        mDatas = Datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so callers get an empty count instead of an exception.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public DocumentNewsBean getItem(int position) {

        return mDatas.get(position);
    }

    @Override
    public View makeView() {
        // Inflating with a null parent leaves the layout_* attributes of the XML root unapplied,
        // so the container decides the row's size.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.flip_document_news_collections_item, null);
        return layout;
    }

    @Override
    public void bindView(View view, final DocumentNewsBean data) {
        ((TextView) view.findViewById(R.id.content)).setText(data.getDocumentNewsTitle());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DocumentNewsBean documentNews = data;
                // When StringUtil.isNull accepts the direct URL, DocumentNewsDetailGen opens with
                // the news id under "tableId"; otherwise OutWebViewGen gets the title as "name"
                // and the link as "url".
                if (StringUtil.isNull(documentNews.getDirectUrl())) {
                    Intent intent = new Intent(mContext, DocumentNewsDetailGen.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tableId", documentNews.getDocumentNewsId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, OutWebViewGen.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", documentNews.getDocumentNewsTitle());
                    bundle.putString("url", documentNews.getDirectUrl());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
