package unnamed;

/** The values reported for one key, summed and counted for their mean. */
public class AnimatedValue {
    public float sum;
    public int count;

    public void update(float value) {
        sum += value;
        count++;
        if (count == Integer.MAX_VALUE) {
            sum /= 2.0f;
            count /= 2;
        }
    }
}
