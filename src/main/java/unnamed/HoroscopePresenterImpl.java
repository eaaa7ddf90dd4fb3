package unnamed;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Reads the sign's document (collection "horoscope", document = sign name). One document holds
 * the texts of all four types, so type does not change what is read.
 */
public class HoroscopePresenterImpl extends BasePresenter<HoroscopeView> implements HoroscopePresenter {

    @Override
    public void loadHoroscope(String name, int type) {
        FirebaseFirestore.getInstance()
                .collection("horoscope")
                .document(name)
                .get()
                .addOnSuccessListener(doc -> {
                    if (view != null) {
                        view.showResult(doc);
                    }
                });
    }
}
