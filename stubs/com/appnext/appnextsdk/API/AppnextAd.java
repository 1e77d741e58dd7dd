// Stand-in for the Appnext SDK: not served here, and no ad server to reach.
package com.appnext.appnextsdk.API;

public class AppnextAd {
    private final String title, imageURL, storeRating;
    final String url;
    public AppnextAd(String title, String imageURL, String storeRating, String url) {
        this.title = title;
        this.imageURL = imageURL;
        this.storeRating = storeRating;
        this.url = url;
    }
    public String getAdTitle() {
        return title;
    }
    public String getImageURL() {
        return imageURL;
    }
    public String getStoreRating() {
        return storeRating;
    }
}
