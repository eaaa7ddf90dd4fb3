package unnamed;

/**
 * One pixel of a three-channel image: c holds channel 0, b channel 1 and a channel 2.
 */
public class Pixel {

    private double c;
    private double b;
    private double a;

    public Pixel(double c, double b, double a) {
        this.c = c;
        this.b = b;
        this.a = a;
    }

    public double getA() {
        return a;
    }

    public double getB() {
        return b;
    }

    public double getC() {
        return c;
    }

    public void setA(double a) {
        this.a = a;
    }

    public void setB(double b) {
        this.b = b;
    }

    public void setC(double c) {
        this.c = c;
    }
}
