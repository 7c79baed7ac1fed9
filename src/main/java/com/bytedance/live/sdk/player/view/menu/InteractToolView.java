/*
 * Shows the interact tool items as a scrolling list, with a count line as header and a
 * no-more-content footer, and keeps that list in step with InteractToolDataManager. The
 * constructor builds the views and adapter and registers a data listener, then applies the theme
 * and the count. Added items go to the front of the list, and deleted ones are found by equality.
 * Each change rewrites the count. Theme, language and menu title callbacks from the base class
 * restyle or relabel the parts already built.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.ScreenUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.widget.MaxHeightRecyclerview;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.adapter.ImageTextListAdapter;
import com.bytedance.live.sdk.player.adapter.RecyclerViewLayoutManager;
import com.bytedance.live.sdk.player.listener.InteractToolDataListener;
import com.bytedance.live.sdk.player.listener.InteractToolDataListenerAdapter;
import com.bytedance.live.sdk.player.logic.InteractToolDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.ImageTextItemModel;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.view.RecyclerViewFooterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Fields such as context, server, eventBus, uiConfigManager, languageManager and menuDataManager
 * are used here without being declared, so they come from BaseMenuPageView.
 */
public class InteractToolView extends BaseMenuPageView {
    TextView titleTV;
    TextView countTV;
    ImageView closeImage;
    LinearLayout titleLayout;
    MaxHeightRecyclerview recyclerView;
    RecyclerViewLayoutManager recyclerViewLayoutManager;
    View rootInflateView;
    ImageTextListAdapter listAdapter;
    InteractToolDataManager interactToolDataManager;
    /**
     * Same list object the adapter is built with; each change made to it here is followed by a
     * matching adapter call (updateAtRange or removeAt).
     */
    List<ImageTextItemModel> itemModels = new ArrayList<>();
    private RecyclerViewFooterView footerView;
    private UIConfigModel uiConfigModel;

    public InteractToolView(Context context) {
        this(context, null);
    }

