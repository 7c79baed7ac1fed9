/*
 * Wraps a list of Product entries together with display, floating and UA flags and a UA address.
 * Value equality covers the list, the two boolean flags and the address.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;
import java.util.Objects;

public class ProductV2 {

    /**
     * DisplayEnable is stored as an int and starts at 1, so getDisplayEnable returns true until
     * another value is set.
     */
    private int DisplayEnable = 1;
    private boolean EnableFloating;
    private List<Product> Product;
    private boolean EnableUA;
    private String UAAddress;

    /**
     * Only the exact value 1 reads as true; 0, 2 or any other value gives false.
     */
    public boolean getDisplayEnable() {
        return DisplayEnable == 1;
    }

    public void setDisplayEnable(int displayEnable) {
        DisplayEnable = displayEnable;
    }

    public void setEnableFloating(boolean EnableFloating) {
        this.EnableFloating = EnableFloating;
    }

    public boolean getEnableFloating() {
        return EnableFloating;
    }

    public void setProduct(List<Product> Product) {
        this.Product = Product;
    }

    public List<Product> getProduct() {
        return Product;
    }

    public void setEnableUA(boolean EnableUA) {
        this.EnableUA = EnableUA;
    }

    public boolean getEnableUA() {
        return EnableUA;
    }

    public void setUAAddress(String UAAddress) {
        this.UAAddress = UAAddress;
    }

    public String getUAAddress() {
        return UAAddress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductV2 productV2 = (ProductV2) o;
        return EnableFloating == productV2.EnableFloating &&
                EnableUA == productV2.EnableUA &&
                Objects.equals(Product, productV2.Product) &&
                Objects.equals(UAAddress, productV2.UAAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(EnableFloating, Product, EnableUA, UAAddress);
    }
}
