package com.solravan.mobile.zoomview;

// SKELETON: to be filled in
public class ResourceDrawableIdHelper {
}
