/*
 * Holds one purchasable membership product as public fields read through plain getters. The
 * selected field is the only one with a setter. PayReporter reads its price text and name to
 * report a purchase.
 */
package model;

/** A membership product. */
public class Membership {
    public long id;
    public String name;
    public int type;
    public int days;
    /**
     * Kept as text: PayReporter.toCents turns "19.9" into 1990 cents, and anything that is not a
     * number into 0.
     */
    public String price;
    public String originalPrice;
    public String discount;
    public String priceText;
    public int payMode;
    public int renewMode;
    public String description;
    public String duration;
    public String currency;
    public float detail;
    /**
     * Transient, so Java serialization skips it. It is changed only through setSelected, to mark
     * the product picked on screen.
     */
    public transient boolean selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getDays() {
        return days;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPriceText() {
        return priceText;
    }

    public int getPayMode() {
        return payMode;
    }

    public int getRenewMode() {
        return renewMode;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getCurrency() {
        return currency;
    }

    public float getDetail() {
        return detail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
