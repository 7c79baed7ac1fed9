/*
 * Carries five icon URL strings for a vertical layout through plain getters and setters, and gives
 * the object value semantics. Two instances are equal when they have the same runtime class and
 * all five URLs match pairwise under StringUtils.equals. The hash is built from the same five
 * fields with Objects.hash, so two objects holding the same URLs get the same hash in hash-based
 * collections.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.common.utils.StringUtils;

import java.util.Objects;

public class VerticalIconUrl{

	private String BandIconUrl;

	private String EmbeddedUrlIconUrl;

	private String PrivateChatIconUrl;

	private String ProductCardIconUrl;

	private String ImageTextIconUrl;


	public String getBandIconUrl(){
		return BandIconUrl;
	}

	public void setBandIconUrl(String bandIconUrl){
		BandIconUrl = bandIconUrl;

	}

	public String getEmbeddedUrlIconUrl(){
		return EmbeddedUrlIconUrl;
	}

	public void setEmbeddedUrlIconUrl(String embeddedUrlIconUrl){
		EmbeddedUrlIconUrl = embeddedUrlIconUrl;

	}

	public String getPrivateChatIconUrl(){
		return PrivateChatIconUrl;
	}

	public void setPrivateChatIconUrl(String privateChatIconUrl){
		PrivateChatIconUrl = privateChatIconUrl;

	}

	public String getProductCardIconUrl(){
		return ProductCardIconUrl;
	}

	public void setProductCardIconUrl(String productCardIconUrl){
		ProductCardIconUrl = productCardIconUrl;

	}

	public String getImageTextIconUrl(){
		return ImageTextIconUrl;
	}

	public void setImageTextIconUrl(String imageTextIconUrl){
		ImageTextIconUrl = imageTextIconUrl;

	}


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing runtime classes rather than using instanceof means a subclass instance never
        // equals a VerticalIconUrl, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        VerticalIconUrl that = (VerticalIconUrl) o;
return StringUtils.equals(BandIconUrl,that.BandIconUrl)
&& StringUtils.equals(EmbeddedUrlIconUrl,that.EmbeddedUrlIconUrl)
&& StringUtils.equals(PrivateChatIconUrl,that.PrivateChatIconUrl)
&& StringUtils.equals(ProductCardIconUrl,that.ProductCardIconUrl)
&& StringUtils.equals(ImageTextIconUrl,that.ImageTextIconUrl);
}

    @Override
    public int hashCode() {
        return Objects.hash(BandIconUrl, EmbeddedUrlIconUrl, PrivateChatIconUrl, ProductCardIconUrl, ImageTextIconUrl);
}
}
