package unnamed;

import com.ad.manager.model.bean.AdBean;

public interface AdLoadListener {

    /**
     * Receives the AdBean of an ad once it has loaded.
     */
    void onAdLoaded(AdBean bean);
}
