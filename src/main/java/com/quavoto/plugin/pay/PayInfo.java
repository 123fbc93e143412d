/*
 * Plain holder that getPayInfo fills with a product's name, price and description, all as strings.
 */
package com.quavoto.plugin.pay;

public class PayInfo {
    public String name;
    public String price;
    public String description;
}
