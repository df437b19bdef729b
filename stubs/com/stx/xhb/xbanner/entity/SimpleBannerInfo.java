// Stand-in for XBanner's banner item base (com.stx.xhb:xbanner, not served): the image each item shows.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
