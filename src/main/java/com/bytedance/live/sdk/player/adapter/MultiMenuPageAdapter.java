/*
 * ViewPager adapter that builds one page view per SingleMenuPage according to the page's type.
 * Rich-text and embedded-link views get the page's server index as a string, shop cards get the
 * page object, and an unknown type yields an empty View. updateData swaps the list and notifies
 * the pager, and because getItemPosition always returns POSITION_NONE, every existing page is
 * destroyed and rebuilt rather than reused. Each page object is the view itself, so
 * isViewFromObject compares by identity and destroyItem removes that view.
 */
package com.bytedance.live.sdk.player.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.player.view.menu.EmbeddedLinkedView;
import com.bytedance.live.sdk.player.view.menu.RichTextView;
import com.bytedance.live.sdk.player.view.menu.ShopCardView;

import java.util.List;

/**
 * 多菜单页 PagerAdapter
 */
public class MultiMenuPageAdapter extends PagerAdapter {
	/**
	 * Held as passed, not copied; a null list makes getCount throw.
	 */
	private List<SingleMenuPage> singleMenuPages;
	private final Context context;

	public MultiMenuPageAdapter(Context context, List<SingleMenuPage> singleMenuPages) {
		this.context = context;
		this.singleMenuPages = singleMenuPages;
	}

	public void updateData(List<SingleMenuPage> singleMenuPages) {
		this.singleMenuPages = singleMenuPages;
		this.notifyDataSetChanged();
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		View child = generatePage(singleMenuPages.get(position));
		// The check avoids adding a view that already has a parent, which ViewGroup.addView
		// rejects with an exception.
		if (child.getParent() == null) {
			container.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		return child;
	}

	private View generatePage(SingleMenuPage singleMenuPage) {
		switch (singleMenuPage.getType()) {
			case SingleMenuPage.PAGE_TYPE_RICH_TEXT:
				return getRichTextPage(singleMenuPage);
			case SingleMenuPage.PAGE_TYPE_CARD:
				return getShopCardPage(singleMenuPage);
			case SingleMenuPage.PAGE_TYPE_EMBEDDED_WEBURLS:
				return getEmbeddedLinkedView(singleMenuPage);
			default:
		}
		return new View(context);
	}

	private View getRichTextPage(SingleMenuPage singleMenuPage) {
		return new RichTextView(context, String.valueOf(singleMenuPage.getServerIndex()));
	}

	private View getEmbeddedLinkedView(SingleMenuPage singleMenuPage) {
		return new EmbeddedLinkedView(context, String.valueOf(singleMenuPage.getServerIndex()));
	}

	private View getShopCardPage(SingleMenuPage singleMenuPage) {
		ShopCardView shopCardView = new ShopCardView(context);
		shopCardView.setBindMenuPage(singleMenuPage);
		return shopCardView;
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		// No titles are supplied; the base PagerAdapter returns null.
		return super.getPageTitle(position);
	}

	@Override
	public int getCount() {
		return singleMenuPages.size();
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}
}
