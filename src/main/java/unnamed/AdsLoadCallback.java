package unnamed;

import com.ad.manager.model.bean.Ad;

import java.util.List;

/**
 * Answer to a request for house ads.
 */
public interface AdsLoadCallback {
    void onAdFailed();

    void onSuccess(List<Ad> adList);
}
