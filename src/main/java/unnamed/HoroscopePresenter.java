package unnamed;

public interface HoroscopePresenter extends MvpPresenter<HoroscopeView> {
    /**
     * Loads the reading of the sign name; type is 1 today, 2 tomorrow, 3 week, 4 month.
     */
    void loadHoroscope(String name, int type);
}
