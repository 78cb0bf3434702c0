// Stands in for the maker's SDK: the banner listeners' answers. Written in Java, so that
// implementations may take the list as List or MutableList.
package com.seldedex.ma2.banner;

import java.util.List;

public interface BannerResponseListener<T> {
    void onSuccess(List<T> result);

    void onApiProcessFailure(BannerApiError error);

    void onFailure(Exception exception);
}
