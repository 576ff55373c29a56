/*
 * Empty class: it declares no fields and no methods.
 */
package com.torvevik.android.sku;

public class SkuItem {

}
