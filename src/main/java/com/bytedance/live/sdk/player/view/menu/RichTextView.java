/*
 * Shows one rich-text menu page in a WebView. It looks up the HTML stored under its serverIndex in
 * the menu page model's rich text map, prepends a generated style block, and loads the result. The
 * page is reloaded when that map entry changes, when the common font color changes, or when
 * updateServerIndex picks another key. On detach the WebView is destroyed and the field cleared;
 * on re-attach init builds a new one.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;

public class RichTextView extends BaseMenuPageView {

    /**
     * 当前使用的字体颜色。
     */
    private int fontColor;

    /**
     * Key into the menu page model's rich text map.
     */
    private String serverIndex;
    /**
     * HTML last loaded, compared against new map content to skip reloading when nothing changed.
     */
    private String richText;

    /**
     * Null between detach and the next attach; updateWebView does nothing while it is null.
     */
    private WebView webView;
    private Context context;

    public RichTextView(Context context, String serverIndex) {
        super(context);
        this.context = context;
        this.serverIndex = serverIndex;
        init();
    }

    private void init() {
        UIConfigModel uiConfigModel = uiConfigManager.getUiConfigModel();
        fontColor = uiConfigModel.getCommonFontColor();

        richText = menuDataManager.getMenuPageModel().getRichTextMap().get(serverIndex);
        // Built with the application context rather than the view's context.
        webView = new WebView(context.getApplicationContext());
        // Link taps are not followed inside the WebView: the URL is parsed and handed to
        // IntentUtils with this view's context, and returning true stops the WebView from loading
        // it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                IntentUtils.attemptViewUri(getContext(), uri);
                return true;
            }
        });

        addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The configured padding in dp is converted to pixels and applied equally to all four
        // sides.
        int padding = SizeUtils.dp2px(CustomSettings.Holder.mSettings.getRichTextPadding());
        setPadding(padding, padding, padding, padding);
        updateWebView();
    }

    /**
     * Re-reads the map for the new key and reloads even if the content is the same.
     */
    public void updateServerIndex(String serverIndexParam) {
        serverIndex = serverIndexParam;
        richText = menuDataManager.getMenuPageModel().getRichTextMap().get(serverIndex);
        updateWebView();
    }

    @Override
    protected void onMenuDataChanged(MenuPageModel menuPageModel, int propertyId) {
        super.onMenuDataChanged(menuPageModel, propertyId);
        // Only reloads when this page's own entry changed, so edits to other keys in the map cause
        // no reload.
        if (propertyId == BR.richTextMap) {
            String newContent = menuPageModel.getRichTextMap().get(serverIndex);
            if (!StringUtils.equals(richText, newContent)) {
                richText = newContent;
                updateWebView();
            }
        }
    }

    @Override
    protected void onUIDataChanged(UIConfigModel model, int propertyId) {
        super.onUIDataChanged(model, propertyId);
        // Stores the new common font color and reloads the page.
        if (propertyId == BR.commonFontColor) {
            fontColor = model.getCommonFontColor();
            updateWebView();
        }
    }

    private void updateWebView() {
        if (webView == null) {
            return;
        }
        // Null or empty content becomes an empty string, so the replace calls below are safe and
        // the style block still loads.
        String content = StringUtils.isEmpty(richText) ? "" : richText;
        // protocol-relative image sources are loaded over https
        content = content.replace("src=\"//", "src=\"https://");
        // Same rewrite for single-quoted src attributes.
        content = content.replace("src='//", "src='https://");

        CustomSettings settings = CustomSettings.Holder.mSettings;
        int contentFontColor = fontColor;
        boolean isCustomedColor;

        // A non-zero configured content color overrides the theme color; zero means no override,
        // and then no color rules are emitted, so the HTML's own colors apply.
        if (settings.getImageTextContentColor() != 0) {
            contentFontColor = settings.getImageTextContentColor();
            isCustomedColor = true;
        } else {
            isCustomedColor = false;
        }

        // toHexString gives the ARGB value in hex; dropping the first two characters removes the
        // alpha byte for a CSS #RRGGBB value. Example: 0xFF336699 gives "ff336699", then "336699".
        String colorString = Integer.toHexString(contentFontColor);

        if (colorString.length() > 2) {
            colorString = colorString.substring(2);
        } else {
            colorString = "00000000";
        }

        StringBuilder cssStringBuffer = new StringBuilder("<style>");
        // With a custom color, !important makes these rules beat inline colors inside the content.
        cssStringBuffer.append(isCustomedColor ? "  div {color: #" + colorString + " !important;}" : "");
        // Link backgrounds are always made transparent, whether or not a custom color is set.
        cssStringBuffer.append("  a {background-color: transparent !important;}");
        cssStringBuffer.append(isCustomedColor ? "  p {color: #" + colorString + " !important;}" : "");
        cssStringBuffer.append(isCustomedColor ? "  span {color: #" + colorString + " !important;}" : "");
        // Ordered list items get decimal markers and unordered ones get discs, both placed inside
        // the text block so they stay within the padded area.
        cssStringBuffer.append("  ol {");

        cssStringBuffer.append("    li {");
        cssStringBuffer.append(isCustomedColor ? "      color: #" + colorString + ";" : "");
        cssStringBuffer.append("      list-style-type: decimal;");
        cssStringBuffer.append("      list-style-position: inside;");
        cssStringBuffer.append("    }");

        cssStringBuffer.append("  }");

        cssStringBuffer.append("  ul {");

        cssStringBuffer.append("    li {");
        cssStringBuffer.append(isCustomedColor ? "      color: #" + colorString + ";" : "");
        cssStringBuffer.append("      list-style-type: disc;");
        cssStringBuffer.append("      list-style-position: inside;");
        cssStringBuffer.append("    }");

        cssStringBuffer.append("  }");

        // Heading sizes are set both for spans nested in headings and for the headings themselves.
        cssStringBuffer.append("  h1 {");
        cssStringBuffer.append("    span {");
        cssStringBuffer.append("      font-size: 2em;");
        cssStringBuffer.append("    }");
        cssStringBuffer.append("  }");

        cssStringBuffer.append("  h2 {");
        cssStringBuffer.append("    span {");
        cssStringBuffer.append("      font-size: 1.5em;");
        cssStringBuffer.append("    }");
        cssStringBuffer.append("  }");

        cssStringBuffer.append("  h3 {");
        cssStringBuffer.append("    span {");
        cssStringBuffer.append("      font-size: 1.17em;");
        cssStringBuffer.append("    }");
        cssStringBuffer.append("  }");

        cssStringBuffer.append("  h4 {");
        cssStringBuffer.append("    span {");
        cssStringBuffer.append("      font-size: 1.12em;");
        cssStringBuffer.append("    }");
        cssStringBuffer.append("  }");

        cssStringBuffer.append("  h5 {");
        cssStringBuffer.append("    span {");
        cssStringBuffer.append("      font-size: 0.83em;");
        cssStringBuffer.append("    }");
        cssStringBuffer.append("  }");

        cssStringBuffer.append("  h6 {");
        cssStringBuffer.append("    span {");
        cssStringBuffer.append("      font-size: 0.75em;");
        cssStringBuffer.append("    }");
        cssStringBuffer.append("  }");

        cssStringBuffer.append("  h1 {font-size: 2em;}");
        cssStringBuffer.append("  h2 {font-size: 1.5em;}");
        cssStringBuffer.append("  h3 {font-size: 1.17em;}");
        cssStringBuffer.append("  h4 {font-size: 1.12em;}");
        cssStringBuffer.append("  h5 {font-size: 0.83em;}");
        cssStringBuffer.append("  h6 {font-size: 0.75em;}");

        // Images keep no margin or padding and shrink to fit the WebView width.
        cssStringBuffer.append("  img {");
        cssStringBuffer.append("    margin: 0;");
        cssStringBuffer.append("    padding: 0;");
        cssStringBuffer.append("    max-width: 100%;");
        cssStringBuffer.append("  }");

        cssStringBuffer.append("</style>");
        String cssString = cssStringBuffer.toString();

        // Wrapping the content in a div lets the div color rule reach text that has no other
        // element around it.
        String mediaTag = "<div class='rich-content'>" + content + "</div>";
        String html = cssString + mediaTag;
        // Loaded with no base URL as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set to null in onDetachedFromWindow; init also re-reads the font color and the rich text
        // and re-applies the padding.
        if (webView == null) {
            init();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Destroyed on detach and the field cleared, so a view re-attached afterwards builds a
        // fresh WebView.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            removeView(webView);
            webView = null;
        }
    }
}
