/*
 * Adapter that lists newspaper pages as groups in an ExpandableListView, with all of a page's
 * article titles packed into a single child view. Group i uses the i-th page in the first list and
 * the i-th article list in the second, so both lists need the same length and order. Each child
 * view adds one row per article, and tapping a title stores that article in the application object
 * and opens NewspaperArticleDetailGen. The adapter inflates a new view on every call instead of
 * reusing convertView.
 */
package com.alleto.LoudiInHand.Gen.Newspaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

//制作一个适配器，用于展示父项和子项的内容
//第二个参数是：中央显示窗口展示的数据集，组数据或子数据进行了数据嵌套，一步到位
public class NewspaperCatalogExpandableAdapter extends BaseExpandableListAdapter {
	private Context _context;
	private ArrayList<NewspaperPageBean> _groupNewspaperPageCollections;//栏目集合
	private ArrayList<ArrayList<NewspaperArticleBean>> _childArrayListArticleCollections;
	private ExpandableListView _paramExpandableListView;//表格试图
	/**
	 * Keeps the given lists themselves, so later changes to them show up the next time the views
	 * are built.
	 */
	public NewspaperCatalogExpandableAdapter(Context context,ArrayList<NewspaperPageBean> groupNewspaperPageCollections,ArrayList<ArrayList<NewspaperArticleBean>> childArrayListArticleCollections,ExpandableListView paramExpandableListView){
		_context = context;
		_groupNewspaperPageCollections = groupNewspaperPageCollections;
		_childArrayListArticleCollections = childArrayListArticleCollections;
		_paramExpandableListView = paramExpandableListView;
	}

	//ExpandableListView的父项主要是用于配置父项的数量
	//到底显示几个父项，总共配置几个父项。
	@Override
	public int getGroupCount() {
		return _groupNewspaperPageCollections.size();
	}
	//配置父项中第几个项包括子项的数量（全部文章在一个子视图中展示）
	@Override
	public int getChildrenCount(int groupPosition) {
		// One child holds every article of the page, so the count is 0 for a page with no articles
		// and 1 otherwise; the group then cannot expand.
		if(_childArrayListArticleCollections.get(groupPosition).size() == 0)
		{
			return 0;
		}else{
			return 1;
		}
	}
	//获取指定组
	@Override
	public Object getGroup(int groupPosition) {
		return _groupNewspaperPageCollections.get(groupPosition) ;
	}
	//获取指定子项
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns a single article, although the child view shows the whole list.
		return _childArrayListArticleCollections.get(groupPosition).get(childPosition);
	}
	//设置组编号
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	//设置子编号
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}
	//获取显示指定组的视图对象
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(_context);
		// Inflates a new view each time and ignores convertView.
		convertView = layoutInflater.inflate(R.layout.newspapaer_catalog_group, null);//直接以xml形式获取视图文件

		TextView textView = (TextView)convertView.findViewById(R.id.group_text);//需要显示的数据
		String pageName = _groupNewspaperPageCollections.get(groupPosition).getNewspaperPageName();
		// Example: page number 2 named B shows as "2 B".
		textView.setText(_groupNewspaperPageCollections.get(groupPosition).getNewspaperPageNo()+" "+pageName);
		return convertView;
	}
	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		// Passes the page's full article count, so the one child view lists every article.
		return getTheChildView(groupPosition,childPosition,_childArrayListArticleCollections.get(groupPosition).size());
	}
	public View getTheChildView(final int groupPosition,int childPosition,int t_count){
		LayoutInflater layoutInflater = LayoutInflater.from(_context);//子项的值，与父项进行了绑定，所以传groupPosition
		View view = layoutInflater.inflate(R.layout.newspapaer_catalog_group_child, null);//直接以xml形式获取视图文件
		LinearLayout childLayout = (LinearLayout)view.findViewById(R.id.child_layout);
		// Adds one title row per article into the child container, keeping the list order.
		for(int i =0;i<t_count;i++)
		{
			String articleTitle = _childArrayListArticleCollections.get(groupPosition).get(i).getNewspaperArticleTitle();
			// Kept final so the click handler can use this article's id after the loop has moved
			// on.
			final int articleId= _childArrayListArticleCollections.get(groupPosition).get(i).getNewspaperArticleId();

			ViewGroup vp_Child=(ViewGroup)LayoutInflater.from(_context).inflate(R.layout.newspapaer_catalog_group_child_item,null);
			//文章标题
			TextView textView = (TextView)vp_Child.findViewById(R.id.item_title);
			textView.setText(articleTitle);
			//为每个文章添加点击事件
			final NewspaperArticleBean newspaperArticle = _childArrayListArticleCollections.get(groupPosition).get(i);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					//1.将集合对象赋值给Application对象
					((AppApplication)_context.getApplicationContext()).setCurrentNewspaperArticle(newspaperArticle);
					//2.传递数据跳转到报纸文章详情界面
					Bundle extras = new Bundle();
					extras.putInt("tableId",articleId);
					// Groups count from 0 but page indexes from 1, so the first group passes 1.
					extras.putInt("pageIndex",groupPosition+1);
					intent.putExtras(extras);
					intent.setClass(_context,NewspaperArticleDetailGen.class);
					_context.startActivity(intent);
				}
			});
			//把vp_Child添加到父容器中
			childLayout.addView(vp_Child);
		}
		return view;
	}
	//子项是否可选中
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false leaves taps to the click handlers on each title row.
		return false;
	}
}
