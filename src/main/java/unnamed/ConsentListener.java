/*
 * Callback interface that takes the EU result as an integer flag.
 */
package unnamed;

public interface ConsentListener {
    void onEuResult(int isEu);
}