    public InteractToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run first: updateThemeStyle and setCountTV both use countTV and footerView,
        // which stay null until init creates them.
        init();
        updateThemeStyle(uiConfigModel.isMenuPageLightTheme());
        setCountTV();
    }

    private void init() {
        uiConfigModel = uiConfigManager.getUiConfigModel();
        // With attachToRoot false, inflate returns the layout's own root rather than this view, so
        // it can be kept in rootInflateView and then added by hand.
        rootInflateView = LayoutInflater.from(context).inflate(R.layout.tvu_image_text_layout, this, false);
        addView(rootInflateView);

        interactToolDataManager = server.getInteractToolDataManager();
        // The listener field is already set here, since field initializers run before the
        // constructor body reaches init.
        interactToolDataManager.getDataObserver().addListener(listener);
        titleTV = findViewById(R.id.image_text_title);
        // The count line is built in code, not found in the layout, and is handed to the adapter
        // as its header below.
        countTV = createHeaderView();
        closeImage = findViewById(R.id.image_close);
        titleLayout = findViewById(R.id.title_layout);

        recyclerView = findViewById(R.id.image_text_recycler_view);
        // Caps the list at the longer screen side, so the limit is the same in portrait and
        // landscape.
        recyclerView.setMaxHeight(Math.max(ScreenUtils.getScreenHeight(),ScreenUtils.getScreenWidth()));
        footerView = new RecyclerViewFooterView(context);
        footerView.setText(languageManager.getI18nString("tvu_no_more_content"));

        listAdapter = new ImageTextListAdapter(itemModels, interactToolDataManager);
        listAdapter.addHeaderView(countTV);
        listAdapter.addFooterView(footerView);
        listAdapter.setEventBus(eventBus);
        recyclerView.setAdapter(listAdapter);
        recyclerViewLayoutManager = new RecyclerViewLayoutManager(context);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
    }


    /**
     * Uses RecyclerView.LayoutParams because the view becomes a list row; setTextSize(12) with no
     * unit is read as sp.
     */
    public TextView createHeaderView() {
        TextView headerView = new TextView(getContext());
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );
        layoutParams.bottomMargin = SizeUtils.dp2px(12);
        headerView.setLayoutParams(layoutParams);

        headerView.setTextColor(Color.parseColor("#99161823"));
        headerView.setTextSize(12);
        return headerView;
    }

    @Override
    protected void onUIDataChanged(UIConfigModel model, int propertyId) {
        if (propertyId == BR.isMenuPageLightTheme) {
            updateThemeStyle(model.isMenuPageLightTheme());
        }
    }

    public void updateThemeStyle(boolean isLightTheme) {
        if (isLightTheme) {
            countTV.setTextColor(Color.parseColor("#99161823"));
            setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            countTV.setTextColor(Color.parseColor("#80FFFFFF"));
            setBackgroundColor(Color.parseColor("#161D31"));
        }
        footerView.setTheme(isLightTheme);
    }

    /**
     * Fills the localized interact_tool_count template with the item count, then colors the first
     * place the count's digits occur: for the text "Tools 12", str is "12", start 6 and end 8. The
     * template must contain the number, since indexOf returning -1 would give setSpan a negative
     * start.
     */
    public void setCountTV(){
        int count = itemModels.size();
        String baseContent = server.getLanguageManager().getCurProperties().getProperty("interact_tool_count");
        String content = String.format(Locale.CHINESE, baseContent, count);
        SpannableString spannableString = new SpannableString(content);
        String str = String.valueOf(count);
        int start= content.indexOf(str);
        int end = start + str.length();
        spannableString.setSpan(new ForegroundColorSpan(0xffff0000), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countTV.setText(spannableString);
    }

    public View getRootInflateView() {
        return rootInflateView;
    }

    public TextView getTitleTV() {
        return titleTV;
    }

    public ImageView getCloseImage() {
        return closeImage;
    }

    public LinearLayout getTitleLayout() {
        return titleLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Forwards only add and delete events to the view; other callbacks keep the adapter's default
     * bodies.
     */
    InteractToolDataListener listener = new InteractToolDataListenerAdapter(){
        @Override
        public void onInteractToolDataAdd(List<ImageTextItemModel> models) {
            super.onInteractToolDataAdd(models);
            InteractToolView.this.onInteractToolDataAdd(models);
        }

        @Override
        public void onInteractToolDataDelete(List<ImageTextItemModel> models) {
            super.onInteractToolDataDelete(models);
            InteractToolView.this.onInteractToolDataDelete(models);
        }
    };

    /**
     * New items are always inserted at index 0 and the adapter is told about the range 0 to
     * models.size(). If the first fully visible row is position 0, the list was at its top, so a
     * scroll back to 0 is posted 100 ms later to bring the new items into view; a list scrolled
     * further down keeps its place.
     */
    private void onInteractToolDataAdd(List<ImageTextItemModel> models) {
        int startIndex = 0;
        itemModels.addAll(startIndex, models);
        listAdapter.updateAtRange(startIndex, models.size());
        int firstVisible = recyclerViewLayoutManager.findFirstCompletelyVisibleItemPosition();
        if(firstVisible == 0){
            recyclerView.postDelayed(()->{
                recyclerView.scrollToPosition(startIndex);
            },100);
        }
        setCountTV();
    }

    private void onInteractToolDataDelete(List<ImageTextItemModel> models) {
        for(ImageTextItemModel model : models){
            // Found by equals; only the first match is removed per model, and models not in the
            // list are skipped.
            int index = itemModels.indexOf(model);
            if(index >= 0){
                itemModels.remove(index);
                listAdapter.removeAt(index);
            }
        }
        setCountTV();
    }

    /**
     * Scans every menu title; if several match, the last one wins, and if none match the title
     * text stays as it was.
     */
    private void updateTitleTV(){
        List<Pair<Integer, String>> menuTitles = menuDataManager.getMenuPageModel().getMenuTitles();
        for (Pair<Integer, String> menuTitle : menuTitles) {
            // 4 is the interact tool menu type
            if (menuTitle.first == 4) {
                titleTV.setText(menuTitle.second);
            }
        }
    }

    @Override
    protected void onMenuDataChanged(MenuPageModel model, int propertyId) {
        super.onMenuDataChanged(model, propertyId);
        if(propertyId == BR.menuTitles){
           updateTitleTV();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reads the title on each attach as well as on menuTitles changes, so it is set even when
        // no change arrives after attach.
        updateTitleTV();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int resourceType, Properties properties) {
        super.onLanguageChanged(language, resourceType, properties);
        // Only the texts built from language resources are rebuilt here; the title comes from menu
        // data instead.
        setCountTV();
        footerView.setText(languageManager.getI18nString("tvu_no_more_content"));
    }
}
